/*
 * Saves the current answer of one of twelve exercises to a text file named by the user, then
 * returns to that exercise's screen. onCreate reads the exercise number from shared preferences
 * and shows a dialog whose fixed header prefix plus the typed text form the file name. The save
 * button checks the target folder for a file of that name, asks before overwriting, and calls
 * Guardar. Guardar reads that exercise's boolean array from the same preferences, turns it into a
 * comma-separated line and writes it to external storage if that was mounted when the activity was
 * built, otherwise to app-private storage. The fields num_ejercicio, nombre_archivo and
 * coincide_nombre carry state from onCreate and the click handlers into Guardar.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Arrays;

public class GuardarSolucionEnArchivo extends Activity{
	File raizsd = Environment.getExternalStorageDirectory();
	/**
	 * Evaluated once, when the activity object is built, and never rechecked. The header prefix
	 * (EM or IM), the duplicate check and the write target in Guardar all read this one snapshot,
	 * so they always agree on which storage is used.
	 */
	Boolean isSDPresent = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	/**
	 * coincide_nombre is 1 while an overwrite confirmation is pending for the current name and 0
	 * otherwise; it is what stops the save button from saving straight away when the name already
	 * exists.
	 */
	int coincide_nombre, num_ejercicio;
	String encoded, nombre_archivo, lista_archivos[];
	Button boton_guardar;
	/**
	 * One array per exercise; its length is the number of indexed preference keys Guardar reads
	 * for that exercise, and so the number of values written to the file (exercise 7, for example,
	 * writes 24). Only the array matching num_ejercicio is filled, and the same instance is reused
	 * on every save.
	 */
	boolean[] TB = new boolean[64], TB_2 = new boolean[64], pulsacion_3 = new boolean[42], pulsacion_4 = new boolean[85], 
			pulsacion_5 = new boolean[85], pulsacion_6 = new boolean[107], pulsacion_7 = new boolean[24], pulsacion_8 = new boolean[72],
			pulsacion_9 = new boolean[58], TB_10 = new boolean[64], TB_11 = new boolean[64], pulsacion_12 = new boolean[56];
	EditText edittext_nombre_archivo;
	TextView textview;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The whole user interface is this Dialog, shown over the activity.
		Dialog dialogo = new Dialog(this);
		dialogo.setContentView(R.layout.guardarsolucionenarchivo);
		boton_guardar = (Button) dialogo.findViewById(R.id.button1);
		edittext_nombre_archivo = (EditText) dialogo.findViewById(R.id.editText1);
		textview = (TextView) dialogo.findViewById(R.id.cabecera);
		
		// The same preferences file Guardar reads the answers from. With no stored "num_ejercicio"
		// the value is 0, and then none of the 1–12 branches below or in Guardar matches.
		SharedPreferences preferencias = getSharedPreferences("Preferencias_LCC", Context.MODE_PRIVATE);
		num_ejercicio = preferencias.getInt("num_ejercicio", 0);
		if(isSDPresent){
			// The header text is not only a label: the click handler reads it back as the
			// file-name prefix, so exercise 3 with external storage gives "Ej_3_EM_".
			textview.setText("Ej_" + num_ejercicio + "_EM_");
		}
		else{
			textview.setText("Ej_" + num_ejercicio + "_IM_");
		}
		
		// Prevents the dialog from closing on an outside touch, so the only ways out are saving or
		// the Back key handled below.
		dialogo.setCanceledOnTouchOutside(false);
		dialogo.setTitle(getString(R.string.guardar_ejercicio));
		
		dialogo.setOnKeyListener(new Dialog.OnKeyListener(){
			// The parameter shadows the outer dialogo and is only a DialogInterface, hence the
			// cast to Dialog to reach getContext.
			public boolean onKey(DialogInterface dialogo, int keyCode, KeyEvent event) {
				Intent siguiente_activity = null;
				// Only the key-up of Back is handled, so one press triggers a single navigation.
				// Every other key returns false and keeps its normal dialog behaviour, such as
				// typing into the field.
				if((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)){
					if(num_ejercicio == 1){
						siguiente_activity = new Intent(((Dialog) dialogo).getContext(), Ejercicio1.class);
					}
					if(num_ejercicio == 2){
						siguiente_activity = new Intent(((Dialog) dialogo).getContext(), Ejercicio2.class);
					}
					if(num_ejercicio == 3){
						siguiente_activity = new Intent(((Dialog) dialogo).getContext(), Ejercicio3.class);
					}
					if(num_ejercicio == 4){
						siguiente_activity = new Intent(((Dialog) dialogo).getContext(), Ejercicio4.class);
					}
					if(num_ejercicio == 5){
						siguiente_activity = new Intent(((Dialog) dialogo).getContext(), Ejercicio5.class);
					}
					if(num_ejercicio == 6){
						siguiente_activity = new Intent(((Dialog) dialogo).getContext(), Ejercicio6.class);
					}
					if(num_ejercicio == 7){
						siguiente_activity = new Intent(((Dialog) dialogo).getContext(), Ejercicio7.class);
					}
					if(num_ejercicio == 8){
						siguiente_activity = new Intent(((Dialog) dialogo).getContext(), Ejercicio8.class);
					}
					if(num_ejercicio == 9){
						siguiente_activity = new Intent(((Dialog) dialogo).getContext(), Ejercicio9.class);
					}
					if(num_ejercicio == 10){
						siguiente_activity = new Intent(((Dialog) dialogo).getContext(), Ejercicio10.class);
					}
					if(num_ejercicio == 11){
						siguiente_activity = new Intent(((Dialog) dialogo).getContext(), Ejercicio11.class);
					}
					if(num_ejercicio == 12){
						siguiente_activity = new Intent(((Dialog) dialogo).getContext(), Ejercicio12.class);
					}
					
					// Finishing before starting the exercise screen removes this activity from the
					// back stack, so Back from the exercise does not return to the save dialog.
					finish();
					startActivity(siguiente_activity);
					return true;
				} 
				else 
					return false;
			} 
		});
		
		boton_guardar.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// The file name is the header prefix plus the typed text with no extension; typing
				// "casa" under the header "Ej_3_EM_" gives "Ej_3_EM_casa". An empty field leaves
				// just the prefix.
				nombre_archivo = textview.getText().toString() + edittext_nombre_archivo.getText().toString();
				
				if(isSDPresent){
					try {
						// The app folder lives directly under the external storage root. mkdir
						// creates only this last level, and a folder it cannot create is reported
						// by the catch below.
						File carpeta_app = new File(raizsd.getAbsolutePath()+"/PelraRix/");
						if(!carpeta_app.exists()){
							if(!carpeta_app.mkdir()) throw new IOException();
							Toast.makeText(GuardarSolucionEnArchivo.this, getString(R.string.carpeta_app_creada), Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						// If the folder is missing and cannot be created, nothing is written; the
						// user is told and sent back to the current exercise.
						Toast.makeText(GuardarSolucionEnArchivo.this, getString(R.string.error_carpeta_creada), Toast.LENGTH_LONG).show();
						
						Intent siguiente_activity = null;
						if(num_ejercicio == 1){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio1.class);
						}
						if(num_ejercicio == 2){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio2.class);
						}
						if(num_ejercicio == 3){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio3.class);
						}
						if(num_ejercicio == 4){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio4.class);
						}
						if(num_ejercicio == 5){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio5.class);
						}
						if(num_ejercicio == 6){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio6.class);
						}
						if(num_ejercicio == 7){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio7.class);
						}
						if(num_ejercicio == 8){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio8.class);
						}
						if(num_ejercicio == 9){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio9.class);
						}
						if(num_ejercicio == 10){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio10.class);
						}
						if(num_ejercicio == 11){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio11.class);
						}
						if(num_ejercicio == 12){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio12.class);
						}
							
						finish();
						startActivity(siguiente_activity);
						return;
					} 
					// The folder now exists, so list() is taken on a real directory. Names within
					// one directory are unique, so at most one entry can match and at most one
					// confirmation dialog is built.
					lista_archivos = new File(raizsd.getAbsolutePath()+"/PelraRix/").list();
					for(int i=0; i<lista_archivos.length; i++){
						if(lista_archivos[i].equals(nombre_archivo)){
							// Setting the flag before showing the dialog matters because show()
							// does not block: the loop ends and the check below runs at once, and
							// the flag makes it skip the direct save. The save then happens only
							// through the Accept button.
							coincide_nombre = 1;
							
							AlertDialog.Builder dialogo1 = new AlertDialog.Builder(GuardarSolucionEnArchivo.this);
						    dialogo1.setTitle(getString(R.string.importante));
						    dialogo1.setMessage(getString(R.string.sobreescribir));
						    dialogo1.setCancelable(false);
						    dialogo1.setOnKeyListener(new Dialog.OnKeyListener(){
								public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
									// Back on the confirmation closes it and starts a fresh
									// instance of this activity, which shows the naming dialog
									// again with an empty field.
									if((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)){
										dialog.cancel();
										
										Intent siguiente_activity = new Intent(dialogo.getContext(), GuardarSolucionEnArchivo.class);
										
						    			finish();
						    			startActivity(siguiente_activity);
						    			return true;
									}
									else
										return false;
								}
							});
						    dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
						    	public void onClick(DialogInterface dialogo1, int id) {
						    		// Clears the flag before saving so the field does not stay at
						    		// 1 for later clicks.
						    		coincide_nombre = 0;
						    		Guardar();
						    	}
						    });
						    dialogo1.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
						    	public void onClick(DialogInterface dialogo1, int id) {
						    		// Resetting the flag on Cancel matters because the field
						    		// outlives the click: left at 1, a later click with a new,
						    		// unused name would skip the save at the check below.
						    		coincide_nombre = 0;
						    		dialogo1.cancel();
						    	}
						    });
						    dialogo1.show();
						}
					}
					// Reached with 0 only when no existing file matched, so a new name is saved
					// without asking.
					if(coincide_nombre == 0){
						Guardar();
					}
				}
				else{
					try {
						// fileList() returns the names of this app's private files, the same place
						// openFileOutput writes to in Guardar, so the duplicate check and the
						// write look at the same folder.
						lista_archivos = fileList();
					} catch (Exception e) {
						Toast.makeText(GuardarSolucionEnArchivo.this, getString(R.string.error_guardando), Toast.LENGTH_LONG).show();
						
						Intent siguiente_activity = null;
						if(num_ejercicio == 1){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio1.class);
						}
						if(num_ejercicio == 2){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio2.class);
						}
						if(num_ejercicio == 3){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio3.class);
						}
						if(num_ejercicio == 4){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio4.class);
						}
						if(num_ejercicio == 5){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio5.class);
						}
						if(num_ejercicio == 6){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio6.class);
						}
						if(num_ejercicio == 7){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio7.class);
						}
						if(num_ejercicio == 8){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio8.class);
						}
						if(num_ejercicio == 9){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio9.class);
						}
						if(num_ejercicio == 10){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio10.class);
						}
						if(num_ejercicio == 11){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio11.class);
						}
						if(num_ejercicio == 12){
							siguiente_activity = new Intent(dialogo.getContext(), Ejercicio12.class);
						}
						
						finish();
						startActivity(siguiente_activity);
						return;
					}
					// Same duplicate handling as the external branch, run against the private file
					// names.
					for(int i=0; i<lista_archivos.length; i++){
						if(lista_archivos[i].equals(nombre_archivo)){
							coincide_nombre = 1;
							
							AlertDialog.Builder dialogo1 = new AlertDialog.Builder(GuardarSolucionEnArchivo.this);
						    dialogo1.setTitle(getString(R.string.importante));
						    dialogo1.setMessage(getString(R.string.sobreescribir));
						    dialogo1.setCancelable(false);
						    dialogo1.setOnKeyListener(new Dialog.OnKeyListener(){
								public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
									if((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)){
										dialog.cancel();
										
										Intent siguiente_activity = new Intent(dialogo.getContext(), GuardarSolucionEnArchivo.class);
										
						    			finish();
						    			startActivity(siguiente_activity);
						    			return true;
									}
									else
										return false;
								}
							});
						    dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
						    	public void onClick(DialogInterface dialogo1, int id) {
						    		Guardar();
						    	}
						    });
						    dialogo1.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
						    	public void onClick(DialogInterface dialogo1, int id) {
						    		coincide_nombre = 0;
						    		dialogo1.cancel();
						    	}
						    });
						    dialogo1.show();
						}
					}
					if(coincide_nombre == 0){
						Guardar();
					}
				}
			}
		});
		// Only the click listeners assign coincide_nombre, and none can have run yet, so the field
		// still holds its default 0 here and the dialog is shown.
		if(coincide_nombre == 0){
			dialogo.show();
		}
	}	

	/**
	 * Needs num_ejercicio and nombre_archivo already set by onCreate and the click handler. It
	 * loads the selected exercise's answers, encodes them, writes the file and then always leaves
	 * for that exercise's screen: with a short success toast if the write worked, with an error
	 * toast otherwise.
	 */
	public void Guardar(){
		SharedPreferences preferencias = getSharedPreferences("Preferencias_LCC", Context.MODE_PRIVATE);
		Intent siguiente_activity = null;
		
		if(num_ejercicio == 1){
			for(int i=0; i < TB.length; i++){
				// Keys are indexed from 0, "TB_0" to "TB_63"; a missing key reads as false, so an
				// exercise never answered still produces a full line of false values.
				TB[i] = preferencias.getBoolean("TB_" + i, false);
			}
			// Encoding trace for a two-element array: Arrays.toString gives "[true, false]",
			// removing spaces gives "[true,false]", the substring drops the brackets to
			// "true,false", and the appended comma gives "true,false,". Every value, including the
			// last, is followed by a comma.
			String temp = Arrays.toString(TB).replace(" ", "");
		    encoded = temp.substring(1, temp.length() - 1);
	        encoded = encoded + ",";
			
	        siguiente_activity = new Intent(GuardarSolucionEnArchivo.this, Ejercicio1.class);
		}
		
		if(num_ejercicio == 2){
			for(int i=0; i < TB_2.length; i++){
				TB_2[i] = preferencias.getBoolean("TB_2_" + i, false);
			}
			String temp = Arrays.toString(TB_2).replace(" ", "");
		    encoded = temp.substring(1, temp.length() - 1);
	        encoded = encoded + ",";
			
	        siguiente_activity = new Intent(GuardarSolucionEnArchivo.this, Ejercicio2.class);
		}
		
		if(num_ejercicio == 3){
			for(int i=0; i < pulsacion_3.length; i++){
				// The if/else stores exactly the boolean read, so the result is the same as a
				// direct assignment; missing keys still become false.
				if(!preferencias.getBoolean("pulsacion_3_" + i, false)){
					pulsacion_3[i] = false;
				}
				else{
					pulsacion_3[i] = true;
				}
			}
			String temp = Arrays.toString(pulsacion_3).replace(" ", "");
		    encoded = temp.substring(1, temp.length() - 1);
	        encoded = encoded + ",";
			
	        siguiente_activity = new Intent(GuardarSolucionEnArchivo.this, Ejercicio3.class);
		}
		
		if(num_ejercicio == 4){
			for(int i=0; i < pulsacion_4.length; i++){
				if(!preferencias.getBoolean("pulsacion_4_" + i, false)){
					pulsacion_4[i] = false;
				}
				else{
					pulsacion_4[i] = true;
				}
			}
			String temp = Arrays.toString(pulsacion_4).replace(" ", "");
		    encoded = temp.substring(1, temp.length() - 1);
	        encoded = encoded + ",";
			
	        siguiente_activity = new Intent(GuardarSolucionEnArchivo.this, Ejercicio4.class);
		}
		
		if(num_ejercicio == 5){
			for(int i=0; i < pulsacion_5.length; i++){
				if(!preferencias.getBoolean("pulsacion_5_" + i, false)){
					pulsacion_5[i] = false;
				}
				else{
					pulsacion_5[i] = true;
				}
			}
			String temp = Arrays.toString(pulsacion_5).replace(" ", "");
		    encoded = temp.substring(1, temp.length() - 1);
	        encoded = encoded + ",";
			
	        siguiente_activity = new Intent(GuardarSolucionEnArchivo.this, Ejercicio5.class);
		}
		
		if(num_ejercicio == 6){
			for(int i=0; i < pulsacion_6.length; i++){
				if(!preferencias.getBoolean("pulsacion_6_" + i, false)){
					pulsacion_6[i] = false;
				}
				else{
					pulsacion_6[i] = true;
				}
			}
			String temp = Arrays.toString(pulsacion_6).replace(" ", "");
		    encoded = temp.substring(1, temp.length() - 1);
	        encoded = encoded + ",";
			
	        siguiente_activity = new Intent(GuardarSolucionEnArchivo.this, Ejercicio6.class);
		}
		
		if(num_ejercicio == 7){
			for(int i=0; i < pulsacion_7.length; i++){
				if(!preferencias.getBoolean("pulsacion_7_" + i, false)){
					pulsacion_7[i] = false;
				}
				else{
					pulsacion_7[i] = true;
				}
			}
			String temp = Arrays.toString(pulsacion_7).replace(" ", "");
		    encoded = temp.substring(1, temp.length() - 1);
	        encoded = encoded + ",";
			
	        siguiente_activity = new Intent(GuardarSolucionEnArchivo.this, Ejercicio7.class);
		}
		
		if(num_ejercicio == 8){
			for(int i=0; i < pulsacion_8.length; i++){
				if(!preferencias.getBoolean("pulsacion_8_" + i, false)){
					pulsacion_8[i] = false;
				}
				else{
					pulsacion_8[i] = true;
				}
			}
			String temp = Arrays.toString(pulsacion_8).replace(" ", "");
		    encoded = temp.substring(1, temp.length() - 1);
	        encoded = encoded + ",";
			
	        siguiente_activity = new Intent(GuardarSolucionEnArchivo.this, Ejercicio8.class);
		}
		
		if(num_ejercicio == 9){
			for(int i=0; i < pulsacion_9.length; i++){
				if(!preferencias.getBoolean("pulsacion_9_" + i, false)){
					pulsacion_9[i] = false;
				}
				else{
					pulsacion_9[i] = true;
				}
			}
			String temp = Arrays.toString(pulsacion_9).replace(" ", "");
		    encoded = temp.substring(1, temp.length() - 1);
	        encoded = encoded + ",";
			
	        siguiente_activity = new Intent(GuardarSolucionEnArchivo.this, Ejercicio9.class);
		}
		
		if(num_ejercicio == 10){
			for(int i=0; i < TB_10.length; i++){
				TB_10[i] = preferencias.getBoolean("TB_10_" + i, false);
			}
			String temp = Arrays.toString(TB_10).replace(" ", "");
		    encoded = temp.substring(1, temp.length() - 1);
	        encoded = encoded + ",";
			
	        siguiente_activity = new Intent(GuardarSolucionEnArchivo.this, Ejercicio10.class);
		}
		
		if(num_ejercicio == 11){
			for(int i=0; i < TB_11.length; i++){
				TB_11[i] = preferencias.getBoolean("TB_11_" + i, false);
			}
			String temp = Arrays.toString(TB_11).replace(" ", "");
		    encoded = temp.substring(1, temp.length() - 1);
	        encoded = encoded + ",";
			
	        siguiente_activity = new Intent(GuardarSolucionEnArchivo.this, Ejercicio11.class);
		}
		
		if(num_ejercicio == 12){
			for(int i=0; i < pulsacion_12.length; i++){
				if(!preferencias.getBoolean("pulsacion_12_" + i, false)){
					pulsacion_12[i] = false;
				}
				else{
					pulsacion_12[i] = true;
				}
			}
			String temp = Arrays.toString(pulsacion_12).replace(" ", "");
		    encoded = temp.substring(1, temp.length() - 1);
	        encoded = encoded + ",";
			
	        siguiente_activity = new Intent(GuardarSolucionEnArchivo.this, Ejercicio12.class);
		}
		
		try {
			if(isSDPresent){
				// The file goes in the app folder that the click handler made sure exists.
				// FileOutputStream opened this way truncates an existing file, which is the
				// overwrite the user confirmed.
				File archivo_a_escribir = new File(raizsd.getAbsolutePath()+"/PelraRix/", nombre_archivo);
				// No charset is given, so the platform default is used; the encoded text holds
				// only letters and commas.
				OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(archivo_a_escribir));
				try {
					osw.write(encoded);
					osw.flush();
				} finally {
					osw.close();
				}
			}
			else{
				// MODE_PRIVATE without the append flag replaces an existing file of this name
				// rather than adding to it.
				FileOutputStream escritorInterno = openFileOutput(nombre_archivo, Context.MODE_PRIVATE); 
				try {
					escritorInterno.write(encoded.getBytes());
				} finally {
					escritorInterno.close();
				}
			} 
			Toast.makeText(GuardarSolucionEnArchivo.this, getString(R.string.guardado_correcto), Toast.LENGTH_SHORT).show();
			// Clears the typed name before leaving, so the field is empty if this dialog is shown
			// again.
			edittext_nombre_archivo.setText("");
			
			finish();
			startActivity(siguiente_activity);
		} catch (Exception e) { 
			// Any exception while opening or writing lands here; the user is told, and the code
			// then returns to the same exercise that the success path would have opened.
			Toast.makeText(GuardarSolucionEnArchivo.this, getString(R.string.error_guardando), Toast.LENGTH_LONG).show();
		
			Intent siguiente_activity2 = null;
			if(num_ejercicio == 1){
				siguiente_activity2 = new Intent(GuardarSolucionEnArchivo.this, Ejercicio1.class);
			}
			if(num_ejercicio == 2){
				siguiente_activity2 = new Intent(GuardarSolucionEnArchivo.this, Ejercicio2.class);
			}
			if(num_ejercicio == 3){
				siguiente_activity2 = new Intent(GuardarSolucionEnArchivo.this, Ejercicio3.class);
			}
			if(num_ejercicio == 4){
				siguiente_activity2 = new Intent(GuardarSolucionEnArchivo.this, Ejercicio4.class);
			}
			if(num_ejercicio == 5){
				siguiente_activity2 = new Intent(GuardarSolucionEnArchivo.this, Ejercicio5.class);
			}
			if(num_ejercicio == 6){
				siguiente_activity2 = new Intent(GuardarSolucionEnArchivo.this, Ejercicio6.class);
			}
			if(num_ejercicio == 7){
				siguiente_activity2 = new Intent(GuardarSolucionEnArchivo.this, Ejercicio7.class);
			}
			if(num_ejercicio == 8){
				siguiente_activity2 = new Intent(GuardarSolucionEnArchivo.this, Ejercicio8.class);
			}
			if(num_ejercicio == 9){
				siguiente_activity2 = new Intent(GuardarSolucionEnArchivo.this, Ejercicio9.class);
			}
			if(num_ejercicio == 10){
				siguiente_activity2 = new Intent(GuardarSolucionEnArchivo.this, Ejercicio10.class);
			}
			if(num_ejercicio == 11){
				siguiente_activity2 = new Intent(GuardarSolucionEnArchivo.this, Ejercicio11.class);
			}
			if(num_ejercicio == 12){
				siguiente_activity2 = new Intent(GuardarSolucionEnArchivo.this, Ejercicio12.class);
			}
			
			finish();
			startActivity(siguiente_activity2);
		}
	}
}
