/*
 * Lets the user pick saved solution files for the exercise whose number is stored in the shared
 * preferences "Preferencias_LCC", then either load one of them back into those preferences or
 * delete any number of them. onCreate gathers the matching names from the PelraRix folder on
 * external storage and from the app's internal files into lista_archivos. It shows them in a
 * multi-choice dialog whose checkbox state is mirrored in a 0/1 array with the same indexes.
 * Loading reads the first line of the single checked file as comma-terminated booleans, copies
 * them into that exercise's flag array, writes each flag as its own preference key and opens the
 * matching Ejercicio screen. A read error also opens that screen; the delete, cancel and
 * bad-selection paths finish this activity and start a new copy of it, which rebuilds the list,
 * and Back in the list opens the matching Enunciado screen instead.
 */
package com.PelraRix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * All state lives in instance fields, so each restart through a new Intent begins with an empty
 * list and all-false flag arrays.
 */
public class CargarSolucionEnArchivo extends Activity {
	
	/**
	 * Read once in onCreate; it picks which file names are listed, which flag array is filled and
	 * which screens are opened, and only the values 1 to 12 have matching branches.
	 */
	int num_ejercicio;
	
	/**
	 * Both fields are evaluated when the instance is built, before onCreate, so a card mounted or
	 * removed later is only seen once the activity is started again.
	 */
	File raizsd = Environment.getExternalStorageDirectory();
	Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	
	/**
	 * Reused: first for the card folder in onCreate, later for each file being deleted.
	 */
	File fichero; // objeto clase File
	String[] nombres_archivos; // lista con los nombres de los archivos del directorio PelraRix de la tarjeta SD
	String[] nombres_archivos_interna; // lista con los nombres de los archivos del directorio de la app en memoria interna del teléfono
	
	/**
	 * Card names come first and internal names after them; this order fixes the index that the
	 * checkbox array, the load and the delete all use, so the list must not be reordered once the
	 * dialog is built.
	 */
	ArrayList<String> lista_archivos = new ArrayList<String>(); // lista de archivos que serán volcados en el diálogo para poder seleccionar el archivo entre los existentes
	
	/**
	 * One flag array per exercise; its length sets how many preference keys the load writes,
	 * whatever the file holds.
	 */
	boolean[] TB = new boolean[64];
	boolean[] TB_2 = new boolean[64];
	boolean[] pulsacion_3 = new boolean[42];
	boolean[] pulsacion_4 = new boolean[85];
	boolean[] pulsacion_5 = new boolean[85];
	boolean[] pulsacion_6 = new boolean[107];
	boolean[] pulsacion_7 = new boolean[24];
	boolean[] pulsacion_8 = new boolean[72];
	boolean[] pulsacion_9 = new boolean[58];
	boolean[] TB_10 = new boolean[64];
	boolean[] TB_11 = new boolean[64];
	boolean[] pulsacion_12 = new boolean[56];
	
	/**
	 * Shared by the button listeners: contador counts unchecked entries and indice_seleccionado
	 * keeps the last checked index.
	 */
	int contador=0;
	int indice_seleccionado=0;
	CharSequence[] items;
	String nombre_archivo;
	String encoded;
	/**
	 * Parser state for the load: coma holds the current character, inicio the start of the current
	 * value and posicion the next array slot to fill.
	 */
	char coma;
	int inicio;
	int posicion;
    
	/**
	 * Builds the file list and the dialog and shows it at the end; the checkbox listener only
	 * records choices, while the other listeners either finish the activity or show another
	 * dialog.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		SharedPreferences prefs;
		// With no stored number the default 0 is used, so only names holding "Ej_0_" are listed.
		prefs = getSharedPreferences("Preferencias_LCC", Context.MODE_PRIVATE);
		num_ejercicio = prefs.getInt("num_ejercicio", 0);
		
		if (isSDPresent) {
			// The folder is created only when absent, and the toast shows only when that creation
			// succeeds.
			fichero = new File(raizsd.getAbsolutePath()+"/PelraRix/");
			if (!fichero.exists()) { // Si el fichero creado "fichero" en la línea anterior no existe, se crea su contenido en la línea siguiente
			    if (fichero.mkdir())
			        Toast.makeText(this, getString(R.string.carpeta_app_creada), Toast.LENGTH_LONG).show();
			}
			
		    nombres_archivos = new File(raizsd.getAbsolutePath() + "/PelraRix/").list(); // se lee el directorio PelraRix
		    // A folder that could not be created or read lists nothing, and only internal files show.
		    if (nombres_archivos == null) nombres_archivos = new String[0];
		    for(int i = 0; i < nombres_archivos.length; i ++)
		    	 {// bucle para rellenar lista_archivos con los archivos del ejercicio actual
		    	 // The underscores on both sides keep exercise numbers apart: for num_ejercicio 3
		    	 // the pattern "Ej_3_" matches "Ej_3_EM_a" but not "Ej_13_a".
		    	 if (nombres_archivos[i].contains("Ej_"+num_ejercicio+"_")) 
		    	    lista_archivos.add(nombres_archivos[i]);
		    }
		}
		
		 // Context.fileList names the app's private files; a name present both here and on the
		 // card is listed twice, once for each location.
		 nombres_archivos_interna = fileList(); // lee nombres en memoria interna del telefono
		 
	    for(int i = 0; i < nombres_archivos_interna.length; i ++) {
    		if (nombres_archivos_interna[i].contains("Ej_"+num_ejercicio+"_"))
    			  lista_archivos.add(nombres_archivos_interna[i]);
    	    }
    	    		
        // Local array shown by the dialog; its order and size match lista_archivos.
        CharSequence[] items = lista_archivos.toArray(new CharSequence[lista_archivos.size()]);
         
        // Construir un cuadro de dialogo para seleccionar el archivo de solucion a cargar
    	AlertDialog.Builder seleccion_ejercicios = new AlertDialog.Builder(this);
    	seleccion_ejercicios.setTitle(getString(R.string.selecciona_ejercicio));
        seleccion_ejercicios.setCancelable(false);
        // With no files no buttons are added below either, and since the dialog is not cancelable
        // only the Back handling can leave it.
        if (lista_archivos.isEmpty()) seleccion_ejercicios.setMessage(R.string.no_files);
        seleccion_ejercicios.setOnKeyListener(new Dialog.OnKeyListener() {
			// Returning true consumes every key while the dialog is shown. Back leaves this screen
			// and opens the statement for the current exercise. A value outside 1 to 12 leaves an
			// empty Intent, and then only this screen closes.
			public boolean onKey(DialogInterface seleccion_ejercicios, int keyCode,
	                KeyEvent event) {
		    // Detectamos la tecla del retroceso para cerrar en caso de ser pulsada
		    if(keyCode == KeyEvent.KEYCODE_BACK) {
		    	seleccion_ejercicios.cancel();
		         Intent intent = new Intent();
			     // Abrir el enunciado del ejercicio que se estaba resolviendo, cambiando la referencia this por getContext
			     if (num_ejercicio==1) intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Enunciado1.class);
			     if (num_ejercicio==2) intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Enunciado2.class);
			     if (num_ejercicio==3) intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Enunciado3.class);
			     if (num_ejercicio==4) intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Enunciado4.class);
			     if (num_ejercicio==5) intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Enunciado5.class);
			     if (num_ejercicio==6) intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Enunciado6.class);
			     if (num_ejercicio==7) intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Enunciado7.class);
			     if (num_ejercicio==8) intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Enunciado8.class);
			     if (num_ejercicio==9) intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Enunciado9.class);
			     if (num_ejercicio==10) intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Enunciado10.class);
			     if (num_ejercicio==11) intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Enunciado11.class);
			     if (num_ejercicio==12) intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Enunciado12.class);
			     // finish runs before startActivity so this screen is not left underneath the
			     // statement screen.
			     finish();
			     if (intent.getComponent() != null) startActivity(intent);	    
		    }
		    return true;
		   }
		  });
        // Declared final so the listeners can capture it; index i always refers to
        // lista_archivos.get(i).
        final int[] archivos_seleccionados = new int[lista_archivos.size()]; // array que contiene todos los elementos con valor 0 excepto el(los) seleccionado(s) que tendrán valor 1
        // Passing null leaves every box unchecked, which matches the zero-filled array.
        seleccion_ejercicios.setMultiChoiceItems(items, null,
                new DialogInterface.OnMultiChoiceClickListener() {
        	// indexSelected contains the index of item (of which checkbox checked)
        public void onClick(DialogInterface seleccion_ejercicios, int indexSelected, boolean isChecked) {
            	
        	// Unchecking writes 0 back, so the array holds the current checked state rather than a
        	// history of clicks.
        	if (isChecked) {
        		archivos_seleccionados[indexSelected] = 1;
            } else {
            	archivos_seleccionados[indexSelected] = 0;
            }
        	            	          	
            }
        });
        
        // Load and Borrar are only added when there is at least one file to act on.
        if (!lista_archivos.isEmpty())
         {
			seleccion_ejercicios.setPositiveButton(getString(R.string.load), new DialogInterface.OnClickListener() {
            	          
            	@Override
            	public void onClick(DialogInterface seleccion_ejercicios, int id) {
            		
            		Intent intent = null;
            		// The editor gathers the loaded flags; nothing is stored until the commit
            		// after the branches.
            		SharedPreferences prefs_guardadas = getSharedPreferences("Preferencias_LCC", Context.MODE_PRIVATE);
            		SharedPreferences.Editor editor = prefs_guardadas.edit();
            		contador = 0;
            		indice_seleccionado = 0;
            		// Counts unchecked boxes and keeps the last checked index; for three files
            		// with only the second checked, contador ends at 2 and indice_seleccionado at
            		// 1.
            		for (int i=0;i<archivos_seleccionados.length;i++)
            			{
            			if (archivos_seleccionados[i]==1) indice_seleccionado=i;
            			else contador ++;
            			}
            		// Three cases follow from contador: equal to the length means nothing is
            		// checked, less than length minus one means two or more are checked, and
            		// exactly length minus one means one file, which is loaded. With three files,
            		// [0,1,0] gives 2 and loads index 1, while [1,1,0] gives 1 and is refused with
            		// a toast.
            		if (contador==archivos_seleccionados.length)
            		  {
            		   num_ejercicio = 0;
            		   intent = new Intent(getBaseContext(), CargarSolucionEnArchivo.class);
            		   finish();
            		   startActivity(intent);
            		   Toast.makeText(getBaseContext(), getString(R.string.no_file_selected), Toast.LENGTH_LONG).show();
            		  }
            		else if (contador<(archivos_seleccionados.length-1))
            		  {
            			Toast.makeText(getBaseContext(), getString(R.string.seleccion_mas_de_un_ejercicio), Toast.LENGTH_LONG).show();
            			seleccion_ejercicios.cancel();
            			intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), CargarSolucionEnArchivo.class);
            			finish();
            			startActivity(intent);
            		    }
            		else
            		{
            		try
            		  {
            			BufferedReader br2;
            			// Names holding "Ej_N_EM_" for the current exercise are read from the card
            			// folder; any other name is opened with openFileInput from internal
            			// storage, and a name not found there raises FileNotFoundException, which
            			// the IOException catch handles.
            			if (isSDPresent && (lista_archivos.get(indice_seleccionado).toString()).contains("Ej_"+num_ejercicio+"_EM_"))
            				{
            				File file = new File(raizsd.getAbsolutePath()+"/PelraRix/", lista_archivos.get(indice_seleccionado).toString());
            				FileInputStream fIn = new FileInputStream(file);      
            	            InputStreamReader lector = new InputStreamReader(fIn);
            	            br2 = new BufferedReader(lector);
            				}
            				else
            				{
            			     br2 = new BufferedReader(new InputStreamReader(openFileInput(lista_archivos.get(indice_seleccionado).toString())));
            				}
            		     // Only the first line of the file is used. An empty file has none, and
            		     // is reported by this catch like a file that cannot be read.
            		     String linea = br2.readLine();
            		     if (linea == null) throw new IOException();
            		     // Exactly one branch runs for a number from 1 to 12; each parses the line
            		     // the same way, fills its own array and writes keys made of a prefix plus
            		     // the slot index.
            		     if (num_ejercicio==1)
            		       {
            		    	posicion = 0;
            		        inicio = 0;
            		        // A value is stored only when a comma ends it, and any text other than
            		        // exactly "true" stores false. For "true,false,true," slots 0 to 2 get
            		        // true, false and true; text after the last comma is ignored and slots
            		        // past the parsed ones keep their current value.
            		        for (int i = 0; i < linea.length(); i++) {// bucle para interpretar linea del file completo
            		        	coma = linea.charAt(i);
            		        	if (coma == ',') {// si hay coma en ese caracter
            		        		if (linea.substring(inicio, i).equals("true"))
            		        			TB[posicion] = true;
            		        		else TB[posicion] = false;
            		        		inicio = i+1;
            		        		posicion++;
            		        	}
            		        }
            		        // The reader is closed here, after parsing, inside the branch that
            		        // used it.
            		        br2.close();
            		        // Every slot is written, parsed or not, as keys "TB_0" to "TB_63".
            		        for (int i=0; i<TB.length; i++)
            		           editor.putBoolean("TB_"+i, TB[i]);
            		         // Only the Intent is prepared here; it is started after the commit at
            		         // the end.
            		         intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio1.class);
            		       }
            		     // Same parsing as exercise 1, writing keys "TB_2_0" to "TB_2_63" and
            		     // targeting Ejercicio2.
            		     if (num_ejercicio==2)
             		       {
             		    	posicion = 0;
             		        inicio = 0;
             		        for (int i = 0; i < linea.length(); i++) {// bucle para interpretar linea del file completo
             		        	coma = linea.charAt(i);
             		        	if (coma == ',') {// si hay coma en ese caracter
             		        		if (linea.substring(inicio, i).equals("true"))
             		        		  TB_2[posicion] = true;
             		        		else TB_2[posicion] = false;
             		        		inicio = i+1;
             		        		posicion++;
             		        	}
             		        }
             		        br2.close();
             		        for (int i=0; i<TB_2.length; i++)
         		               editor.putBoolean("TB_2_"+i, TB_2[i]);
         		             intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio2.class);
             		       }
            		     // Same parsing, into 42 slots written as "pulsacion_3_" plus the index,
            		     // targeting Ejercicio3.
            		     if (num_ejercicio==3)
            		       {
            		        posicion = 0;
            		        inicio = 0;
            		        for (int i = 0; i < linea.length(); i++) {// bucle para interpretar linea del file completo
            		        	coma = linea.charAt(i);
            		        	if (coma == ',') {// si hay coma en ese caracter
            		        		if (linea.substring(inicio, i).equals("true"))
            		        		  pulsacion_3[posicion] = true;
            		        		else pulsacion_3[posicion] = false;
            		        		inicio = i+1;
            		        		posicion++;
            		        	}
            		        }
            		        br2.close();
            		        for (int i=0; i<pulsacion_3.length; i++)
        		               editor.putBoolean("pulsacion_3_"+i, pulsacion_3[i]);
        		             intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio3.class);
            		       }
            		     // Same parsing, into 85 slots written as "pulsacion_4_" plus the index,
            		     // targeting Ejercicio4.
            		     if (num_ejercicio==4)
             		       {
             		        posicion = 0;
             		        inicio = 0;
             		        for (int i = 0; i < linea.length(); i++) {// bucle para interpretar linea del file completo
             		        	coma = linea.charAt(i);
             		        	if (coma == ',') {// si hay coma en ese caracter
             		        		if (linea.substring(inicio, i).equals("true"))
             		        		  pulsacion_4[posicion] = true;
             		        		else pulsacion_4[posicion] = false;
             		        		inicio = i+1;
             		        		posicion++;
             		        	}
             		        }
             		       br2.close();
             		        for (int i=0; i<pulsacion_4.length; i++)
        		               editor.putBoolean("pulsacion_4_"+i, pulsacion_4[i]);
        		             intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio4.class);
             		       }
            		     // Same parsing, into 85 slots written as "pulsacion_5_" plus the index,
            		     // targeting Ejercicio5.
            		     if (num_ejercicio==5)
             		       {
             		        posicion = 0;
             		        inicio = 0;
             		        for (int i = 0; i < linea.length(); i++) {// bucle para interpretar linea del file completo
             		        	coma = linea.charAt(i);
             		        	if (coma == ',') {// si hay coma en ese caracter
             		        		if (linea.substring(inicio, i).equals("true"))
             		        		  pulsacion_5[posicion] = true;
             		        		else pulsacion_5[posicion] = false;
             		        		inicio = i+1;
             		        		posicion++;
             		        	}
             		        }
             		        br2.close();
             		        for (int i=0; i<pulsacion_5.length; i++)
        		               editor.putBoolean("pulsacion_5_"+i, pulsacion_5[i]);
        		             intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio5.class);
             		       }
            		     // Same parsing, into 107 slots written as "pulsacion_6_" plus the index,
            		     // targeting Ejercicio6.
            		     if (num_ejercicio==6)
              		       {
              		        posicion = 0;
              		        inicio = 0;
              		        for (int i = 0; i < linea.length(); i++) {// bucle para interpretar linea del file completo
              		        	coma = linea.charAt(i);
              		        	if (coma == ',') {// si hay coma en ese caracter
              		        		if (linea.substring(inicio, i).equals("true"))
              		        		  pulsacion_6[posicion] = true;
              		        		else pulsacion_6[posicion] = false;
              		        		inicio = i+1;
              		        		posicion++;
              		        	}
              		        }
              		        br2.close();
              		        for (int i=0; i<pulsacion_6.length; i++)
         		               editor.putBoolean("pulsacion_6_"+i, pulsacion_6[i]);
         		             intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio6.class);
              		       }
            		     // Same parsing, into 24 slots written as "pulsacion_7_" plus the index,
            		     // targeting Ejercicio7.
            		     if (num_ejercicio==7)
                		       {
                		        posicion = 0;
                		        inicio = 0;
                		        for (int i = 0; i < linea.length(); i++) {// bucle para interpretar linea del file completo
                		        	coma = linea.charAt(i);
                		        	if (coma == ',') {// si hay coma en ese caracter
                		        		if (linea.substring(inicio, i).equals("true"))
                		        		  pulsacion_7[posicion] = true;
                		        		else pulsacion_7[posicion] = false;
                		        		inicio = i+1;
                		        		posicion++;
                		        	}
                		        }
                		        br2.close();
                		        for (int i=0; i<pulsacion_7.length; i++)
           		               editor.putBoolean("pulsacion_7_"+i, pulsacion_7[i]);
           		             intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio7.class);
                		       }
            		     // Same parsing, into 72 slots written as "pulsacion_8_" plus the index,
            		     // targeting Ejercicio8.
            		     if (num_ejercicio==8)
                		       {
                		        posicion = 0;
                		        inicio = 0;
                		        for (int i = 0; i < linea.length(); i++) {// bucle para interpretar linea del file completo
                		        	coma = linea.charAt(i);
                		        	if (coma == ',') {// si hay coma en ese caracter
                		        		if (linea.substring(inicio, i).equals("true"))
                		        		  pulsacion_8[posicion] = true;
                		        		else pulsacion_8[posicion] = false;
                		        		inicio = i+1;
                		        		posicion++;
                		        	}
                		        }
                		        br2.close();
                		        for (int i=0; i<pulsacion_8.length; i++)
           		               editor.putBoolean("pulsacion_8_"+i, pulsacion_8[i]);
           		             intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio8.class);
                		       }
            		     // Same parsing, into 58 slots written as "pulsacion_9_" plus the index,
            		     // targeting Ejercicio9.
            		     if (num_ejercicio==9)
               		       {
               		        posicion = 0;
               		        inicio = 0;
               		        for (int i = 0; i < linea.length(); i++) {// bucle para interpretar linea del file completo
               		        	coma = linea.charAt(i);
               		        	if (coma == ',') {// si hay coma en ese caracter
               		        		if (linea.substring(inicio, i).equals("true"))
               		        		  pulsacion_9[posicion] = true;
               		        		else pulsacion_9[posicion] = false;
               		        		inicio = i+1;
               		        		posicion++;
               		        	}
               		        }
               		        br2.close();
               		        for (int i=0; i<pulsacion_9.length; i++)
          		               editor.putBoolean("pulsacion_9_"+i, pulsacion_9[i]);
          		             intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio9.class);
               		       }
            		     // Same parsing, into 64 slots written as "TB_10_" plus the index,
            		     // targeting Ejercicio10.
            		     if (num_ejercicio==10)
              		       {
              		    	posicion = 0;
              		        inicio = 0;
              		        for (int i = 0; i < linea.length(); i++) {// bucle para interpretar linea del file completo
              		        	coma = linea.charAt(i);
              		        	if (coma == ',') {// si hay coma en ese caracter
              		        		if (linea.substring(inicio, i).equals("true"))
              		        		  TB_10[posicion] = true;
              		        		else TB_10[posicion] = false;
              		        		inicio = i+1;
              		        		posicion++;
              		        	}
              		        }
              		        br2.close();
              		        for (int i=0; i<TB_10.length; i++)
         		               editor.putBoolean("TB_10_"+i, TB_10[i]);
         		             intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio10.class);
              		       }
            		     // Same parsing, into 64 slots written as "TB_11_" plus the index,
            		     // targeting Ejercicio11.
            		     if (num_ejercicio==11)
                		       {
                		    	posicion = 0;
                		        inicio = 0;
                		        for (int i = 0; i < linea.length(); i++) {// bucle para interpretar linea del file completo
                		        	coma = linea.charAt(i);
                		        	if (coma == ',') {// si hay coma en ese caracter
                		        		if (linea.substring(inicio, i).equals("true"))
                		        		  TB_11[posicion] = true;
                		        		else TB_11[posicion] = false;
                		        		inicio = i+1;
                		        		posicion++;
                		        	}
                		        }
                		        br2.close();
                		        for (int i=0; i<TB_11.length; i++)
           		               editor.putBoolean("TB_11_"+i, TB_11[i]);
           		             intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio11.class);
                		       }
               		     // Same parsing, into 56 slots written as "pulsacion_12_" plus the index,
               		     // targeting Ejercicio12.
               		     if (num_ejercicio==12)
                   		       {
                   		        posicion = 0;
                   		        inicio = 0;
                   		        for (int i = 0; i < linea.length(); i++) {// bucle para interpretar linea del file completo
                   		        	coma = linea.charAt(i);
                   		        	if (coma == ',') {// si hay coma en ese caracter
                   		        		if (linea.substring(inicio, i).equals("true"))
                   		        		  pulsacion_12[posicion] = true;
                   		        		else pulsacion_12[posicion] = false;
                   		        		inicio = i+1;
                   		        		posicion++;
                   		        	}
                   		        }
                   		        br2.close();
                   		        for (int i=0; i<pulsacion_12.length; i++)
              		               editor.putBoolean("pulsacion_12_"+i, pulsacion_12[i]);
              		             intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio12.class);
                   		       }
            		     // commit writes synchronously and returns whether it succeeded; only the
            		     // success toast depends on it, and the screen change below happens either
            		     // way.
            		     if (editor.commit())
            		           Toast.makeText(getBaseContext(), getString(R.string.ejercicio_cargado), Toast.LENGTH_SHORT).show();
            			}
            		    catch (IOException ex) {
            		        // Reached for a missing or unreadable file, an empty file or a failed
            		        // close; commit is skipped, so none of the loaded flags is stored, and
            		        // the exercise screen still opens.
            		        Toast.makeText(getBaseContext(), getString(R.string.error_cargando_file), Toast.LENGTH_LONG).show();
            		        if (num_ejercicio==1)
             			      intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio1.class);
             			    if (num_ejercicio==2)
                 			      intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio2.class);
             		        if (num_ejercicio==3)
                 			      intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio3.class);
             		        if (num_ejercicio==4)
                 			      intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio4.class);
             		        if (num_ejercicio==5)
                 			      intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio5.class);
             		        if (num_ejercicio==6)
                 			      intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio6.class);
             		        if (num_ejercicio==7)
                 			      intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio7.class);
             		        if (num_ejercicio==8)
                 			      intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio8.class);
             		        if (num_ejercicio==9)
                 			      intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio9.class);
             		        if (num_ejercicio==10)
                 			      intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio10.class);
             		        if (num_ejercicio==11)
                 			      intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio11.class);
             		        if (num_ejercicio==12)
                 			      intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), Ejercicio12.class);
             		        // The return keeps the shared finish-and-start after the catch from
             		        // running a second time.
             		        finish();
             		       startActivity(intent);
     					return;		      
            		    }	
            		// With number 0 no branch above set an Intent, so this screen restarts
            		// instead.
            		if (num_ejercicio==0) intent = new Intent(((Dialog) seleccion_ejercicios).getContext(), CargarSolucionEnArchivo.class);
            		// Closes the selection dialog before the activity ends.
            		seleccion_ejercicios.cancel();
                	finish();
                    startActivity(intent);
            		}
            	}
            	
            });
        	// Unlike Load, Borrar accepts any number of checked files and asks for confirmation
        	// before deleting.
        	seleccion_ejercicios.setNegativeButton(getString(R.string.Borrar),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface seleccion_ejercicios,
								int id) {
							// Counts unchecked boxes only; when all are unchecked nothing is
							// deleted and the screen restarts with a toast.
							contador = 0;
							for (int i=0;i<archivos_seleccionados.length;i++)
								{
								if (archivos_seleccionados[i]==0) contador ++;
								}
							if (contador==archivos_seleccionados.length)
        		              {
        		            num_ejercicio = 0;
        		   	        Toast.makeText(getBaseContext(), getString(R.string.no_file_selected), Toast.LENGTH_LONG).show();
        		  	        Intent intent = new Intent(getBaseContext(), CargarSolucionEnArchivo.class);
        			        finish();
        			        startActivity(intent);
        		              }
							else 
							{
							// The selection dialog has already been dismissed by its button click;
							// this confirmation is built on the activity and Back in it shows the
							// selection dialog again.
							AlertDialog.Builder dialogo1 = new AlertDialog.Builder(CargarSolucionEnArchivo.this);
                            dialogo1.setTitle(getString(R.string.importante));
                            dialogo1.setMessage(getString(R.string.borrar_archivo_pregunta));
                            dialogo1.setCancelable(false);
                            
                            // Acting only on ACTION_UP makes one Back press run this once;
                            // returning false for other keys leaves them to the dialog's normal
                            // handling.
                            dialogo1.setOnKeyListener(new Dialog.OnKeyListener() {
                    			public boolean onKey(DialogInterface dialogo1, int keyCode,
                    	                KeyEvent event) {
                    		    // Detectamos la tecla del retroceso para cerrar en caso de ser pulsada
                    		    if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
                    		    {
                    		         // archivos_seleccionados is not reset here, so the recorded
                    		         // choices still apply when the selection dialog is shown
                    		         // again.
                    		         dialogo1.cancel();
                    		         ((Dialog) seleccion_ejercicios).show();
                    		         return true;		    
                    		    }
                    		    return false;
                    		}
                    		});

                            dialogo1.setPositiveButton(getString(R.string.aceptar),
				               new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialogo1, int id) {
							    // Stays true only if every checked file is deleted; one failure
							    // switches the toast to the error message, while the remaining
							    // files are still tried.
							    boolean borrados = true;
							    for (int i=0;i<archivos_seleccionados.length;i++)
								{
								if (archivos_seleccionados[i]==1) 
								  {
									// A name holding the "_EM_" header that Guardar writes is
									// deleted from the SD folder, all other names from internal storage.
									if(lista_archivos.get(i).contains("_EM_"))
								      fichero = new File(raizsd.getAbsolutePath()+"/PelraRix/", lista_archivos.get(i)); // se borra el archivo del directorio PelraRix en tarjeta SD
									else fichero = new File(CargarSolucionEnArchivo.this.getFilesDir(), lista_archivos.get(i)); // se borra el archivo del directorio en memoria interna
									// File.delete reports failure by returning false rather than
									// throwing, for example when the file is already gone.
									if (!fichero.delete()) borrados = false;
								  }
								 }
							    // A single toast reports the whole batch, not each file.
							    Toast.makeText(getBaseContext(), getString(borrados ? R.string.borrado_correctamente : R.string.error_borrando), Toast.LENGTH_LONG).show();
								dialogo1.cancel();
								// The restart rebuilds lista_archivos, so deleted names drop out
								// and indexes match the folders again.
								Intent intent = new Intent(getBaseContext(), CargarSolucionEnArchivo.class);
								finish();
								startActivity(intent);
                    	    }
                            });
                            // Cancel also restarts the screen, which clears every check.
                            dialogo1.setNegativeButton(getString(R.string.cancelar),
                            		   new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogo1, int id) {
                    	                dialogo1.cancel();
                    	                Intent intent = new Intent(getBaseContext(), CargarSolucionEnArchivo.class);
                                        finish();
                                        startActivity(intent);
                    	                }
                                   });
                            dialogo1.show();
                            }
						}
					});
                    }
        // Shown last, once items, buttons and listeners are all set on the builder that creates
        // the dialog.
        seleccion_ejercicios.show();
		}
}
