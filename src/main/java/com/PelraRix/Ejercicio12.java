/*
 * Runs an exercise screen where the user taps points drawn over a scaled picture to toggle them,
 * then uses a row of buttons to save, check, get tips, reset or view a table. onCreate loads 56
 * toggle states from shared preferences, measures the screen, scales the picture and stores point
 * centres and button rectangles in fields. The inner view Dibujo reads those fields to draw and to
 * hit-test touches, and it writes the states back to preferences on every draw. Check compares the
 * states with fixed patterns and reports through a toast, while Save, Tips and Table finish this
 * activity before starting another.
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
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.Arrays;

public class Ejercicio12 extends Activity {

	/**
	 * Pixel geometry of the button block: its x bounds, the left edges of buttons 2–4, the top
	 * (inicio_y), the first row's bottom (fin_y), the second row's bottom (fin_y_2), and text
	 * anchors centred in each box.
	 */
	int h, w, radio, inicio_x, fin_x, inicio_x_boton_2, inicio_x_boton_3, inicio_x_boton_4,inicio_y, fin_y, fin_y_2, ancho_botones, posicion_x_text_1, posicion_x_text_2, posicion_x_text_3, posicion_x_text_4, posicion_x_text_5, posicion_y_text,posicion_y_2_text; 
	int cx,cy;
	/**
	 * One toggle per point: indices 0–23 form a 4×6 grid stored row by row, and 24–55 are 8
	 * columns of 4 points. The size 56 fixes both the preference keys and the slices used in
	 * Check.
	 */
	boolean[] pulsacion=new boolean [56];
	Bitmap imagen, nueva;
	/**
	 * Physical picture size in centimetres and the 0.25 cm step between point positions;
	 * rel_imagen (about 1.307) keeps the scaled picture's aspect ratio.
	 */
	final double paso_min_cm=0.25, alto_imag_cm=8.86, ancho_imag_cm=6.78, rel_imagen=alto_imag_cm/ancho_imag_cm;
	/**
	 * Pixel centres of the 56 points, indexed like pulsacion.
	 */
	int x[]= new int[56];
	int y[]= new int[56];
	DisplayMetrics medidas= new DisplayMetrics();
	double alto, ancho, pasopixel, porcentaje_fin_y_imagen, porcentaje_alto_boton, porcentaje_alto_ancho ;
	/**
	 * Fraction of the screen width that the picture and the button block span; onCreate lowers it
	 * for less tall screens.
	 */
	double porcentaje_ancho_pantalla_usado=0.9;
	/**
	 * Left margin fraction, paired so that margin = (1 − width)/2, e.g. 0.05 with 0.9. This lines
	 * the buttons up with the centred picture.
	 */
	double porcentaje_inicio_fin_x_botones=0.05;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Cargamos las preferencias guardadas
		SharedPreferences prefs = getSharedPreferences("Preferencias_LCC", MODE_PRIVATE);
		// Must run before the view is built so the first onDraw shows the saved points; missing
		// keys read as false.
		CargarPreferencias(prefs);
		
		//Sacando las medidas de la pantalla y dandoselas a una de nuestras variables
		getWindowManager().getDefaultDisplay().getMetrics(medidas);
		h= medidas.heightPixels;
    	w= medidas.widthPixels;
    	
    	//relación entre el alto y el ancho de la pantalla
        alto = h;
        ancho = w;
        porcentaje_alto_ancho = alto/ancho;
        
    	// With w = 720 this gives 10. It is used as the dot radius, half of it as the line width
    	// and four times it as the text size.
    	radio=(int)(w*0.014);	//calcula el radio que ocuparan los "circulos" que haremos mas abajo
    	
    	//ajustes para que salga de forma correcta en pantallas pequeñas o vertical
    	if (porcentaje_alto_ancho<1.52) {
        	porcentaje_ancho_pantalla_usado=0.8;
        	porcentaje_inicio_fin_x_botones=0.1;
        }
		if (porcentaje_alto_ancho<1.4) {
			porcentaje_ancho_pantalla_usado=0.7;
        	porcentaje_inicio_fin_x_botones=0.15;
		}
		
		//Generamos la imagen y la reescalamos para que ocupe el 90, el 80 o el 70%
		imagen= BitmapFactory.decodeResource(getResources(), R.drawable.ej12_300);
    	// Width is fraction×w and height is fraction×rel_imagen×w, so proportions are kept; on a
    	// 720×1280 screen the picture becomes 648×846.
    	nueva= Bitmap.createScaledBitmap(imagen, (int)(porcentaje_ancho_pantalla_usado*w), (int)(porcentaje_ancho_pantalla_usado*rel_imagen*w), true);
    	
    	//centrando la imagen
    	cx=(w-nueva.getWidth())/2;
        cy=(h-nueva.getHeight())/2;
        
        //DEFINIMOS LAS POSICIONES DE LOS PUNTOS
        pasopixel=(paso_min_cm*porcentaje_ancho_pantalla_usado*w)/ancho_imag_cm;
    	//para el  A1, A2, C1, C2, C3, C4
    		x[0]=(int) (cx+1+pasopixel);
    		y[0]=(int) (1+3*pasopixel);
    		int k=0;
    		// Fills indices 0–23 row by row with k = 6i + j; columns are 4 steps apart and rows 3
    		// steps apart.
    		for (int i = 0; i < 4; i++) {
    			for (int j = 0; j < 6; j++) {
    				x[k]=(int) (x[0]+j*4*pasopixel);
    				y[k]=(int) (y[0]+i*3*pasopixel);
    				k++;
    			}
    		}
    	//para el F1 y F2    	
    	x[24]=(int) (cx+1+8*pasopixel);
    	y[24]=(int) (24*pasopixel);
    	k=24;
    	// Here the outer loop walks columns: k = 24 + 4i + j, so every run of 4 indices is one
    	// column. Columns are 2 steps apart and points 3 steps apart, and Check relies on this
    	// order when it slices 8-index groups.
    	for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 4; j++) {
				x[k]=(int) (x[24]+i*2*pasopixel);
				y[k]=(int) (y[24]+j*3*pasopixel);
				k++;
			}
    	}    			
			
    	
    	
    	// The drawing view sits inside a ScrollView so that its measured height can exceed the
    	// screen.
    	Dibujo dibujo= new Dibujo(this);
		ScrollView vistaScroll = new ScrollView(this);
		vistaScroll.addView(dibujo);
		setContentView(vistaScroll);	
		
		// DEFINICION VARIABLES
		inicio_x=(int)(porcentaje_inicio_fin_x_botones*w);
		fin_x=(int)(inicio_x + w*porcentaje_ancho_pantalla_usado);
		double porcentaje_fin_y_imagen=(porcentaje_ancho_pantalla_usado*rel_imagen*w)/h;
		double porcentaje_alto_boton=0.070;
		// Buttons start 2% of the screen height below the picture's bottom. In the example
		// 846.8/1280 + 0.02 gives inicio_y 872, then fin_y 961 and fin_y_2 1050 with 7% rows.
		inicio_y=(int)((porcentaje_fin_y_imagen+0.02)*h);
		fin_y=(int)(inicio_y+h*porcentaje_alto_boton);
		ancho_botones=(int)((porcentaje_ancho_pantalla_usado*w)/4);
		// Because ancho_botones is an integer, truncation makes these equal inicio_x plus one, two
		// or three button widths, which are the same edges the touch tests use.
		inicio_x_boton_2=(int)((porcentaje_inicio_fin_x_botones*w)+ancho_botones);
		inicio_x_boton_3=(int)((porcentaje_inicio_fin_x_botones*w)+ancho_botones*2);
		inicio_x_boton_4=(int)((porcentaje_inicio_fin_x_botones*w)+ancho_botones*3);
		fin_y_2=(int)(fin_y+h*porcentaje_alto_boton);
		
		// Each label is centred in its top button; the fifth is centred at inicio_x_boton_3, the
		// middle of the second-row box under buttons 2 and 3.
		posicion_x_text_1=inicio_x+((inicio_x_boton_2-inicio_x)/2);
		posicion_x_text_2=inicio_x_boton_2+((inicio_x_boton_3-inicio_x_boton_2)/2);
		posicion_x_text_3=inicio_x_boton_3+((inicio_x_boton_4-inicio_x_boton_3)/2);
		posicion_x_text_4=inicio_x_boton_4+((fin_x-inicio_x_boton_4)/2);
		posicion_x_text_5=inicio_x_boton_3;
		// Baselines sit 5/8 of a row height below each row's top.
		posicion_y_text=inicio_y+(int)(h*porcentaje_alto_boton*5/8);	
		posicion_y_2_text=fin_y+(int)(h*porcentaje_alto_boton*5/8);
	}
	
	/**
	 * Writes all 56 states under keys "pulsacion_12_" plus index, and num_ejercicio = 12. commit
	 * writes synchronously, and onDraw calls this on every redraw.
	 */
	public void GuardarPreferencias(SharedPreferences prefs){	
		SharedPreferences.Editor editor = prefs.edit();	//especial para guardar preferencias!!
		//guardamos solución, basicamente lo que hay dentro del array.
		for(int i=0; i<pulsacion.length; i++){
			editor.putBoolean("pulsacion_12_"+i, pulsacion[i]);
		}
		editor.putInt("num_ejercicio", 12);
		editor.commit();	//guardamos todo
	}

	/**
	 * Reads the keys GuardarPreferencias writes, defaulting each missing one to false; the array
	 * length decides how many are read.
	 */
	public void CargarPreferencias(SharedPreferences prefs){
		//cargamos solución, basicamente lo que hay dentro del array.
    	for(int i=0; i<pulsacion.length; i++){
    		pulsacion[i] = prefs.getBoolean("pulsacion_12_"+i, false);
    	}    	
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		Intent i;
		switch(item.getItemId()){
			case R.id.help:
				i=new Intent(this, Ayuda1.class);
				startActivity(i);
				break;
			case R.id.about:
				i=new Intent(this, About.class);
				startActivity(i);
				break;
		}
		return true;	
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		//al darle al boton volver se vuelve al enunciado
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Intent i = new Intent (this, Enunciado12.class);
			finish();
			startActivity(i);
			return true;
			
		}
		else
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Paints the picture, buttons, labels and chosen points from the outer activity's fields, maps
	 * taps to buttons or points, and saves state on each draw.
	 */
	public class Dibujo extends View {
		Paint paint= new Paint();
		
		public Dibujo(Context context) {
			super(context);
		}
		@Override
		public void onDraw(Canvas canvas) {
			canvas.drawBitmap(nueva, cx, 0, null);
						
			//dibujando los botones
			paint.setColor(Color.BLACK);
			paint.setStrokeWidth(radio/2);
			//cuadrado grande
			canvas.drawLine(inicio_x, inicio_y, fin_x, inicio_y, paint);
			canvas.drawLine(inicio_x, fin_y, fin_x, fin_y, paint);
			canvas.drawLine(inicio_x, inicio_y, inicio_x, fin_y, paint);
			canvas.drawLine(fin_x, inicio_y, fin_x, fin_y, paint);
			//lineas separadoras
			canvas.drawLine(inicio_x_boton_2, inicio_y, inicio_x_boton_2, fin_y, paint);
			canvas.drawLine(inicio_x_boton_3, inicio_y, inicio_x_boton_3, fin_y, paint);
			canvas.drawLine(inicio_x_boton_4, inicio_y, inicio_x_boton_4, fin_y, paint);
			//cuadrado pequeño central
			canvas.drawLine(inicio_x_boton_2, fin_y_2, inicio_x_boton_4, fin_y_2, paint);
			canvas.drawLine(inicio_x_boton_2, fin_y, inicio_x_boton_2, fin_y_2, paint);
			canvas.drawLine(inicio_x_boton_4, fin_y, inicio_x_boton_4, fin_y_2, paint);
			
			//dibujando los textos;
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(radio*4);
			canvas.drawText(getString(R.string.save), posicion_x_text_1, posicion_y_text, paint);
			canvas.drawText(getString(R.string.check), posicion_x_text_2, posicion_y_text, paint);
			canvas.drawText(getString(R.string.tips), posicion_x_text_3, posicion_y_text, paint);
			canvas.drawText(getString(R.string.reset), posicion_x_text_4, posicion_y_text, paint);
			canvas.drawText(getString(R.string.ver_tabla), posicion_x_text_5, posicion_y_2_text, paint);
			
			
			//pintamos los puntos pulsados
			for (int i=0; i<pulsacion.length; i++){
				if(pulsacion[i]==true){
					paint.setColor(Color.BLUE);
					canvas.drawCircle(x[i], y[i], radio, paint);
				}
			}
			//Codigo para guardar goadamente las preferencias! ¡¡¡¡¡No borrar por favor!!!!!!!
			SharedPreferences prefs = getSharedPreferences("Preferencias_LCC", MODE_PRIVATE);
			GuardarPreferencias(prefs);
		}
		
		@Override
		public void onMeasure (int widthMeasureSpec, int heightMeasureSpec){
			// Fixes the size to the screen width and 10 px below the second button row, whatever
			// specs the ScrollView passes.
			setMeasuredDimension(w, fin_y_2+10); //con esto redefinimos de nuevo las medidas del ONDRAW
		}
		
		/**
		 * Save, Tips and Table each finish this activity and start another; the current state is
		 * already stored by the last draw.
		 */
		public void Save(){
			Intent i = new Intent(Ejercicio12.this, GuardarSolucionEnArchivo.class);
			finish();
			startActivity(i);
		}
		
		public void Check(){
			// Scores up to 7. Row 0 of the grid earns 1, and each of rows 1–3 earns 1 for
			// selecting exactly one of columns 2–5, plus 1 if the matching 8-point group holds an
			// accepted pattern.
			int correcto=0;
			boolean i0[]=new boolean [6];
			boolean i1[]=new boolean [6];
			boolean i2[]=new boolean [6];
			boolean i3[]=new boolean [6];
			boolean i0_ok[]=new boolean [6];	
			i0_ok[0]=true;
			// selec_or_n has only index n+1 set, so choosing column 2 selects group or1 and column
			// 5 selects or4.
			boolean selec_or_1[]=new boolean [6];
			selec_or_1[2]=true;
			boolean selec_or_2[]=new boolean [6];
			selec_or_2[3]=true;
			boolean selec_or_3[]=new boolean [6];
			selec_or_3[4]=true;
			boolean selec_or_4[]=new boolean [6];
			selec_or_4[5]=true;
			
			boolean or1[]=new boolean [8];
			boolean or2[]=new boolean [8];
			boolean or3[]=new boolean [8];
			boolean or4[]=new boolean [8];
			
			// Accepted patterns per row, as indices within the selected group: row 1 {1,7} or
			// {3,5}, row 2 {2,7} or {3,6}, row 3 {0,7} or {3,4}. All six differ, so two rows
			// choosing the same group cannot both earn their second point.
			boolean or_i1_ok_1[]=new boolean[8];	//unos
			or_i1_ok_1[1]=true;
			or_i1_ok_1[7]=true;
			boolean or_i1_ok_2[]=new boolean[8];	//dos
			or_i1_ok_2[3]=true;
			or_i1_ok_2[5]=true;
			
			boolean or_i2_ok_1[]=new boolean[8];	//unos
			or_i2_ok_1[2]=true;
			or_i2_ok_1[7]=true;
			boolean or_i2_ok_2[]=new boolean[8];	//dos
			or_i2_ok_2[3]=true;
			or_i2_ok_2[6]=true;
			
			boolean or_i3_ok_1[]=new boolean[8];	//unos
			or_i3_ok_1[0]=true;
			or_i3_ok_1[7]=true;
			boolean or_i3_ok_2[]=new boolean[8];	//dos
			or_i3_ok_2[3]=true;
			or_i3_ok_2[4]=true;
	
			
			for (int i=0; i<i0.length;i++){
				i0[i]=pulsacion[i];
				i1[i]=pulsacion[i+6];
				i2[i]=pulsacion[i+12];
				i3[i]=pulsacion[i+18];
			}
			
			// Each group is 8 consecutive indices, i.e. two adjacent columns of the second block:
			// or1 covers 24–31 and or4 covers 48–55.
			for (int i=0; i<or1.length;i++){
				or1[i]=pulsacion[i+24];
				or2[i]=pulsacion[i+24+8];
				or3[i]=pulsacion[i+24+16];
				or4[i]=pulsacion[i+24+24];

			}

			
			if(Arrays.equals(i0, i0_ok)){
				correcto++;
			}
			
			// Example: with only row 1's fourth point set, it matches selec_or_2 and scores 1. It
			// scores 2 if or2 (indices 32–39) has exactly 33 and 39, or exactly 35 and 37, set.
			if(Arrays.equals(i1, selec_or_1)){
				correcto++;
				if (Arrays.equals(or1, or_i1_ok_1)||Arrays.equals(or1, or_i1_ok_2)){
					correcto++;
				}
			}else if (Arrays.equals(i1, selec_or_2)) {
				correcto++;
				if (Arrays.equals(or2, or_i1_ok_1)||Arrays.equals(or2, or_i1_ok_2)){
					correcto++;
				}
			}else if (Arrays.equals(i1, selec_or_3)) {
				correcto++;
				if (Arrays.equals(or3, or_i1_ok_1)||Arrays.equals(or3, or_i1_ok_2)){
					correcto++;
				}
			}else if (Arrays.equals(i1, selec_or_4)) {
				correcto++;
				if (Arrays.equals(or4, or_i1_ok_1)||Arrays.equals(or4, or_i1_ok_2)){
					correcto++;
				}
			}
			
			if(Arrays.equals(i2, selec_or_1)){
				correcto++;
				if (Arrays.equals(or1, or_i2_ok_1)||Arrays.equals(or1, or_i2_ok_2)){
					correcto++;
				}
			}else if (Arrays.equals(i2, selec_or_2)) {
				correcto++;
				if (Arrays.equals(or2, or_i2_ok_1)||Arrays.equals(or2, or_i2_ok_2)){
					correcto++;
				}
			}else if (Arrays.equals(i2, selec_or_3)) {
				correcto++;
				if (Arrays.equals(or3, or_i2_ok_1)||Arrays.equals(or3, or_i2_ok_2)){
					correcto++;
				}
			}else if (Arrays.equals(i2, selec_or_4)) {
				correcto++;
				if (Arrays.equals(or4, or_i2_ok_1)||Arrays.equals(or4, or_i2_ok_2)){
					correcto++;
				}
			}
			
			if(Arrays.equals(i3, selec_or_1)){
				correcto++;
				if (Arrays.equals(or1, or_i3_ok_1)||Arrays.equals(or1, or_i3_ok_2)){
					correcto++;
				}
			}else if (Arrays.equals(i3, selec_or_2)) {
				correcto++;
				if (Arrays.equals(or2, or_i3_ok_1)||Arrays.equals(or2, or_i3_ok_2)){
					correcto++;
				}
			}else if (Arrays.equals(i3, selec_or_3)) {
				correcto++;
				if (Arrays.equals(or3, or_i3_ok_1)||Arrays.equals(or3, or_i3_ok_2)){
					correcto++;
				}
			}else if (Arrays.equals(i3, selec_or_4)) {
				correcto++;
				if (Arrays.equals(or4, or_i3_ok_1)||Arrays.equals(or4, or_i3_ok_2)){
					correcto++;
				}
			}
			
		// Only a full score counts, and Arrays.equals needs exact matches, so any extra set point
		// loses it.
		if (correcto==7){
			Toast.makeText(Ejercicio12.this, getString(R.string.correcto), Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(Ejercicio12.this, getString(R.string.error), Toast.LENGTH_LONG).show();
		}
		}
		
		public void Tips(){
			Intent i= new Intent (Ejercicio12.this, Tips12.class);
			finish();
			startActivity(i);
			
		}
		
		public void Reset(){
			// Local flag shadowing the coordinate array; it only records whether any point is set.
			boolean x=false;
			for (int i=0; i<pulsacion.length;i++){
				if (pulsacion[i]==true){
					x=true;
				}	
			}
			if (x==true){	//que salga el aviso de si se está seguro que se quiere borrar todo

				AlertDialog.Builder dialogo1= new AlertDialog.Builder(Ejercicio12.this);
				dialogo1.setTitle(getString(R.string.importante));
				dialogo1.setMessage(getString(R.string.reset_seguro));
				// Touching outside does not dismiss the dialog. The key listener closes it on Back
				// and returns true only for that key, so other keys pass on.
				dialogo1.setCancelable(false);
				dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener() {		//que al pulsar volver se cierre el diálogo
		            @Override
		            public boolean onKey(DialogInterface dialogo1, int keyCode, KeyEvent event) {
		                boolean x=false;
		                if (keyCode == KeyEvent.KEYCODE_BACK) {         
		                    dialogo1.cancel();  
		                    x=true;
		                }
		            return x;
		            }
		            });

				dialogo1.setPositiveButton (getString(R.string.aceptar), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogo1, int id) {
						//vamos a poner todos los puntos a "false" y así resetearlo
						for(int i=0; i<pulsacion.length; i++){
							pulsacion[i]=false;
							}	

						// Invalidating after clearing makes onDraw store the all-false state.
						Dibujo.this.invalidate();	//damos orden de refrescar la pantalla
					}
				});
				dialogo1.setNegativeButton (getString(R.string.cancelar), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogo1, int id) {
						dialogo1.cancel();	 //que no haga nada
					}
				});
				dialogo1.show();

			}else{	//que salga un aviso de que no hay conexiones
				// With nothing set, an information dialog replaces the confirmation and changes no
				// state.
				AlertDialog.Builder dialogo1= new AlertDialog.Builder(Ejercicio12.this);
				dialogo1.setTitle(getString(R.string.informacion));
				dialogo1.setMessage(getString(R.string.no_conexiones));
				dialogo1.setCancelable(false);
				dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener() {//que al pulsar volver se cierre el diálogo
		            @Override
		            public boolean onKey(DialogInterface dialogo1, int keyCode, KeyEvent event) {
		                boolean x=false;
		                if (keyCode == KeyEvent.KEYCODE_BACK) {
		                    dialogo1.cancel();
		                    x= true;
		                }
		            return x;
		            }
		            });

				dialogo1.setPositiveButton (getString(R.string.aceptar), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogo1, int id) {
						dialogo1.cancel();	 //que no haga nada
						}
				});

				dialogo1.show();	
			}
			
		}
		
		public void Table(){
			Intent i = new Intent (Ejercicio12.this, Ejercicio12_mostrar_tabla.class);
			finish();
			startActivity(i);
		}
			
		
		@Override
		public boolean onTouchEvent(MotionEvent event) {
						
			// boton guardar
			if(event.getY()<fin_y && event.getY()>inicio_y && event.getX()< (inicio_x+ancho_botones) && event.getX()>inicio_x){
				Save();
			}
			// boton comprobar
			if(event.getY()<fin_y && event.getY()>inicio_y && event.getX()< (inicio_x+2*ancho_botones) && event.getX()> (inicio_x+ancho_botones)){
				Check();
			}
			// boton ayuda
			if(event.getY()<fin_y && event.getY()>inicio_y && event.getX()< (inicio_x+3*ancho_botones) && event.getX()> (inicio_x+2*ancho_botones)){
				Tips();
			}
			// boton reset
			if(event.getY()<fin_y && event.getY()>inicio_y && event.getX()< (inicio_x+4*ancho_botones) && event.getX()> (inicio_x+3*ancho_botones)){
				Reset();
			}
			// boton Tabla1/2
			if(event.getY()<fin_y_2 && event.getY()>fin_y && event.getX()< (inicio_x+3*ancho_botones) && event.getX()> (inicio_x+ancho_botones)){
				Table();
			}
			
			
			//PARA GUARDAR EL PUNTO QUE ACABES DE PULSAR
			
		int rango_x_1=(int)(2*pasopixel);
		int rango_x_2=(int)(1*pasopixel);	//el F1 y F2 el rango de x es menor, con esto solo reducimos el rango a dos cuarto
		int rango_y=(int)(1.5*pasopixel);	
			for (int i=0; i<pulsacion.length; i++){
				int rango_x;
						if (i<24){
							rango_x=rango_x_1;
						}else{
							rango_x=rango_x_2;
						}
		
				if(event.getY()<(y[i]+rango_y) && event.getY()>(y[i]-rango_y) && event.getX()<(x[i]+rango_x) && event.getX()>(x[i]-rango_x)){
					// Toggles the point, then invalidates so onDraw repaints and saves the new
					// state.
					if(pulsacion[i]==true){
						pulsacion[i]=false;
					}else{
						pulsacion[i]=true;
					}
					invalidate(); //cuando cmabie o pete alguna variable hay que llamar a invaidate!!!!
				}
			}
		
		return super.onTouchEvent(event);
		}

	}


}
