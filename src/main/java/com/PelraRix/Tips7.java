/*
 * Shows one scaled picture, centred and scrollable, with no touch handling, and sends the Back key
 * to the Ejercicio7 screen. onCreate sizes the picture from the screen width, and the inner Dibujo
 * view uses the resulting fields to measure itself and draw.
 */
package com.PelraRix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;

public class Tips7 extends Activity
{ 
	Bitmap imagen, nueva;
	int cx,cy;						//Para centrar la imagen
	final double alto_imag_cm=9.01;  //REJILLA PNG
	final double ancho_imag_cm=6.4;
	/**
	 * Height-to-width ratio of the picture, about 1.408.
	 */
	final double rel_imagen=alto_imag_cm/ancho_imag_cm;
	
	int w,h;
	
	
	double ancho,alto,porcentaje_alto_ancho;
	
	int inicio_x,fin_x, inicio_y, fin_y,ancho_botones,radio;
	
	
	DisplayMetrics medidas=new DisplayMetrics();
	
	double porcentaje_ancho_pantalla_usado=0.9;
	double porcentaje_inicio_fin_x_botones=0.05;
	
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        getWindowManager().getDefaultDisplay().getMetrics(medidas);      
        h=medidas.heightPixels;
		w=medidas.widthPixels;
        alto=h;
		ancho=w;
		porcentaje_alto_ancho=alto/ancho;
		radio=(int)(w*0.014);
		
		
		// Same width rules as the other tips screens: below 1.52 the image uses 80% of the width,
		// and below 1.4 this second test overrides the first with 70%.
		if (porcentaje_alto_ancho<1.52)
		{
			porcentaje_ancho_pantalla_usado=0.8;
			porcentaje_inicio_fin_x_botones=0.1;	
		}
		
		if (porcentaje_alto_ancho<1.4)
		{
			porcentaje_ancho_pantalla_usado=0.7;
			porcentaje_inicio_fin_x_botones=0.15;
		}
        
		
		imagen=BitmapFactory.decodeResource(getResources(), R.drawable.tips7y8_300);
		// On a 1080x1920 screen the image becomes 972 px wide and about 1368 px high, giving cx =
		// 54 and cy = (1920-1368)/2 = 276.
		nueva=Bitmap.createScaledBitmap(imagen, (int)(porcentaje_ancho_pantalla_usado*w), (int)(porcentaje_ancho_pantalla_usado*rel_imagen*w), true);
		cx=(w-nueva.getWidth())/2; //Para centrar la imagen
		cy=Math.max(0,(h-nueva.getHeight())/2); // 0 when the image is taller than the screen, so none of it is cut off
        Dibujo imagenCuadricula=new Dibujo(this);
        ScrollView barras=new ScrollView(this);
        barras.addView(imagenCuadricula);
        setContentView(barras);
        
    }
    
    public class Dibujo extends View
    {
		Paint paint=new Paint();

    	
		public Dibujo(Context context)
		{
			super(context);
		}
		
		
	    @Override
	    public void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
	    {
	    	// The height is the scaled image height plus cy; it repeats the formula used for the
	    	// scaled bitmap, so it matches nueva's height: 1368 + 276 = 1644 in the example.
	    	setMeasuredDimension(w,(int)(porcentaje_ancho_pantalla_usado*rel_imagen*w) + cy);
	    }
		
	    @Override
		public void onDraw(Canvas canvas)
		{
			// Drawing at cy/2 leaves equal gaps above and below the image in the measured height,
			// 138 px each in the example.
			canvas.drawBitmap(nueva, cx, cy/2,null);
		}

	} //Clase Dibujo
	

    public boolean onCreateOptionsMenu(Menu menu)
    {
    	MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }
    
    
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	Intent i;
        switch (item.getItemId())
        {
        case R.id.help:
			i = new Intent(this, Ayuda1.class);
			startActivity(i);
			break;
        case R.id.about:
        	i = new Intent(this, About.class);
        	startActivity(i);
        	break;
        }
        return true;
    }
    
    
    /**
     * Back finishes this screen and opens Ejercicio7; other keys go to the default handler.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	if(keyCode == KeyEvent.KEYCODE_BACK)
    	{
    		Intent i=new Intent(Tips7.this, Ejercicio7.class);
    		finish();
    		startActivity(i);
    		return true;
    	}
    	else
    	{
    		return super.onKeyDown(keyCode, event);		
    	}
    }
    

}
