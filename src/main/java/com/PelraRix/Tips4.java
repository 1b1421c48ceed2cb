/*
 * Shows a scaled circuit image with a row of three tip buttons drawn beneath it, inside a vertical
 * ScrollView. onCreate reads the display size, picks width fractions from the height/width ratio,
 * scales the bitmap, builds a table of node coordinates and computes all button and text geometry
 * into fields. The inner view Dibujo reads those fields to draw and to hit-test touches. A touch
 * inside a button opens a dialog, and accepting it stores the tip number and redraws; tip 3 marks
 * one node with a red circle. Back returns to Ejercicio4, and the menu opens Ayuda1 or About.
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

public class Tips4 extends Activity {
	
	/**
	 * Stays 0 until a dialog's accept button is pressed, then holds 1, 2 or 3; onDraw only reacts
	 * to 3.
	 */
	int tip=0;
	double alto, ancho, porcentaje_alto_ancho;
	/**
	 * Pixel geometry filled once in onCreate and read by Dibujo in onMeasure, onDraw and
	 * onTouchEvent, so onCreate must finish before the view is laid out.
	 */
	int h, w, radio, cx, cy, inicio_x, fin_x, inicio_x_boton_2, inicio_x_boton_3, inicio_x_boton_4;
	int ancho_botones, inicio_y, fin_y, posicion_x_text_1, posicion_x_text_2, posicion_x_text_3,posicion_y_text;
	
	final double paso_min_cm = 0.35;			//En cm
	final double alto_imag_cm = 8.96;			//En cm
	final double ancho_imag_cm = 6.41;			//En cm
	/**
	 * Equals 8.96/6.41, about 1.398; multiplying a width by it gives the height that keeps the
	 * image's proportions.
	 */
	final double rel_imagen = alto_imag_cm/ancho_imag_cm;	//Altura de la imagen con respecto a su ancho
	double pasopixel;
	
	/**
	 * The 8×11 grid has 88 positions, but three of them are overwritten, so exactly 85 entries are
	 * written (indices 0 to 84).
	 */
	int x[] = new int[85];		//Posicion en el eje x de los nodos del circuito
	int y[] = new int[85];		//Posicion en el eje y de los nodos del circuito

	
	Bitmap imagen, nueva;
	DisplayMetrics medidas = new DisplayMetrics();
	
	/**
	 * These defaults are for tall screens; in every case the used fraction plus two side margins
	 * adds up to 1.0 (0.90+2×0.05, 0.80+2×0.10, 0.70+2×0.15), so the button row spans the image
	 * width.
	 */
	double porcentaje_ancho_pantalla_usado = 0.90; 
	double porcentaje_inicio_fin_x_botones = 0.05;
	double porcentaje_fin_y_imagen, porcentaje_alto_boton;
	

/********************************************************************************************/
    protected void onCreate(Bundle savedInstanceState) {
/********************************************************************************************/
    	
        super.onCreate(savedInstanceState);
        
//Obtenemos el tamaño de la pantalla. En funcion de su relacion alto/ancho, asignamos
//ciertos valores a una serie de constantes que se usaran para otros calculos. Reducir
//"porcentaje_ancho_pantalla_usado" y aumentar "porcentaje_inicio_fin_x_botones" provoca
//la reduccion del ancho del dibujo y el incremento del ancho "invisible" a los lados. 
        
        getWindowManager().getDefaultDisplay().getMetrics(medidas);

        h = medidas.heightPixels;
        w = medidas.widthPixels;
        alto = h;
        ancho = w;
        porcentaje_alto_ancho = alto/ancho;
        // The radius sets the marker size, the line width (radio/2) and the text size (4*radio);
        // for w=1080 it is (int)15.12 = 15.
        radio = (int) (w*0.014);
        
        // The second check runs after the first, so a ratio under 1.40 ends with 0.70/0.15. For
        // example, 1.5 gives 0.80/0.10, while 1.33 passes both checks and ends at 0.70/0.15.
        if (porcentaje_alto_ancho < 1.52)
        {
        porcentaje_ancho_pantalla_usado = 0.80;
        porcentaje_inicio_fin_x_botones = 0.10;
        }

        if (porcentaje_alto_ancho < 1.40)
        {
        porcentaje_ancho_pantalla_usado = 0.70;
        porcentaje_inicio_fin_x_botones = 0.15;
        }

        
//Establecemos la imagen a dibujar
        
        imagen = BitmapFactory.decodeResource(getResources(), R.drawable.ej4_300); 
        
//Programamos la imagen, para ello la escalamos teniendo en cuenta el tamaño de la pantalla

        nueva = Bitmap.createScaledBitmap(imagen, (int) (w*porcentaje_ancho_pantalla_usado),(int) (w*porcentaje_ancho_pantalla_usado*rel_imagen), true);

//Cargamos las variables cx y cy con el desplazamiento en horizontal y vertical que centra
//la imagen en la pantalla.
        
        cx = (w - nueva.getWidth()) / 2;		  
        // cx also matches inicio_x up to rounding. For w=1080 at 0.90, the image is 972 px wide
        // and cx = (1080−972)/2 = 54.
        cy = (h - nueva.getHeight()) / 2;	
        
//Definimos el paso de pixeles en funcion del ancho de la pantalla y del
//porcentaje del ancho que se va a utilizar. La constante paso_min_cm equivale al paso minimo
//entre nodos que se va a utilizar (0,35cm)
        
        pasopixel = (paso_min_cm*porcentaje_ancho_pantalla_usado*w/ancho_imag_cm);
        
//Cargamos las coordenadas del primer nodo en las variables x[0] e y[0]        
        
        x[0] = (int) (cx+pasopixel);
        // y starts from 4 steps below the top edge rather than from cy, because onDraw places the
        // image at y=0.
        y[0] = (int) (4*pasopixel);

        // k is the write index into x and y. It lags the loop count by the number of skips already
        // taken, so after all 88 iterations it ends at 85.
        int k = 0;
//Cargamos las coordenadas de los demas nodos del circuito, rellenando la tabla.
//En algunas posiciones de la rejilla k no avanza, por lo que el siguiente nodo
//sobrescribe esa entrada de la tabla.

        /***************************************************/
        	for (int i=0; i<8; i++)   //  Eje X
        		for (int j=0; j<11; j++)  // Eje Y
        		{
        			// Nodes sit every two steps; with pasopixel ≈ 53.07 (w=1080:
        			// 0.35×0.9×1080/6.41), neighbouring nodes are about 106 px apart.
        			x[k] = (int) (x[0] + i*2*pasopixel);
        			y[k] = (int) (y[0] + j*2*pasopixel);
        			k++;
        			// After position (0,8), (2,9) or (4,10) is written, k steps back, so the next
        			// position overwrites that entry. Tracing this, index 43 ends at i=4, j=1,
        			// which is x[0]+8 steps and y[0]+2 steps.
        			if ( (i==0 && j==8) || (i==2 && j==9) || (i==4 && j==10) )
        					k--;
        		}
        /***************************************************/       		       		
        Dibujo dibujo = new Dibujo(this);//Genera objeto de la clase que permite pintar
        
        
        // Dibujo reports its own height in onMeasure, so the ScrollView can scroll when the image
        // plus buttons is taller than the screen.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(dibujo);
        setContentView(scrollView);

        
        
        // The button row starts at the side margin and is as wide as the scaled image.
        inicio_x = (int) (porcentaje_inicio_fin_x_botones*w);
        fin_x = (int) (inicio_x + porcentaje_ancho_pantalla_usado*w);
        // This gives the image height as a fraction of screen height; for 1080×1920 at 0.90 it is
        // about 0.708, so inicio_y = (0.708+0.02)×1920 ≈ 1397 and fin_y ≈ 1397+134 = 1531.
        double porcentaje_fin_y_imagen = porcentaje_ancho_pantalla_usado*rel_imagen*w/h;
        double porcentaje_alto_boton = 0.07;
        inicio_y = (int) ((porcentaje_fin_y_imagen + 0.02)*h);
        fin_y = (int) (inicio_y + porcentaje_alto_boton*h);
        // Each of the three buttons gets a third of the used width, 324 px for w=1080.
        // inicio_x_boton_4 therefore lands on the right edge, next to fin_x.
        ancho_botones =  (int) ((porcentaje_ancho_pantalla_usado*w)/3);
        inicio_x_boton_2 = (int) ((porcentaje_inicio_fin_x_botones*w)+ ancho_botones);
        inicio_x_boton_3 = (int) ((porcentaje_inicio_fin_x_botones*w)+(ancho_botones*2));
        inicio_x_boton_4 = (int) ((porcentaje_inicio_fin_x_botones*w)+(ancho_botones*3));
        
        
        posicion_x_text_1 = inicio_x + (inicio_x_boton_2 - inicio_x)/2;
        posicion_x_text_2 = inicio_x_boton_2 + (inicio_x_boton_3 - inicio_x_boton_2)/2;
        posicion_x_text_3 = inicio_x_boton_3 + (inicio_x_boton_4 - inicio_x_boton_3)/2;
        // The text baseline sits 5/8 of the button height below its top, and each x is the centre
        // of a button because the text is centre-aligned.
        posicion_y_text = inicio_y + (int) ((h*porcentaje_alto_boton)*5/8);
        
    }
    
     
/********************************************************************************************/    
    public class Dibujo extends View {
/********************************************************************************************/    
    	Paint paint = new Paint();

    	public Dibujo(Context context) {//Constructor de la clase
    		super(context);
    	}
    	
    	public void onMeasure(int widthSpec, int heightSpec) {
    		// The requested specs are ignored: width is always the screen width, and height
    		// reaches 15 px past the bottom of the buttons.
    		setMeasuredDimension(w, fin_y + 15);
    	}

    	/********************************************************************************************/    
    	public void onDraw(Canvas canvas) {//Metodo para pintar
    		/********************************************************************************************/    
    		canvas.drawBitmap(nueva, cx , 0, null);
    		
    		// The outer rectangle and the dividers use black at half the marker radius; the color
    		// stays set for the labels that follow.
    		paint.setColor(Color.BLACK);
			paint.setStrokeWidth(radio/2);
    		canvas.drawLine(inicio_x, inicio_y, fin_x, inicio_y, paint);
    		canvas.drawLine(inicio_x, fin_y, fin_x, fin_y, paint);
    		canvas.drawLine(inicio_x, inicio_y, inicio_x, fin_y, paint);
    		canvas.drawLine(fin_x, inicio_y, fin_x, fin_y, paint);
    		
    		canvas.drawLine(inicio_x_boton_2, inicio_y, inicio_x_boton_2, fin_y, paint);
    		canvas.drawLine(inicio_x_boton_3, inicio_y, inicio_x_boton_3, fin_y, paint);
    		canvas.drawLine(inicio_x_boton_4, inicio_y, inicio_x_boton_4, fin_y, paint);
    		
    		paint.setTextAlign(Paint.Align.CENTER);
    		paint.setTextSize(4*radio);
    		
    		canvas.drawText(getString(R.string.tip1), posicion_x_text_1, posicion_y_text, paint);
    		canvas.drawText(getString(R.string.tip2), posicion_x_text_2, posicion_y_text, paint);
    		canvas.drawText(getString(R.string.tip3), posicion_x_text_3, posicion_y_text, paint);
    		
    		// Only tip 3 changes the drawing. Because tip is never reset, the red marker stays
    		// until the activity is recreated.
    		if (tip==3)
    		{
    			paint.setColor(Color.RED);
    			canvas.drawCircle(x[43], y[43], radio, paint);
    		}

    	}
/********************************************************************************************/    
    	public void Tip1() {
/********************************************************************************************/    
    		AlertDialog.Builder dialogo2 = new AlertDialog.Builder(Tips4.this);
    		dialogo2.setTitle(getString(R.string.tip1));
    		dialogo2.setMessage(getString(R.string.tip1_ej4));
    		// Non-cancelable blocks the default Back and outside-touch dismissal, so the key
    		// listener below handles Back itself. Back closes the dialog without changing tip.
    		dialogo2.setCancelable(false);
    		dialogo2.setOnKeyListener(new DialogInterface.OnKeyListener()
			{
			@Override
			public boolean onKey(DialogInterface dialogo2, int keyCode, KeyEvent event)
			{
			if (keyCode == KeyEvent.KEYCODE_BACK)         
			{
			dialogo2.cancel();
			return true;
			}
			return false;
			}
			}); 

    		dialogo2.setPositiveButton(getString(R.string.aceptar), 
    				new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialogo2, int id) 
    			{

    				// Accepting stores the tip number and invalidates this view, so onDraw runs
    				// again with the new value.
    				dialogo2.cancel();
    				tip=1;
    				Dibujo.this.invalidate();
    			}
    		});
    		dialogo2.show();
    	} 	
    	
/********************************************************************************************/    
    	public void Tip2() {
/********************************************************************************************/    
    		AlertDialog.Builder dialogo2 = new AlertDialog.Builder(Tips4.this);
    		dialogo2.setTitle(getString(R.string.tip2));
    		dialogo2.setMessage(getString(R.string.tip2_ej4));
    		// As in Tip1, Back closes the dialog without changing tip, and only the accept button
    		// updates it.
    		dialogo2.setCancelable(false);
    		dialogo2.setOnKeyListener(new DialogInterface.OnKeyListener()
			{
			@Override
			public boolean onKey(DialogInterface dialogo2, int keyCode, KeyEvent event)
			{
			if (keyCode == KeyEvent.KEYCODE_BACK)         
			{
			dialogo2.cancel();
			return true;
			}
			return false;
			}
			}); 


    		dialogo2.setPositiveButton(getString(R.string.aceptar), 
    				new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialogo2, int id) 
    			{

    				dialogo2.cancel();
    				tip=2;
    				Dibujo.this.invalidate();
    			}
    		});
    		dialogo2.show();
    	} 	

/********************************************************************************************/    
    	public void Tip3() {
/********************************************************************************************/    	
    		AlertDialog.Builder dialogo2 = new AlertDialog.Builder(Tips4.this);
    		dialogo2.setTitle(getString(R.string.tip3));
    		dialogo2.setMessage(getString(R.string.tip3_ej4));
    		// As in Tip1, Back only closes the dialog; tip is set to 3 only by the accept button,
    		// which turns on the red marker.
    		dialogo2.setCancelable(false);
    		dialogo2.setOnKeyListener(new DialogInterface.OnKeyListener()
			{
			@Override
			public boolean onKey(DialogInterface dialogo2, int keyCode, KeyEvent event)
			{
			if (keyCode == KeyEvent.KEYCODE_BACK)         
			{
			dialogo2.cancel();
			return true;
			}
			return false;
			}
			}); 


    		dialogo2.setPositiveButton(getString(R.string.aceptar), 
    				new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialogo2, int id) 
    			{

    				dialogo2.cancel();
    				tip=3;
    				Dibujo.this.invalidate();

    			}
    		});
    		dialogo2.show();
    	} 
    	
    	
    	
/********************************************************************************************/    
    	public boolean onTouchEvent(MotionEvent event) {//Metodo que comprueba si se toca la pantalla
    		/********************************************************************************************/    
    		    	
    		
    		if (event.getY()<fin_y && event.getY()>inicio_y && event.getX()<(inicio_x + ancho_botones) && event.getX()>inicio_x )
    		{
    			// The bounds are strict, so a touch exactly on a divider or border matches no
    			// button. The three ranges share their edges, so at most one dialog opens per
    			// event.
    			Tip1();
    		}
    		if (event.getY()<fin_y && event.getY()>inicio_y && event.getX()<(inicio_x + ancho_botones*2) && event.getX()>(inicio_x + ancho_botones) )
    		{
    			Tip2();
    		}
    		
    		if (event.getY()<fin_y && event.getY()>inicio_y && event.getX()<(inicio_x + ancho_botones*3) && event.getX()>(inicio_x + ancho_botones*2) )
    		{
    			Tip3();
    		}
    		
    		// The touch is still passed to the default View handling, whether or not a button
    		// matched.
    		return super.onTouchEvent(event);
    	}//Fin metodo onTouchEvent
    }//Fin clase Dibujo
    
/********************************************************************************************/    
    public boolean onCreateOptionsMenu(Menu menu) {
/********************************************************************************************/
        MenuInflater inflater = getMenuInflater();
        // The menu resource supplies the help and about items handled below.
        inflater.inflate(R.menu.menu, menu);
        return true;
    }
    
/********************************************************************************************/    
    public boolean onOptionsItemSelected(MenuItem item) {
/********************************************************************************************/    
    	Intent Actividad;

    	switch (item.getItemId()) {
    	case R.id.help:
    		Actividad = new Intent(this,Ayuda1.class);
    		startActivity(Actividad);
    		break;           
    	case R.id.about:
        	Actividad = new Intent(this,About.class);
    		startActivity(Actividad);    		
    		break;
    	}

    	// true is returned for every item, including ids that match neither case.
    	return true;
    }
  
/********************************************************************************************/    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
/********************************************************************************************/    
	    	if (keyCode == KeyEvent.KEYCODE_BACK) {
		    	
	    		Intent Actividad2;

   		    		Actividad2 = new Intent(this,Ejercicio4.class);
	    			// On Back the activity finishes and opens Ejercicio4 instead of using the
	    			// default Back handling. Returning true keeps super from also handling the
	    			// key.
	    			finish();
   		    		startActivity(Actividad2);
	    		return true;
	        }
        // Keys other than Back go to the default Activity handling.
        return super.onKeyDown(keyCode, event);

	}    
    
    
}//Fin clase Tips4
