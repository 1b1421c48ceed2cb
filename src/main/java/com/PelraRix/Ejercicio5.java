/*
 * Shows a circuit-board exercise: a scaled picture with 85 touchable connection points above a row
 * of four buttons, and keeps which points the user has marked. onCreate loads the marks from
 * shared preferences, measures the screen, scales the picture and computes point and button
 * coordinates into fields. The inner Dibujo view then reads those fields to draw and to hit-test
 * touches. A touch on a point flips its entry in pulsacion and redraws, and every onDraw writes
 * the whole array back to preferences. The buttons open the save screen, grade the marks against
 * fixed patterns, open hints, or clear the marks after confirmation.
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
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.Arrays;

public class Ejercicio5 extends Activity {
	int h;
	int w;
	/**
	 * Marked state of each connection point; index k pairs with x[k] and y[k], is the suffix of
	 * its preferences key, and is sliced into rows of eight by Check.
	 */
	boolean[] pulsacion = new boolean[85];
	Bitmap imagen;
	Bitmap nueva;
	/**
	 * Physical size in centimetres of the pictured board and the hole spacing; only their ratios
	 * to the on-screen width are used, to turn centimetres into pixels.
	 */
	final double paso_min_cm = 0.35;
	final double alto_imag_cm = 8.96;
	final double ancho_imag_cm = 6.41;
	final double rel_imagen = alto_imag_cm/ancho_imag_cm;//1.3978
	
	int x[] = new int[85];
	int y[] = new int[85];
	/**
	 * Pixels per 0.35 cm of picture; holes sit two steps apart and a touch counts within one step
	 * of a hole.
	 */
	double pasopixel;
	double ancho,alto,porcentaje_alto_ancho;
	int radio;
	int cx;
	int cy;
	DisplayMetrics medidas = new DisplayMetrics();
	
	/**
	 * Fraction of screen width given to the picture and to the button row; onCreate lowers it on
	 * wider screens.
	 */
	double porcentaje_ancho_pantalla_usado = 0.9;
	
	//botones
	double porcentaje_inicio_fin_x_botones = 0.05;
	/**
	 * Button row bounds in view pixels; the left edge is porcentaje_inicio_fin_x_botones of the
	 * width, which equals the picture's centring margin for each of the three width choices
	 * (0.05+0.9+0.05, 0.1+0.8+0.1, 0.15+0.7+0.15).
	 */
	int inicio_x;
	int fin_x;
	int inicio_y;
	int fin_y;
	double porcentaje_alto_boton = 0.07;
	int ancho_botones;
	double porcentaje_fin_y_imagen;
	
	//separar botones
	int inicio_x_boton_2;
	int inicio_x_boton_3;
	int inicio_x_boton_4;
	int posicion_x_text_1;
	int posicion_x_text_2;
	int posicion_x_text_3;
	int posicion_x_text_4;
	int posicion_y_text;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Marks are loaded before any layout so the first draw shows the saved state.
		SharedPreferences Preferences = getSharedPreferences("Preferencias_LCC",Context.MODE_PRIVATE);
		CargarPreferencias(Preferences);
		
		Display display = getWindowManager().getDefaultDisplay();  
		display.getMetrics(medidas);
		h = medidas.heightPixels;
		w = medidas.widthPixels;
		alto = h;
		ancho = w;
		porcentaje_alto_ancho = alto/ancho;
		// Circle radius for marked points, 1.4% of screen width; it also sets the line width
		// (half) and the label size (four times). At 720 px it is 10.
		radio = (int) (w*0.014);
		
		
		
		// The height-to-width ratio picks how much width the picture gets so that it fits
		// vertically; the second test overrides the first. A 1280x720 screen (1.78) keeps 0.9,
		// while 1024x768 (1.33) gets 0.7.
		if (porcentaje_alto_ancho < 1.52){
			porcentaje_ancho_pantalla_usado = 0.8;
			porcentaje_inicio_fin_x_botones = 0.1;
		}
		
		if (porcentaje_alto_ancho < 1.4){
			porcentaje_ancho_pantalla_usado = 0.7;
			porcentaje_inicio_fin_x_botones = 0.15;
		}
		
		imagen = BitmapFactory.decodeResource(getResources(), R.drawable.ej5_300);	
		// Width is the chosen fraction of screen width and height keeps the board's cm ratio: at
		// w=720 and 0.9 the bitmap is 648 by 905.
		nueva = Bitmap.createScaledBitmap(imagen, (int)(porcentaje_ancho_pantalla_usado*w), (int)(porcentaje_ancho_pantalla_usado*rel_imagen*w) , true); 
		cx = (w- nueva.getWidth()) /2; //coordenada para centrar el circuito en el eje horizontal.
		cy = (h- nueva.getHeight()) /2; //coordenada para centrar el circuito en el eje vertical.
		
		// Picture width in pixels over its 6.41 cm gives pixels per cm, and times 0.35 gives one
		// step: at w=720 and 0.9, 0.35*648/6.41 ≈ 35.38.
		pasopixel = paso_min_cm*porcentaje_ancho_pantalla_usado*w/ancho_imag_cm; //0.35cm es el paso mínimo que se supone.
		
		
		//Aquí guardo todas las posiciones x e y teóricas (no las reales) de los punto donde deberan estar las conexiones.
		x[0] = (int) (cx+pasopixel); //empieza un paso a la derecha del borde izquierdo de la imagen
		// y starts four steps from the top with no cy added, matching onDraw, which places the
		// picture at y 0 of the view.
		y[0] = (int) (4*pasopixel);
		int k = 0;
		int n = 0;
		// Walks an 11 by 8 grid two steps apart. At three cells (row 8 col 6, row 9 col 4, row 10
		// col 2) k is stepped back so the next cell overwrites them, leaving 88-3 = 85 points.
		// Rows 0-7 have 8 each at indices 0-63, and rows 8-10 have 7 each at 64-84.
		while (n<11){ //filas
			int m = 0;
			while (m<8){
				x[k] = (int)(x[0]+m*2*pasopixel);
				y[k] = (int)(y[0]+n*2*pasopixel);
				k++;
				if ((n==10 && m==2) || (n==9 && m==4) || (n==8 && m==6)){
					k--;
				}
				m++;
			}
			n++;
		}
				
		// The view sits in a ScrollView so the button row stays reachable when picture plus
		// buttons are taller than the screen; the button fields below are set before the view is
		// first measured or drawn.
		Dibujo dibujo = new Dibujo(this);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(dibujo);
		setContentView(scroll);
		
		//definir botones
		
		inicio_x = (int) (porcentaje_inicio_fin_x_botones*w);
		fin_x = (int)(inicio_x + porcentaje_ancho_pantalla_usado*w);
		// Picture height as a fraction of screen height; the button row starts 2% of the height
		// below it and is 7% tall.
		porcentaje_fin_y_imagen = porcentaje_ancho_pantalla_usado*rel_imagen*w/h;
		inicio_y = (int) ((porcentaje_fin_y_imagen+0.02)*h);//2% de separación
		fin_y = (int) (inicio_y+porcentaje_alto_boton*h);
		// Four equal buttons span the picture width. Dividers and text centres derive from these
		// starts, and each label's baseline sits 5/8 down the button.
		ancho_botones = (int) (porcentaje_ancho_pantalla_usado*w/4);
		
		inicio_x_boton_2 = (int) ((porcentaje_inicio_fin_x_botones*w)+ancho_botones);
		inicio_x_boton_3 = (int) ((porcentaje_inicio_fin_x_botones*w)+ancho_botones*2);
		inicio_x_boton_4 = (int) ((porcentaje_inicio_fin_x_botones*w)+ancho_botones*3);
		posicion_x_text_1 = inicio_x + (inicio_x_boton_2-inicio_x)/2; //inicio de boton1 + ancho/2.
		posicion_x_text_2 = inicio_x_boton_2 + (inicio_x_boton_3-inicio_x_boton_2)/2; //inicio de boton2 + ancho/2.
		posicion_x_text_3 = inicio_x_boton_3 + (inicio_x_boton_4-inicio_x_boton_3)/2; //inicio de boton3 + ancho/2.
		posicion_x_text_4 = inicio_x_boton_4 + (fin_x-inicio_x_boton_4)/2; //inicio de boton4 + ancho/2.
		posicion_y_text = (int)(inicio_y + porcentaje_alto_boton*h*5/8);
		
	}
	
	public class Dibujo extends View{
		Paint paint = new Paint();
		
		public Dibujo(android.content.Context context) {
			super(context);
		}
		
		/**
		 * Ignores the parent's specs: full screen width and a height reaching 15 px past the
		 * button row, which is what gives the ScrollView something to scroll.
		 */
		public void onMeasure (int widthMeasureSpec, int heightMeasureSpec){
			int alto_nuevo = fin_y + 15;
			setMeasuredDimension(w,alto_nuevo);
		}
		
		@Override
		public void onDraw(Canvas canvas) {
			// Only the scaled bitmap is drawn, horizontally centred at y 0; cy is not used here.
			canvas.drawBitmap(nueva, cx , 0, null);
			paint.setColor(Color.BLACK);
			paint.setStrokeWidth(radio/2);
			canvas.drawLine(inicio_x, inicio_y, fin_x, inicio_y, paint); //Boton
			canvas.drawLine(inicio_x, fin_y, fin_x, fin_y, paint);
			canvas.drawLine(inicio_x, inicio_y, inicio_x, fin_y, paint);
			canvas.drawLine(fin_x, inicio_y, fin_x, fin_y, paint);
			
			canvas.drawLine(inicio_x_boton_2, inicio_y, inicio_x_boton_2, fin_y, paint);
			canvas.drawLine(inicio_x_boton_3, inicio_y, inicio_x_boton_3, fin_y, paint);
			canvas.drawLine(inicio_x_boton_4, inicio_y, inicio_x_boton_4, fin_y, paint);
			
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(4*radio);
			canvas.drawText(getString(R.string.save),posicion_x_text_1, posicion_y_text , paint);
			canvas.drawText(getString(R.string.check),posicion_x_text_2, posicion_y_text , paint);
			canvas.drawText(getString(R.string.tips),posicion_x_text_3, posicion_y_text , paint);
			canvas.drawText(getString(R.string.reset),posicion_x_text_4, posicion_y_text , paint);
		
			// Marked points are drawn as blue circles at their computed centres; unmarked points
			// draw nothing, since the picture already shows the holes.
			for (int i=0;i<pulsacion.length;i++){
				if (pulsacion[i] == true){
					paint.setColor(Color.BLUE);
					canvas.drawCircle(x[i], y[i], radio, paint);
				}
			}
			
			// Persists the full mark array on every draw, so each toggle and each reset is saved
			// through the invalidate that follows it.
			SharedPreferences Preferences = getSharedPreferences("Preferencias_LCC",Context.MODE_PRIVATE);
			GuardarPreferencias(Preferences);
		}
		
		/**
		 * Closes this activity before starting the save screen; the marks are already in
		 * preferences from the last draw.
		 */
		public void Save(){
			Intent i = new Intent(Ejercicio5.this,GuardarSolucionEnArchivo.class);
			finish();		
			startActivity(i);
		}
		
		/**
		 * Grades by slicing pulsacion: slices 0-7 are grid rows 0-7, and resto holds the 21 points
		 * of rows 8-10. Rows 0-6 pass when they match one of three single-point patterns, row 7
		 * only with index 57 alone, and resto only when empty. All nine must pass.
		 */
		public void Check(){
			int correcto=0;
			boolean[] i0 = new boolean[8];
			boolean[] i1 = new boolean[8];
			boolean[] i2 = new boolean[8];
			boolean[] i3 = new boolean[8];
			boolean[] i4 = new boolean[8];
			boolean[] i5 = new boolean[8];
			boolean[] i6 = new boolean[8];
			boolean[] i7 = new boolean[8];
			boolean[] resto = new boolean[21];
			
			// Each pattern has one true entry, so Arrays.equals accepts a row only with that
			// single point; row 0 with pulsacion[2] alone matches i0_ok_1, but adding pulsacion[4]
			// matches none.
			boolean[] i0_ok_1 = new boolean[8];
			{i0_ok_1[2] = true;}
			boolean[] i0_ok_2 = new boolean[8];
			{i0_ok_2[4] = true;}
			boolean[] i0_ok_3 = new boolean[8];
			{i0_ok_3[6] = true;}
			boolean[] i1_ok_1 = new boolean[8];
			{i1_ok_1[3] = true;}
			boolean[] i1_ok_2 = new boolean[8];
			{i1_ok_2[4] = true;}
			boolean[] i1_ok_3 = new boolean[8];
			{i1_ok_3[6] = true;}
			boolean[] i2_ok_1 = new boolean[8];
			{i2_ok_1[2] = true;}
			boolean[] i2_ok_2 = new boolean[8];
			{i2_ok_2[5] = true;}
			boolean[] i2_ok_3 = new boolean[8];
			{i2_ok_3[6] = true;}
			boolean[] i3_ok_1 = new boolean[8];
			{i3_ok_1[3] = true;}
			boolean[] i3_ok_2 = new boolean[8];
			{i3_ok_2[5] = true;}
			boolean[] i3_ok_3 = new boolean[8];
			{i3_ok_3[6] = true;}
			boolean[] i4_ok_1 = new boolean[8];
			{i4_ok_1[2] = true;}
			boolean[] i4_ok_2 = new boolean[8];
			{i4_ok_2[4] = true;}
			boolean[] i4_ok_3 = new boolean[8];
			{i4_ok_3[7] = true;}
			boolean[] i5_ok_1 = new boolean[8];
			{i5_ok_1[2] = true;}
			boolean[] i5_ok_2 = new boolean[8];
			{i5_ok_2[5] = true;}
			boolean[] i5_ok_3 = new boolean[8];
			{i5_ok_3[6] = true;}
			boolean[] i6_ok_1 = new boolean[8];
			{i6_ok_1[3] = true;}
			boolean[] i6_ok_2 = new boolean[8];
			{i6_ok_2[4] = true;}
			boolean[] i6_ok_3 = new boolean[8];
			{i6_ok_3[6] = true;}
			boolean[] i7_ok = new boolean[8];
			{i7_ok[1] = true;}
			
			
			boolean[] resto_ok = new boolean[21];
			
			for (int i=0;i<i0.length;i++){
				i0[i] = pulsacion[i];
				i1[i] = pulsacion[i+8];
				i2[i] = pulsacion[i+16];
				i3[i] = pulsacion[i+24];
				i4[i] = pulsacion[i+32];
				i5[i] = pulsacion[i+40];
				i6[i] = pulsacion[i+48];
				i7[i] = pulsacion[i+56];				
			}
			for (int i=0;i<resto.length;i++){
				resto[i] = pulsacion[i+64];				
			}
			//Los que deberan ir a 0 por no usarse en el circuito.
			for (int i=0;i<resto_ok.length;i++){
				resto_ok[i] = false;
			}			
			
			if (Arrays.equals(i0,i0_ok_1) || Arrays.equals(i0,i0_ok_2) || Arrays.equals(i0,i0_ok_3)){
				correcto += 1;
			}
			if (Arrays.equals(i1,i1_ok_1) || Arrays.equals(i1,i1_ok_2) || Arrays.equals(i1,i1_ok_3)){
				correcto += 1;
			}
			if (Arrays.equals(i2,i2_ok_1) || Arrays.equals(i2,i2_ok_2) || Arrays.equals(i2,i2_ok_3)){
				correcto += 1;
			}
			if (Arrays.equals(i3,i3_ok_1) || Arrays.equals(i3,i3_ok_2) || Arrays.equals(i3,i3_ok_3)){
				correcto += 1;
			}
			if (Arrays.equals(i4,i4_ok_1) || Arrays.equals(i4,i4_ok_2) || Arrays.equals(i4,i4_ok_3)){
				correcto += 1;
			}
			if (Arrays.equals(i5,i5_ok_1) || Arrays.equals(i5,i5_ok_2) || Arrays.equals(i5,i5_ok_3)){
				correcto += 1;
			}
			if (Arrays.equals(i6,i6_ok_1) || Arrays.equals(i6,i6_ok_2) || Arrays.equals(i6,i6_ok_3)){
				correcto += 1;
			}
			if (Arrays.equals(i7,i7_ok)){
				correcto += 1;
			}
			if (Arrays.equals(resto,resto_ok)){
				correcto += 1;
			}
					
			// With all nine checks passing the correct toast shows; any single failure gives the
			// error toast, without saying which row failed.
			if (correcto == 9){
				Toast toast1 = Toast.makeText(Ejercicio5.this, getString(R.string.correcto), Toast.LENGTH_LONG);
				toast1.show();
				
			}
			else{
				Toast toast1 = Toast.makeText(Ejercicio5.this, getString(R.string.error), Toast.LENGTH_LONG);
				toast1.show();
			}
		}
		
		/**
		 * Like Save, closes this activity before opening the hints screen.
		 */
		public void Tips(){
			Intent i = new Intent(Ejercicio5.this,Tips5.class);
			finish();		
			startActivity(i);
		}
		
		/**
		 * Checks whether any point is marked; with marks it asks for confirmation, otherwise it
		 * only tells the user there is nothing to clear.
		 */
		public void Reset(){
			int cont=0;
			for (int i=0;i<pulsacion.length;i++){
				if (pulsacion[i] == true){
					cont = 1;
				}
			}
			
			if (cont==1){
				AlertDialog.Builder dialogo1 = new AlertDialog.Builder(Ejercicio5.this);
				dialogo1.setTitle(getString(R.string.importante));
				dialogo1.setMessage(getString(R.string.reset_seguro));
				// Touching outside won't dismiss the dialog; the key listener lets Back cancel it
				// instead, consuming only that key.
				dialogo1.setCancelable(false);
				dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener() {
					
					@Override
					public boolean onKey(DialogInterface dialogo1, int keyCode,
							KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK){
							dialogo1.cancel();
							return true;
						}
						return false;
					}
				});
				dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialogo1, int id) {
						// Clears every mark; invalidate runs onDraw, which writes the cleared
						// array to preferences.
						for (int i=0;i<pulsacion.length;i++){
							pulsacion[i]=false;
						}
						invalidate();
					}
				});
				dialogo1.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogo1, int id) {
						dialogo1.cancel();
					}
				});
				
				dialogo1.show();
			}
			else{
				AlertDialog.Builder dialogo1 = new AlertDialog.Builder(Ejercicio5.this);
				dialogo1.setTitle(getString(R.string.informacion));
				dialogo1.setMessage(getString(R.string.no_conexiones));
				dialogo1.setCancelable(false);
				dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener() {
					
					@Override
					public boolean onKey(DialogInterface dialogo1, int keyCode,
							KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK){
							dialogo1.cancel();
							return true;
						}
						return false;
					}
				});
				dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialogo1, int id) {
						dialogo1.cancel();
					}
				});			
				dialogo1.show();
			}
		}
		
		/**
		 * Coordinates are in this view's own frame, so ScrollView scrolling is already accounted
		 * for. Button hits use strict bounds, so a touch exactly on a divider or edge triggers
		 * nothing. Every event passed in is tested, with no check of its action.
		 */
		public boolean onTouchEvent (MotionEvent event){
			// The hit square's half-width is one whole step. Neighbours are at least floor(2*step)
			// apart, which is at least 2*floor(step), and the strict comparisons keep squares from
			// overlapping, so one event flips at most one point. A step of 35.38 gives 35, with
			// spacing of 70 or 71.
			int rango = (int)pasopixel;
			if (event.getY()<fin_y && event.getY()>inicio_y && event.getX()<inicio_x+ancho_botones && event.getX()>inicio_x){
				Save();
			}
			if (event.getY()<fin_y && event.getY()>inicio_y && event.getX()<inicio_x+2*ancho_botones && event.getX()>inicio_x+ancho_botones){
				Check();
			}
			if (event.getY()<fin_y && event.getY()>inicio_y && event.getX()<inicio_x+3*ancho_botones && event.getX()>inicio_x+2*ancho_botones){
				Tips();
			}
			if (event.getY()<fin_y && event.getY()>inicio_y && event.getX()<inicio_x+4*ancho_botones && event.getX()>inicio_x+3*ancho_botones){
				Reset();
			}
			
		
			int k=0;
			while (k<pulsacion.length){ //Coordenadas
				if (event.getY()<y[k]+rango && event.getY()>y[k]-rango && event.getX()<x[k]+rango && event.getX()>x[k]-rango){
					if (pulsacion[k]==true){
						pulsacion[k] = false;
					}
					else{
						pulsacion[k] = true;
					}
					invalidate();
				}
				k++;
			}
			// Returns the plain View result for the event.
			return super.onTouchEvent(event);
		}
	}
		
	/**
	 * Stores the 85 keys pulsacion_5_0 to pulsacion_5_84 plus 5 under num_ejercicio; commit writes
	 * synchronously, here on the UI thread during drawing.
	 */
	public void GuardarPreferencias(SharedPreferences Preferencias){
		SharedPreferences.Editor Editor = Preferencias.edit();
	
		for (int i=0;i<pulsacion.length;i++){
			Editor.putBoolean("pulsacion_5_"+i, pulsacion[i]);
		}
		
		Editor.putInt("num_ejercicio", 5);
		Editor.commit();
	}
	

	/**
	 * Keys never written read as false, so with nothing saved every point starts unmarked.
	 */
	public void CargarPreferencias(SharedPreferences Preferencias){
		
		for (int i=0;i<pulsacion.length;i++){
			pulsacion[i] = Preferencias.getBoolean("pulsacion_5_"+i, false);
		}			
	}
	
	//Menu principal.
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
			
		getMenuInflater().inflate(R.menu.menu, menu);
		
	    return true;
	}
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Both items open a screen on top of this one without finishing it; any other item is
	    // still reported as handled by returning true.
	    switch (item.getItemId()) {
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
		//Con el botón back vuelve al enunciado del ejercicio.
		boolean acabo;
	    // Back replaces this activity with Enunciado5 instead of the default back behaviour; other
	    // keys go to the default handler.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {    
	    	Intent i = new Intent(Ejercicio5.this,Enunciado5.class);
			finish();		
			startActivity(i);
	        acabo = true;
	    }
	    else{
	    	acabo = super.onKeyDown(keyCode, event);
	    }
	    return acabo;
	}
}
