/*
 * Shows the statement of exercise 1 and lets the user start it or load a saved solution. On
 * creation it stores 1 under "num_ejercicio" in Preferencias_LCC, the same file and key the
 * exercise screens write. Back returns to the exercise list.
 */
package com.PelraRix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public class Enunciado1 extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enunciado1);
		
		SharedPreferences settings=getSharedPreferences("Preferencias_LCC", MODE_PRIVATE);
		SharedPreferences.Editor edit=settings.edit();
		edit.putInt("num_ejercicio", 1);
		// commit writes synchronously, so the number is stored before either button can be
		// pressed.
		edit.commit();
	}
	
	//BOTÓN HACER EJERCICIO
	public void lanzarEj1(View view){
		Intent i=new Intent(this, Ejercicio1.class);
		// finish before startActivity removes this screen from the task; the next one still
		// starts.
		finish();
		startActivity(i);
	}
	
	//BOTÓN CARGAR SOLUCIÓN
	public void lanzarCargaEj1(View view){
		Intent i=new Intent(this, CargarSolucionEnArchivo.class);
		finish();
		startActivity(i);
	}

	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.about:
			Intent i = new Intent(this, About.class);
			startActivity(i);
			break;
		case R.id.help:
			Intent j = new Intent(this, Ayuda1.class);
			startActivity(j);
			break;
		}
		return true;
	}

    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean res;
        // Screens here finish before starting the next, so Back opens the exercise list explicitly
        // rather than returning to it.
        if (keyCode == KeyEvent.KEYCODE_BACK){
    		Intent i = new Intent(this, Ejercicios.class);
        	finish();
        	startActivity(i);
        	res=true;
        }
        else{
        	res=super.onKeyDown(keyCode, event);
        }
        return res;
    }
    
}
