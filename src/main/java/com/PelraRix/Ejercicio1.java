package com.PelraRix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.Arrays;

/**
 * Exercise 1 is an 8x8 grid of toggles checked row by row against a fixed answer. The grid
 * persists as TB_0..TB_63 in "Preferencias_LCC".
 */
public class Ejercicio1 extends Activity {

	
	//Estado de cada una de las casillas de la tabla, ordenadas por filas
	public boolean[] OUT_TB = new boolean[64];

	//Variable para verificar que no se muestra la ventana toast en caso de lanzar la ayuda
	int mostrar_comprobacion=0;
	
	//array de toggle button de cada una de la casilla
	public ToggleButton TB[] = new ToggleButton[64];
	
	//array con el identificador de cada uno de los toggle button creado 
	public int[] TB_ID = {R.id.TB01,R.id.TB02,R.id.TB03,R.id.TB04,R.id.TB05,R.id.TB06,R.id.TB07,R.id.TB08,R.id.TB09,R.id.TB10,R.id.TB11,
			R.id.TB12,R.id.TB13,R.id.TB14,R.id.TB15,R.id.TB16,
			R.id.TB17,R.id.TB18,R.id.TB19,R.id.TB20,R.id.TB21,R.id.TB22,R.id.TB23,R.id.TB24,
			R.id.TB25,R.id.TB26,R.id.TB27,R.id.TB28,R.id.TB29,R.id.TB30,R.id.TB31,R.id.TB32,
			R.id.TB33,R.id.TB34,R.id.TB35,R.id.TB36,R.id.TB37,R.id.TB38,R.id.TB39,R.id.TB40,
			R.id.TB41,R.id.TB42,R.id.TB43,R.id.TB44,R.id.TB45,R.id.TB46,R.id.TB47,R.id.TB48, 
			R.id.TB49, R.id.TB50, R.id.TB51, R.id.TB52, R.id.TB53, R.id.TB54, R.id.TB55, R.id.TB56,
			 R.id.TB57, R.id.TB58, R.id.TB59, R.id.TB60,  R.id.TB61, R.id.TB62, R.id.TB63, R.id.TB64 };
	
	//filas
	public boolean[] f1 = new boolean[8];
	public boolean[] f2 = new boolean[8];
	public boolean[] f3 = new boolean[8];
	public boolean[] f4 = new boolean[8];
	public boolean[] f5 = new boolean[8];
	public boolean[] f6 = new boolean[8];
	public boolean[] f7 = new boolean[8];
	public boolean[] f8 = new boolean[8];
	
	//resolución de cada una de las filas
	public boolean[] f1_ok = {false,false,false,true,false,false,false,true};
	/**
	 * Each fN_ok must equal the Nth group of eight in solucion_final. comprobacion checks against
	 * the rows, while ayuda fills the grid from solucion_final.
	 */
	public boolean[] f2_ok = {true,false,true,true,true,false,true,true};
	public boolean[] f3_ok = {false,false,true,false,false,true,false,true};
	public boolean[] f4_ok = {false,false,true,false,true,false,false,true};
	public boolean[] f5_ok = {true,false,false,false,true,false,true,true};
	public boolean[] f6_ok = {false,true,false,false,true,false,false,true};
	public boolean[] f7_ok = {false,true,false,false,false,false,false,true};
	public boolean[] f8_ok = {false,false,true,true,true,false,true,true};
	
	//solucion final de toda la tabla
	//En caso de cambiar el numero de fila debemos de aumentar la longitud de esta variable
	public boolean[] solucion_final={	false,false,false,true,false,false,false,true,
										true,false,true,true,true,false,true,true,
										false,false,true,false,false,true,false,true,
										false,false,true,false,true,false,false,true,
										true,false,false,false,true,false,true,true,
										false,true,false,false,true,false,false,true,
										false,true,false,false,false,false,false,true,
										false,false,true,true,true,false,true,true};
	
	//Creamos variables booleanas para determinar si las distintas funciones de las filas las hemos
	//configurado correctamente, true si la fila esta bien y false si esta mal
	public boolean comp1, comp2, comp3,comp4, comp5, comp6, comp7, comp8;
	
	//variable que indica que ya se ha anadido alguna fila con error a la cadena
	int error_activo=0;
	
	//variable para pasar la descripcion del error
	public String cadena = new String ();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ejercicio1);
		
		//cargar preferencias
		SharedPreferences preferences = getSharedPreferences ("Preferencias_LCC", Context.MODE_PRIVATE);
    	// Only the buttons are restored here. TB[] and OUT_TB stay unset until Guardar_TB runs.
    	CargarPreferencias(preferences);
		

		
	}

	/**
	 * Cell index is 8*(row-1)+column-1, following the order of TB_ID. Only the button handlers
	 * write the grid to preferences; leaving with back does not.
	 */
	public void Guardar_TB(View v){
		for(int j=0;j<64;j++){
			// This fills TB[], which ayuda later uses directly.
			TB[j] = (ToggleButton) findViewById(TB_ID[j]);
			OUT_TB[j] = TB[j].isChecked();
			
		}
		
		
		//Guardar
		
		SharedPreferences preferences = getSharedPreferences ("Preferencias_LCC", Context.MODE_PRIVATE);
    	GuardarPreferencias(preferences);
	}
	
	
	public void verDiagrama(final View view) {
		
		Intent i = new Intent(this, Ejercicio1_ver_diagrama.class);
		finish();	
		startActivity (i);
		
	}
	
	
	public void Save(final View view) {
		
		Intent i = new Intent(this, GuardarSolucionEnArchivo.class);
		finish();	
		startActivity (i);
		
	}
	
	/**
	 * Checking also saves the current grid as a side effect, through Guardar_TB.
	 */
	public void comprobacion(View v){
		Guardar_TB(v);
		
        // Slices the flat grid into rows. For example, OUT_TB[18] becomes f3[2], which is row 3,
        // column 3.
        for(int j=0;j<8;j++){
        	f1[j]=OUT_TB[j];
        	f2[j]=OUT_TB[j+8];
        	f3[j]=OUT_TB[j+16];
        	f4[j]=OUT_TB[j+24];
        	f5[j]=OUT_TB[j+32];
        	f6[j]=OUT_TB[j+40];
        	f7[j]=OUT_TB[j+48];
        	f8[j]=OUT_TB[j+56];
		}
        
    	//comprobacion
    	comp1=Arrays.equals(f1, f1_ok);
    	comp2=Arrays.equals(f2, f2_ok);
    	comp3=Arrays.equals(f3, f3_ok);
    	comp4=Arrays.equals(f4, f4_ok);
    	comp5=Arrays.equals(f5, f5_ok);
    	comp6=Arrays.equals(f6, f6_ok);
    	comp7=Arrays.equals(f7, f7_ok);
    	comp8=Arrays.equals(f8, f8_ok);
    	
    	//Comprobacion de que todos son correctos cualquier otro resultado significa que hay un error
		if(comp1==true && comp2==true && comp3==true && comp4==true && comp5==true && comp6==true && comp7==true && comp8==true){
			cadena = String.format (getString(R.string.correcto));
		}//En caso de que exista un error se rellena una cadena con el error que se produce
		else{
			// The field keeps its value between calls, so it is cleared before building a new
			// message. Once a row number has been appended, later numbers get a ", " prefix. With
			// rows 2 and 5 wrong, the message ends in "2, 5.".
			error_activo=0;
			cadena = String.format(getString(R.string.error_en_fila));
			//y existe un error en alguna de las filas se activa error_activo para simplificar la forma en que se anaden
			//los siguientes numeros de fila que dan error
			if (comp1 == false ){
				// %s keeps the accumulated text as written. The width 1 adds no
				// padding to these non-empty strings.
				cadena = String.format ("%1s1",  cadena);
				error_activo=1;
			}
			if (comp2 == false && error_activo == 1){
				cadena = String.format ("%1s, 2",  cadena);
			}else if(comp2 == false ){
				cadena = String.format ("%1s2",  cadena);
				error_activo=1;
			}
			
			if (comp3 == false && error_activo == 1){
				cadena = String.format ("%1s, 3",  cadena);
			}else if (comp3 == false ){
				cadena = String.format ("%1s3",  cadena);
				error_activo=1;
			}
			
			if (comp4 == false && error_activo == 1){
				cadena = String.format ("%1s, 4",  cadena);
			}else if (comp4 == false ){
				cadena = String.format ("%1s4",  cadena);
				error_activo=1;
			}
			
			if (comp5 == false && error_activo == 1){
				cadena = String.format ("%1s, 5",  cadena);
			}else if (comp5 == false){
				cadena = String.format ("%1s5",  cadena);
				error_activo=1;
			}
			
			if (comp6 == false && error_activo == 1){
				cadena = String.format ("%1s, 6",  cadena);
			}else if (comp6 == false){
				cadena = String.format ("%1s6",  cadena);
				error_activo=1;
			}
			
			if (comp7 == false && error_activo == 1){
				cadena = String.format ("%1s, 7",  cadena);
			}else if (comp7 == false){
				cadena = String.format ("%1s7",  cadena);
				error_activo=1;
			}
			
			if (comp8 == false && error_activo == 1){
				cadena = String.format ("%1s, 8",  cadena);
			}else if (comp8 == false){
				// Row 8 is last, so it does not need to set error_activo.
				cadena = String.format ("%1s8",  cadena);
			}
	
			//finalizamos con un punto
			cadena = String.format ("%1s.",  cadena);
		}
		
		
			//Mostrar la ventana flotante semitransparente
		//toast solo se muestra si mostrar_comprobacion es igual a 0
		//mostrar_comprobacion puede ser 1 en el caso de utilizar el boton ayuda para evitar la ventana flotante error
		if (mostrar_comprobacion==0){
			Toast.makeText(this, cadena, Toast.LENGTH_SHORT).show();
		}
		// Reset here so the next direct check shows its result again.
		mostrar_comprobacion=0;
	

	}
    
	public void ayuda (View v){
		// The check runs first to suppress its toast and to fill TB[], which the loop below needs.
		mostrar_comprobacion=1;
		comprobacion(v);
		Toast.makeText(this, getString(R.string.mostrar_solucion), Toast.LENGTH_SHORT).show();
		//obtenemos las preferencias para guardarlas en memoria
		
		SharedPreferences preferences = getSharedPreferences ("Preferencias_LCC", Context.MODE_PRIVATE);

		//cambia cada una de las casillas con el valor solucion_final
		for (int i=0; i<64; i++){
			TB[i].setChecked(solucion_final[i]);
			OUT_TB[i]=solucion_final[i];
		}
		
		//Guarda todas las preferencias en la memoria interna
		GuardarPreferencias(preferences);
	}
	
	
	
	//funcion para la introduccion de datos en las preferencias de memoria
	public void GuardarPreferencias(SharedPreferences preferences){
	      SharedPreferences.Editor editor = preferences.edit();
	        
	      for(int i=0; i<64;i++){
	        	// Keys run TB_0..TB_63, the same ones CargarPreferencias reads back.
	        	editor.putBoolean("TB_"+i, OUT_TB[i]);
	        }
	        // Stores 1 under num_ejercicio alongside the grid.
	        editor.putInt("num_ejercicio", 1);
	        editor.commit();

	   }
		
	public void CargarPreferencias(SharedPreferences preferences){

		// Missing keys default to false, so the first launch shows an empty grid.
		for(int i=0; i<64;i++){
			ToggleButton button = (ToggleButton) findViewById(TB_ID[i]);
			button.setChecked( preferences.getBoolean("TB_"+i, false) );
		}
	   	
		}
	
	//resetear preferencias
		public void resetear(final View v){
			// OUT_TB is refreshed from the buttons first. cont becomes 1 if any cell is checked.
			Guardar_TB(v);
			int cont=0;
			for (int i=0; i<OUT_TB.length; i++ )
			{
				if ( OUT_TB[i] == true )
				{
					cont=1;
				}
				
			}
			// Confirmation is only asked when there is something to clear. Otherwise an
			// informational dialog appears.
			if(cont==1){
				//lanzamos una ventana de confirmacion de que queremos borrar los datos
				AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
				dialogo1.setTitle(getString(R.string.importante));
				dialogo1.setMessage(getString(R.string.reset_seguro));
				dialogo1.setCancelable(false);
				dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener() { 
					@Override
		        	public boolean onKey(DialogInterface dialogo1, int keyCode, KeyEvent event) { 
		                // With setCancelable(false), back would otherwise not dismiss the dialog.
		                if (keyCode == KeyEvent.KEYCODE_BACK) { 
		        		dialogo1.cancel(); 
		                return true; }
		        	return false; } 
		        	} ); 
				dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogo1, int id) {
						//en caso de confirmacion borramos los datos
				       
					       for (int i=0; i<OUT_TB.length; i++){
								ToggleButton button = (ToggleButton) findViewById(TB_ID[i]);
								button.setChecked(false);
								OUT_TB[i]=false;
								}
					       //guardamos todo en memoria
					       SharedPreferences preferences = getSharedPreferences ("Preferencias_LCC", Context.MODE_PRIVATE);
					       // The cleared grid is stored so it stays empty after a restart.
					       GuardarPreferencias(preferences);
					       //cerramos la ventana dialogo1
					       dialogo1.cancel();
					}
				});
		    	dialogo1.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogo1, int id) {
						dialogo1.cancel();
					}
				});
		    	
		    	dialogo1.show();//mostramos el dialogo
				}else{
					//lanzamos una ventana informando de que no hay datos que borrar
					AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
					dialogo1.setTitle(getString(R.string.informacion));
					dialogo1.setMessage(getString(R.string.no_changes));
					dialogo1.setCancelable(false);
					dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener() { 
						@Override
			        	public boolean onKey(DialogInterface dialogo1, int keyCode, KeyEvent event) { 
			                if (keyCode == KeyEvent.KEYCODE_BACK) { 
			        		dialogo1.cancel(); 
			                return true; }
			        	return false; } 
			        	} ); 
					dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogo1, int id) {
						       //cerramos la ventana dialogo1
						       dialogo1.cancel();
						}
					});
					
			    	dialogo1.show();//mostramos el dialogo
			    	error_activo=0;
					
				}
			}
		
		  
		
		//creamos el menu
	    @Override
	    public boolean onCreateOptionsMenu(android.view.Menu menu) {
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.menu, menu);
	        return true;
	    }
	    //comprobamos que opcion ha sido seleccionada y lanzamos la ventana ayuda o about segun lo seleccionado
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item){
	    	// This screen stays on the stack, so backing out of Ayuda1 returns here.
	    	switch (item.getItemId()){
	        case R.id.help:
	        		//hacemos un intent para llamar a la pantalla de ayuda
	    			Intent i = new Intent(this, Ayuda1.class);
	    			startActivity (i);	    	    
	    		break;
	        	case R.id.about:
	        		Intent i2 = new Intent(this, About.class);
	                startActivity(i2);
	        	break;
	    		}
	    	return true;
	    }
	    //en caso de pulsar el boton "atras" vuelve al Enunciado1.
	    public boolean onKeyDown( int keyCode, KeyEvent event )
	    {
	    	// Back leaves for Enunciado1 and finishes this screen instead of returning to whatever
	    	// launched it.
	    	if (keyCode == KeyEvent.KEYCODE_BACK) {
	            Intent i = new Intent(this, Enunciado1.class);
				finish();	
				startActivity (i);
				return true;
		    }
	    	return super.onKeyDown( keyCode, event );
	    }
		
	
}
