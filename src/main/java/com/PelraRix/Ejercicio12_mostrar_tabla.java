/*
 * Shows a fixed layout with the shared options menu, whose help and about items each start their
 * own activity. The back key finishes this screen and starts Ejercicio12 instead of running the
 * normal back handling.
 */
package com.PelraRix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class Ejercicio12_mostrar_tabla extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ejercicio12_mostrar_tabla);
    }
    @Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
    	MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item)				//MENU
	{
		// Returns true even for items that match neither case, so every selection counts as
		// handled.
		switch (item.getItemId())
		{
			case R.id.help:
				Intent is = new Intent (this, Ayuda1.class);
				startActivity(is);
				break;
			case R.id.about:
				Intent ia = new Intent (this, About.class);
				startActivity(ia);
				break;
		}
		return true;
	}
    
    /**
     * Back is consumed by returning true, so the default back behaviour never runs; any other key
     * goes to the superclass.
     */
    public boolean onKeyDown (int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent iback = new Intent(Ejercicio12_mostrar_tabla.this, Ejercicio12.class);
			Ejercicio12_mostrar_tabla.this.finish();
			startActivity(iback);
			
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
