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
import android.widget.Toast;

import java.util.Arrays;

/**
 * Exercise screen with a 6 by 7 grid of selectable points over a scaled image and four buttons
 * drawn below it. The selection persists in shared preferences.
 */
public class Ejercicio3 extends Activity {
	
	/**
	 * Index is column*7 + row, as filled in onCreate, so indices 0..6 are the first column from
	 * top to bottom and 35 is the top of the last column.
	 */
	boolean pulsacion[] = new boolean[6*7];//7 filas x 6 columnas (cada punto) 

	final double paso_min_cm = 0.5;
	final double alto_imag_cm = 11.26;//medida para imagen 300 dpi Esta dada en cm
	final double ancho_imag_cm = 8.75;////medida para imagen 300 dpi Esta dada en cm
	/**
	 * The height to width ratio used to scale the image without distortion.
	 */
	final double rel_imagen = alto_imag_cm/ancho_imag_cm;

	Bitmap imagen,nueva;
	int cx, cy, h, w;
	double ancho, alto, porcentaje_alto_ancho; 
	double pasopixel;//La distancia en pixels entre 2 strings sabiendo que pasopx_min_cm = 0.5cm.
	int x[] = new int[6*7];
	int y[] = new int[6*7];
	int radio;//radio que define el tamaño del punto (circunferencia azul).
	int inicio_y, fin_y, inicio_x, fin_x;//cordenadas top,left,right y bottom del boton
	int inicio_x_boton_2, inicio_x_boton_3, inicio_x_boton_4, ancho_botones;//inicio en el eje x de los botones
	DisplayMetrics medidas = new DisplayMetrics ();
	
	int posicion_x_text_1, posicion_x_text_2, posicion_x_text_3, posicion_x_text_4, posicion_y_text; //posicion x e y del texto
	
	//variables para definir el porcentaje usado en los distintos dispositivos
	double porcentaje_ancho_pantalla_usado = 0.9;
	double porcentaje_inicio_fin_x_botones = 0.05;
	double porcentaje_fin_y_imagen;
	double porcentaje_alto_boton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SharedPreferences preferences = getSharedPreferences("Preferencias_LCC", Context.MODE_PRIVATE);

        // Loaded before any drawing so the first onDraw shows, and saves again, the stored
        // selection.
        CargarPreferencias(preferences);

		getWindowManager().getDefaultDisplay().getMetrics(medidas);

		h = medidas.heightPixels; 
		w = medidas.widthPixels; 
	
		alto = h;
		ancho = w;
		porcentaje_alto_ancho = alto/ancho;// me ayudara a detectar el tipo de pantalla
				
		// The point radius is 1.4% of the width, e.g. 10 px at w = 720. Stroke width and text size
		// derive from it.
		radio = (int) (w*0.014); 
		
		/* En los dispositivos con la pantalla mas ancha hay que reducir el tamano de la imagen y del resto de objetos */
		if(porcentaje_alto_ancho < 1.52)
		{
			porcentaje_ancho_pantalla_usado = 0.8;
			porcentaje_inicio_fin_x_botones = 0.1;
		}
		// This test runs after the 1.52 one, so it overrides it on wider screens. In every branch
		// 2 * margin + used share = 1, which keeps the button strip centred.
		if(porcentaje_alto_ancho < 1.4)
		{
			porcentaje_ancho_pantalla_usado = 0.7;
			porcentaje_inicio_fin_x_botones = 0.15;
			/* Pantalla pequena */
			if(h*w <= 76800)
			{
			  // Small screens of at most 76800 pixels, such as 240 x 320, go back to the full 90%
			  // share.
			  porcentaje_ancho_pantalla_usado = 0.9;
			  porcentaje_inicio_fin_x_botones = 0.05;
			}
		}
	
		imagen =  BitmapFactory.decodeResource(getResources(),R.drawable.ej3_300);
		nueva = Bitmap.createScaledBitmap(imagen, (int)(porcentaje_ancho_pantalla_usado*w), (int)(porcentaje_ancho_pantalla_usado*rel_imagen*w), true);//crea la imagen escalandola conforme al tamaño de la pantalla.
		cx = (w - nueva.getWidth())/2;
		cy = (h - nueva.getHeight())/2;
		// Half a centimetre of the printed image in pixels, e.g. 0.9 * 0.5 * 720 / 8.75 ≈ 37 px.
		// Adjacent points are two steps apart, about 74 px here.
		pasopixel = (porcentaje_ancho_pantalla_usado*paso_min_cm*w)/ancho_imag_cm;//convierto la distancia de 0.5cm en px, aunque realmente los 0.5cm coinciden con la dist que hay entre strings.
		
		// y counts from the top of the view, where onDraw places the image, so only x is shifted
		// by the centring offset cx.
		x[0] = (int) (cx + 1 + pasopixel);
		y[0] = (int) (8 * pasopixel);//8 es la cantidad de pasopixel desde el borde superior hasta el primer punto
		
		// k runs column by column, so k = i*7 + j for column i and row j, matching the layout of
		// pulsacion.
		int k=0;
		for (int i=0; i<6;i++)/* rellena las coordenadas x e y del array */
		{
			for (int j=0; j<7;j++)
			{
				x[k] = (int) (x[0] + (i * 2 * pasopixel));		
				y[k] = (int) (y[0] + (j * 2 * pasopixel));		
				k++;
			}
		}	
		
		Dibujo v=new Dibujo(this);

		ScrollView sv=new ScrollView(this);/* para poder hacer scroll en el caso de que la imagen no entre toda en la pantalla */
		sv.addView(v);
		setContentView(sv);
		
		/* Bordes botones */
		inicio_x = (int) (porcentaje_inicio_fin_x_botones*w);
		// The strip is as wide as the scaled image, and its left edge matches the image's centring
		// offset, e.g. 0.05w when 90% is used.
		fin_x = (int) (inicio_x + porcentaje_ancho_pantalla_usado*w);
		double porcentaje_fin_y_imagen = (porcentaje_ancho_pantalla_usado*rel_imagen*w)/h;//se define dependiendo del tamano de la imagen
		double porcentaje_alto_boton = 0.07;
		// porcentaje_fin_y_imagen * h is the image height in pixels, so the strip starts 4% of the
		// screen height below the image.
		inicio_y = (int) ((porcentaje_fin_y_imagen + 0.04)*h);/* Se suma un pequeno valor para que no quede pegado a la imagen */
		fin_y = (int) (inicio_y + (porcentaje_alto_boton*h));
		// Truncation can leave a few pixels between the fourth button and fin_x, and a touch there
		// triggers no button.
		ancho_botones = (int) ((porcentaje_ancho_pantalla_usado*w)/4);/* hay 4 botones y todos tienen el mismo ancho */
		inicio_x_boton_2 = inicio_x + ancho_botones;
		inicio_x_boton_3 = inicio_x + 2*ancho_botones;	
		inicio_x_boton_4 = inicio_x + 3*ancho_botones;
		
		/* Posicion texto botones */
		posicion_x_text_1 = inicio_x + ((inicio_x_boton_2 - inicio_x)/2);
		posicion_x_text_2 = inicio_x_boton_2 + ((inicio_x_boton_3 - inicio_x_boton_2)/2);
		posicion_x_text_3 = inicio_x_boton_3 + ((inicio_x_boton_4 - inicio_x_boton_3)/2);
		posicion_x_text_4 = inicio_x_boton_4 + ((fin_x - inicio_x_boton_4)/2);
		// The label baseline sits 5/8 of the way down the button height.
		posicion_y_text = (inicio_y + (int)((h*porcentaje_alto_boton*5)/8)); /* El texto estara 5/8 dentro del tamano del boton */
	}		
	

	/**
	 * Writes one key per point plus the exercise number. commit writes synchronously before
	 * returning.
	 */
	public void GuardarPreferencias(SharedPreferences preferences){

	    SharedPreferences.Editor editor = preferences.edit();

	    for (int i=0; i<pulsacion.length; i++)
	    {
	    	editor.putBoolean("pulsacion_3_"+i, pulsacion[i]);
	    }

	    editor.putInt("num_ejercicio", 3);//almaceno el numero del ejercicio(activity)
	   
	    editor.commit();
	}

	public void CargarPreferencias(SharedPreferences preferences)
	{
		for (int i=0; i<pulsacion.length; i++)
	    {	
			// Missing keys read as false, so a first visit starts with no points selected.
			pulsacion[i] = preferences.getBoolean("pulsacion_3_"+i,false);
		}
	
	}
	

	public boolean onCreateOptionsMenu (Menu menu) {
		//creacion del menu
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
		}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i=null;
	  switch (item.getItemId()) {
	  //seleccion en el menu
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
	
	public class Dibujo extends View {
		Paint paint = new Paint();
		public Dibujo(Context context) {
			super(context);
		}
		
		public void onMeasure (int widthMeasureSpec, int heightMeasureSpec){
			
			// The height ends 15 px below the buttons so the ScrollView can reach them when they
			// fall below the screen.
			setMeasuredDimension(w,fin_y+15);/* La anchura sera el maximo (w) y la altura sera su propia altura + 15 (margen) */

		}
		
		public void onDraw(Canvas canvas)
		{			
			canvas.drawBitmap(nueva, cx, 0, null);	
				
			/* Linias */
			paint.setColor(Color.BLACK);
			paint.setStrokeWidth(radio/2);
			/* Linia superior horizontal */
			canvas.drawLine(inicio_x,inicio_y,fin_x,inicio_y,paint);
			/* Linia inferior horizontal */
			canvas.drawLine(inicio_x,fin_y,fin_x,fin_y,paint);
			/* Linia izquierda vertical */
		    canvas.drawLine(inicio_x,inicio_y,inicio_x,fin_y,paint);
		    /* Linia derecha vertical */
		    canvas.drawLine(fin_x,inicio_y,fin_x,fin_y,paint);
		    /* Boton 2 linia vertical */
		    canvas.drawLine(inicio_x_boton_2,inicio_y,inicio_x_boton_2,fin_y,paint);
		    /* Boton 3 linia vertical */
		    canvas.drawLine(inicio_x_boton_3,inicio_y,inicio_x_boton_3,fin_y,paint);
		    /* Boton 4 linia vertical */
		    canvas.drawLine(inicio_x_boton_4,inicio_y,inicio_x_boton_4,fin_y,paint);
			
			/* Textos */
		    paint.setTextAlign(Align.CENTER);
		    paint.setTextSize(radio*4); 
		    canvas.drawText(getString(R.string.save),posicion_x_text_1,posicion_y_text, paint);
		    canvas.drawText(getString(R.string.check),posicion_x_text_2,posicion_y_text, paint);
		    canvas.drawText(getString(R.string.tips),posicion_x_text_3,posicion_y_text, paint);
		    canvas.drawText(getString(R.string.reset),posicion_x_text_4,posicion_y_text, paint);
		    
		    for (int e=0; e<pulsacion.length;e++)/*Dibuja los puntos seleccionados*/
			{
				if (pulsacion[e] == true)//si se pincho dibuja un circulo azul
				{
					paint.setColor(Color.BLUE);				
					canvas.drawCircle(x[e], y[e],radio, paint);	
				}
			}
		    
			// Saving on every draw means each toggle or reset reaches storage as soon as the view
			// redraws.
			SharedPreferences preferences = getSharedPreferences("Preferencias_LCC", Context.MODE_PRIVATE);
			GuardarPreferencias(preferences);
			
		}
		
		public void Save()
		{
			Intent i = new Intent(Ejercicio3.this, GuardarSolucionEnArchivo.class);
			// The selection is already stored by the last onDraw when this activity finishes.
			finish();
	    	startActivity(i);
			
		}
		
		public void Check()
		{
			/* Posible solucion a partir de la imagen dibujada, pintar ese punto */
			boolean[] solucion1 = new boolean[6*7];
			// Indices follow column*7 + row, e.g. 3 is the fourth row of the first column and 35
			// the top of the last column.
			solucion1[3] = true;
			solucion1[9] = true;
			solucion1[13] = true;
			solucion1[18] = true;
			solucion1[22] = true;
			solucion1[33] = true;
			solucion1[35] = true;
			
			/* Otra posible solucion que da el mismo resultado que el anterior */
			boolean[] solucion2 = new boolean[6*7];
			solucion2[2] = true;
			solucion2[6] = true;
			solucion2[10] = true;
			solucion2[15] = true;
			solucion2[25] = true;
			solucion2[33] = true;
			solucion2[35] = true;
			
			// Arrays.equals needs an exact match, so one extra or one missing point fails; each
			// accepted answer has exactly seven points.
			if(Arrays.equals(pulsacion, solucion1) || Arrays.equals(pulsacion, solucion2)) /*si el array pulsacion es igual a la solucion1 o solucion2*/
			{		
				Toast.makeText(Ejercicio3.this, getString(R.string.correcto), Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(Ejercicio3.this, getString(R.string.error), Toast.LENGTH_LONG).show();	
			}	
		
		}
		
		public void Tips()
		{
			AlertDialog.Builder dialogo2 = new AlertDialog.Builder(Ejercicio3.this); /* construye un ventana emergente(AlertDialog) para opterner 
		                                                           mas informacion sobre el ejercicio propuesto*/

			dialogo2.setTitle(getString(R.string.tip1)); /* Titulo */
			dialogo2.setMessage(getString(R.string.tip1_ej3)); /* Mensaje */
			dialogo2.setCancelable(false); /* si se sale fuera del dialogo no lo cancela */
			dialogo2.setOnKeyListener(new DialogInterface.OnKeyListener(){ /* El boton de retroceso del dispositivo cierra el dialogo */
			    @Override
			    public boolean onKey(DialogInterface dialogo2, int keyCode, KeyEvent event) {
			      if (keyCode == KeyEvent.KEYCODE_BACK) {
			          dialogo2.cancel();
			          return true;
			      }
			      return false;
			    }
			});	   
			dialogo2.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {/* Boton si */
			           public void onClick(DialogInterface dialogo2, int id) {
			        	   dialogo2.cancel();
			        	   Dibujo.this.invalidate();
			           }
			       });
			dialogo2.show(); /* Mostrar el aviso */
			
		}
		
		public void Reset()
		{
			boolean pulsado = false;
			for (int i=0; i<pulsacion.length;i++)
			{
				if (pulsacion[i] == true)
					{
						pulsado = true; /* Se ha seleccionado alguna conexion */
					}
			}
			
			// Confirmation is asked only when something is selected. Otherwise only an information
			// notice is shown.
			if(pulsado == true)
			{	
				AlertDialog.Builder dialogo1 = new AlertDialog.Builder(Ejercicio3.this); /* construye un ventana emergente(AlertDialog) para confirmar el borrado */
		
				dialogo1.setTitle(getString(R.string.importante)); /* Titulo */
				dialogo1.setMessage(getString(R.string.reset_seguro)); /* Mensaje de advertencia */
				dialogo1.setCancelable(false); /* si se sale fuera del dialogo no lo cancela */
				dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener(){ /* El boton de retroceso del dispositivo cierra el dialogo */
				    @Override
				    public boolean onKey(DialogInterface dialogo1, int keyCode, KeyEvent event) {
				      if (keyCode == KeyEvent.KEYCODE_BACK) {
				          dialogo1.cancel();
				          return true;
				      }
				      return false;
				    }
				});
				   
				dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {/* Boton si */
				           public void onClick(DialogInterface dialogo1, int id) {
				        	   for(int i=0;i<pulsacion.length;i++)
				        	   {
				        		   pulsacion[i] = false; /* borra todas las conexciones del array */
				        	   }
						       // The redraw also stores the cleared grid through onDraw.
						       Dibujo.this.invalidate();
				           }
				       });
				       dialogo1.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {/* Boton no */
				           public void onClick(DialogInterface dialogo1, int id) {
				               dialogo1.cancel();
				           }
				       });
				dialogo1.show();/* Mostrar el aviso */		
			}
			else
			{
				AlertDialog.Builder dialogo1 = new AlertDialog.Builder(Ejercicio3.this); /* construye un ventana emergente(AlertDialog) para avisar de que no hay conexiones */
	
				dialogo1.setTitle(getString(R.string.informacion)); /* Titulo */
				dialogo1.setMessage(getString(R.string.no_conexiones)); /* Mensaje */
				dialogo1.setCancelable(false); /* si se sale fuera del dialogo no lo cancela */
				dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener(){ /* El boton de retroceso del dispositivo cierra el dialogo */
				    @Override
				    public boolean onKey(DialogInterface dialogo1, int keyCode, KeyEvent event) {
				      if (keyCode == KeyEvent.KEYCODE_BACK) {
				          dialogo1.cancel();
				          return true;
				      }
				      return false;
				    }
				});	   
				dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {/* Boton si */
				           public void onClick(DialogInterface dialogo1, int id) {
						       dialogo1.cancel();
				           }
				       });
				dialogo1.show(); /* Mostrar el aviso */
			}
			
		}
		public boolean onTouchEvent(MotionEvent event){
			// This is half the point spacing, so the hit squares of neighbouring points never
			// overlap and one touch toggles at most one point.
			int rango = (int)pasopixel;/* especifica el margen que debe existir entre el punto o botones para que se detecte la pulsacion */ 
			int punto = 0;
			
			// The bounds are strict, so a touch exactly on a border or divider line triggers no
			// button.
			if(event.getY() < fin_y && event.getY() > inicio_y && event.getX() < inicio_x + ancho_botones && event.getX() > inicio_x)
			{
				Save();
			}
			if(event.getY() < fin_y && event.getY() > inicio_y && event.getX() < inicio_x + (ancho_botones*2) && event.getX() > inicio_x + ancho_botones)
			{
				Check();
			}
			if(event.getY() < fin_y && event.getY() > inicio_y && event.getX() < inicio_x + (ancho_botones*3) && event.getX() > inicio_x + (ancho_botones*2))
			{
				Tips();
			}
			if(event.getY() < fin_y && event.getY() > inicio_y && event.getX() < inicio_x + (ancho_botones*4) && event.getX() > inicio_x + (ancho_botones*3))
			{
				Reset();
			}
			
			 for(int i=0; i<pulsacion.length;i++)/* Recorre todo el array en busca del punto que comprenda las coordenadas de la pulsacion(+/- su margen)*/
			 {	
				 	// Every event that reaches this view is tested, whatever its action type.
				 	if(event.getY() < (y[i]+rango) && event.getY() > (y[i]-rango) && event.getX() < (x[i]+rango) && event.getX() > (x[i]-rango))
				 	{
				 		punto = i;
				 		if(pulsacion[punto] == true)
				 		{
				 			pulsacion[punto] = false;/*Cancela la pulsacion*/
				 			
			 			}
				 		else
				 		{
				 			pulsacion[punto] = true;/*selecciona la pulsacion*/
				 		}
				 	
				 		invalidate();/* redibuja el canvas */
				 	}
					
			 }
			
			return super.onTouchEvent(event);
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean devolver = false;
		
		// Back opens Enunciado3 and finishes this activity rather than returning to the previous
		// screen.
		if (keyCode==KeyEvent.KEYCODE_BACK)
		{	/* Al pulsar boton de atras volver a la activityEnunciado */
			Intent enunciado = new Intent(Ejercicio3.this, Enunciado3.class); 
			finish();
			startActivity(enunciado);
			
			devolver=true;
		}
		else
		{
			devolver = super.onKeyDown(keyCode, event);
		}
	return devolver;
	}


	
}
