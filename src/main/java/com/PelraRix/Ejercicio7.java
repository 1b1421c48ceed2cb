/*
 * An Android exercise screen that scales a picture to a fraction of the screen width, places 24
 * tappable hole positions over it in 3 rows of 8, and draws four buttons underneath. onCreate
 * works out all the geometry once and stores it in the activity's fields. The inner Dibujo view
 * reads those fields to draw and to hit-test touches. The pulsacion flags say which holes are
 * marked. They are loaded from SharedPreferences in onCreate and written back on every redraw.
 * Check accepts the marks when the three rows match three fixed patterns, in any row order.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.Arrays;

public class Ejercicio7 extends Activity{
	
	/**
	 * Filled by getMetrics in onCreate; h and w take its pixel height and width.
	 */
	DisplayMetrics medidas = new DisplayMetrics();
 	
	int h;
	int w;
	/**
	 * The 0.35 cm step converted to pixels at the scaled image size, e.g. w=1080 at 0.9 gives
	 * 0.35*0.9*1080/7.33 ≈ 46.4 px.
	 */
	double pasopixel;
	/**
	 * One flag per hole, index row*8 + column, matching the x and y arrays.
	 */
	boolean[] pulsacion = new boolean[24];
	Bitmap imagen;
	Bitmap nueva;
	final double paso_min_cm = 0.35;
	final double alto_imag_cm = 10.51;
	final double ancho_imag_cm = 7.33;
	/**
	 * Height over width of the picture, about 1.434, used to keep its aspect ratio when scaling.
	 */
	final double rel_imagen = alto_imag_cm/ancho_imag_cm;
	int cx; 
	int cy;
	int[] x = new int[24];
	int[] y = new int[24];
	int radio;
	int inicio_x;
	int inicio_y;
	int fin_x;
	int fin_y;
	int inicio_x_boton_2;
	int inicio_x_boton_3;
	int inicio_x_boton_4;
	double porcentaje_alto_boton;
	int ancho_botones;
	double porcentaje_fin_y_imagen;
	/**
	 * Defaults for tall screens; onCreate narrows them when the screen is wider relative to its
	 * height. Used width plus both margins always adds up to the full width.
	 */
	double porcentaje_ancho_pantalla_usado = 0.9;
	double porcentaje_inicio_fin_x_botones = 0.05;
	int posicion_x_text_1;
	int posicion_x_text_2;
	int posicion_x_text_3;
	int posicion_x_text_4;
	int posicion_y_text;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SharedPreferences prefs = getSharedPreferences("Preferencias_LCC", Context.MODE_PRIVATE);
        // Loading happens before any drawing, so saved marks show on the first frame.
        CargarPreferencias(prefs);
		
		getWindowManager().getDefaultDisplay().getMetrics(medidas);
		h = medidas.heightPixels;
		w = medidas.widthPixels;
		double alto = h;
		double ancho = w;
		double porcentaje_alto_ancho = alto/ancho;
		// Scales with width, e.g. 1080 px gives 15 px; it also sets the stroke width and text
		// size.
		radio = (int)(w*0.014);
		
		// Both checks run in order, so a ratio under 1.4 ends with 0.7 and 0.15, e.g. 1024x768
		// (1.33). A ratio of 1.6 keeps 0.9 and 0.05.
		if (porcentaje_alto_ancho < 1.52 ) {
			porcentaje_ancho_pantalla_usado = 0.8;
			porcentaje_inicio_fin_x_botones = 0.1;
		}
		
		if (porcentaje_alto_ancho < 1.4 ) {
			porcentaje_ancho_pantalla_usado = 0.7;
			porcentaje_inicio_fin_x_botones = 0.15;
		}
		
		//Metemos la imagen con el tamaño que queremos
		imagen = BitmapFactory.decodeResource(getResources(), R.drawable.ej7_300);
		// The target height is the target width times rel_imagen, so the picture is not distorted.
		nueva = Bitmap.createScaledBitmap(imagen, (int)(porcentaje_ancho_pantalla_usado*w), (int)(porcentaje_ancho_pantalla_usado*rel_imagen*w), true);
			
		// Centres the picture horizontally; the holes and onDraw use cx.
		cx = (w-nueva.getWidth())/2;
		cy = (h-nueva.getHeight())/2;
		
		pasopixel = paso_min_cm*porcentaje_ancho_pantalla_usado*w/ancho_imag_cm;	
		
		// The first hole is one step right of the picture's left edge and six steps below its top.
		x[0]= (int)(cx+pasopixel);
		y[0]= (int)(pasopixel*6);
		
		int k=0;
		//Forma de meter las coordenadas de los huecos. Hay una única forma
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 8; j++) {
				x[k] = (int)(x[0]+(j*pasopixel*2));
				y[k] = (int)(y[0]+(i*3*pasopixel));
				k++;
			}
		}
		
		//Añadimos una vista:
		Dibujo dibujo = new Dibujo(this);
		// The ScrollView lets the view scroll when its measured height is taller than the screen.
		ScrollView scrollView = new ScrollView(this); 
		scrollView.addView(dibujo);
		setContentView(scrollView);
		
		
		//Creamos los botones con sus líneas y todo
		
		inicio_x = (int)(porcentaje_inicio_fin_x_botones*w);
		// The button strip spans the same horizontal band as the picture.
		fin_x = (int)(inicio_x+porcentaje_ancho_pantalla_usado*w);
	
		// Multiplied back by h, this is the scaled picture height, so the buttons start right
		// below the picture drawn at y=0.
		double porcentaje_fin_y_imagen = (porcentaje_ancho_pantalla_usado*rel_imagen*w)/h;
		double porcentaje_alto_boton = 0.07;
		inicio_y = (int)(porcentaje_fin_y_imagen*h);
		
		fin_y = (int)(inicio_y+porcentaje_alto_boton*h);
		
		// Four equal buttons, e.g. w=1080 at 0.9 gives 243 px each, starting at x=54.
		ancho_botones = (int)((porcentaje_ancho_pantalla_usado*w)/4);
		inicio_x_boton_2 = (int)((porcentaje_inicio_fin_x_botones*w)+ancho_botones);
		inicio_x_boton_3 = (int)((porcentaje_inicio_fin_x_botones*w)+(ancho_botones*2));
		inicio_x_boton_4 = (int)((porcentaje_inicio_fin_x_botones*w)+(ancho_botones*3));
		
		posicion_x_text_1 = inicio_x+(inicio_x_boton_2-inicio_x)/2;
		posicion_x_text_2 = inicio_x_boton_2+(inicio_x_boton_3-inicio_x_boton_2)/2;
		posicion_x_text_3 = inicio_x_boton_3+(inicio_x_boton_4-inicio_x_boton_3)/2;
		posicion_x_text_4 = inicio_x_boton_4+(fin_x-inicio_x_boton_4)/2;
		// Text baseline sits 5/8 of the way down the button.
		posicion_y_text = inicio_y + (int)(porcentaje_alto_boton*h*5/8);
	}
	
	/**
	 * Writes keys pulsacion_7_0 to pulsacion_7_23 plus num_ejercicio=7; commit writes them
	 * synchronously.
	 */
	public void GuardarPreferencias (SharedPreferences prefs){
		SharedPreferences.Editor ed = prefs.edit();
		int i;
		for (i = 0; i < pulsacion.length; i++) {
			ed.putBoolean("pulsacion_7_"+i, pulsacion[i]);
		}
		ed.putInt("num_ejercicio", 7);
		ed.commit();
	}
	
	/**
	 * Keys that are not stored yet read as false, so a first run starts with no marks.
	 */
	public void CargarPreferencias (SharedPreferences prefs){
	    int i;
		for (i = 0; i < pulsacion.length; i++) {
	    	pulsacion[i] = prefs.getBoolean("pulsacion_7_"+i, false); 
		}
	}
	
	
	/**
	 * Draws the picture, buttons and marks, and turns touches into button actions or hole toggles,
	 * all through the outer activity's fields.
	 */
	public class Dibujo extends View {
		Paint paint = new Paint();
		public Dibujo(Context context) {
			super(context);
		}
		
		
		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Ignores the measure specs: full width, and tall enough to reach 15 px below the
			// buttons.
			setMeasuredDimension(w, fin_y+15);
		}
		
		@Override
		public void onDraw(Canvas canvas) {

			//Metemos la imagen en el dibujo
			canvas.drawBitmap(nueva, cx, 0, null);
			paint.setColor(Color.BLACK);
			paint.setStrokeWidth(radio/2);
			//Ponemos los botones con sus textos
			canvas.drawLine(inicio_x, inicio_y, fin_x, inicio_y, paint);
			canvas.drawLine(inicio_x, fin_y, fin_x, fin_y, paint);
			canvas.drawLine(inicio_x, inicio_y, inicio_x, fin_y, paint);
			canvas.drawLine(fin_x, inicio_y, fin_x, fin_y, paint);
			
			canvas.drawLine(inicio_x_boton_2, inicio_y, inicio_x_boton_2, fin_y, paint);
			canvas.drawLine(inicio_x_boton_3, inicio_y, inicio_x_boton_3, fin_y, paint);
			canvas.drawLine(inicio_x_boton_4, inicio_y, inicio_x_boton_4, fin_y, paint);
			
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(4*radio);
			canvas.drawText(getString(R.string.save), posicion_x_text_1, posicion_y_text, paint);
			canvas.drawText(getString(R.string.check), posicion_x_text_2, posicion_y_text, paint);
			canvas.drawText(getString(R.string.tips), posicion_x_text_3, posicion_y_text, paint);
			canvas.drawText(getString(R.string.reset), posicion_x_text_4, posicion_y_text, paint);
			
			//Hacemos las conexiones:
			int e;
			// Only marked holes get a blue dot; the colour is set back to black at the start of
			// the next draw.
			for (e = 0; e < pulsacion.length; e++) {
				if (pulsacion[e]) {
					paint.setColor(Color.BLUE);
					canvas.drawCircle(x[e], y[e], radio, paint);
				}
			}
			
		    // Saving on every draw means each toggle or reset is stored as soon as the view
		    // repaints.
		    SharedPreferences prefs = getSharedPreferences("Preferencias_LCC", Context.MODE_PRIVATE);
	        GuardarPreferencias(prefs);
		}
		
		/**
		 * finish() runs before startActivity, so this screen is not kept to return to.
		 */
		public void Save() {
			Intent i = new Intent(Ejercicio7.this, GuardarSolucionEnArchivo.class);
			finish();
			startActivity(i);
		}
		
		/**
		 * Splits the 24 flags into three rows of 8. Every row must equal one of three fixed
		 * patterns, each pattern used once; the nested blocks below cover all six orders.
		 */
		public void Check() {
			//Solución 1
			int correcto = 0;
			boolean[] i0 = new boolean[8];
			boolean[] i1 = new boolean[8];
			boolean[] i2 = new boolean[8];
		
			boolean[] i0_ok = new boolean[8];
			i0_ok[3] = true;
			i0_ok[6] = true;
			
			boolean[] i1_ok = new boolean[8];
			i1_ok[1] = true;
			i1_ok[2] = true;
			i1_ok[4] = true;
			
			boolean[] i2_ok = new boolean[8];
			i2_ok[0] = true;
			i2_ok[2] = true;
			i2_ok[7] = true;
			
			//Inicializamos:
			int i;
			for (i = 0; i < i0.length; i++) {
				i0[i] = pulsacion[i];
				i1[i] = pulsacion[i+8];
				i2[i] = pulsacion[i+16];
			}
			//i0_ok
			if (Arrays.equals(i0, i0_ok)) {
				//i1_ok
				if(Arrays.equals(i1, i1_ok)){
					//i2_ok
					if(Arrays.equals(i2, i2_ok)){
						// correcto is only set to 3 on a full match; any other value leads to the
						// error toast.
						correcto = 3;
					}
				}
				
				//i2_ok
				if(Arrays.equals(i1, i2_ok)){
					//i1_ok
					if(Arrays.equals(i2, i1_ok)){
						correcto = 3;
					}
				}	
			}
			
			//i1_ok
			if (Arrays.equals(i0, i1_ok)) {
				//i0_ok
				if(Arrays.equals(i1, i0_ok)){
					if(Arrays.equals(i2, i2_ok)){
						correcto = 3;
					}
				}
				//i2_ok
				if(Arrays.equals(i1, i2_ok)){
					if(Arrays.equals(i2, i0_ok)){
						correcto = 3;
					}
				}	
			}
			
			//i2_ok
			if (Arrays.equals(i0, i2_ok)) {
				if(Arrays.equals(i1, i0_ok)){
					if(Arrays.equals(i2, i1_ok)){
						correcto = 3;
					}
				}
				if(Arrays.equals(i1, i1_ok)){
					if(Arrays.equals(i2, i0_ok)){
						correcto = 3;
					}
				}
			}	
			
			if (correcto == 3) {
				Toast.makeText(Ejercicio7.this,getString(R.string.correcto), Toast.LENGTH_LONG).show();
			}
			else{
				Toast.makeText(Ejercicio7.this,getString(R.string.error), Toast.LENGTH_LONG).show();
			}
		}
		
		public void Tips() {
			Intent i = new Intent(Ejercicio7.this, Tips7.class);
			finish();
			startActivity(i);
		}
		
		/**
		 * Asks for confirmation only when at least one hole is marked; otherwise it only shows an
		 * information dialog.
		 */
		public void Reset() {
			
			int cont = 0;
			int i;
			for (i = 0; i < pulsacion.length; i++) {
				if (pulsacion[i]) {
					//Hay alguna conexión
					cont = 1;
				}
			}
			
			if ( cont == 1 ){
				AlertDialog.Builder dialogo1 = new AlertDialog.Builder(Ejercicio7.this);
				dialogo1.setTitle(getString(R.string.importante));
				dialogo1.setMessage(getString(R.string.reset_seguro));
				dialogo1.setCancelable(false);  
				// The back key still closes the dialog even though it is set as not cancelable.
				dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialogo1, int keyCode,
							KeyEvent event) {
						boolean ret = false;
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							dialogo1.cancel();
							ret = true;
						}
						return ret;
					}
				});
				
				dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogo1, int id) {
						int i;
						// Clears every mark; the repaint that invalidate triggers then saves the
						// empty state.
						for (i = 0; i < pulsacion.length; i++) {
							pulsacion[i] = false;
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
				AlertDialog.Builder dialogo1 = new AlertDialog.Builder(Ejercicio7.this);
				dialogo1.setTitle(getString(R.string.informacion));
				dialogo1.setMessage(getString(R.string.no_conexiones));
				dialogo1.setCancelable(false);  
				dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialogo1, int keyCode,
							KeyEvent event) {
						boolean ret = false;
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							dialogo1.cancel();
							ret = true;
						}
						return ret;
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
		
		/**
		 * The action type is not checked, so every event delivered here is handled in the same
		 * way.
		 */
		@Override
		public boolean onTouchEvent (MotionEvent event){
		
			// A hole's hit box is one step wide on each side and 1.5 steps tall on each side, e.g.
			// 46 by 69 px.
			int rango_x = (int)pasopixel;
			int rango_y = (int)(pasopixel*1.5);
			
			// The four blocks share the strip between inicio_y and fin_y, with the edges excluded.
			// Each block tests one quarter of the width.
			if ( event.getY() < fin_y && event.getY() > inicio_y ) {
				if ( event.getX() < inicio_x+ancho_botones && event.getX() > inicio_x ) {
					Save();
				}
			}

			if ( event.getY() < fin_y && event.getY() > inicio_y ) {
				if ( event.getX() < inicio_x+ancho_botones*2 && event.getX() > inicio_x+ancho_botones  ) {
					Check();
				}
			}
			
			if ( event.getY() < fin_y && event.getY() > inicio_y ) {
				if ( event.getX() < inicio_x+ancho_botones*3 && event.getX() > inicio_x+ancho_botones*2 ) {
					Tips();
				}
			}
			
			if ( event.getY() < fin_y && event.getY() > inicio_y ) {
				if ( event.getX() < inicio_x+ancho_botones*4 && event.getX() > inicio_x+ancho_botones*3 ) {
					Reset();
				}
			}
			
			
			int k;
			// Holes are tested after the buttons; a touch inside a hole's box flips its flag and
			// repaints.
			for (k = 0; k < pulsacion.length; k++) {
				if (event.getY() < y[k]+rango_y && event.getY() > y[k]-rango_y ) {
					if ( event.getX() < x[k]+rango_x && event.getX() > x[k]-rango_x ) {
						//Pulsamos
						if (pulsacion[k]) {
							pulsacion[k] = false;
						}
						else {
							pulsacion[k] = true;
						}
						invalidate();
					}
				}	
			}
			
			return super.onTouchEvent(event);
		}
		
	}

	//Creamos el menu de ayuda y de acerca de en el caso de que se pulse el
	//botón de MENU.
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	//Cuando se pulsa la opción en el menú hacemos que salte otro intent
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Returns true even for items that match no case.
		switch (item.getItemId()){
		case R.id.help:
			Intent i = new Intent(this, Ayuda1.class);
			startActivity(i);
			break;
		case R.id.about:
			Intent j = new Intent(this, About.class);
			startActivity(j);
			break;
		}
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean ret = false;
		// Back goes to Enunciado7 and finishes this screen; other keys keep the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(Ejercicio7.this, Enunciado7.class);
			finish();
			
		    
			startActivity(i);
			ret = true;
		}
		else { 
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
