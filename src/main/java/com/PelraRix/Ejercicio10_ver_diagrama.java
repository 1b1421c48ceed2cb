/*
 * Shows a static diagram layout with the shared help and about menu. Back finishes this screen and
 * starts Ejercicio10 again, which restores its toggles from preferences in onCreate.
 */
package com.PelraRix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class Ejercicio10_ver_diagrama extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ejercicio10_ver_diagrama);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       MenuInflater inflater = getMenuInflater();
       inflater.inflate(R.menu.menu, menu);
       return true;
    }
    
    /**
     * Returns true for every item, including ones that match neither case.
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
    
    @Override
  	public boolean onKeyDown(int keyCode,KeyEvent evento) {
  		Intent i;
  				
  		// Replaces the default back behaviour so the exercise screen is recreated instead of
  		// simply resumed.
  		if (keyCode==KeyEvent.KEYCODE_BACK) {
  			i = new Intent(Ejercicio10_ver_diagrama.this,Ejercicio10.class);
  			Ejercicio10_ver_diagrama.this.finish();
  			startActivity(i);
  			return true;
  		}
  		
  		return super.onKeyDown(keyCode, evento);
  	}
}
