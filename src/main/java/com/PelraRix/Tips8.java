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

//-------------------------------------------------------------------------
//-----------TITULO: TIPS 8----------------------------------------------
//-----------DESCRIPCIÓN: Botones de tips y descripción al pulsarlos------
//-------------------------------------------------------------------------
public class Tips8 extends Activity
{

	//SE CREAN LAS VARIABLES
	
	int w, h;//ANCHO Y ALTO DE LA PANTALLA
	Bitmap imagen1,imagen2,nueva1,nueva2;
	int cx1,cy1,cx2,cy2;
	
	//MEDIDAS DE LA IMAGEN A CAMBIAR DE TAMAÑO
	final double alto_imag_cm1=8.81;
	final double ancho_imag_cm1=6.47;
	/**
	 * Height-to-width ratio that keeps the picture's shape when scaled: 8.81 / 6.47 is about
	 * 1.362.
	 */
	final double rel_imagen1=alto_imag_cm1/ancho_imag_cm1;
	
	final double alto_imag_cm2=9.01;
	final double ancho_imag_cm2=6.4;
	/**
	 * About 1.408, larger than rel_imagen1, so nueva2 is the taller picture at the same width.
	 */
	final double rel_imagen2=alto_imag_cm2/ancho_imag_cm2;
	
	//SE CREA UNA VARIABLE PARA EL RADIO DE LAS LINEAS DE DIBUJO
    int radio;
    
	int inicio_x, inicio_y, fin_x, fin_y,ancho_botones;
	int tip=0;

	
	DisplayMetrics medidas = new DisplayMetrics();
	double alto,ancho;
	double porcentaje_alto_ancho;
	/**
	 * Used width plus both side margins always equals the full width (0.9 + 2 * 0.05 = 1), which
	 * keeps the picture and the button row centred.
	 */
	double porcentaje_ancho_pantalla_usado=0.9;
	double porcentaje_inicio_fin_x_botones=0.05;
	//----------------------------ON CREATE -------------------------------
    protected void onCreate(Bundle savedInstanceState) {//INICIO ON CREATE
    	super.onCreate(savedInstanceState);
    	
		getWindowManager().getDefaultDisplay().getMetrics(medidas);
		h=medidas.heightPixels;//ALTO
		w=medidas.widthPixels;//ANCHO
		alto=h;
		ancho =w;
		
		porcentaje_alto_ancho=alto/ancho;//PORCENTAJE ALTO ENTRE ANCHO
		// A 720 px wide screen gives 10, so lines are 5 px wide and text is 40 px.
		radio=(int) (w*0.014);//RADIO ADAPTADO AL ANCHO DE LA PANTALLA
		
		// Screens with height/width under 1.52 use less width, which also lowers the picture's
		// height. 0.8 + 2 * 0.1 = 1 still holds.
		if(porcentaje_alto_ancho < 1.52)
		{
			porcentaje_ancho_pantalla_usado=0.8;
			porcentaje_inicio_fin_x_botones=0.1;
		}
		// This must stay after the previous check. Below 1.4 both run and this one wins, giving
		// 0.7 + 2 * 0.15 = 1.
		if(porcentaje_alto_ancho < 1.4)
		{
			porcentaje_ancho_pantalla_usado=0.7;
			porcentaje_inicio_fin_x_botones=0.15;
		}
		
	    imagen1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ej8_300);
	    
	    //LA IMAGEN SE ADAPTA AL ANCHO Y ALTO DE LA PANTALLA USADA PARA 
	    //HACER LOS TIPS, SE GUARDA EN nueva1
	    nueva1=Bitmap.createScaledBitmap(imagen1, (int)(porcentaje_ancho_pantalla_usado*w),
	    		(int)(porcentaje_ancho_pantalla_usado*rel_imagen1*w), true);
	    
	    //SE CALCULA LA POSICION INICIAL DE LA IMAGEN EN EL CANVAS
	    cx1 = (w - nueva1.getWidth())/2;
	    cy1 = (h - nueva1.getHeight())/2 ;
	    
	    imagen2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.tips7y8_300);
	    
	    //LA IMAGEN SE ADAPTA AL ANCHO Y ALTO DE LA PANTALLA USADA PARA 
	    //HACER LOS TIPS, SE GUARDA EN nueva2
	    nueva2=Bitmap.createScaledBitmap(imagen2, (int)(porcentaje_ancho_pantalla_usado*w),
	    		(int)(porcentaje_ancho_pantalla_usado*rel_imagen2*w), true);
	    
	    //SE CALCULA LA POSICION INICIAL DE LA IMAGEN EN EL CANVAS
	    cx2 = (w - nueva2.getWidth())/2;
	    // cy2 only feeds the view height in onMeasure; both pictures are drawn at y = 0.
	    cy2 = (h - nueva2.getHeight())/2 ;
	    
	    // The drawing view sits inside a ScrollView, so content taller than the screen can be
	    // scrolled.
	    Dibujo dibujo = new Dibujo(this);//SE LLAMA LA CLASE DIBUJO 
    	ScrollView scroll= new ScrollView(this);//SE LLAMA UN SCROLL VIEW
    	scroll.addView(dibujo);
    	this.setContentView(scroll);// SE MUESTRA EL SCROLL
    }
    
    //--------------PARA MOSTRAR EL MENU----------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {//INICIO ONCREATEOPTIONS
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu, menu);
   	    return true;
	}//FIN ONCREATEOPTIONS
	
	//------------ACTIVIDADES QUE SE REALIZAN SEGÚN LA OPCIÓN---------------
	public boolean onOptionsItemSelected(MenuItem item) {//INICIO ONOPTIONS
		Intent intent; 		
	    // Handle item selection
	    switch (item.getItemId()) {
	        case R.id.help://AYUDA
	        	intent =new Intent(Tips8.this,Ayuda1.class);
				startActivity(intent);
	        	//SI SELECCIONA UNA OPCIÓN SE INICIA LA NUEVA ACTIVIDAD
	            return true;
	        case R.id.about://ACERCA DE
	        	Intent intent2 =new Intent(Tips8.this,About.class);
				startActivity(intent2);
	        	//SI SELECCIONA UNA OPCIÓN SE INICIA LA NUEVA ACTIVIDAD
	            return true;

	        default:
	            // Every other menu item is also reported as handled.
	            return true;
	    }
	}//FIN ONOPTIONS
	
	//------------METODO PARA VOLVER AL EJERCICIO----------
		   public boolean onKeyDown(int keyCode, KeyEvent event) {//INICIO ONBACK
		        // Back is consumed. This screen finishes and a new Ejercicio8 is started instead
		        // of returning through the back stack.
		        if (keyCode == KeyEvent.KEYCODE_BACK) 
		        {//SI SE PRESIONA ATRÁS VUELVE A LA ACTIVIDAD ANTERIOR
		            Intent intent =new Intent(Tips8.this,Ejercicio8.class);
					finish();
					startActivity(intent);
		            return true;
		        }
		        return super.onKeyDown(keyCode, event);
		    }//FIN ONBACK
		    //--------------CLASE DIBUJO-------------------
		    public class Dibujo extends View 
		    {//INICIO DIBUJO
		        //CONSTRUCTOR DIBUJO
		    	public Dibujo(Context context) 
		    	{//INICIO DIBUJO
		    		//SOLO LLAMA A LA PADRE
		    		super(context);
		    	}//FIN DIBUJO
		    	// MEDIDAS DEL VIEW
		    	 public void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
		    	 {//INICIO ONMEASURE
		    	 	int medidaancho=w;
		    		// The ScrollView's specs are ignored. Height is nueva2's scaled height plus
		    		// cy2, which is (h + image height) / 2. For 720x1280 at 0.9 that is 912 + 184
		    		// = 1096. This reaches past the button row's bottom edge: 1026 with nueva2,
		    		// 996 with nueva1. Sizing from nueva2, the taller picture, covers both cases.
		    		// Where cy2 is smaller than the gap and button row (9% of h) plus 15 px, as in
		    		// landscape, that sum is used instead, so the buttons can be scrolled to.
		    		int medidaalto =(int) (porcentaje_ancho_pantalla_usado*rel_imagen2*w)+Math.max(cy2, (int) (0.09*h)+15);//ESTABLECE EL ALTO 
		    	    setMeasuredDimension (medidaancho, medidaalto);
		    	 }//FIN ONMEASURE
		    	 
		    	Paint paint= new Paint();
		    	
		    	public void onDraw(Canvas canvas) 
		    	{//INICIO ONDRAW
		    		double rel_imagen=0;
		    		// Tip 1 shows nueva2. The start value 0, and tips 2 and 3, all show nueva1.
		    		if(tip==1)
		    		{
		    			canvas.drawBitmap(nueva2, cx2, 0, null);
		    			rel_imagen=rel_imagen2;	
		    		}
		    		else
		    		{
		    			canvas.drawBitmap(nueva1, cx1, 0, null);
			    		rel_imagen=rel_imagen1;	
		    		}

			    	// Image height as a fraction of h. It is multiplied back by h below, so the
			    	// button row starts at image height plus 2% of h.
			    	double porcentaje_fin_y_imagen=
			    			porcentaje_ancho_pantalla_usado*rel_imagen*w/h;
			    	double porcentaje_separacion_imagen_botones=0.02;
			    	//SE CREA UN RECTANGULO QUE SIRVE DE BOTÓN EN LA PARTE INFERIOR PARA AYUDAR
			    	double porcentaje_alto_boton=0.07;
			    	inicio_x=(int) (porcentaje_inicio_fin_x_botones*w);
			    	fin_x=(int) (inicio_x + porcentaje_ancho_pantalla_usado*w);
			    	// For 720x1280 with nueva2: 912.26 + 25.6 truncates to 937, and fin_y = 937 +
			    	// 89.6 truncates to 1026.
			    	inicio_y=(int) 
			    	((porcentaje_fin_y_imagen+porcentaje_separacion_imagen_botones)*h);
			    	fin_y=(int) (inicio_y + h*porcentaje_alto_boton);
			    	
			    	//CREACION DE ELEMENTO RECTANGULOS DENTRO DEL BOTON
			    	ancho_botones=(int) (porcentaje_ancho_pantalla_usado*w/3);//DIVIDIDO EN 3 CASILLAS
			    	// With w = 720 at 0.9: inicio_x is 36 and ancho_botones is 216, so the
			    	// dividers fall at 252, 468 and 684, the last matching fin_x.
			    	int inicio_x_boton_2=(int) (porcentaje_inicio_fin_x_botones*w 
			    			+ ancho_botones);//DIVIDIDO EN 3 CASILLAS
			    	int inicio_x_boton_3=(int) (porcentaje_inicio_fin_x_botones*w
			    			+ ancho_botones*2);//DIVIDIDO EN 3 CASILLAS
			    	int inicio_x_boton_4=(int) (porcentaje_inicio_fin_x_botones*w 
			    			+ ancho_botones*3);//DIVIDIDO EN 3 CASILLAS
			    	// Each label is centred between its two dividers: 144, 360 and 576 in the
			    	// example above.
			    	int posicion_x_text_1=inicio_x+(inicio_x_boton_2-inicio_x)/2;
			    	int posicion_x_text_2=inicio_x_boton_2+(inicio_x_boton_3-inicio_x_boton_2)/2;
			    	int posicion_x_text_3=inicio_x_boton_3+(inicio_x_boton_4-inicio_x_boton_3)/2;
			    	
			    	double porcentaje_texto_centrado_verticalmente=5;
			    	// The baseline sits 5/8 of the button height below its top, since text is
			    	// drawn above the baseline. For h = 1280 that is 89.6 * 0.625 = 56 px.
			    	int posicion_y_text=inicio_y+(int)(h*porcentaje_alto_boton*
			    			(porcentaje_texto_centrado_verticalmente/8));
			    		
			    	//RECTANGULO COLOR NEGRO BOTON
			    	paint.setColor(Color.BLACK);//ESTABLECE EL COLOR DEL PAINT
			    	// Integer division: radio 10 gives a stroke of 5, and radio 1 gives 0, which
			    	// Paint draws as a hairline.
			    	paint.setStrokeWidth(radio/2);
			    	canvas.drawLine(inicio_x, 
			    			inicio_y, fin_x, inicio_y, paint);	
			    	canvas.drawLine(inicio_x, 
			    			fin_y, fin_x, fin_y, paint);	
			    	canvas.drawLine(inicio_x, 
			    			inicio_y, inicio_x, fin_y, paint);	
			    	canvas.drawLine(fin_x, 
			    			inicio_y, fin_x, fin_y, paint);
			    	//APARTADOS DENTRO DEL BOTON TIPS
			    	canvas.drawLine(inicio_x_boton_2, 
			    			inicio_y, inicio_x_boton_2, fin_y, paint);	
			    	canvas.drawLine(inicio_x_boton_3, 
			    			inicio_y, inicio_x_boton_3, fin_y, paint);	
			    	canvas.drawLine(inicio_x_boton_4, 
			    			inicio_y, inicio_x_boton_4, fin_y, paint);
			    	//TEXTOS CENTRADOS EN EL BOTON
			    	
			    	paint.setTextAlign(Align.CENTER);//CENTRADO
			    	paint.setTextSize(radio*4);//TAMAÑO DE TEXTO
			    	canvas.drawText(getString(R.string.tip1), 
			    			posicion_x_text_1,posicion_y_text, paint);
			    	canvas.drawText(getString(R.string.tip2), 
			    			posicion_x_text_2,posicion_y_text, paint);	
			    	canvas.drawText(getString(R.string.tip3), 
			    			posicion_x_text_3,posicion_y_text, paint);	
		    	}//FIN ONDRAW
		    	
		    	//--------------TIP1------------------
		    	public void Tip1()
		    	{
		    		// Tip 1 only swaps the picture to nueva2; no dialog is shown.
		    		tip=1;
		    		invalidate();
		    	}
		    	//--------------TIP2------------------
		    	public void Tip2()
		    	{
		    		// Switches the picture back to nueva1 before the dialog opens.
		    		tip=2;
		    		invalidate();
		    		
		    		AlertDialog.Builder dialogo2=
					new AlertDialog.Builder(Tips8.this);
					//DIALOGO2 ES EL DIALOGO QUE SE MOSTRARÁ
					dialogo2.setTitle(getString(R.string.tip2));
					//TITULO DEL TIP 2
					dialogo2.setMessage(getString(R.string.tip2_ej8));
					//TEXTO DEL TIP 2
					dialogo2.setCancelable(false);
					//LA OPCION DE CANCELAR SE ELIMINA PORQUE SE HA DE  ACEPTAR UN MENSAJE
					dialogo2.setOnKeyListener(new DialogInterface.OnKeyListener() 
					{
						@Override
						public boolean onKey(DialogInterface dialogo2, int keyCode,
								KeyEvent event) 
						{
							// With setCancelable(false), back would not close the dialog. This
							// listener closes it itself and returns true to consume the key. Other
							// keys return false and get the default handling.
							boolean enc;//TRUE SI RETORNA TRUE Y FALSE SI REAFIRMA EL BACK
							if (keyCode == KeyEvent.KEYCODE_BACK) 
							{//INICIO IF KEY
				            	dialogo2.cancel();
				                enc = true;
				                //SE CIERRA EL DIALOGO
				            } 
				            else 
				            {//INICIA ELSE IF KEY
				                enc = false;
				            }//FIN ELSE IF KEY
				            return enc;
				        }//FIN ONKEY
						});
					// AL PRESIONAR ATRÁS SE CIERRA EL DIALOGO
					dialogo2.setPositiveButton(getString(R.string.aceptar), 
							new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialogo2, int id) 
						{// INICIO ONCLICK
			            	dialogo2.cancel();
			            	tip=2;
			            	invalidate();
			            }
			        }); //FIN BOTONPOSITIVO
					dialogo2.show();// PARA VISUALIZAR DIALOGO 2
		    	}
		    //--------------TIP3------------------
		    	public void Tip3()
		    	{
		    		tip=3;
		    		invalidate();
		    		
		    		AlertDialog.Builder dialogo2=
					new AlertDialog.Builder(Tips8.this);
					//DIALOGO2 ES EL DIALOGO QUE SE MOSTRARÁ
					dialogo2.setTitle(getString(R.string.tip3));
					//TITULO DEL TIP 3
					dialogo2.setMessage(getString(R.string.tip3_ej8));
					//TEXTO DEL TIP 3
					dialogo2.setCancelable(false);
					//LA OPCION DE CANCELAR SE ELIMINA PORQUE SE HA DE  ACEPTAR UN MENSAJE
					dialogo2.setOnKeyListener(new DialogInterface.OnKeyListener() 
					{
						@Override
						public boolean onKey(DialogInterface dialogo2, int keyCode,
								KeyEvent event) 
						{
							boolean enc;//TRUE SI RETORNA TRUE Y FALSE SI REAFIRMA EL BACK
							if (keyCode == KeyEvent.KEYCODE_BACK) 
							{//INICIO IF KEY
				            	dialogo2.cancel();
				                enc = true;
				                //SE CIERRA EL DIALOGO
				            } 
				            else 
				            {//INICIA ELSE IF KEY
				                enc = false;
				            }//FIN ELSE IF KEY
				            return enc;
				        }//FIN ONKEY
						});
					// AL PRESIONAR ATRÁS SE CIERRA EL DIALOGO
					dialogo2.setPositiveButton(getString(R.string.aceptar), 
							new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialogo2, int id) 
						{// INICIO ONCLICK
			            	dialogo2.cancel();
			            	tip=3;
			            	invalidate();
			            }
			        }); //FIN BOTONPOSITIVO
					dialogo2.show();// PARA VISUALIZAR DIALOGO 2
		    	}
		    	//--------------------ONTOUCH------------------
		    	public boolean  onTouchEvent(MotionEvent event) 
		    	{//INICIO ONTOUCH
		    		// TIP 1
		    	    if(event.getY()<fin_y && event.getY()>inicio_y 
		    	    		&& event.getX()<inicio_x+ancho_botones 
		    	    		&& event.getX()>inicio_x)
		    	    {
		    	    	// Bounds are strict, so a touch exactly on a border or divider selects
		    	    	// nothing. The three x ranges never overlap, so one event calls at most
		    	    	// one tip.
		    	    	Tip1();
		    	    }
		    	    // TIP 2
		    	    if(event.getY()<fin_y && event.getY()>inicio_y 
		    	    		&& event.getX()<inicio_x+ancho_botones*2
		    	    		&& event.getX()>inicio_x + ancho_botones)
		    	    {
		    	    	Tip2();
		    	    }
		    	    // TIP 3
		    	    if(event.getY()<fin_y && event.getY()>inicio_y 
		    	    		&& event.getX()<inicio_x+ancho_botones*3
		    	    		&& event.getX()>inicio_x + ancho_botones*2)
		    	    {
		    	    	Tip3();
		    	    }

		    	    // getX and getY are relative to this view, so the hit test still matches the
		    	    // drawn row when scrolled. A plain View that is not clickable returns false
		    	    // here, so it gets no further events of the gesture after the down event.
		    	    return super.onTouchEvent(event);

		    	}//FIN ONTOUCH
		}//fIN DIBUJO

}
