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
//-----------TITULO: TIPS 9----------------------------------------------
//-----------DESCRIPCIÓN: Botones de tips y descripción al pulsarlos------
//-------------------------------------------------------------------------
public class Tips9 extends Activity
{

	//SE CREAN LAS VARIABLES
	
	int w, h;//ANCHO Y ALTO DE LA PANTALLA
	/**
	 * nueva is the only picture drawn; imagen is just its decoded source.
	 */
	Bitmap imagen,nueva;
	int cx,cy;
	
	//MEDIDAS DE LA IMAGEN A CAMBIAR DE TAMAÑO
	final double alto_imag_cm=13.22;
	final double ancho_imag_cm=9.37;
	/**
	 * About 1.411 (13.22 / 9.37). The scaled height is this times the used width.
	 */
	final double rel_imagen=alto_imag_cm/ancho_imag_cm;
	
	//SE CREA UNA VARIABLE PARA EL RADIO DE LAS LINEAS DE DIBUJO
    int radio;
    
	int inicio_x, inicio_y, fin_x, fin_y,ancho_botones;

	
	DisplayMetrics medidas = new DisplayMetrics();
	double alto,ancho;
	double porcentaje_alto_ancho;
	/**
	 * Used width plus both side margins always equals the full width (0.9 + 2 * 0.05 = 1), which
	 * keeps the picture and the button row centred.
	 */
	double porcentaje_ancho_pantalla_usado=0.9;
	double porcentaje_inicio_fin_x_botones=0.05;
	double porcentaje_fin_y_imagen, porcentaje_alto_boton;
	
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
		// This must stay after the previous check. Below 1.4 both run and this one wins with 0.7 +
		// 2 * 0.15 = 1.
		if(porcentaje_alto_ancho < 1.4)
		{
			porcentaje_ancho_pantalla_usado=0.7;
			porcentaje_inicio_fin_x_botones=0.15;
		}
		
	    imagen = BitmapFactory.decodeResource(this.getResources(), R.drawable.ej9_300);
	    
	    //LA IMAGEN SE ADAPTA AL ANCHO Y ALTO DE LA PANTALLA USADA PARA 
	    //HACER LOS TIPS, SE GUARDA EN nueva
	    nueva=Bitmap.createScaledBitmap(imagen, (int)(porcentaje_ancho_pantalla_usado*w),
	    		(int)(porcentaje_ancho_pantalla_usado*rel_imagen*w), true);
	    
	    //SE CALCULA LA POSICION INICIAL DE LA IMAGEN EN EL CANVAS
	    cx = (w - nueva.getWidth())/2;
	    cy = (h - nueva.getHeight())/2 ;

	    Dibujo dibujo = new Dibujo(this);//SE LLAMA LA CLASE DIBUJO 
    	// The drawing view sits inside a ScrollView so content taller than the screen can be
    	// scrolled.
    	ScrollView scroll= new ScrollView(this);//SE LLAMA UN SCROLL VIEW
    	scroll.addView(dibujo);
    	this.setContentView(scroll);// SE MUESTRA EL SCROLL
		
    	// The button geometry is computed once, after setContentView. That order works because
    	// measuring and drawing only start after onCreate returns.
    	double porcentaje_fin_y_imagen=
    			porcentaje_ancho_pantalla_usado*rel_imagen*w/h;
    	double porcentaje_separacion_imagen_botones=0.02;
    	//SE CREA UN RECTANGULO QUE SIRVE DE BOTÓN EN LA PARTE INFERIOR PARA AYUDAR
    	double porcentaje_alto_boton=0.07;
    	inicio_x=(int) (porcentaje_inicio_fin_x_botones*w);
    	fin_x=(int) (inicio_x + porcentaje_ancho_pantalla_usado*w);
    	// For 720x1280 at 0.9 the picture is 914.26 px high. Adding 25.6 gives inicio_y 939, and
    	// fin_y is 939 + 89.6, truncated to 1028.
    	inicio_y=(int) 
    	((porcentaje_fin_y_imagen+porcentaje_separacion_imagen_botones)*h);
    	fin_y=(int) (inicio_y + h*porcentaje_alto_boton);
    	
    	//CREACION DE ELEMENTO RECTANGULOS DENTRO DEL BOTON
    	ancho_botones=(int) (porcentaje_ancho_pantalla_usado*w/3);//DIVIDIDO EN 3 CASILLAS
    	// With w = 720: inicio_x is 36 and ancho_botones is 216, so the dividers fall at 252, 468
    	// and 684, the last matching fin_x.
    	inicio_x_boton_2=(int) (porcentaje_inicio_fin_x_botones*w 
    			+ ancho_botones);//DIVIDIDO EN 3 CASILLAS
    	inicio_x_boton_3=(int) (porcentaje_inicio_fin_x_botones*w
    			+ ancho_botones*2);//DIVIDIDO EN 3 CASILLAS
    	inicio_x_boton_4=(int) (porcentaje_inicio_fin_x_botones*w 
    			+ ancho_botones*3);//DIVIDIDO EN 3 CASILLAS
    	// Each label is centred between its two dividers: 144, 360 and 576 in the example above.
    	posicion_x_text_1=inicio_x+(inicio_x_boton_2-inicio_x)/2;
    	posicion_x_text_2=inicio_x_boton_2+(inicio_x_boton_3-inicio_x_boton_2)/2;
    	posicion_x_text_3=inicio_x_boton_3+(inicio_x_boton_4-inicio_x_boton_3)/2;
    	
    	double porcentaje_texto_centrado_verticalmente=5;
    	// The baseline sits 5/8 of the button height below the top edge, here 939 + 56 = 995.
    	posicion_y_text=inicio_y+(int)(h*porcentaje_alto_boton*
    			(porcentaje_texto_centrado_verticalmente/8));	
    }
    
    final double paso_min_cm =0.15;
    
	/**
	 * Set in onCreate and read in onDraw. Because w and h are also taken there, a new screen size
	 * only takes effect when the activity is recreated.
	 */
	int posicion_x_text_1, posicion_x_text_2, posicion_x_text_3, posicion_x_text_4;
	int inicio_x_boton_2, inicio_x_boton_3, inicio_x_boton_4;
	int posicion_y_text;

    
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
	        	intent =new Intent(Tips9.this,Ayuda1.class);
				startActivity(intent);
	        	//SI SELECCIONA UNA OPCIÓN SE INICIA LA NUEVA ACTIVIDAD
	            return true;
	        case R.id.about://ACERCA DE
	        	Intent intent2 =new Intent(Tips9.this,About.class);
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
		        // Back is consumed. This screen finishes and a new Ejercicio9 is started instead
		        // of returning through the back stack.
		        if (keyCode == KeyEvent.KEYCODE_BACK) 
		        {//SI SE PRESIONA ATRÁS VUELVE A LA ACTIVIDAD ANTERIOR
		            Intent intent =new Intent(Tips9.this,Ejercicio9.class);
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
		    		// The ScrollView's specs are ignored. Height stops 15 px below the button
		    		// row's bottom edge, for example 1028 + 15 = 1043.
		    		int medidaalto =fin_y+15;//ESTABLECE EL ALTO 
		    	    setMeasuredDimension (medidaancho, medidaalto);
		    	 }//FIN ONMEASURE
		    	 
		    	Paint paint= new Paint();
		    	
		    	public void onDraw(Canvas canvas) 
		    	{//INICIO ONDRAW
		    		// The picture is drawn at the top and centred horizontally by cx. The button
		    		// row below is placed from its scaled height.
		    		canvas.drawBitmap(nueva, cx, 0, null);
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
		    		// The three tip dialogs differ only in title and message; none of them changes
		    		// what is drawn.
		    		AlertDialog.Builder dialogo2=
					new AlertDialog.Builder(Tips9.this);
					//DIALOGO2 ES EL DIALOGO QUE SE MOSTRARÁ
					dialogo2.setTitle(getString(R.string.tip1));
					//TITULO DEL TIP 1
					dialogo2.setMessage(getString(R.string.tip1_ej9));
					//TEXTO DEL TIP 1
					dialogo2.setCancelable(false);
					//LA OPCION DE CANCELAR SE ELIMINA PORQUE SE HA DE  ACEPTAR UN MENSAJE
					dialogo2.setOnKeyListener(new DialogInterface.OnKeyListener() 
					{
						@Override
						public boolean onKey(DialogInterface dialogo2, int keyCode,
								KeyEvent event) 
						{
							// With setCancelable(false), back would not close the dialog. This
							// listener closes it and returns true to consume the key. Other keys
							// return false and get the default handling.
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
			            	invalidate();
			            }
			        }); //FIN BOTONPOSITIVO
					dialogo2.show();// PARA VISUALIZAR DIALOGO 2

		    	}
		    //--------------TIP2------------------
		    	public void Tip2()
		    	{

		    		AlertDialog.Builder dialogo2=
					new AlertDialog.Builder(Tips9.this);
					//DIALOGO2 ES EL DIALOGO QUE SE MOSTRARÁ
					dialogo2.setTitle(getString(R.string.tip2));
					//TITULO DEL TIP 2
					dialogo2.setMessage(getString(R.string.tip2_ej9));
					//TEXTO DEL TIP 2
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
			            	invalidate();
			            }
			        }); //FIN BOTONPOSITIVO
					dialogo2.show();// PARA VISUALIZAR DIALOGO 2
		    	}
		    //--------------TIP3------------------
		    	public void Tip3()
		    	{

		    		AlertDialog.Builder dialogo2=
					new AlertDialog.Builder(Tips9.this);
					//DIALOGO2 ES EL DIALOGO QUE SE MOSTRARÁ
					dialogo2.setTitle(getString(R.string.tip3));
					//TITULO DEL TIP 3
					dialogo2.setMessage(getString(R.string.tip3_ej9));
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
		    	    	// Bounds are strict, so a touch exactly on a border or divider opens
		    	    	// nothing. The x ranges do not overlap, so one event opens at most one
		    	    	// dialog.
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

		    	    // Coordinates are relative to this view, so hits still match the drawn row
		    	    // when scrolled. A plain View that is not clickable returns false here, so no
		    	    // further events of the gesture arrive after the down event.
		    	    return super.onTouchEvent(event);

		    	}//FIN ONTOUCH
		}//fIN DIBUJO

}
