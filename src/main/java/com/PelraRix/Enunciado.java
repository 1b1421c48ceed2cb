package com.PelraRix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * Statement screen of one exercise, as Enunciado1 and Enunciado10: it records the exercise as the
 * current one, and its two buttons open the exercise or the list of saved solutions.
 */
public abstract class Enunciado extends Activity {
	
	final int num_ejercicio;
	final int layout;
	final Class<? extends Activity> ejercicio;
	
	Enunciado(int num_ejercicio, int layout, Class<? extends Activity> ejercicio) {
		this.num_ejercicio = num_ejercicio;
		this.layout = layout;
		this.ejercicio = ejercicio;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		
		SharedPreferences settings=getSharedPreferences("Preferencias_LCC", MODE_PRIVATE);
		SharedPreferences.Editor edit=settings.edit();
		edit.putInt("num_ejercicio", num_ejercicio);
		edit.commit();
	}
	
	//BOTÓN HACER EJERCICIO
	void lanzarEj(){
		Intent i=new Intent(this, ejercicio);
		finish();
		startActivity(i);
	}
	
	//BOTÓN CARGAR SOLUCIÓN
	void lanzarCargaEj(){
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
        if (keyCode == KeyEvent.KEYCODE_BACK){
    		// Ejercicios finished itself when it opened this screen, so Back starts it again.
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
