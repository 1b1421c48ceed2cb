/*
 * Lists the twelve exercises and opens the statement screen of the one picked, finishing itself
 * first so it is not left behind. Each lanzarEj method takes a View, the signature an onClick
 * attribute in a layout needs. The options menu opens About or the help screen, and Back goes to
 * this package's Menu activity.
 */
package com.PelraRix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public class Ejercicios extends Activity{
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ejercicios);
	}
	
	/**
	 * finish before startActivity removes the list from the task; the statement screen still
	 * starts.
	 */
	public void lanzarEj1(View view){
		Intent i=new Intent(this, Enunciado1.class);
		finish();
		startActivity(i);
	}
	public void lanzarEj2(View view){
		Intent i=new Intent(this, Enunciado2.class);
		finish();
		startActivity(i);
	}
	public void lanzarEj3(View view){
		Intent i=new Intent(this, Enunciado3.class);
		finish();
		startActivity(i);
	}
	public void lanzarEj4(View view){
		Intent i=new Intent(this, Enunciado4.class);
		finish();
		startActivity(i);
	}
	public void lanzarEj5(View view){
		Intent i=new Intent(this, Enunciado5.class);
		finish();
		startActivity(i);
	}
	public void lanzarEj6(View view){
		Intent i=new Intent(this, Enunciado6.class);
		finish();
		startActivity(i);
	}
	public void lanzarEj7(View view){
		Intent i=new Intent(this, Enunciado7.class);
		finish();
		startActivity(i);
	}
	public void lanzarEj8(View view){
		Intent i=new Intent(this, Enunciado8.class);
		finish();
		startActivity(i);
	}
	public void lanzarEj9(View view){
		Intent i=new Intent(this, Enunciado9.class);
		finish();
		startActivity(i);
	}
	public void lanzarEj10(View view){
		Intent i=new Intent(this, Enunciado10.class);
		finish();
		startActivity(i);
	}
	public void lanzarEj11(View view){
		Intent i=new Intent(this, Enunciado11.class);
		finish();
		startActivity(i);
	}
	public void lanzarEj12(View view){
		Intent i=new Intent(this, Enunciado12.class);
		finish();
		startActivity(i);
	}
	
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}
	
	/**
	 * Returns true for every item, even one matching neither case.
	 */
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
    		// Menu here is this package's activity, since android.view.Menu is not imported; that
    		// is why onCreateOptionsMenu spells out android.view.Menu.
    		Intent i = new Intent(this, Menu.class);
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
