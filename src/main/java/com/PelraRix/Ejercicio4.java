/*
 * Shows an exercise screen where the user toggles points on a grid drawn over a scaled picture,
 * with a row of four buttons (save, check, tips, reset) below it. onCreate loads 85 selection
 * flags from shared preferences, works out all pixel geometry from the screen size, and shows a
 * Dibujo view inside a ScrollView. Dibujo reads that shared geometry and the pulsacion array to
 * draw, and writes the flags back to preferences at the end of every onDraw. Each touch on a point
 * flips its flag and calls invalidate, so the change is drawn and then saved. Check compares the
 * flags against fixed per-row patterns; Save, Tips and the back key finish this activity before
 * starting another.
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

public class Ejercicio4 extends Activity {
	int h, w, radio, ancho_botones, cx, cy;
	int inicio_x,fin_x,inicio_y,fin_y,inicio_x_boton_2,inicio_x_boton_3,inicio_x_boton_4;
	int posicion_x_text_1,posicion_x_text_2,posicion_x_text_3,posicion_x_text_4,posicion_y_text;
	Bitmap nueva,imagen;
	/**
	 * One selection flag per grid point: indices 0 to 63 are the first eight rows of eight, and 64
	 * to 84 are the 21 points of the last three rows. x and y hold the matching pixel centres.
	 */
	boolean pulsacion[] = new boolean[85];
	double ancho,alto, porcentaje_alto_ancho, pasopixel;
	double porcentaje_fin_y_imagen, porcentaje_alto_boton;
	
	/**
	 * Picture measurements in centimetres. paso_min_cm is half the distance between neighbouring
	 * points. rel_imagen (about 1.40) keeps the scaled picture's height-to-width ratio.
	 */
	final double paso_min_cm = 0.35;
	final double alto_imag_cm = 8.96;
	final double ancho_imag_cm = 6.41;	
	final double rel_imagen = alto_imag_cm/ancho_imag_cm; 
    
	int x[] = new int[85];	
	int y[] = new int[85];
	DisplayMetrics medidas = new DisplayMetrics();
	/**
	 * Share of screen width used by the picture and the button row, and the left margin. The
	 * defaults 0.90 and 0.05 leave equal 5% margins on both sides, which matches the centring done
	 * by cx.
	 */
	double porcentaje_ancho_pantalla_usado = 0.90;
	double porcentaje_inicio_fin_x_botones = 0.05;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
        
        SharedPreferences preferencias = getSharedPreferences("Preferencias_LCC", Context.MODE_PRIVATE);
		
	    // Flags are loaded before the view is built, so the first onDraw shows the stored state
	    // and then saves it again.
	    CargarPreferencias(preferencias);	    	    
	    getWindowManager().getDefaultDisplay().getMetrics(medidas);
	    
	    h = medidas.heightPixels;
	    w = medidas.widthPixels;
	    
	    alto = h;  
		ancho = w; 
		porcentaje_alto_ancho = (alto/ancho);
		
		radio = (int)(w*0.014);
		
		// Wider screens get a narrower picture. Both checks can pass, and then the second one
		// wins. For example, 1024x768 gives 1.33, so width 0.70 and margin 0.15; 1280x800 gives
		// 1.6 and keeps 0.90/0.05. Each pair still has margin, width and margin adding up to 1.
		if (porcentaje_alto_ancho < 1.52){
			porcentaje_ancho_pantalla_usado = 0.80;
			porcentaje_inicio_fin_x_botones = 0.10;
		}
		
		if (porcentaje_alto_ancho < 1.40){
			porcentaje_ancho_pantalla_usado = 0.70;
			porcentaje_inicio_fin_x_botones = 0.15;
		}
        
	    imagen = BitmapFactory.decodeResource(getResources(), R.drawable.ej4_300);
	    // Scaled height is the scaled width times rel_imagen, so the picture keeps its
	    // proportions.
	    nueva = Bitmap.createScaledBitmap(imagen, (int)(porcentaje_ancho_pantalla_usado*w), (int)(porcentaje_ancho_pantalla_usado*rel_imagen*w), true);
		  
		cx=(w-nueva.getWidth())/2;
	    cy=(h-nueva.getHeight())/2;
	  
	    // Pixels for 0.35 cm of the picture at its scaled width. On a 1080 px wide screen at 0.90:
	    // 0.9*0.35*1080/6.41 ≈ 53 px, so neighbouring points are about 106 px apart.
	    pasopixel = porcentaje_ancho_pantalla_usado*paso_min_cm*w/ancho_imag_cm;
	   
	    // The first point sits one step in from the picture's left edge and four steps down from
	    // the top, where onDraw places the picture.
	    x[0] = (int)(cx+pasopixel);
		y[0] = (int)(0 + 4*pasopixel);
		
		int contador;
		contador=0;
		
		 // Asignamos las coordenadas de las 64 puntos,
		 // y los 21 puntos sobrantes a partir de los 64.	    	   
	    for (int i=0;i<11;i++){
	       	// The loops visit 88 positions but store only 85. At row 8 column 0, row 9 column 2
	       	// and row 10 column 4 the counter steps back, so the next column overwrites that slot.
	       	// Rows 0 to 7 fill indices 0 to 63, and the last write (row 10 column 7) lands on
	       	// index 84, inside the arrays.
	       	for (int j=0;j<8;j++){
	    		x[contador]=(int)(x[0]+j*2*pasopixel);
	        	y[contador]=(int)(y[0]+i*2*pasopixel);
	        	contador++;
	        	if (((i==8)&&(j==0))||((i==9)&&(j==2))||((i==10)&&(j==4))) contador--;        
	        }
	    }	
        
	    Dibujo dibu = new Dibujo(this);
		// The ScrollView lets the user scroll when the view's measured height is taller than the
		// screen.
		ScrollView scroll = new ScrollView(this);
		scroll.addView(dibu);
		setContentView(scroll);
	    
	    inicio_x = (int)(porcentaje_inicio_fin_x_botones*w);
	    fin_x = (int)(inicio_x + porcentaje_ancho_pantalla_usado*w);
	    // The button row starts 0.02*h below the bottom of the scaled picture, because dividing by
	    // h and then multiplying by h cancel out. The row is 7% of the screen height tall and is
	    // split into four cells, each a quarter of the used width.
	    inicio_y = (int)((0.02+(porcentaje_ancho_pantalla_usado*rel_imagen*w)/h)*h);
	    fin_y = (int)(inicio_y + 0.07*h);
	    ancho_botones = (int)(porcentaje_ancho_pantalla_usado*w/4);
	    inicio_x_boton_2 = (int)(porcentaje_inicio_fin_x_botones*w+ancho_botones);
	    inicio_x_boton_3 = (int)(porcentaje_inicio_fin_x_botones*w+ancho_botones*2);
	    inicio_x_boton_4 = (int)(porcentaje_inicio_fin_x_botones*w+ancho_botones*3);
	    // Label x positions are the horizontal centres of the four cells, for use with centred
	    // text. The text baseline sits 5/8 of the way down the row.
	    posicion_x_text_1 = inicio_x+(inicio_x_boton_2-inicio_x)/2;
	    posicion_x_text_2 = inicio_x_boton_2+(inicio_x_boton_3-inicio_x_boton_2)/2;
	    posicion_x_text_3 = inicio_x_boton_3+(inicio_x_boton_4-inicio_x_boton_3)/2;
	    posicion_x_text_4 = inicio_x_boton_4+(fin_x-inicio_x_boton_4)/2;
	    posicion_y_text = inicio_y+(int)(0.07*h*5/8);
    }    
	
	//Guardamos las pulsaciones del usuario, y las almacenamos en un fichero.   	
    public void GuardarPreferencias(SharedPreferences preferencias){
    	// Writes each flag under the key pulsacion_4_ followed by its index, the same keys
    	// CargarPreferencias reads, and stores 4 as num_ejercicio. commit writes synchronously.
    	// Called at the end of every onDraw.
    	SharedPreferences.Editor editor = preferencias.edit();
    
    	for (int i=0;i<pulsacion.length;i++) editor.putBoolean("pulsacion_4_"+i, pulsacion[i]);
    	editor.putInt("num_ejercicio",4);
    	editor.commit();
    }
    
    //Cuando iniciamos el programa cargamos las pulsaciones del usuario, y lo obtenemos de un fichero.
    public void CargarPreferencias(SharedPreferences preferencias){
    
    	// Missing keys default to false, so the first run starts with no points selected.
    	for (int i=0;i<pulsacion.length;i++) pulsacion[i] = preferencias.getBoolean("pulsacion_4_"+i, false);
    
    }
	 
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {	       
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }
	
	@Override    
	public boolean onOptionsItemSelected(MenuItem item) {
		 // Handle item selection
		    switch (item.getItemId()) {
		        // Help and about open on top of this activity without finishing it. Every item is
		        // reported as handled.
		        case R.id.help:
		        	Intent intent = new Intent(this,Ayuda1.class);
   		            startActivity(intent);
		            break;
		        case R.id.about:
		        	Intent intent2 = new Intent(this,About.class);
   		            startActivity(intent2);
		            break;
		    }
		    return true;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	boolean es_pulsacion = false;
    	// Back finishes this exercise and opens Enunciado4. Any other key gets the default
    	// handling.
    	if (keyCode==KeyEvent.KEYCODE_BACK)
    	{
    		es_pulsacion = true;
    		Intent intent =new Intent(this, Enunciado4.class);
    		finish();
    		startActivity(intent);
    	}
    	else
    		es_pulsacion = super.onKeyDown(keyCode, event);
    	return es_pulsacion;
    }
	
	// Clase en la que se realiza todo el dibujado.
    public class Dibujo extends View{		    
		 	/**
		 	 * One Paint is shared across all drawing calls. Its colour and text settings change
		 	 * during onDraw.
		 	 */
		 	Paint pp = new Paint();	
		 	
		 	public Dibujo(Context context) {			 		
		        super(context);		        
			}
		 	
		 	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {			 		
				// The view is as wide as the screen and ends 15 px below the button row, so the
				// ScrollView can bring the buttons into view. The parent's measure specs are
				// ignored.
				setMeasuredDimension(w,fin_y+15);
			}
		 	
		 	public void onDraw(Canvas canvas) {		        					      		
		        // The picture is drawn at y 0 and centred horizontally by cx.
		        canvas.drawBitmap(nueva, cx, 0, null);
		     
		      	// The colour is reset to black on each draw because the circle loop below leaves
		      	// the shared Paint blue.
		      	pp.setColor(Color.BLACK);
		      	pp.setStrokeWidth(radio/2);
		     		     
		        // Draws the outer frame of the button row, then three vertical dividers between
		        // the cells.
		        canvas.drawLine(inicio_x,inicio_y, fin_x, inicio_y, pp);
		        canvas.drawLine(inicio_x,fin_y, fin_x, fin_y, pp);
		        canvas.drawLine(inicio_x,inicio_y, inicio_x, fin_y, pp);
		        canvas.drawLine(fin_x,inicio_y, fin_x, fin_y, pp);
		        canvas.drawLine(inicio_x_boton_2,inicio_y, inicio_x_boton_2,fin_y, pp);
		        canvas.drawLine(inicio_x_boton_3,inicio_y, inicio_x_boton_3,fin_y, pp);
		        canvas.drawLine(inicio_x_boton_4,inicio_y, inicio_x_boton_4,fin_y, pp);
		        
		        pp.setTextAlign(Paint.Align.CENTER);
		        // Text size is 4 * radio, which is 5.6% of the screen width.
		        pp.setTextSize(radio*4);
		        		       

		        canvas.drawText(getString(R.string.save), posicion_x_text_1, posicion_y_text, pp);
		        canvas.drawText(getString(R.string.check), posicion_x_text_2, posicion_y_text, pp);
		        canvas.drawText(getString(R.string.tips), posicion_x_text_3, posicion_y_text, pp);
		        canvas.drawText(getString(R.string.reset), posicion_x_text_4, posicion_y_text, pp);
		      		  		        	     
		     	for (int i=0;i<pulsacion.length;i++){
					if (pulsacion[i]==true) {
						pp.setColor(Color.BLUE);
						canvas.drawCircle(x[i], y[i], radio, pp);
					}
				}	
		     	
		     	// Saving here means every redraw, including those after a toggle or a Reset,
		     	// stores the current flags.
		     	SharedPreferences preferencias = getSharedPreferences("Preferencias_LCC", Context.MODE_PRIVATE);
			    GuardarPreferencias(preferencias);	 	
		    }
		 	
		 	public void Save(){
		 		// finish comes before startActivity, so this screen is not kept in the back stack.
		 		Intent i = new Intent(Ejercicio4.this,GuardarSolucionEnArchivo.class);
				finish();
				startActivity(i);
		 	}
		 	
		 	public void Check(){
		 		// Splits the flags into the eight full rows and the 21 remaining points, then
		 		// counts how many of nine checks pass. A full row passes only if it equals an
		 		// accepted pattern, meaning exactly one point is set and it is in an allowed
		 		// column. For example, row 0 passes with only column 0, 2 or 4 set, and row 1 only
		 		// with column 4. The 21 remaining points must all be unset.
		 		boolean i0[] = new boolean[8];
		 		boolean i1[] = new boolean[8];
		 		boolean i2[] = new boolean[8];
		 		boolean i3[] = new boolean[8];
		 		boolean i4[] = new boolean[8];
		 		boolean i5[] = new boolean[8];
		 		boolean i6[] = new boolean[8];
		 		boolean i7[] = new boolean[8];
		 		boolean resto[] = new boolean[21];
		 		boolean i0_ok_1[] = new boolean[8];
		 		i0_ok_1[0] = true;
		 		boolean i0_ok_2[] = new boolean[8];
		 		i0_ok_2[2] = true;
		 		boolean i0_ok_3[] = new boolean[8];
		 		i0_ok_3[4] = true;
		 		boolean i1_ok[] = new boolean[8];
		 		i1_ok[4] = true;
		 		boolean i2_ok[] = new boolean[8];
		 		i2_ok[6] = true;
		 		boolean i3_ok[] = new boolean[8];
		 		i3_ok[6] = true;
		 		boolean i4_ok_1[] = new boolean[8];
		 		i4_ok_1[1] = true;
		 		boolean i4_ok_2[] = new boolean[8];
		 		i4_ok_2[2] = true;
		 		boolean i4_ok_3[] = new boolean[8];
		 		i4_ok_3[4] = true;
		 		boolean i5_ok[] = new boolean[8];
		 		i5_ok[6] = true;
		 		boolean i6_ok[] = new boolean[8];
		 		i6_ok[6] = true;
		 		boolean i7_ok_1[] = new boolean[8];
		 		i7_ok_1[1] = true;
		 		boolean i7_ok_2[] = new boolean[8];
		 		i7_ok_2[3] = true;
		 		boolean i7_ok_3[] = new boolean[8];
		 		i7_ok_3[5] = true;
		 		boolean resto_ok[] = new boolean[21];
		 		int correcto = 0;
		 		
		 		// Row r takes flags 8r to 8r+7.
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
		 			resto_ok[i] = false;
		 		}
		 		
		 		// Arrays.equals compares element by element, so any extra point set in the row
		 		// makes it fail.
		 		if ((Arrays.equals(i0,i0_ok_1)) || (Arrays.equals(i0, i0_ok_2)) || (Arrays.equals(i0,i0_ok_3))){
		 			correcto++;
		 		}
		 		
		 		if ((Arrays.equals(i1,i1_ok))){
		 			correcto++;
		 		}
		 		
		 		if ((Arrays.equals(i2,i2_ok))){
		 			correcto++;
		 		}
		 		
		 		if ((Arrays.equals(i3,i3_ok))){
		 			correcto++;
		 		}
		 		
		 		if ((Arrays.equals(i4,i4_ok_1)) || (Arrays.equals(i4, i4_ok_2)) || (Arrays.equals(i4,i4_ok_3))){
		 			correcto++;
		 		}
		 		
		 		if ((Arrays.equals(i5,i5_ok))){
		 			correcto++;
		 		}
		 		
		 		if ((Arrays.equals(i6,i6_ok))){
		 			correcto++;
		 		}
		 		
		 		if ((Arrays.equals(i7,i7_ok_1)) || (Arrays.equals(i7, i7_ok_2)) || (Arrays.equals(i7,i7_ok_3))){
		 			correcto++;
		 		}
		 		
		 		if ((Arrays.equals(resto,resto_ok))){
		 			correcto++;
		 		}
										
				//Si las nueve comprobaciones son correctas, el ejercicio es correcto.
				if (correcto==9)
					Toast.makeText(Ejercicio4.this, getString(R.string.correcto),
	 				Toast.LENGTH_LONG).show();
				else
					Toast.makeText(Ejercicio4.this, getString(R.string.error),
	 				Toast.LENGTH_LONG).show();
		 	}
		 	
		 	public void Tips(){
		 		Intent i = new Intent(Ejercicio4.this,Tips4.class);
		 		finish();
				startActivity(i);
		 	}
		 	
		 	public void Reset(){
		 		// cont becomes 1 if any flag is set. Only then is the user asked to confirm;
		 		// otherwise an information dialog is shown instead.
		 		int cont=0;		 		
		 		for (int i=0;i<pulsacion.length;i++){
		 			if (pulsacion[i]==true) cont=1;
		 		}
		 		if (cont==1){
		 			AlertDialog.Builder dialogo1 = new AlertDialog.Builder(Ejercicio4.this);
		 			dialogo1.setTitle(getString(R.string.importante));
		 			dialogo1.setMessage(getString(R.string.reset_seguro));
		 			// Touches outside the dialog don't close it, but the key listener still
		 			// cancels on back and marks the key as consumed.
		 			dialogo1.setCancelable(false);
		 			dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener() { 
		 				@Override 
		 				public boolean onKey(DialogInterface dialogo1, int keyCode, 
		 				KeyEvent event) { 
		 				boolean consumido = false; 
		 				if (keyCode==KeyEvent.KEYCODE_BACK) { 
		 				dialogo1.cancel(); 
		 				consumido=true; 
		 				} 
		 				return consumido; 
		 			} 
		 			}); 
		 			dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
		 				public void onClick(DialogInterface dialogo1, int id) {
		 					// Clears every flag. invalidate then redraws, and that onDraw saves
		 					// the all-false state.
		 					for (int i=0;i<pulsacion.length;i++){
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
		 			AlertDialog.Builder dialogo1 = new AlertDialog.Builder(Ejercicio4.this);
		 			dialogo1.setTitle(getString(R.string.informacion));
		 			dialogo1.setMessage(getString(R.string.no_conexiones));
		 			dialogo1.setCancelable(false);
		 			dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener() { 
		 				@Override 
		 				public boolean onKey(DialogInterface dialogo1, int keyCode, 
		 				KeyEvent event) { 
		 				boolean consumido = false; 
		 				if (keyCode==KeyEvent.KEYCODE_BACK) { 
		 				dialogo1.cancel(); 
		 				consumido=true; 
		 				} 
		 				return consumido; 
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
		 		
		 		// The hit box half-size is pasopixel truncated to an int. Points are at least
		 		// 2*rango apart and all comparisons are strict, so the boxes never overlap and one
		 		// touch flips at most one point.
		 		int rango = (int)pasopixel;
		 		// Button hits use strict bounds, so a touch exactly on a divider or on the frame
		 		// triggers no button. A button hit doesn't stop the point loop below.
		 		if ((event.getY() < fin_y) && (event.getY() > inicio_y) && (event.getX() < inicio_x + ancho_botones) && (event.getX() > inicio_x)) Save();
		 		if ((event.getY() < fin_y) && (event.getY() > inicio_y) && (event.getX() < inicio_x + 2*ancho_botones) && (event.getX() > inicio_x + ancho_botones)) Check();
		 		if ((event.getY() < fin_y) && (event.getY() > inicio_y) && (event.getX() < inicio_x + 3*ancho_botones) && (event.getX() > inicio_x + 2*ancho_botones)) Tips();
		 		if ((event.getY() < fin_y) && (event.getY() > inicio_y) && (event.getX() < inicio_x + 4*ancho_botones) && (event.getX() > inicio_x + 3*ancho_botones)) Reset();		
		 		
		 		for (int i=0;i<pulsacion.length;i++){
			 			if ((event.getY()<y[i]+rango)&&(event.getY()>y[i]-rango)
			 		   		&&(event.getX()<x[i]+rango)&&(event.getX()>x[i]-rango)){
			 				// Flips the touched point's flag, then requests a redraw.
			 				if (pulsacion[i]==true) 
			 						pulsacion[i] = false;
			 				else pulsacion[i] = true;  			
			 				invalidate();
			 		}
		 		}
			    // Returns whatever the base View handling returns.
			    return super.onTouchEvent(event);
		 	}
	}	
}
