/*
 * Shows the exercise 5 drawing, scaled to the screen width and centred at the top, with a band of
 * three labelled buttons below it. Tapping a button opens a dialog with that hint, and accepting
 * it stores the hint number and redraws the view; hint 3 marks a red dot on one grid point.
 * onCreate works out all the geometry from the screen size into shared fields, which the inner
 * Dibujo view then reads in onMeasure, onDraw and onTouchEvent. Back returns to Ejercicio5, and
 * the menu opens the help or about screens.
 */
package com.PelraRix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/* Esta actividad modela los tip de la actividad Ejercicio5 */
public class Tips5 extends Activity{

	int radio;
	int tip = 0;
	/**
	 * Physical sizes in centimetres: the grid step, then the drawing's height and width.
	 */
	final double paso_min_cm = 0.35;
	final double alto_imag_cm = 8.96;
	final double ancho_imag_cm = 6.41;
	/**
	 * Height over width, about 1.398; it keeps the scaled bitmap's aspect and gives the image
	 * bottom for the button band.
	 */
	final double rel_imagen = alto_imag_cm/ancho_imag_cm;
	Bitmap imagen;
	Bitmap nueva;
	int h;
	int w;
	/**
	 * Grid point pixels filled in onCreate: 11 rows by 8 columns give 88 slots, and dropping 3
	 * cells leaves exactly 85.
	 */
	int[] x = new int[85];
	int[] y = new int[85];
	int cx;// Coordenadas centro de la imagen
	int cy;
	double pasopixel;
	DisplayMetrics medidas = new DisplayMetrics();
	int inicio_x;
	int inicio_y;
	int inicio_x_boton_2;
	int inicio_x_boton_3;
	int inicio_x_boton_4;
	double porcentaje_fin_y_imagen;
	double porcentaje_alto_boton;
	int fin_x;
	int fin_y;
	double alto;
	double ancho;
	int ancho_botones;
	double porcentaje_ancho_pantalla_usado = 0.9;
	double porcentaje_alto_ancho;
	double porcentaje_inicio_fin_x_botones = 0.05;
	int posicion_x_text_1; //Posicion en la que se centrara el texto
	int posicion_x_text_2; // correspondiente a cada uno de los botones
	int posicion_x_text_3;
	int posicion_x_text_4;
	int posicion_y_text;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/*Capturamos las dimensiones de la pantalla.*/
		getWindowManager().getDefaultDisplay().getMetrics(medidas);
		h = medidas.heightPixels;
		w = medidas.widthPixels;
		alto = h;
		ancho = w;
		porcentaje_alto_ancho = alto/ancho;
		//Ahora que tenemos definido el tamaño de la pantalla procedemos a definir
		// el tamaño del radio para pintar en funcion del ancho de la pantalla.
		radio = (int)(w*0.014);
		//Ahora calculo de forma dinamica el tamaño de la imagen en funcion de las pantallas.
		if(porcentaje_alto_ancho<1.52){porcentaje_ancho_pantalla_usado = 0.8; porcentaje_inicio_fin_x_botones = 0.1;}
		// Taller screens keep 0.9 of the width. Below a ratio of 1.52 the drawing uses 0.8, and
		// below 1.4 this test overrides that with 0.7, widening the left margin too, so the
		// stricter test must come second.
		if(porcentaje_alto_ancho<1.4){porcentaje_ancho_pantalla_usado = 0.7; porcentaje_inicio_fin_x_botones = 0.15;}
		
		/*Capturamos la imagen, la redimensionamos y la dibujamos en el lienzo.*/
		imagen = BitmapFactory.decodeResource(getResources(),R.drawable.ej5_300);
		//redimensionar en relacion al ancho de la pantalla que queramos ocupar.
		nueva = Bitmap.createScaledBitmap(imagen, (int)(w*porcentaje_ancho_pantalla_usado), (int) (porcentaje_ancho_pantalla_usado*rel_imagen*w), true);
		// Offset that centres the scaled bitmap horizontally; onDraw draws it at y 0.
		cx = (w - nueva.getWidth())/2;
		cy = (h - nueva.getHeight())/2;
		// Pixels per grid step: the scaled width over 6.41 cm, times 0.35 cm. Example 1080x1920:
		// width 972, cx 54, pasopixel about 53.07, so x[0] is 107 and y[0] is 212.
		pasopixel = paso_min_cm*porcentaje_ancho_pantalla_usado*w/ancho_imag_cm;
		x[0] = (int)(cx + pasopixel);
		y[0] = (int)(4*pasopixel);
		int k = 0;
		for(int i= 0; i < 11 ; i++){
			for(int j=0 ; j < 8 ; j++){
				// Neighbouring points are 2 steps apart, and k counts the slots written.
				x[k] = (int)(x[0] + j*2*pasopixel);
				y[k] = (int)(y[0] + i*2*pasopixel);
				k = k + 1;
				// For these three cells k steps back, so the next cell overwrites the slot and
				// (8,6), (9,4) and (10,2) are dropped; the last write goes to index 84.
				if(i==10 && j==2 || i==9 && j==4 || i==8 && j==6){k= k -1;}
			}
		}
		
		// The fields below are set after setContentView, which works because measuring and drawing
		// only run after onCreate returns.
		Dibujo dibujo = new Dibujo(this);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(dibujo);
		setContentView(scrollView);
		
		// The band is as wide as the image and starts at the left margin: inicio_x 54 and fin_x
		// 1026 in the example.
		inicio_x = (int)(porcentaje_inicio_fin_x_botones*w);
		fin_x = (int)(inicio_x + porcentaje_ancho_pantalla_usado*w);
		double porcentaje_fin_y_imagen = porcentaje_ancho_pantalla_usado*rel_imagen*w/h;
		double porcentaje_alto_boton = 0.07;
		// The band top sits 2% of the screen height below the image bottom, and the band is 7% of
		// the height tall. Example: an image fraction of 0.708 gives inicio_y 1397 and fin_y 1531.
		inicio_y = (int)(h*(2.0*0.01+porcentaje_fin_y_imagen));
		fin_y = (int)(inicio_y + h*porcentaje_alto_boton);
		// Three equal buttons, 324 wide in the example, with dividers at 378, 702 and 1026.
		ancho_botones = (int)(w*porcentaje_ancho_pantalla_usado/3.0);
		inicio_x_boton_2 = (int)(w*porcentaje_inicio_fin_x_botones + ancho_botones);
		inicio_x_boton_3 = (int)(w*porcentaje_inicio_fin_x_botones + 2*ancho_botones);
		inicio_x_boton_4 = (int)(w*porcentaje_inicio_fin_x_botones + 3*ancho_botones);
		// Label centres are the button midpoints (216, 540 and 864), and the baseline lies 5/8 of
		// the band height below its top, at 1481 in the example.
		posicion_x_text_1 = inicio_x + (inicio_x_boton_2 - inicio_x)/2;
		posicion_x_text_2 = inicio_x_boton_2 + (inicio_x_boton_3 - inicio_x_boton_2)/2;
		posicion_x_text_3 = inicio_x_boton_3 + (inicio_x_boton_4 - inicio_x_boton_3)/2;
		posicion_y_text = inicio_y + (int)(h*porcentaje_alto_boton*5.0/8.0);
	}
	
	/**
	 * As an inner class, Dibujo reads the geometry and the tip state of the enclosing activity
	 * directly.
	 */
	public class Dibujo extends View{
		Paint paint = new Paint();
	    public Dibujo(Context context) {
			super(context);
		}
		
		public void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
			// The height reaches just past the band bottom, so the ScrollView can bring the
			// buttons into view on short screens.
			setMeasuredDimension(w,fin_y + 15);
		}
		public void onDraw(Canvas canvas){
			canvas.drawBitmap(nueva,cx,0, null);
			paint.setColor(Color.BLACK);
			// The stroke is half the dot radius, and both scale with the screen width.
			paint.setStrokeWidth(radio/2);
			/*GENERACION DE LOS BOTONES*/
			canvas.drawLine(inicio_x, inicio_y, fin_x, inicio_y, paint);
			canvas.drawLine(inicio_x, fin_y, fin_x, fin_y, paint);
			canvas.drawLine(inicio_x, inicio_y, inicio_x, fin_y, paint);
			canvas.drawLine(fin_x, inicio_y, fin_x, fin_y, paint);
			
			canvas.drawLine(inicio_x_boton_2, inicio_y, inicio_x_boton_2, fin_y, paint);
			canvas.drawLine(inicio_x_boton_3, inicio_y, inicio_x_boton_3, fin_y, paint);
			canvas.drawLine(inicio_x_boton_4, inicio_y, inicio_x_boton_4, fin_y, paint);
			
			//Añadimos los textos a los botones.
			paint.setTextAlign(Paint.Align.CENTER);
			// Text height is four radii, about 5.6% of the screen width.
			paint.setTextSize(radio*4);// tamaño del texto
			canvas.drawText(getString(R.string.tip1), posicion_x_text_1, posicion_y_text, paint);
			canvas.drawText(getString(R.string.tip2), posicion_x_text_2, posicion_y_text, paint);
			canvas.drawText(getString(R.string.tip3), posicion_x_text_3, posicion_y_text, paint);
			// Only tip 3 adds a mark: a red dot at grid point 2, which is row 0, column 2, four
			// steps right of x[0]. Tips 1 and 2 redraw with nothing extra.
			if(tip==3){paint.setColor(Color.RED);canvas.drawCircle(x[2], y[2], radio, paint);}
		}	
	/**
	 * Shows hint 1 in a dialog that is not cancelable, so the key listener is what lets Back close
	 * it; Back consumes the key and leaves tip unchanged. Accept stores 1 and invalidates, so
	 * onDraw runs again. Tip2 and Tip3 repeat this with their own strings and numbers.
	 */
	public void Tip1(){
		
		AlertDialog.Builder dialogo2 = new AlertDialog.Builder(Tips5.this);
		dialogo2.setTitle(getString(R.string.tip1));
		dialogo2.setMessage(getString(R.string.tip1_ej5));
		dialogo2.setCancelable(false);
		dialogo2.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int code, KeyEvent e)
            {if (code == KeyEvent.KEYCODE_BACK){
            	dialog.cancel();
            	return true;}
                return false;
            }
        });
		dialogo2.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener(){
			public void onClick(final DialogInterface dialogo2, int id){
				dialogo2.cancel();
				tip = 1; 
				invalidate();
			
			}
		});
		dialogo2.show();
	}
	
	public void Tip2(){
		
		AlertDialog.Builder dialogo2 = new AlertDialog.Builder(Tips5.this);
		dialogo2.setTitle(getString(R.string.tip2));
		dialogo2.setMessage(getString(R.string.tip2_ej5));
		dialogo2.setCancelable(false);
		dialogo2.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int code, KeyEvent e)
            {if (code == KeyEvent.KEYCODE_BACK){
            	dialog.cancel();
            	return true;}
                return false;
            }
        });
		dialogo2.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener(){
			public void onClick(final DialogInterface dialogo2, int id){
				dialogo2.cancel();
				tip = 2;
				invalidate();
			
			}
		});
		dialogo2.show();
	}
	
	public void Tip3(){
		
		AlertDialog.Builder dialogo2 = new AlertDialog.Builder(Tips5.this);
		dialogo2.setTitle(getString(R.string.tip3));
		dialogo2.setMessage(getString(R.string.tip3_ej5));
		dialogo2.setCancelable(false);
		dialogo2.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int code, KeyEvent e)
            {if (code == KeyEvent.KEYCODE_BACK){
            	dialog.cancel();
            	return true;}
                return false;
            }
        });
		dialogo2.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener(){
			public void onClick(final DialogInterface dialogo2, int id){
				dialogo2.cancel();
				tip = 3;
				invalidate();}
		});
		dialogo2.show();
	}
	/**
	 * Each test covers one third of the band with strict bounds, so a touch exactly on an edge or
	 * divider opens nothing. Example: (300, 1450) lies between 54 and 378, so it opens Tip1.
	 */
	public boolean onTouchEvent(MotionEvent evento){
		if(evento.getY()<fin_y
				&& evento.getY()>inicio_y 
				  && evento.getX()<inicio_x + ancho_botones 
  				   && evento.getX()>inicio_x){
		  Tip1();
		};

		if(evento.getY()<fin_y
				 && evento.getY()>inicio_y 
				  && evento.getX()<inicio_x + 2*ancho_botones 
  				   && evento.getX()>inicio_x + ancho_botones){
		  Tip2();}
		if(evento.getY()<fin_y
				 && evento.getY()>inicio_y 
				  && evento.getX()<inicio_x + 3*ancho_botones 
  				   && evento.getX()>inicio_x + 2*ancho_botones)
		  Tip3();
		  
		return super.onTouchEvent(evento);
	}
	}// fin de la clase Dibujo.
	
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu, menu);
	    return true;
	}
	
	/**
	 * Help opens Ayuda1 and about opens About; the method returns true for every item, even one
	 * that matches no case.
	 */
	public boolean onOptionsItemSelected(MenuItem item){
		Intent ayuda;
		Intent about;
		switch(item.getItemId()) { 
        case R.id.help:
        	
        	ayuda = new Intent (this, Ayuda1.class);
        	startActivity(ayuda);
        	
            break;
            
        case R.id.about:
        	
        	about = new Intent (this, About.class);
        	startActivity(about);
        	
            break;
            
 		}
	  return true;
	}
	
	 /**
	  * Back ends this activity, starts Ejercicio5 and consumes the key; any other key goes to the
	  * default handling.
	  */
	 public boolean onKeyDown(int keyCode,KeyEvent event){
		    if(keyCode == KeyEvent.KEYCODE_BACK){
		    	
		    	Intent ejercicio5 = new Intent(this,Ejercicio5.class);
		    	finish(); 
		    	startActivity(ejercicio5);
		    	return true;
		    	
		    }
		    return super.onKeyDown(keyCode, event);
		    
	 }
}
