/*
 * Shows a scaled picture for exercise 6 with a row of three tip buttons drawn just below it, all
 * inside a scrollable view. onCreate reads the screen size once and derives every position the
 * inner Dibujo view uses: the image size and offset, the row's box, the cell edges and the label
 * positions. Dibujo reads these outer fields to measure itself, draw and hit-test touches. A touch
 * on a cell opens that cell's tip dialog, and the Back key returns to the Ejercicio6 screen.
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

public class Tips6 extends Activity
{
	boolean pulsacion[]=new boolean[107];
	
	Bitmap imagen, nueva;
	int cx,cy;						//Para centrar la imagen
	final double paso_min_cm=0.3;  //REJILLA PNG
	final double alto_imag_cm=11.97;
	final double ancho_imag_cm=8.53;
	/**
	 * Height-to-width ratio of the picture, about 1.403; multiplying any target width by it gives
	 * the height that keeps the picture's proportions.
	 */
	final double rel_imagen=alto_imag_cm/ancho_imag_cm;
	
	int x[]=new int [107];
	int y[]=new int [107];
	
	int w,h;
	
	
	double ancho,alto,porcentaje_alto_ancho;
	
	int inicio_x,fin_x, inicio_y, fin_y;

	/**
	 * Left edges of the second, third and fourth cells, each being the row's left margin plus a
	 * whole number of cell widths.
	 */
	int inicio_x_boton_2,inicio_x_boton_3,inicio_x_boton_4,ancho_botones;
	
	int posicion_x_text_1,posicion_x_text_2,posicion_x_text_3,posicion_x_text_4;
	
	int posicion_y_text;
	
	double pasopixel;
	int radio;
	
	double porcentaje_alto_boton,porcentaje_fin_y_imagen;
	
	
	DisplayMetrics medidas=new DisplayMetrics();
	
	/**
	 * Defaults for tall screens; in every branch below, the used fraction plus twice the margin
	 * equals 1.0, which keeps the image and the row horizontally centred.
	 */
	double porcentaje_ancho_pantalla_usado=0.9;
	double porcentaje_inicio_fin_x_botones=0.05;
	
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Every layout value below is derived from these two pixel counts, so the metrics must be
        // read before anything else.
        getWindowManager().getDefaultDisplay().getMetrics(medidas);      
        h=medidas.heightPixels;
		w=medidas.widthPixels;
        alto=h;
		ancho=w;
		porcentaje_alto_ancho=alto/ancho;
		radio=(int)(w*0.014);
		
		
		// The second test runs after the first and overrides it, so a ratio of 1.33 ends up at 0.7
		// and 0.15, while 1.45 stays at 0.8 and 0.1.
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
		
		imagen=BitmapFactory.decodeResource(getResources(), R.drawable.ej6_300);
		// On a 1080x1920 screen (ratio 1.78, defaults kept) the image is scaled to 972 px wide and
		// about 1364 px high.
		nueva=Bitmap.createScaledBitmap(imagen, (int)(porcentaje_ancho_pantalla_usado*w), (int)(porcentaje_ancho_pantalla_usado*rel_imagen*w), true);
		// In that example cx is (1080-972)/2 = 54, the same as inicio_x below.
		cx=(w-nueva.getWidth())/2; //Para centrar la imagen
		cy=(h-nueva.getHeight())/2;
        // Wrapping the view in a ScrollView lets the content scroll when its measured height
        // exceeds the screen.
        Dibujo imagenCuadricula=new Dibujo(this);
        ScrollView barras=new ScrollView(this);
        barras.addView(imagenCuadricula);
        setContentView(barras);
        
        inicio_x=(int)(porcentaje_inicio_fin_x_botones*w);
        fin_x=(int)(inicio_x+porcentaje_ancho_pantalla_usado*w);
        // These are locals, so the same-named fields are left untouched; with the example numbers,
        // the image takes about 1364/1920 = 0.71 of the screen height.
        double porcentaje_fin_y_imagen=porcentaje_ancho_pantalla_usado*rel_imagen*w/h;
        double porcentaje_alto_boton=0.07;
        
        // The row starts 2% of the height below the image: about 38 + 1364 = 1402 px, and it is 7%
        // tall, so fin_y is about 1536.
        inicio_y=(int)((0.02+porcentaje_fin_y_imagen)*h);
        fin_y=(int)(inicio_y+h*porcentaje_alto_boton);
        // The image width is split into three equal cells, 972/3 = 324 px in the example, giving
        // edges at 54, 378, 702 and 1026.
        ancho_botones=(int)(porcentaje_ancho_pantalla_usado*w/3.0);
        
        inicio_x_boton_2=(int)(porcentaje_inicio_fin_x_botones*w+ancho_botones);
        inicio_x_boton_3=(int)(porcentaje_inicio_fin_x_botones*w+2*ancho_botones);
        inicio_x_boton_4=(int)(porcentaje_inicio_fin_x_botones*w+3*ancho_botones);
        
        
        // Each label is centred between the edges of its cell; the first is at 54 + 324/2 = 216.
        posicion_x_text_1=inicio_x+(inicio_x_boton_2-inicio_x)/2;
        posicion_x_text_2=inicio_x_boton_2+(inicio_x_boton_3-inicio_x_boton_2)/2;
        posicion_x_text_3=inicio_x_boton_3+(inicio_x_boton_4-inicio_x_boton_3)/2;
        posicion_x_text_4=inicio_x_boton_4+(fin_x-inicio_x_boton_4)/2;
        // The text baseline sits five eighths of the way down the row, 84 px below its top on a
        // 1920 px screen.
        posicion_y_text=(int)(inicio_y+h*porcentaje_alto_boton*5.0/8.0);
        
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
	    	// The size ignores the parent's specs: full width, and a height ending 15 px below the
	    	// row's bottom line, so the ScrollView can reach the whole row.
	    	setMeasuredDimension(w,fin_y+15);
	    }
		
	    @Override
		public void onDraw(Canvas canvas)
		{
			// The image is drawn at the top edge, not at cy, so the row computed from the image
			// height sits directly beneath it.
			canvas.drawBitmap(nueva, cx, 0,null);

            paint.setColor(Color.BLACK);
    		// Stroke width is half of radio, e.g. 7 px when radio is 15.
    		paint.setStrokeWidth(radio/2);
    		
    		// These four lines draw the row's outer box.
    		canvas.drawLine(inicio_x, inicio_y, fin_x, inicio_y, paint);
    		canvas.drawLine(inicio_x, fin_y, fin_x, fin_y, paint);
    		canvas.drawLine(inicio_x, inicio_y, inicio_x, fin_y, paint);
    		canvas.drawLine(fin_x, inicio_y, fin_x, fin_y, paint);
    		
    		
    		// The fourth edge falls at the box's right side, so these dividers split the box into
    		// the three cells that onTouchEvent tests.
    		canvas.drawLine(inicio_x_boton_2, inicio_y, inicio_x_boton_2, fin_y, paint);
    		canvas.drawLine(inicio_x_boton_3, inicio_y, inicio_x_boton_3, fin_y, paint);
    		canvas.drawLine(inicio_x_boton_4, inicio_y, inicio_x_boton_4, fin_y, paint);
    		

    		

    		paint.setTextAlign(Paint.Align.CENTER);
    		
			// Text size is four times radio, 60 px on a 1080 px wide screen.
			paint.setTextSize(radio*4);
			
			canvas.drawText(getString(R.string.tip1), posicion_x_text_1, posicion_y_text, paint);
			canvas.drawText(getString(R.string.tip2), posicion_x_text_2, posicion_y_text, paint);
			canvas.drawText(getString(R.string.tip3), posicion_x_text_3, posicion_y_text, paint);

			
			

			
			
		}
	     
		
		
		/**
		 * Builds a non-cancelable dialog, so neither Back nor a touch outside closes it by
		 * default; the key listener cancels it on Back and consumes the key, and the accept button
		 * cancels it and redraws the view.
		 */
		public void Tip1()
		{
			final AlertDialog.Builder dialogo2=new AlertDialog.Builder(Tips6.this);
			dialogo2.setTitle(getString(R.string.tip1));
			dialogo2.setMessage(getString(R.string.tip1_ej6));
			
			dialogo2.setCancelable(false);

		 	dialogo2.setOnKeyListener(new DialogInterface.OnKeyListener()
		 	{
		 		public boolean onKey(DialogInterface dialogo2, int keyCode, KeyEvent event)
		 		{  
		 			if (keyCode == KeyEvent.KEYCODE_BACK)
		 			{  
		 				dialogo2.cancel();  
		 				return true;
		 			}  
		 			else
		 			{
		 				return false;
		 			}					
		 		}
		 	});
			
			
			dialogo2.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialogo2, int id)
				{
					dialogo2.cancel();
					invalidate();
		     	}
		     });
			
			dialogo2.show();
		}
		
		
		/**
		 * Same dialog pattern as Tip1, with the second tip's title and message.
		 */
		public void Tip2()
		{
			final AlertDialog.Builder dialogo2=new AlertDialog.Builder(Tips6.this);
			dialogo2.setTitle(getString(R.string.tip2));
			dialogo2.setMessage(getString(R.string.tip2_ej6));
			
			dialogo2.setCancelable(false);

		 	dialogo2.setOnKeyListener(new DialogInterface.OnKeyListener()
		 	{
		 		public boolean onKey(DialogInterface dialogo2, int keyCode, KeyEvent event)
		 		{  
		 			if (keyCode == KeyEvent.KEYCODE_BACK)
		 			{  
		 				dialogo2.cancel();  
		 				return true;
		 			}  
		 			else
		 			{
		 				return false;
		 			}					
		 		}
		 	});
			
			
			dialogo2.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialogo2, int id)
				{
					dialogo2.cancel();
					invalidate();
		     	}
		     });
			
			dialogo2.show();
		}
		
		
		/**
		 * Same dialog pattern as Tip1, with the third tip's title and message.
		 */
		public void Tip3()
		{
			final AlertDialog.Builder dialogo2=new AlertDialog.Builder(Tips6.this);
			dialogo2.setTitle(getString(R.string.tip3));
			dialogo2.setMessage(getString(R.string.tip3_ej6));
			
			dialogo2.setCancelable(false);

		 	dialogo2.setOnKeyListener(new DialogInterface.OnKeyListener()
		 	{
		 		public boolean onKey(DialogInterface dialogo2, int keyCode, KeyEvent event)
		 		{  
		 			if (keyCode == KeyEvent.KEYCODE_BACK)
		 			{  
		 				dialogo2.cancel();  
		 				return true;
		 			}  
		 			else
		 			{
		 				return false;
		 			}					
		 		}
		 	});
			
			
			dialogo2.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialogo2, int id)
				{
					dialogo2.cancel();
					invalidate();
		     	}
		     });
			
			dialogo2.show();
		}

		
		
		/**
		 * The three tests use strict comparisons on non-overlapping ranges, so one event opens at
		 * most one dialog, and touches on a border line or outside the row open none; the result
		 * still comes from the base View.
		 */
		public boolean onTouchEvent(MotionEvent event)
		{
			
			if (event.getY()<fin_y && event.getY()>inicio_y && event.getX()<inicio_x+ancho_botones && event.getX()>inicio_x)
			{
				Tip1();
			}
			
			if (event.getY()<fin_y && event.getY()>inicio_y && event.getX()<inicio_x+2*ancho_botones && event.getX()>inicio_x+ancho_botones)
			{
				Tip2();
				
			}
			
			if (event.getY()<fin_y && event.getY()>inicio_y && event.getX()<inicio_x+3*ancho_botones && event.getX()>inicio_x+2*ancho_botones)
			{
				Tip3();
				
			}
			
			return super.onTouchEvent(event);
		}


	} //Clase Dibujo
	

    /**
     * Inflates the shared menu resource for this screen.
     */
    public boolean onCreateOptionsMenu(Menu menu)
    {
    	MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }
    
    
    /**
     * Help and About each start their own screen; true is returned for every item, including ones
     * matched by neither case.
     */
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
     * Back finishes this screen and starts Ejercicio6 instead of the default back behaviour; any
     * other key goes to the base handler.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	if(keyCode == KeyEvent.KEYCODE_BACK)
    	{
    		Intent i=new Intent(Tips6.this, Ejercicio6.class);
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
