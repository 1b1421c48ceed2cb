/*
 * Shows a 31-page picture tutorial one page at a time, where horizontal flings step forward or
 * back and wrap around at both ends. onCreate stores the screen size in fields shared with the
 * Dibujo view, installs that view and a gesture detector, and shows a help dialog unless a stored
 * preference turns it off. Touches reach the detector, whose fling handler changes contador and
 * asks the view to redraw. The view then decodes and scales only the current page.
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
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

public class Tutorial extends Activity{

	/**
	 * Zero-based index of the page on screen; the fling handler keeps it within
	 * 0..numero_paginas-1 and onDraw reads it.
	 */
	int contador=0;
	/**
	 * Must match the length of pagina, since onDraw indexes pagina with every value below it.
	 */
	int numero_paginas=31;
	int i=0;
	Boolean mostrar_alerta_tut;
	
	float alto;
	float ancho;
	float porcentaje_alto_ancho;
	
	Bitmap imagen;
	Bitmap nueva;
	DisplayMetrics dm = new DisplayMetrics();
	
	float x;
	float y;
	float cx;
	float cy;
	float relacion_pantalla;
	float porcentaje_siguiente=0.7f;
	float porcentaje_anterior=0.3f;
	
	
	Dibujo dib; 
	GestureDetectorCompat gDetect;
	
		
	int[] pagina=new int[] {
	       R.drawable.tut_01,R.drawable.tut_02,R.drawable.tut_03,R.drawable.tut_04,R.drawable.tut_05,R.drawable.tut_06,R.drawable.tut_07,
	       R.drawable.tut_08,R.drawable.tut_09,R.drawable.tut_10,R.drawable.tut_11,R.drawable.tut_12,R.drawable.tut_13,R.drawable.tut_14,
	       R.drawable.tut_15,R.drawable.tut_16,R.drawable.tut_17,R.drawable.tut_18,R.drawable.tut_19,R.drawable.tut_20,R.drawable.tut_21,
	       R.drawable.tut_22,R.drawable.tut_23,R.drawable.tut_24,R.drawable.tut_25,R.drawable.tut_26,R.drawable.tut_27,R.drawable.tut_28,
	       R.drawable.tut_29,R.drawable.tut_30,R.drawable.tut_31
	       };
	/**
	 * Field initializers run in order, so numero_paginas is already 31 when this array is sized.
	 */
	float[] relacion_imagen=new float[numero_paginas];
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        
    	getWindowManager().getDefaultDisplay().getMetrics(dm);
        alto=dm.heightPixels;
        ancho=dm.widthPixels;
        // Height over width, e.g. 1920/1080 gives about 1.78, which onDraw compares with 1.52.
        relacion_pantalla=alto/ancho;
        	         
        dib = new Dibujo(this);
        setContentView(dib);
        
        gDetect=new GestureDetectorCompat(this, new GestureListener());
        
       SharedPreferences sp0 = getSharedPreferences("Preferencias_LCC",Context.MODE_PRIVATE);
       // Defaults to true, so the dialog appears on every start until the no_mostrar button stores
       // false.
       mostrar_alerta_tut=sp0.getBoolean("preferencias_mostrar_alerta_tut", true);
       if(mostrar_alerta_tut.equals(true))
       {
        AlertDialog.Builder dialogo2 = new AlertDialog.Builder(Tutorial.this);
        dialogo2.setTitle(getString(R.string.tutorial));
        dialogo2.setMessage(getString(R.string.ayuda_tutorial));
        // Touching outside cannot dismiss the dialog, but the key listener below still lets Back
        // cancel it.
        dialogo2.setCancelable(false);
        dialogo2.setOnKeyListener(new DialogInterface.OnKeyListener() { 
	         @Override 
	         public boolean onKey(DialogInterface dialogo2, int keyCode, KeyEvent event) { 
		    if (keyCode==KeyEvent.KEYCODE_BACK){ 
		     dialogo2.cancel();
		     return true; 
		    } 
		    return false; 
	         }}); 
        dialogo2.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
            @Override
    	    public void onClick(DialogInterface dialogo2, int id) {
            dialogo2.cancel();
            }
        });
        dialogo2.setNegativeButton(getString(R.string.no_mostrar), new DialogInterface.OnClickListener() {
            @Override
	    public void onClick(DialogInterface dialogo2, int id) {
	    SharedPreferences sp = getSharedPreferences("Preferencias_LCC",Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = sp.edit();
	    editor.putBoolean("preferencias_mostrar_alerta_tut", false);
	    // commit writes at once, so the next onCreate already reads false and skips the dialog.
	    editor.commit(); 
	    dialogo2.cancel();
	    }
        });
        dialogo2.show();
       }
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.gDetect.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
		
	public class GestureListener extends GestureDetector.SimpleOnGestureListener {
		
		private float flingMin = 50;
		private float velocityMin = 50;
		
		@Override
		public boolean onDown(MotionEvent e) {
		    // Returning true here lets the detector go on to report the fling.
		    return true;
		}
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,  float velocityY) {
			boolean siguiente=false;
			boolean anterior=false;
			
			float diffX = e2.getX() - e1.getX(); 
			float absX=Math.abs(diffX);
			float absVelocityX=Math.abs(velocityX);
			
			// A swipe counts only if it moves over 50 px sideways at over 50 px/s; swiping right
			// goes back, swiping left goes forward.
			if (absX > flingMin && absVelocityX > velocityMin) {
				if (diffX > 0) 
					anterior = true;
				else
					siguiente = true;
			}
			if(siguiente){
				// From the last page (30) forward wraps to 0; from 5 it becomes 6.
				if(contador<numero_paginas)
				{
					if(contador==numero_paginas-1)
						contador=0;//si esta en la ultima pagina vuelve a la primera
					else
						contador++;
				}
			dib.invalidate();
			}
			else if(anterior){
				if(contador>=0){
					// From page 0 back wraps to the last page, 30.
					if(contador==0)
						contador=numero_paginas-1;//pasa a la ultima pagina
					else
						contador--;
				}
			dib.invalidate();
			}
		return true;	
		}
	}
    	
    @Override public boolean onCreateOptionsMenu(android.view.Menu menu) {
    	MenuInflater inflater = getMenuInflater(); 
        inflater.inflate(R.menu.menu, menu);      
        return true;
    }     
	@Override public boolean onOptionsItemSelected(MenuItem item) {
   	    switch (item.getItemId()) {
   	            case R.id.help:
   	               	Intent i0 = new Intent(this, Ayuda1.class);
   	            	startActivity(i0);
   	                break;
   	            case R.id.about:
   	               	Intent i2 = new Intent(this, About.class);
	               	startActivity(i2);
   	                break;
   	    }
   	    return true;
   	}

	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) 
    { 
    boolean accion = true; 
    if (keyCode==KeyEvent.KEYCODE_BACK){ 
        // Back finishes this screen and opens the Menu activity instead of the default handling.
        Intent i = new Intent(this, Menu.class);
        finish();
	    startActivity(i);
    } 
    else{ 
    accion = super.onKeyDown(keyCode, event); 
    } 
    return accion; 
    }
    
	public class Dibujo extends View{
		
	Paint paint= new Paint();

	public Dibujo(Context context){
		super(context);
		}
    
	@Override protected void onDraw(Canvas canvas){
			
	// Only the page matching contador is decoded, once per draw.
	for(i=0;i<numero_paginas;i++)
	{
	if(contador==i)
		{
		imagen=BitmapFactory.decodeResource(getResources(),pagina[i]);
		// The height/width ratio keeps the page's shape when it is scaled.
		relacion_imagen[i]=((float)imagen.getHeight()/imagen.getWidth());
		// Tall screens (ratio above 1.52) use the full width, others 85% of it; a 1080-wide screen
		// and a 1.5 ratio give 1080x1620 or 918x1377.
		if(relacion_pantalla>1.52){
		  nueva=Bitmap.createScaledBitmap(imagen,(int)(ancho),(int)(relacion_imagen[i]*ancho),true);}
		else{
		  nueva=Bitmap.createScaledBitmap(imagen,(int)(0.85*ancho),(int)(relacion_imagen[i]*0.85*ancho),true);}
		cx=((ancho-nueva.getWidth())/2);
		// The page is centred horizontally but drawn at cy/6, near the top; with alto 1920 and
		// height 1620, cy is 150 and the top edge sits at 25.
		cy=((alto-nueva.getHeight())/2);
		canvas.drawBitmap(nueva,cx,cy/6,null);
		}
	}
	
	}
	
}	
}
