/*
 * Shows one help page, picked by the list position that Ayuda1 saved under "ayuda" in
 * "Preferencias_LCC" before finishing. onCreate reads it and sets the matching layout and title.
 * Back starts Ayuda1 again.
 */
package com.PelraRix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

public class Ayuda2 extends Activity {
	int ayuda;
    
	@Override
	 protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        //leemos las preferencias en memoria
	        
	    	SharedPreferences preferences = getSharedPreferences ("Preferencias_LCC", Context.MODE_PRIVATE);
	        // Values 0 to 5 follow the order of Ayuda1's list array; when nothing is stored, the
	        // first page is shown.
	        ayuda = preferences.getInt("ayuda", 0);
	        
	        //dependiendo de la ayuda seleccionada presentara el layout y el titulo correspondientes
	        switch(ayuda){
	        case 0:
	        
		        setContentView(R.layout.ayuda_rellenar_tabla);
		        setTitle(getString(R.string.rellenar_tabla));
	        break;
		        
	        case 1:
	        	        
		        setContentView(R.layout.ayuda_conexiones);
		        setTitle(getString(R.string.conexion));
	        break;
		        
	        case 2:
	        	
		        setContentView(R.layout.ayuda_guardar);
		        setTitle(getString(R.string.guardar_ejercicio));
	            break;
		        
	        case 3:
	        			        
		        setContentView(R.layout.ayuda_cargar);
		        setTitle(getString(R.string.cargar_ejercicio));
	        break;
	        
	        case 4:
	        	
			    setContentView(R.layout.ayuda_opciones_ejercicio);
			    setTitle(getString(R.string.opciones_ejercicio));
	        break;
	        
	        case 5:
	        	
			    setContentView(R.layout.ayuda_enviar);
			    setTitle(getString(R.string.enviar));
	        break;
	        
	        // A value outside 0 to 5 sets no layout, so the screen stays empty and keeps its
	        // default title.
	        default:
	        break;
		        
	        }
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Ayuda1 finished itself when it started this screen, so it has to be started again here,
	    // or back would leave the help list.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	            Intent i = new Intent(this, Ayuda1.class);
				finish();	
				startActivity (i);
				return true;
		    }
	    	return super.onKeyDown( keyCode, event );
	}
}
