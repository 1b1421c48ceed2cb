/*
 * Runs a wiring exercise: a scaled picture with a grid of 107 tap targets, where tapping a target
 * toggles a blue circle, and a four-button bar drawn under the picture. onCreate loads the saved
 * marks, sizes the picture and grid from the screen metrics, and computes the bar geometry that
 * the inner view Dibujo uses both to draw and to hit-test touches. The pulsacion array is the
 * shared state: touches and Reset change it, every redraw writes it to the "Preferencias_LCC"
 * preferences, and Check compares it with a fixed answer. Save, Tips and the back key finish this
 * activity and open another.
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
import android.graphics.Paint.Align;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.Arrays;

public class Ejercicio6 extends Activity {
	// Vector de 10 x 10 + 7 = 107 elementos que recoge las conexiones (uniones) realizadas por el usuario
	boolean []pulsacion = new boolean[107];
	/**
	 * Index k of pulsacion matches x[k] and y[k]; the values survive restarts under the keys
	 * pulsacion_6_0 to pulsacion_6_106.
	 */
	final double paso_min_cm = 0.3; // paso mínimo de la cuadrícula en cm
	/**
	 * Physical picture size in cm; rel_imagen, about 1.403, is the height-to-width ratio used to
	 * scale the bitmap without distortion.
	 */
	final double alto_imag_cm = 11.97, ancho_imag_cm = 8.53, rel_imagen = alto_imag_cm/ancho_imag_cm;
	int cx, cy; // posiciones de la imagen
	Bitmap imagen, nueva;
	int []x = new int[107], y = new int[107]; // posiciones con las que se va a pintar las circunferencias de conexión de la cuadricula
	double pasopixel; // indica las dimensiones (tamaños) de los pasos de cada columna y fila de la cuadrícula
	int h, w, radio, inicio_y, fin_y, ancho_botones, inicio_x, fin_x, inicio_x_boton_2, inicio_x_boton_3, inicio_x_boton_4;
	double alto, ancho, porcentaje_alto_ancho, porcentaje_alto_boton, porcentaje_fin_y_imagen;
	DisplayMetrics medidas = new DisplayMetrics();
	double porcentaje_ancho_pantalla_usado = 0.9, porcentaje_inicio_fin_x_botones = 0.05; // desde 0.0 hasta 1.0
	int posicion_x_text_1, posicion_x_text_2, posicion_x_text_3, posicion_x_text_4, posicion_y_text;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		SharedPreferences ficheroPrefs = getSharedPreferences("Preferencias_LCC",MODE_PRIVATE);
		CargarPreferencias(ficheroPrefs); 
		
		getWindowManager().getDefaultDisplay().getMetrics(medidas);
		h = medidas.heightPixels;
        w = medidas.widthPixels;
        alto = h;
        ancho = w;
        porcentaje_alto_ancho = alto/ancho;
        // The radius also sets the stroke width and text size, so all of them scale with screen
        // width: 480 px wide gives (int)6.72 = 6.
        radio = (int) (w*0.014);

        // Squarer screens use less width so the picture and the bar fit vertically; in every
        // branch the side margin is (1 - used)/2, which keeps the content centred. For 480x800 the
        // ratio 1.67 keeps 0.9 and 0.05.
        if (porcentaje_alto_ancho<1.52) {
        	porcentaje_ancho_pantalla_usado = 0.8;
        	porcentaje_inicio_fin_x_botones = 0.1;
        }
        if (porcentaje_alto_ancho<1.4) {
        	porcentaje_ancho_pantalla_usado = 0.7;
        	porcentaje_inicio_fin_x_botones = 0.15;
            // A 320x240 screen has ratio 1.33 and area 76800, so it goes back to 0.9 of the width.
            if (h*w<=320*240) { // pantallas muy pequeñas
            	porcentaje_ancho_pantalla_usado = 0.9;
            	porcentaje_inicio_fin_x_botones = 0.05;
            }
        }
        
		imagen = BitmapFactory.decodeResource(getResources(), R.drawable.ej6_300);
		// For 480x800 the scaled bitmap is 432 px wide and (int)(0.9*1.403*480) = 606 px tall.
		nueva = Bitmap.createScaledBitmap(imagen,(int)(porcentaje_ancho_pantalla_usado*w),(int)(porcentaje_ancho_pantalla_usado*rel_imagen*w), true);
		cx = (w-nueva.getWidth())/2; cy = (h-nueva.getHeight())/2;
		
		// Pixels per 0.3 cm of picture, since the picture's 8.53 cm width maps onto the used pixel
		// width; 480x800 gives about 15.19 px. Columns are 2 steps apart and rows 3 steps.
		pasopixel = (paso_min_cm*porcentaje_ancho_pantalla_usado*w)/ancho_imag_cm;
		// posicion de la primera circunferencia de la cuadricula
		x[0] = (int) (cx+1+pasopixel);
		y[0] = (int) (1+8*pasopixel);
		// The loop visits 110 cells, but at three of them k is decremented, so the next cell
		// overwrites that slot. Rows 0-7 fill indices 0-79 and rows 8, 9 and 10 add 9 each, ending
		// at k = 107, the array length. The i=0, j=0 pass rewrites x[0] and y[0] with their own
		// values.
		int k = 0;
		for (int i=0; i<11; i++){ // filas
			for (int j=0; j<10; j++){ // columnas
				x[k]= (int) (x[0]+j*2*pasopixel);
				y[k]= (int) (y[0]+i*3*pasopixel);
				k++;
				// estas posiciones de la cuadrícula no se usan y se sobrescriben
				if ( (i==10&&j==0) || (i==9&&j==2) || (i==8&&j==4) )
					k--;
			}
		}
		
		Dibujo dibujo = new Dibujo(this);
		// The ScrollView lets the view scroll when its measured height, fin_y+15, is taller than
		// the screen.
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(dibujo);
		setContentView(scrollView);
		
		inicio_x = (int) (w*porcentaje_inicio_fin_x_botones);
		fin_x = (int) (inicio_x + w*porcentaje_ancho_pantalla_usado);
		// The bar starts 2% of the screen height below the picture's bottom (the picture is drawn
		// at y 0) and is 7% tall. For 480x800: image fraction 0.758, inicio_y 622, fin_y 678,
		// inicio_x 24, fin_x 456, ancho_botones 108.
		double porcentaje_fin_y_imagen = (porcentaje_ancho_pantalla_usado*rel_imagen*w)/h;
		double porcentaje_alto_boton = 0.070;
		inicio_y = (int) (h*(porcentaje_fin_y_imagen+0.020));
		fin_y = (int) (inicio_y + h*porcentaje_alto_boton);
		ancho_botones = (int) (w*porcentaje_ancho_pantalla_usado/4);
		inicio_x_boton_2 = (int) (w*porcentaje_inicio_fin_x_botones + ancho_botones);
		inicio_x_boton_3 = (int) (w*porcentaje_inicio_fin_x_botones + ancho_botones*2);
		inicio_x_boton_4 = (int) (w*porcentaje_inicio_fin_x_botones + ancho_botones*3);
		// Each label x is the midpoint of its button, 78, 186, 294 and 402 in the example, and the
		// baseline sits 5/8 down the bar, at 657.
		posicion_x_text_1 = inicio_x + (inicio_x_boton_2-inicio_x)/2;
		posicion_x_text_2 = inicio_x_boton_2 + (inicio_x_boton_3-inicio_x_boton_2)/2;
		posicion_x_text_3 = inicio_x_boton_3 + (inicio_x_boton_4-inicio_x_boton_3)/2;
		posicion_x_text_4 = inicio_x_boton_4 + (fin_x-inicio_x_boton_4)/2;
		posicion_y_text = (int) (inicio_y + (h*porcentaje_alto_boton*5/8));
	}
	
	/**
	 * Writes all 107 marks plus num_ejercicio = 6 and commits synchronously; onDraw calls this on
	 * every redraw, so each toggle or reset is stored at once.
	 */
	public void GuardarPreferencias(SharedPreferences ficheroPrefs){
	    SharedPreferences.Editor editorPrefs=ficheroPrefs.edit();
	    for (int i=0; i<pulsacion.length; i++)
	    	editorPrefs.putBoolean("pulsacion_6_" + i ,pulsacion[i]);
	    editorPrefs.putInt("num_ejercicio",6);
	    editorPrefs.commit(); // Confirma los cambios
	}

	public void CargarPreferencias(SharedPreferences ficheroPrefs) { // la inicialización de estas variables se hace directamente en CargarPreferencias() al ser llamado desde el OnCreate()
	    // A key not yet stored reads as false, so a first run starts with no marks.
	    for (int i=0; i<pulsacion.length; i++)
	    	pulsacion[i] = ficheroPrefs.getBoolean("pulsacion_6_" + i ,false);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.help:
			Intent ayuda = new Intent(this, Ayuda1.class);
			startActivity(ayuda);
			break;
		case R.id.about:
			Intent about = new Intent(this, About.class);
			startActivity(about);
			break;
		}
		// Returns true for any item, including ids that match neither case.
		return true;
	}
	
	// Control tecla "atras" para que efectue un "Back"
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean valor;
		if (keyCode==KeyEvent.KEYCODE_BACK) { // Tecla "atrás" pulsada
			// Back replaces this screen with Enunciado6 instead of returning to what was below it;
			// true marks the key as consumed.
			Intent i = new Intent(this, Enunciado6.class);  
			finish();
			startActivity(i);
			valor=true;
		}
		else valor=super.onKeyDown(keyCode, event); // Para otros casos se deja el significado original de la tecla
		return valor;
	}
	
	public class Dibujo extends View {
		Paint paint = new Paint();
		public Dibujo(Context context) {
			super(context);
		}
		@Override
	    public void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
	        // The height stops 15 px below the bar, which bounds how far the ScrollView can
	        // scroll.
	        setMeasuredDimension(w, fin_y+15);  
	    }
		@Override
		public void onDraw(Canvas canvas){
			// The picture is drawn at y 0, which the grid's y positions and the bar's inicio_y
			// both assume.
			canvas.drawBitmap(nueva, cx, 0, null);
			paint.setColor(Color.BLACK);
			paint.setStrokeWidth(radio/2);
			canvas.drawLine(inicio_x, inicio_y, fin_x, inicio_y, paint);
			canvas.drawLine(inicio_x, fin_y, fin_x, fin_y, paint);
			canvas.drawLine(inicio_x, inicio_y, inicio_x, fin_y, paint);
			canvas.drawLine(fin_x, inicio_y, fin_x, fin_y, paint);
			canvas.drawLine(inicio_x_boton_2, inicio_y, inicio_x_boton_2, fin_y, paint);
			canvas.drawLine(inicio_x_boton_3, inicio_y, inicio_x_boton_3, fin_y, paint);
			canvas.drawLine(inicio_x_boton_4, inicio_y, inicio_x_boton_4, fin_y, paint);
			// medir centro botón e imprimir el texto centrado con canvas.drawText(texto_String, x, y, paint)
			paint.setTextAlign(Align.CENTER);
			paint.setTextSize(radio*4);
			canvas.drawText(getString(R.string.save), posicion_x_text_1, posicion_y_text, paint);
			canvas.drawText(getString(R.string.check), posicion_x_text_2, posicion_y_text, paint);
			canvas.drawText(getString(R.string.tips), posicion_x_text_3, posicion_y_text, paint);
			canvas.drawText(getString(R.string.reset), posicion_x_text_4, posicion_y_text, paint);
			
			// Pintado circunferencias de la cuadrícula si se pulsan
			for (int e=0; e<pulsacion.length; e++) {
				if (pulsacion[e]==true) {
					paint.setColor(Color.BLUE);
					canvas.drawCircle(x[e], y[e], radio, paint);
				}
			}		
			// Saving here keeps the stored marks equal to what was last drawn.
			SharedPreferences ficheroPrefs = getSharedPreferences("Preferencias_LCC",MODE_PRIVATE);
			GuardarPreferencias(ficheroPrefs);
		}
		
		public void Save () {
    		Intent i = new Intent(Ejercicio6.this, GuardarSolucionEnArchivo.class);
    		// The activity is finished before the next one starts, so the new screen replaces this
    		// one instead of stacking on it.
    		finish();
    		startActivity(i);
		}
		
		public void Check () {
			
			// The check passes only when all nine comparisons match.
			int correcto = 0;
			
			// Separación de las conexiones en 8 filas de 10 posiciones; el "resto" recoge las conexiones restantes
			boolean []i0 = new boolean[10]; boolean []i1 = new boolean[10]; boolean []i2 = new boolean[10];
			boolean []i3 = new boolean[10]; boolean []i4 = new boolean[10]; boolean []i5 = new boolean[10];
			boolean []i6 = new boolean[10]; boolean []i7 = new boolean[10]; 
			// resto holds the 27 indices 80-106, which cover grid rows 8 to 10.
			boolean []resto = new boolean[pulsacion.length-80];
			
			// Conexiones esperadas como solución
			boolean []i0_ok = {false, false, false, false, false, false, true, false, false, false}; 
			boolean []i1_ok = {false, false, false, false, false, false, true, false, false, false};
			boolean []i2_ok = {false, false, false, false, false, false, false, true, false, false};
			boolean []i3_ok = {false, false, false, false, false, false, false, false, true, false};
			boolean []i4_ok = {false, false, false, false, false, false, true, false, false, false};
			boolean []i5_ok = {false, false, false, false, false, false, true, false, false, false};
			boolean []i6_ok = {false, false, false, false, false, false, true, false, false, false};
			boolean []i7_ok = {false, false, false, false, false, false, true, false, false, false};
			boolean []resto_ok = new boolean[pulsacion.length-80]; // ninguna conexión en el resto
			
			int i;
			for (i=0; i<i0.length; i++) {
				i0[i] = pulsacion[i];
				i1[i] = pulsacion[i+10];
				i2[i] = pulsacion[i+20];
				i3[i] = pulsacion[i+30];
				i4[i] = pulsacion[i+40];
				i5[i] = pulsacion[i+50];
				i6[i] = pulsacion[i+60];
				i7[i] = pulsacion[i+70];
			}
			for (i=0; i<resto.length; i++) {
				resto[i] = pulsacion[i+80];
				resto_ok[i] = false;
			}
			
			if (Arrays.equals(i0, i0_ok))
				++correcto;
			if (Arrays.equals(i1, i1_ok))
				++correcto;
			if (Arrays.equals(i2, i2_ok))
				++correcto;
			if (Arrays.equals(i3, i3_ok))
				++correcto;
			if (Arrays.equals(i4, i4_ok))
				++correcto;
			if (Arrays.equals(i5, i5_ok))
				++correcto;
			if (Arrays.equals(i6, i6_ok))
				++correcto;
			if (Arrays.equals(i7, i7_ok))
				++correcto;
			// An extra mark anywhere in 80-106, or a second mark in any row, leaves the count
			// below 9.
			if (Arrays.equals(resto, resto_ok))
				++correcto;

			if (correcto == 9) // 8 filas + 1 por el vector que indica el resto de las conexiones realizadas
				Toast.makeText(Ejercicio6.this, getString(R.string.correcto), Toast.LENGTH_LONG).show();
			else
				Toast.makeText(Ejercicio6.this, getString(R.string.error), Toast.LENGTH_LONG).show();
		}
		
		public void Tips () {
    		Intent i = new Intent(Ejercicio6.this, Tips6.class);  
    		finish();
    		startActivity(i);
		}
		
		public void Reset () {
			// cont becomes 1 at the first marked index; the confirmation is asked only when marks
			// would be lost.
			int cont = 0;
			for (int i = 0; i < pulsacion.length; i++)
				if (pulsacion[i] == true) {
					cont = 1;
					break;
				}
			if (cont==1) {
				AlertDialog.Builder dialogo1 = new AlertDialog.Builder(Ejercicio6.this);
				dialogo1.setTitle(getString(R.string.importante));
				dialogo1.setMessage(getString(R.string.reset_seguro));
				// The dialog can't be dismissed by touching outside it, but the key listener lets
				// back cancel it without clearing anything.
				dialogo1.setCancelable(false);
				dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener() { 
					@Override
					public boolean onKey(DialogInterface dialogo1, int keyCode, KeyEvent event) {
						boolean valor = false;
						if (keyCode==KeyEvent.KEYCODE_BACK) {
							dialogo1.cancel();
							valor=true;
						}
						return valor;
					} 	
				});
				dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogo1, int id) {
						for (int i = 0; i < pulsacion.length; i++)
						pulsacion[i] = false;
						// invalidate leads to onDraw, which also saves the cleared marks.
						invalidate();
					}
				});
				dialogo1.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogo1, int id) {
						dialogo1.cancel();
					}
				});
				dialogo1.show();
			} else {
				AlertDialog.Builder dialogo1 = new AlertDialog.Builder(Ejercicio6.this);
				dialogo1.setTitle(getString(R.string.informacion));
				dialogo1.setMessage(getString(R.string.no_conexiones));
				dialogo1.setCancelable(false);
				dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener() { 
					@Override
					public boolean onKey(DialogInterface dialogo1, int keyCode, KeyEvent event) {
						boolean valor = false;
						if (keyCode==KeyEvent.KEYCODE_BACK) {
							dialogo1.cancel();
							valor=true;
						}
						return valor;
					} 	
				});
				dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogo1, int id) {
						dialogo1.cancel();
					}
				});
				dialogo1.show();
			}
		}
		
		public boolean onTouchEvent(MotionEvent event) {
			// La posición dada por el usuario debe coincidir con la posición de la circunferencia menos '-rango y', '+rango y', '-rango x', '+rango x'
			int rango_x = (int) pasopixel, rango_y = (int)(1.5*pasopixel);
			
			// BOTÓN GUARDAR
			if(event.getY()<fin_y && event.getY()>inicio_y 
				&& event.getX()<inicio_x + ancho_botones && event.getX()>inicio_x){
				Save();
			}
			
			// BOTÓN COMPROBAR
			if(event.getY()<fin_y && event.getY()>inicio_y 
				&& event.getX()<inicio_x + ancho_botones*2 && event.getX()>inicio_x + ancho_botones){
				Check();
			}
			
			// BOTÓN PISTAS
			if(event.getY()<fin_y && event.getY()>inicio_y 
				&& event.getX()<inicio_x + ancho_botones*3 && event.getX()>inicio_x + ancho_botones*2){
				Tips();
			}
			
			// BOTÓN RESET
			if(event.getY()<fin_y && event.getY()>inicio_y 
				&& event.getX()<inicio_x + ancho_botones*4 && event.getX()>inicio_x + ancho_botones*3){
				Reset();
			}
			
			// The event action is not checked, so every event delivered here toggles the target
			// under the finger, even after Save or Tips has called finish.
			for(int k=0; k<pulsacion.length; k++) {
				if(event.getY()<y[k]+rango_y && event.getY()>y[k]-rango_y 
					&& event.getX()<x[k]+rango_x && event.getX()>x[k]-rango_x){
					if(pulsacion[k]==true) pulsacion[k]=false; // desmarca
					else pulsacion[k]=true; // marca
					invalidate(); // similar a repaint
				}
			}
			return super.onTouchEvent(event);
		}
	}
}
