/*
 * Shows a scaled instruction image with a row of three outlined tip buttons under it, and touching
 * a button opens a dialog with that tip's text. onCreate reads the screen size and picks scale
 * fractions from the height-to-width ratio. It then scales the bitmap and stores every layout
 * coordinate in fields. The inner view Dibujo reads those fields to measure itself, draw, and
 * hit-test touches, so onCreate must fill them before the first layout pass. The view sits in a
 * ScrollView, and the Back key swaps this screen for Ejercicio12.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class Tips12 extends Activity {  

	int h;
	int w;
	int ancho_botones;
	int cx;
	int cy;
	boolean pulsacion[] = new boolean[107];
			
	final double paso_min_cm = 0.25;
	/**
	 * Only the ratio of these two sizes is used, so the scaled bitmap keeps the image's
	 * height-to-width proportion of about 1.307.
	 */
	final double alto_imag_cm = 8.86;
	final double ancho_imag_cm = 6.78;
	final double rel_imagen = alto_imag_cm/ancho_imag_cm;   // 8.86/6.78
	double pasopixel;
	
    DisplayMetrics medidas = new DisplayMetrics();
    double alto;
    double ancho;
    
    double porcentaje_alto_ancho; // alto/ancho
    /**
     * These defaults suit tall screens and onCreate may lower them. The margin always equals (1 -
     * used fraction) / 2, so the button row lines up with the horizontally centred image.
     */
    double porcentaje_ancho_pantalla_usado = 0.9;
    double porcentaje_inicio_fin_x_botones = 0.05;
    double porcentaje_fin_y_imagen;
    double porcentaje_alto_boton ;
    int radio;
    int inicio_x, fin_x;
    int inicio_y, fin_y;
    int posicion_x_text_1;
    int posicion_x_text_2;
    int posicion_x_text_3;
    int posicion_x_text_4;
    int inicio_x_boton_2;
    int inicio_x_boton_3;
    int inicio_x_boton_4;
    int posicion_y_text;
    
  Bitmap imagen;
  Bitmap nueva;
  
  
    public void onCreate(Bundle savedInstanceState) { 
    
    	super.onCreate(savedInstanceState);
  
    	//-------- Cogemos las medidas de la pantalla 
    	getWindowManager ().getDefaultDisplay ().getMetrics(medidas);
   	    h = medidas.heightPixels;
   	 	w = medidas.widthPixels;
   	 	
   	 	alto = h;
   	 	ancho = w;
   	 	
   	 	porcentaje_alto_ancho = alto / ancho;
   	 	
   	 	// radio is 1.4% of the screen width and sets the line thickness and text size. For
   	 	// example, w=720 gives 10, which means a stroke of 5 and text of 40 px.
   	 	radio = (int) (0.014*w);
   	 	
   	 	// The checks run in this order so that a ratio below 1.4 ends with 0.7/0.15, overriding
   	 	// the 0.8/0.1 set for ratios below 1.52. Wider screens get a smaller image so that the
   	 	// image and buttons still fit in height.
   	 	if(porcentaje_alto_ancho < 1.52 ) {
   	 		porcentaje_ancho_pantalla_usado = 0.80;
   	 		porcentaje_inicio_fin_x_botones = 0.1;
   	 	}
   	 	
   	 	if(porcentaje_alto_ancho < 1.4 ) {
   	 		porcentaje_ancho_pantalla_usado = 0.7;
   	 		porcentaje_inicio_fin_x_botones = 0.15;
   	 	}
   	 		
   	 	imagen = BitmapFactory.decodeResource(getResources(),
   	 			R.drawable.ej12_300);
   	 	
        // The width is the used fraction of the screen, and the height is that width times
        // rel_imagen. For example, 720x1280 with 0.9 gives 648x846.
        nueva = Bitmap.createScaledBitmap(imagen, 
        								(int)((porcentaje_ancho_pantalla_usado)*w),
        								(int)(( porcentaje_ancho_pantalla_usado * rel_imagen )*w),
        								true);
        
        cx = (w - nueva.getWidth())/2;
        cy = (h - nueva.getHeight())/2;
        

        // The drawing view is wrapped in a ScrollView so that content taller than the screen can
        // still be scrolled to.
        Dibujo dibujo = new Dibujo(this);
   	  
        ScrollView scroll = new ScrollView(this);
	  
        scroll.addView(dibujo);
	  
    	setContentView(scroll);
 	  
    	// se calcula la posicion de los botones
    	inicio_x = (int) (porcentaje_inicio_fin_x_botones*w);
    	fin_x = (int) (inicio_x + ( porcentaje_ancho_pantalla_usado * w ));
    	// The image height is expressed as a fraction of the screen height so the button row can
    	// start 2% of the height below it. For example, 846.8/1280 = 0.6616, which gives inicio_y
    	// = (int)(1280*0.6816) = 872 and fin_y = (int)(872+89.6) = 961.
    	double porcentaje_fin_y_imagen = ( porcentaje_ancho_pantalla_usado * rel_imagen )*w/h;
    	double porcentaje_alto_boton = 0.07;
    	inicio_y = (int) (h * (0.02 + porcentaje_fin_y_imagen));
    	fin_y = (int) (inicio_y + h*porcentaje_alto_boton);
    	// Each button is a third of the used width, so at w=720 the edges fall at 36, 252, 468 and
    	// 684, and the last edge coincides with fin_x.
    	ancho_botones = (int)(( porcentaje_ancho_pantalla_usado * w )/3);
    	inicio_x_boton_2 = (int) ( porcentaje_inicio_fin_x_botones*w + ancho_botones);
    	inicio_x_boton_3 = (int) ( porcentaje_inicio_fin_x_botones*w + ancho_botones*2);
    	inicio_x_boton_4 = (int) ( porcentaje_inicio_fin_x_botones*w + ancho_botones*3);
    	
    	// los extremos de los 3 botones son: 
    	// inicio_x//inicio_x_boton_2//inicio_x_boton_3//inicio_x_boton_4//fin_x
    	posicion_x_text_1 = inicio_x + (inicio_x_boton_2-inicio_x)/2;
    	posicion_x_text_2 = inicio_x_boton_2 + (inicio_x_boton_3-inicio_x_boton_2)/2;
    	posicion_x_text_3 = inicio_x_boton_3 + (inicio_x_boton_4-inicio_x_boton_3)/2;
    	posicion_x_text_4 = inicio_x_boton_4 + (fin_x-inicio_x_boton_4)/2;
    	
    	// The text baseline sits 5/8 of the button height below the top of the row.
    	posicion_y_text = inicio_y + (int)(h*porcentaje_alto_boton*5/8);
    	
    }
    
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
       	  
    	  MenuInflater inflater = getMenuInflater ();
    	  inflater.inflate(R.menu.menu, menu);
    	  return true;

    	}

    	/**
    	 * The help and about items open their screens. Every item, including ones that are not
    	 * matched, is reported as handled.
    	 */
    	public boolean onOptionsItemSelected(MenuItem item){

    		Intent i; 
    		
    		switch(item.getItemId()){
    		
    		case R.id.help: 
    			i = new Intent (this,Ayuda1.class);
    			startActivity(i);
    			break; 
    			
    		case R.id.about:
    			i = new Intent (this,About.class);
    			startActivity(i);
    			break; 
    			
    		}
    		
    		return true;
    		
    	}

    	
    	public boolean onKeyDown(int keyCode, KeyEvent event){

    		boolean valor = false;

    		// Back closes this screen, opens Ejercicio12 and consumes the event.
    		if (keyCode == KeyEvent.KEYCODE_BACK){
    			Intent act = new Intent(this, Ejercicio12.class);
    			finish();
    			startActivity(act);
    			valor = true;
    		}
    		else{
    			// Any key other than Back gets the default handling, and its result is returned.
    			valor = super.onKeyDown(keyCode, event);
    		}
    		return valor;
    	}
   
	
    /**
     * Custom view that draws the image, the button grid and the labels, and turns touches in the
     * grid into tip dialogs.
     */
    public class Dibujo extends View {
    	Paint paint = new Paint();	
    
        public Dibujo(Context context) {
            super(context);
          } 
        
        
        @Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The incoming specs are ignored. The height reaches 15 px past the bottom border of
			// the buttons, so the ScrollView can scroll until the whole row is visible.
			setMeasuredDimension(w, fin_y + 15);
			
		 }
        
        
    	@Override
    	public void onDraw(Canvas canvas) {
    	
    		
    		// dibuja la imagen de fondo ("botones" + instrucciones)
    		canvas.drawBitmap(nueva, cx, 0, null);
    		
    		// dibuja los botones: rectangulos
    		paint.setColor(Color.BLACK);
		    // The integer division halves radio and drops any remainder, for example 11 becomes 5.
		    paint.setStrokeWidth(radio/2);
		    
		    // pinta los rectangulos
		    canvas.drawLine(inicio_x, inicio_y, fin_x, inicio_y, paint); //corto alto
		    canvas.drawLine(inicio_x, fin_y, fin_x, fin_y, paint); //corto bajo
		    canvas.drawLine(inicio_x, inicio_y, inicio_x, fin_y, paint); //largo izquierdo
		    canvas.drawLine(fin_x, inicio_y, fin_x, fin_y, paint); // largo derecho
		    // dibuja las lineas que separan los botones
		    canvas.drawLine(inicio_x_boton_2, inicio_y, inicio_x_boton_2, fin_y, paint);
		    canvas.drawLine(inicio_x_boton_3, inicio_y, inicio_x_boton_3, fin_y, paint);
		    canvas.drawLine(inicio_x_boton_4, inicio_y, inicio_x_boton_4, fin_y, paint);
		    
		    // escribe los nombres de los tips
		    paint.setTextAlign(Paint.Align.CENTER);
		    paint.setTextSize(4*radio);
		    canvas.drawText(getString(R.string.tip1),posicion_x_text_1,posicion_y_text,paint);
		    
		    canvas.drawText(getString(R.string.tip2),posicion_x_text_2,posicion_y_text,paint);
		    canvas.drawText(getString(R.string.tip3),posicion_x_text_3,posicion_y_text,paint);
		    
    		
    	}
        
 		/**
 		 * The dialog is built with setCancelable(false), so the Back key and outside taps do not
 		 * dismiss it on their own. The key listener catches Back, cancels the dialog and consumes
 		 * the key, and the accept button cancels it and redraws the view.
 		 */
 		public void Tip1() {
    	     	 
    	    	 AlertDialog.Builder dialogo2 = 
    	 			new AlertDialog.Builder(Tips12.this); 
    	    	 dialogo2.setTitle(getString(R.string.tip1));
    	    	 dialogo2.setMessage(getString(R.string.tip1_ej12));
    	    	 dialogo2.setCancelable(false);
    	    	 
    	    	 
    	    	 dialogo2.setOnKeyListener(new DialogInterface.OnKeyListener() {
    	    	      public boolean onKey(DialogInterface dialogo2, int keyCode, KeyEvent event) {
    	    	         boolean valor=false;
    	    	         if(keyCode == KeyEvent.KEYCODE_BACK)	{
    	    	        	 valor = true;
    	    	        	 dialogo2.cancel();
    	    	         }
    	    	         return valor;}
    	    	  
    	    	    }
    	    	 );
    	    	 
    	    	 
    	    	 dialogo2.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
    	 			public void onClick(DialogInterface dialogo2, int id) {
    	 					dialogo2.cancel();
    	 					invalidate();
    	 			}
    	    	 }); 
    		 
    	    	 dialogo2.show(); 
   	     
  	}
    	       
    	/**
    	 * The dialog behaves the same as in Tip1 but uses the second tip's title and text.
    	 */
    	public void Tip2() {
	    	     	 
	    	 AlertDialog.Builder dialogo2 = 
	 			new AlertDialog.Builder(Tips12.this); 
	    	 dialogo2.setTitle(getString(R.string.tip2));
	    	 dialogo2.setMessage(getString(R.string.tip2_ej12));
	    	 dialogo2.setCancelable(false);
	    	 
	    	
	    	 dialogo2.setOnKeyListener(new DialogInterface.OnKeyListener() {
	    	      public boolean onKey(DialogInterface dialogo2, int keyCode, KeyEvent event) {
	    	         boolean valor=false;
	    	         if(keyCode == KeyEvent.KEYCODE_BACK)	{
	    	        	 valor = true;
	    	        	 dialogo2.cancel();
	    	         }
	    	         return valor;}
	    	  
	    	    }
	    	 );
	    	
	    	 
	    	 dialogo2.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
	 			public void onClick(DialogInterface dialogo2, int id) {
	 					dialogo2.cancel();
	 					invalidate();
	 			}
	    	 }); 
		 
	    	 dialogo2.show(); 
	     
		}
    	  
    	/**
    	 * The dialog behaves the same as in Tip1 but uses the third tip's title and text.
    	 */
    	public void Tip3() {
	     	 
	    	 AlertDialog.Builder dialogo2 = 
	 			new AlertDialog.Builder(Tips12.this); 
	    	 dialogo2.setTitle(getString(R.string.tip3));
	    	 dialogo2.setMessage(getString(R.string.tip3_ej12));
	    	 dialogo2.setCancelable(false);
	    	
	    	 dialogo2.setOnKeyListener(new DialogInterface.OnKeyListener() {
	    	      public boolean onKey(DialogInterface dialogo2, int keyCode, KeyEvent event) {
	    	         boolean valor=false;
	    	         if(keyCode == KeyEvent.KEYCODE_BACK)	{
	    	        	 valor = true;
	    	        	 dialogo2.cancel();
	    	         }
	    	         return valor;}
	    	  
	    	    }
	    	 );
	    	
	    	 
	    	 dialogo2.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
	 			public void onClick(DialogInterface dialogo2, int id) {
	 					dialogo2.cancel();
	 					invalidate();
	 			}
	    	 }); 
		
	    	 dialogo2.show(); 
	     
		}
    	
    	/**
    	 * The strict comparisons mean a touch lying exactly on a border or a separator opens no
    	 * tip. The action type is not checked, so any event delivered inside a button opens that
    	 * button's dialog.
    	 */
    	public boolean onTouchEvent(MotionEvent event) {
    		
    		if (event.getY()<fin_y && event.getY()>inicio_y && 
    				event.getX()<(inicio_x + ancho_botones) && event.getX()>inicio_x){
    			Tip1();
    		}
    		if (event.getY()<fin_y && event.getY()>inicio_y && 
    				event.getX()<(inicio_x + 2*ancho_botones) && event.getX()>(inicio_x + ancho_botones)){
    			Tip2();
    		}
    		if (event.getY()<fin_y && event.getY()>inicio_y && 
    				event.getX()<(inicio_x + 3*ancho_botones) && event.getX()>(inicio_x + 2*ancho_botones)){
    			Tip3();
    		}
    		
    		// The result is left to the default View handling rather than claiming the event here.
    		return super.onTouchEvent(event);
    	}
    	
    }
 
}
