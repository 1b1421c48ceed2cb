/*
 * Runs a second exercise grid of 64 toggle buttons that is checked as a whole against one stored
 * answer. Button states are copied into OUT_TB and saved under "TB_11_" keys in the shared
 * preferences whenever the user checks, asks for the answer or resets, and onCreate restores the
 * buttons from the same keys. The result is a toast showing a single correct or error message.
 * ayuda fills in the answer and resetear clears the grid after confirmation.
 */
package com.PelraRix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.Arrays;

public class Ejercicio11 extends Activity {
	
	/**
	 * Snapshot of the buttons in TB_ID order, written by Guardar_TB, ayuda and the reset
	 * confirmation.
	 */
	public boolean OUT_TB[] = new boolean[64];
	/**
	 * Set to 1 by ayuda to skip the toast of the next comprobacion, which resets it to 0.
	 */
	int mostrar_comprobacion = 0;
	
	/**
	 * Null until Guardar_TB looks each button up.
	 */
	public ToggleButton TB[] = new ToggleButton[64];
	
	public int TB_ID[] = {
			R.id.TB101, R.id.TB102, R.id.TB103, R.id.TB104, R.id.TB105, R.id.TB106, R.id.TB107, R.id.TB108,
			R.id.TB109, R.id.TB110, R.id.TB111, R.id.TB112, R.id.TB113, R.id.TB114, R.id.TB115, R.id.TB116,
			R.id.TB117, R.id.TB118, R.id.TB119, R.id.TB120, R.id.TB121, R.id.TB122, R.id.TB123, R.id.TB124,
			R.id.TB125, R.id.TB126, R.id.TB127, R.id.TB128, R.id.TB129, R.id.TB130, R.id.TB131, R.id.TB132,
			R.id.TB133, R.id.TB134, R.id.TB135, R.id.TB136, R.id.TB137, R.id.TB138, R.id.TB139, R.id.TB140,
			R.id.TB141, R.id.TB142, R.id.TB143, R.id.TB144, R.id.TB145, R.id.TB146, R.id.TB147, R.id.TB148,
			R.id.TB149, R.id.TB150, R.id.TB151, R.id.TB152, R.id.TB153, R.id.TB154, R.id.TB155, R.id.TB156,
			R.id.TB157, R.id.TB158, R.id.TB159, R.id.TB160, R.id.TB161, R.id.TB162, R.id.TB163, R.id.TB164};
	
	/**
	 * Expected state of all 64 buttons, index 8*row + column; comprobacion compares it as a whole
	 * and ayuda copies it onto the grid.
	 */
	public boolean solucion_final[] = {
			false,false,false,false,false,false,false,true,
			false,false,true,true,false,false,true,false,
			false,true,true,false,false,true,true,true,
			false,true,false,true,false,true,false,false,
			true,true,false,false,true,true,false,true,
			true,true,true,true,true,true,true,false,
			true,false,true,false,true,false,true,true,
			true,false,false,true,true,false,false,false};
		
	public String cadena = new String();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.ejercicio11);
        
        // Missing keys load as false, so a first visit shows an empty grid.
        SharedPreferences settings = getSharedPreferences("Preferencias_LCC", MODE_PRIVATE); 
        CargarPreferencias(settings);
    }
    
    /**
     * Also saves, so every check, help request or reset stores the grid first.
     */
    public void Guardar_TB(View v){
    	
    	for(int j=0; j<64; j++){
    		TB[j] =(ToggleButton)findViewById(TB_ID[j]);
    		OUT_TB[j] = TB[j].isChecked();
		}       
        
        SharedPreferences settings = getSharedPreferences("Preferencias_LCC", MODE_PRIVATE); 
        GuardarPreferencias(settings);
        
    }
    
    /**
     * Finishing before starting means that coming back creates a new instance, which reloads its
     * buttons from preferences.
     */
    public void Save(View view){
    	Intent i = new Intent(Ejercicio11.this,GuardarSolucionEnArchivo.class);
    	Ejercicio11.this.finish();
    	startActivity(i);
    }
    
    public void comprobacion(View v){
        
    	Guardar_TB(v);
        
        
        // Compares all 64 entries at once; any single difference gives the error message, with no
        // hint of which row is wrong.
        if (!(Arrays.equals(OUT_TB,solucion_final))){ 
        	cadena = String.format(getString(R.string.error));
        }
        else cadena = String.format(getString(R.string.correcto));
    	        
        if(mostrar_comprobacion == 0){
        	Toast toast = Toast.makeText(this, cadena, Toast.LENGTH_SHORT);
        	toast.show();
        }
        mostrar_comprobacion = 0;
        
    }
    
    /**
     * The check runs silently to save the user's grid and fill TB, which the loop below needs; the
     * answer then overwrites the buttons and OUT_TB and is saved.
     */
    public void ayuda(View v){
    	mostrar_comprobacion = 1;
    	comprobacion(v);
        Toast toast = Toast.makeText(this, getString(R.string.mostrar_solucion), Toast.LENGTH_SHORT);
        toast.show();
        
        SharedPreferences settings = getSharedPreferences("Preferencias_LCC", MODE_PRIVATE); 
        for(int i = 0; i < 64; i++){
			TB[i].setChecked(solucion_final[i]);
			OUT_TB[i] = solucion_final[i];
		}
        
        GuardarPreferencias(settings);
    }
    
    /**
     * Keys "TB_11_0" to "TB_11_63" keep this grid apart from Ejercicio10's "TB_10_" entries in the
     * same file; num_ejercicio records 11.
     */
    public void GuardarPreferencias(SharedPreferences settings){
    	SharedPreferences.Editor editor = settings.edit();
    	for(int i = 0; i < 64; i++){
    		editor.putBoolean("TB_11_"+i, OUT_TB[i]);
		}
		editor.putInt("num_ejercicio", 11);
		editor.commit();
    }
        
    /**
     * Only the buttons change; OUT_TB keeps its old values until Guardar_TB runs.
     */
    public void CargarPreferencias(SharedPreferences settings){
        for(int i = 0; i < 64; i++){
        	ToggleButton t_aux = (ToggleButton) findViewById(TB_ID[i]);
        	t_aux.setChecked(settings.getBoolean("TB_11_"+i,false));
		}
    }
    
    /**
     * Asks for confirmation only when some button is on; otherwise it shows an information dialog.
     */
    public void resetear(View v)
    {
    	boolean pulsado = false;
    	Guardar_TB(v);
    	
    	for(int i = 0; i < OUT_TB.length; i++){
			if(OUT_TB[i]) pulsado = true;
		}
    	
    	if(pulsado){

	       	AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
	       	dialogo1.setTitle(getString(R.string.importante));
	       	dialogo1.setMessage(getString(R.string.reset_seguro));
	       	dialogo1.setCancelable(false);
	       	// Because the dialog is non-cancelable, back is caught here and cancels it explicitly;
	       	// returning true consumes the key.
	       	dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener() {
	           @Override
	           public boolean onKey(DialogInterface dialogo1, int keyCode, KeyEvent event) {
	        	   boolean tecla_pulsada = false;
	               if (keyCode  == KeyEvent.KEYCODE_BACK){
	            	   dialogo1.cancel();
	            	   tecla_pulsada = true;
	               }
	                   
	               return tecla_pulsada  ;
	           }
	       	});
	       	
	       	dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
	           @Override
	           public void onClick(DialogInterface dialogo1, int id) {
	        	   
		        	SharedPreferences settings = getSharedPreferences("Preferencias_LCC", MODE_PRIVATE);
		              	          
		              	// Buttons and OUT_TB are cleared together so the save writes the empty
		              	// grid.
		              	for(int i = 0; i < OUT_TB.length; i++){
		            	   ToggleButton t_aux = (ToggleButton) findViewById(TB_ID[i]);
		            	   t_aux.setChecked(false);
		            	   OUT_TB[i] = false;
		      		}
		              
		            GuardarPreferencias(settings);
		                     	        	   
	        	   dialogo1.cancel();
	        	   
	               
	           }
	       	});
	       	dialogo1.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
	           @Override
	           public void onClick(DialogInterface dialogo1, int id) {
	               dialogo1.cancel();
	           }
	       	});
	       	dialogo1.show();
    	}
    	else{
        	AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        	dialogo1.setTitle(getString(R.string.informacion));
        	dialogo1.setMessage(getString(R.string.no_changes));
        	dialogo1.setCancelable(false);
	       dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener() {
	           @Override
	           public boolean onKey(DialogInterface dialogo1, int keyCode, KeyEvent event) {
	        	   boolean tecla_pulsada = false;
	               if (keyCode  == KeyEvent.KEYCODE_BACK){
	            	   dialogo1.cancel();
	            	   tecla_pulsada = true;
	               }
	            	   
	               return tecla_pulsada;
	           }
	       });
	       dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
	           @Override
	           public void onClick(DialogInterface dialogo1, int id) {
	               dialogo1.cancel();
	           }
	       });
	       // show does not wait for the user, so the save below runs immediately.
	       dialogo1.show();
	       SharedPreferences settings = getSharedPreferences("Preferencias_LCC", MODE_PRIVATE); 
	       GuardarPreferencias(settings);
    	}
    	
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       MenuInflater inflater = getMenuInflater();
       inflater.inflate(R.menu.menu, menu);
       return true;
    }
    
    /**
     * Returns true for every item, even ones not matched.
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent helpIntent;
		Intent aboutIntent;
		
	    switch (item.getItemId())	    
	    {
	    
	        case R.id.help:
	        helpIntent = new Intent(this, Ayuda1.class);
	        startActivity(helpIntent);
	        break;
	        
	        case R.id.about:
	        aboutIntent = new Intent(this, About.class);
	        startActivity(aboutIntent);
	        break;
	    }
	    return true;
	}
    
    /**
     * Back finishes this screen and opens Enunciado11 instead of returning to the previous one.
     */
    @Override
  	public boolean onKeyDown(int keyCode,KeyEvent evento) {
  		Intent i;
  				
  		if (keyCode==KeyEvent.KEYCODE_BACK) {
  			i = new Intent(Ejercicio11.this,Enunciado11.class);
  			Ejercicio11.this.finish();
  			startActivity(i);
  			return true;
  		}
  		
  		return super.onKeyDown(keyCode, evento);
  	}

}
