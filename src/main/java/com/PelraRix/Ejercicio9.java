/*
 * Shows an exercise screen where the user taps connection points drawn over a scaled image, and
 * keeps which points are marked. onCreate loads the 58 saved flags, sizes the image and a row of
 * four buttons from the screen's pixel size, and computes each point's position. The inner Dibujo
 * view draws all of this, saves the flags on every redraw, and turns touches into toggles or
 * button actions. The flag array, the coordinate arrays and the layout fields are shared by the
 * activity and the view. The button geometry is computed after setContentView, which works because
 * measuring and drawing happen only after onCreate returns.
 */
package com.PelraRix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.Arrays;

public class Ejercicio9 extends Activity{
	
	/**
	 * One flag per connection point, true when the user has marked it; index k pairs with x[k],
	 * y[k] and the preference key "pulsacion_9_k".
	 */
	boolean[] pulsacion = new boolean[58];
	DisplayMetrics medidas=new DisplayMetrics();
	/**
	 * Physical sizes in centimetres of the grid step and the image; every pixel distance is scaled
	 * from these so the grid follows the image at any screen width.
	 */
	final double paso_min_cm=0.15, alto_imag_cm=13.22, ancho_imag_cm=9.37;
	/**
	 * Height over width of the image, about 1.411, used to scale the bitmap without distortion.
	 */
	final double rel_imagen=alto_imag_cm/ancho_imag_cm;
	Bitmap imagen, nueva;
	int w, h, cx, cy, radio, inicio_x, fin_x, inicio_y, fin_y, ancho_botones, inicio_x_boton_2, inicio_x_boton_3, inicio_x_boton_4, 
	posicion_x_text_1, posicion_x_text_2, posicion_x_text_3, posicion_x_text_4, posicion_y_text;
	int x[] = new int[58], y[] = new int[58];
	double pasopixel, alto, ancho, porcentaje_alto_ancho, porcentaje_fin_y_imagen, porcentaje_alto_boton;
	/**
	 * Fraction of the screen width used by the image and buttons, and the left margin; each pair
	 * chosen in onCreate sums with its margin to 1 (0.05+0.9+0.05), which centres the content.
	 */
	double porcentaje_ancho_pantalla_usado=0.9, porcentaje_inicio_fin_x_botones=0.05;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
        //Cargar las preferencias
		SharedPreferences settings=getSharedPreferences("Preferencias_LCC",Context.MODE_PRIVATE);
		CargarPreferencias(settings);
		
		getWindowManager().getDefaultDisplay().getMetrics(medidas);
		h=medidas.heightPixels;
		w=medidas.widthPixels;
		
		alto=h;
		ancho=w;
		porcentaje_alto_ancho=alto/ancho;
		
		// Radius of the dots, also the base for stroke width and text size: 1.4% of the width,
		// e.g. 6 px at w=480.
		radio=(int)(w*0.014);
		
		// Wider screens use less of the width so the tall image still fits. A 480x800 screen
		// (ratio 1.67) keeps 0.9 and 480x640 (1.33) drops to 0.7, but 240x320 (1.33, area 76800)
		// passes the size test and goes back to 0.9.
		if(porcentaje_alto_ancho<1.52){
			porcentaje_ancho_pantalla_usado=0.8; porcentaje_inicio_fin_x_botones=0.1;
		}
		if(porcentaje_alto_ancho<1.4){
			porcentaje_ancho_pantalla_usado=0.7; porcentaje_inicio_fin_x_botones=0.15;
			if(h*w<=240*320){
				porcentaje_ancho_pantalla_usado=0.9; porcentaje_inicio_fin_x_botones=0.05;
			}
		}
		
		imagen=BitmapFactory.decodeResource(getResources(), R.drawable.ej9_300);
		// Width is the used share of the screen and height keeps the image ratio: 432x609 px at
		// w=480 with 0.9.
		nueva=Bitmap.createScaledBitmap(imagen, (int)(w*porcentaje_ancho_pantalla_usado), (int)(w*porcentaje_ancho_pantalla_usado*rel_imagen), true);
		// Centres the bitmap horizontally; onDraw places it at this x with y 0.
		cx=(w-nueva.getWidth())/2;
		cy=(h-nueva.getHeight())/2;
		
		// Pixels per 0.15 cm of the scaled image, the unit for every grid offset: 0.15*432/9.37 ≈
		// 6.92 px in the example above.
		pasopixel=(paso_min_cm*porcentaje_ancho_pantalla_usado*w)/ancho_imag_cm;
		
		
		//METODO ALTERNATIVO PARA RELLENAR LAS COORDENADAS X, Y.
        int contador=0;
        //Bloque 1
        x[0]=(int)(cx+2*pasopixel-1);
        // Points start 54 steps below the top of the view, where the bitmap is drawn at y 0.
        y[0]=(int)(9*6*pasopixel);
        // Block 1 is a 6x6 grid with columns 4 steps apart and rows 6 steps apart, filled column
        // by column; the first pass rewrites x[0] with its +1 offset.
        for(int i=0; i<=5; i++){
        	for(int j=0; j<=5; j++){
        		x[contador]=(int)(x[0]+1+i*4*pasopixel);
        		y[contador]=(int)(y[0]+j*6*pasopixel);
        		contador++;
        		// Undoing the increment lets the next cell overwrite this one, so (2,4) is
        		// replaced by (2,5) and (3,5) by (4,0), leaving indices 0 to 33.
        		if(i==2 && j==4) contador--; //Se salta un valor porque no hay conexion en el bloque
        		if(i==3 && j==5) contador--; //Se salta un valor porque no hay conexion en el bloque
        	}
        }
        //Bloque 2
        x[34]=(int)(cx+1+38*pasopixel);
        y[34]=(int)(9*6*pasopixel);
        // Block 2 is a full 4x6 grid starting 38 steps right of the image edge; it fills indices
        // 34 to 57, so contador ends at 58, the array length.
        for(int i=0; i<=3; i++){
        	for(int j=0; j<=5; j++){
        		x[contador]=(int)(x[34]+i*4*pasopixel);
        		y[contador]=(int)(y[34]+j*6*pasopixel);
        		contador++;
        	}
        }
        
		Dibujo dibujo=new Dibujo(this);

		// The ScrollView lets the image plus the button row scroll when they are taller than the
		// screen; the height comes from Dibujo.onMeasure.
		ScrollView scroll = new ScrollView(this); 
		scroll.addView(dibujo);
		
		setContentView(scroll);

		
		//Calculo de coordenadas de los botones
		inicio_x=(int)(porcentaje_inicio_fin_x_botones*w);
		fin_x=(int)(inicio_x+porcentaje_ancho_pantalla_usado*w);
		// Bitmap height as a share of screen height; the button row starts 2% of the height below
		// it and is 7% tall. At 480x800: 609.5/800 ≈ 0.762, so inicio_y = 625 and fin_y = 681.
		porcentaje_fin_y_imagen=w*porcentaje_ancho_pantalla_usado*rel_imagen/h;
		porcentaje_alto_boton=0.070;
		inicio_y=(int)(h*(0.020+porcentaje_fin_y_imagen));
		fin_y=(int)(inicio_y+h*porcentaje_alto_boton);

		// Each of the four buttons gets a quarter of the used width, 108 px at w=480.
		ancho_botones=(int)((w*porcentaje_ancho_pantalla_usado)/4);
		
		// así encuentras los bordes de los 4 botones
		inicio_x_boton_2=(int)(porcentaje_inicio_fin_x_botones*w+ancho_botones);
		inicio_x_boton_3=(int)(porcentaje_inicio_fin_x_botones*w+2*ancho_botones);
		inicio_x_boton_4=(int)(porcentaje_inicio_fin_x_botones*w+3*ancho_botones);
		
		//Calculo de las coordenadas de los Textos
		posicion_x_text_1=inicio_x+(inicio_x_boton_2-inicio_x)/2;
		posicion_x_text_2=inicio_x_boton_2+(inicio_x_boton_3-inicio_x_boton_2)/2;
		posicion_x_text_3=inicio_x_boton_3+(inicio_x_boton_4-inicio_x_boton_3)/2;
		posicion_x_text_4=inicio_x_boton_4+(fin_x-inicio_x_boton_4)/2;
		// Text baseline sits 5/8 of the way down the button; the x values are button centres,
		// matching the centred alignment set in onDraw.
		posicion_y_text=inicio_y+(int)((h*porcentaje_alto_boton)*5/8);

	}

	
	/**
	 * Writes every flag under "pulsacion_9_"+index plus the exercise number 9; commit writes
	 * synchronously, and onDraw calls this after each redraw.
	 */
	public void GuardarPreferencias(SharedPreferences ajustes){
		SharedPreferences.Editor edit = ajustes.edit();
		for(int i=0; i<pulsacion.length; i++){
			edit.putBoolean("pulsacion_9_"+i, pulsacion[i]);
		}
		edit.putInt("num_ejercicio", 9);
		edit.commit();
	}
	/**
	 * Reads each flag back with false as the default, so a first run or a missing key starts with
	 * no point marked.
	 */
	public void CargarPreferencias(SharedPreferences ajustes){
		for(int i=0; i<pulsacion.length; i++){
			pulsacion[i]=ajustes.getBoolean("pulsacion_9_"+i, false);
		}
	}
	
	/**
	 * Draws the exercise and handles taps by reading and changing the outer activity's fields
	 * directly.
	 */
	public class Dibujo extends View{

		Paint pincel=new Paint();

		public Dibujo(Context context) {
			super(context);
		}

		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
			// Height ends 15 px below the button row whatever the ScrollView offers, so the whole
			// exercise can be scrolled into view.
			setMeasuredDimension(w, fin_y+15);
		}

		public void onDraw(Canvas canvas) {
			
			// Image goes at the top of the view; all point and button coordinates assume this y of
			// 0.
			canvas.drawBitmap(nueva, cx, 0, null);

			// marco de los botones
			pincel.setColor(Color.BLACK);
			pincel.setStrokeWidth(radio/2);
			canvas.drawLine(inicio_x, inicio_y, fin_x, inicio_y, pincel); 
			canvas.drawLine(inicio_x, fin_y, fin_x, fin_y, pincel); 
			canvas.drawLine(inicio_x, inicio_y, inicio_x, fin_y, pincel); 
			canvas.drawLine(fin_x, inicio_y, fin_x, fin_y, pincel); 

			// así se ponen las líneas separadoras de los 4 botones
			canvas.drawLine(inicio_x_boton_2, inicio_y, inicio_x_boton_2, fin_y, pincel); 
			canvas.drawLine(inicio_x_boton_3, inicio_y, inicio_x_boton_3, fin_y, pincel); 
			canvas.drawLine(inicio_x_boton_4, inicio_y, inicio_x_boton_4, fin_y, pincel); 
			
			pincel.setTextAlign(Paint.Align.CENTER);
			pincel.setTextSize(4*radio);

			// así se colocan los textos en los 4 cuadrados
			canvas.drawText(getString(R.string.save), posicion_x_text_1, posicion_y_text, pincel);
			canvas.drawText(getString(R.string.check), posicion_x_text_2, posicion_y_text, pincel);
			canvas.drawText(getString(R.string.tips), posicion_x_text_3, posicion_y_text, pincel);
			canvas.drawText(getString(R.string.reset), posicion_x_text_4, posicion_y_text, pincel);
	        
			// así se pintan los puntos
			for(int i=0; i<pulsacion.length; i++){
				if(pulsacion[i]){
					pincel.setColor(Color.BLUE);
					canvas.drawCircle(x[i], y[i], radio, pincel); 
				}
			}
			
			// Touches and Reset call invalidate, which leads to this redraw, so saving here stores
			// the state after each change.
			SharedPreferences settings=getSharedPreferences("Preferencias_LCC",Context.MODE_PRIVATE);
			GuardarPreferencias(settings);
		}

		public void Save(){
			Intent i=new Intent(Ejercicio9.this, GuardarSolucionEnArchivo.class);
			// finish before startActivity removes this screen from the task; the save screen still
			// starts.
			finish();
			startActivity(i);
		}
		
		public void Check(){
			// The only accepted answer is points 34, 37, 41 and 42 marked and all other points
			// unmarked; any extra or missing mark shows the error toast.
			boolean[] pulsacion_correcta=new boolean[58];
			for(int i=0; i<pulsacion.length; i++){
				pulsacion_correcta[i]=false;
			}
			pulsacion_correcta[34]=true; pulsacion_correcta[37]=true; pulsacion_correcta[41]=true; pulsacion_correcta[42]=true; 
			if(Arrays.equals(pulsacion, pulsacion_correcta)){
				Toast.makeText(Ejercicio9.this, getString(R.string.correcto), Toast.LENGTH_LONG).show();
			}
			else{
				Toast.makeText(Ejercicio9.this, getString(R.string.error), Toast.LENGTH_LONG).show();
			}
		}
		
		public void Tips(){
			Intent i=new Intent(Ejercicio9.this, Tips9.class);
			finish();
			startActivity(i);
		}
		
		public void Reset(){
			// Looks for any marked point to choose between a confirmation dialog and a notice that
			// there is nothing to clear.
			boolean conexion=false;
			for(int i=0; i<pulsacion.length; i++){
				if(pulsacion[i]){
					conexion=true;
				}
			}
			if(conexion==true){
				AlertDialog.Builder dialogo1=new AlertDialog.Builder(Ejercicio9.this);
				dialogo1.setTitle(getString(R.string.importante));
				dialogo1.setMessage(getString(R.string.reset_seguro));
				dialogo1.setCancelable(false);
				// The dialog is not cancelable, so this listener cancels it on Back and consumes
				// that key.
				dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener(){
					public boolean onKey(DialogInterface dialogo1, int keyCode, KeyEvent event) {
						boolean res;
						if(keyCode == KeyEvent.KEYCODE_BACK){
							dialogo1.cancel();
					        res=true;
					    }
						else{
							res=false;
						}
						return res;
					}
				});
				dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogo1,int id) {
						// Clearing and invalidating leads to onDraw, which also saves the cleared
						// flags.
						for(int i=0; i<pulsacion.length; i++){
							pulsacion[i]=false;
						}
						invalidate();
					}
				});
				dialogo1.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogo1, int id) {
						dialogo1.cancel();
					}
				});
				dialogo1.show();
			}
			else{
				AlertDialog.Builder dialogo1=new AlertDialog.Builder(Ejercicio9.this);
				dialogo1.setTitle(getString(R.string.informacion));
				dialogo1.setMessage(getString(R.string.no_conexiones));
				dialogo1.setCancelable(false);
				dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener(){
					public boolean onKey(DialogInterface dialogo1, int keyCode, KeyEvent event) {
						boolean res;
						if(keyCode == KeyEvent.KEYCODE_BACK){
							dialogo1.cancel();
					        res=true;
					    }
						else{
							res=false;
						}
						return res;
					}
				});
				dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogo1,int id) {
						dialogo1.cancel();
					}
				});
				dialogo1.show();
			}
		}

		public boolean onTouchEvent(MotionEvent event) {
			
			int rango_x, rango_y; //Margen para darle mas libertad al usuario en el click. (+/- rango_y, rango_x)
			// Tolerance is half the grid spacing (columns 4 steps, rows 6), so the boxes of
			// neighbouring points in a block meet without overlapping: ±13 px and ±20 px at 6.92
			// px per step.
			rango_x=(int)(2*pasopixel);
			rango_y=(int)(3*pasopixel);
			
			
			//CLICK EN SAVE
			if(event.getY()<fin_y && event.getY()>inicio_y && event.getX()<inicio_x+ancho_botones && event.getX()>inicio_x){
				Save();
			}
			
			//CLICK EN CHECK
			if(event.getY()<fin_y && event.getY()>inicio_y && event.getX()<inicio_x+ancho_botones*2 && event.getX()>inicio_x+ancho_botones){
				Check();
			}
			
			//CLICK EN TIPS
			if(event.getY()<fin_y && event.getY()>inicio_y && event.getX()<inicio_x+ancho_botones*3 && event.getX()>inicio_x+ancho_botones*2){
				Tips();
			}

			//CLICK EN RESET
			if(event.getY()<fin_y && event.getY()>inicio_y && event.getX()<inicio_x+ancho_botones*4 && event.getX()>inicio_x+ancho_botones*3){
				Reset();
			}
			
        	//CAMBIO DE ESTADO A LOS CIRCULOS.
			for(int k=0; k<pulsacion.length; k++){
				if(event.getY() < y[k]+rango_y && event.getY() > y[k]-rango_y && event.getX() < x[k]+rango_x && event.getX() > x[k]-rango_x){
					if(pulsacion[k]){
						pulsacion[k]=false;
					}
					else{
						pulsacion[k]=true;
					}
					invalidate();
				}
			}
			

			return super.onTouchEvent(event);
		}
	}

	
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * Both entries open a screen on top of this one without finishing it; the result is true for
	 * any item.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.about:
			Intent i = new Intent(this, About.class);
			startActivity(i);
			break;
		case R.id.help:
			Intent j = new Intent(this, Ayuda1.class);
			startActivity(j);
			break;
		}
		return true;
	}
    
	/**
	 * Back finishes this screen and opens this exercise's statement screen instead of the default
	 * behaviour.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean res;
		if (keyCode == KeyEvent.KEYCODE_BACK){
    		Intent i = new Intent(this, Enunciado9.class);
    		finish();
        	startActivity(i);
        	res=true;
		}
		else{
			res=super.onKeyDown(keyCode, event);
		}
		return res;
	}
	
}
