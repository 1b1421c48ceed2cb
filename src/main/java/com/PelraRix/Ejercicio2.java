/*
 * Holds an 8 by 8 grid of toggle buttons that the user fills in, checks against a fixed answer,
 * resets, or replaces with that answer. The grid state goes from the buttons into OUT_TB and is
 * written to private preferences under keys TB_2_0 to TB_2_63. When the screen is created, those
 * keys are read back into the buttons. A check splits OUT_TB into eight rows, compares each with
 * its expected row, and shows a toast naming the wrong rows. Guardar_TB is the only code that
 * fills TB, so it must run before anything reads that array.
 */
package com.PelraRix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

public class Ejercicio2 extends Activity{
	
	/**
	 * Checked state of each button, indexed like TB_ID. This array, not the buttons, is what
	 * GuardarPreferencias saves, so it must be updated before any save.
	 */
	public boolean[] OUT_TB = new boolean[64];
	
	/**
	 * Set to 1 by ayuda so that comprobacion skips its result toast; comprobacion puts it back to
	 * 0 when it ends.
	 */
	int mostrar_comprobacion = 0;
	
	/**
	 * Elements stay null until Guardar_TB runs.
	 */
	public ToggleButton[] TB = new ToggleButton[64];
	/**
	 * Index i is row i / 8 and column i % 8 of the grid, so TB20 at index 19 lands in f3[3].
	 */
	public int[] TB_ID = {	R.id.TB01, R.id.TB02, R.id.TB03, R.id.TB04, R.id.TB05, R.id.TB06, R.id.TB07, R.id.TB08,
							R.id.TB09, R.id.TB10, R.id.TB11, R.id.TB12, R.id.TB13, R.id.TB14, R.id.TB15, R.id.TB16,
							R.id.TB17, R.id.TB18, R.id.TB19, R.id.TB20, R.id.TB21, R.id.TB22, R.id.TB23, R.id.TB24,
							R.id.TB25, R.id.TB26, R.id.TB27, R.id.TB28, R.id.TB29, R.id.TB30, R.id.TB31, R.id.TB32,
							R.id.TB33, R.id.TB34, R.id.TB35, R.id.TB36, R.id.TB37, R.id.TB38, R.id.TB39, R.id.TB40,
							R.id.TB41, R.id.TB42, R.id.TB43, R.id.TB44, R.id.TB45, R.id.TB46, R.id.TB47, R.id.TB48,
							R.id.TB49, R.id.TB50, R.id.TB51, R.id.TB52, R.id.TB53, R.id.TB54, R.id.TB55, R.id.TB56,
							R.id.TB57, R.id.TB58, R.id.TB59, R.id.TB60, R.id.TB61, R.id.TB62, R.id.TB63, R.id.TB64};
	
	public boolean[] f1 = new boolean[8], f2 = new boolean[8], f3 = new boolean[8], f4 = new boolean[8],	
					 f5 = new boolean[8], f6 = new boolean[8], f7 = new boolean[8], f8 = new boolean[8];		//Creo filas para la comprobación
	
	/**
	 * Row k here equals entries 8*(k-1) to 8*k-1 of solucion_final, so the check and the answer
	 * that ayuda shows agree.
	 */
	public boolean[]	f1_ok = {true, true, true, true, true, true, true, false},				//Filas de la solución
						f2_ok = {false, true, false, false, false, true, false, false},
						f3_ok = {true, true, false, true, true, false, true, false},
						f4_ok = {true, true, false, true, false, true, true, false},
						f5_ok = {false, true, true, true, false, true, false, false},
						f6_ok = {true, false, true, true, false, true, true, false},
						f7_ok = {true, false, true, true, true, true, true, false},
						f8_ok = {true, true, false, false, false, true, false, false};
	
	public boolean[] 	solucion_final = {true, true, true, true, true, true, true, false,	//Solución
										  false, true, false, false, false, true, false, false,
										  true, true, false, true, true, false, true, false,
										  true, true, false, true, false, true, true, false,
										  false, true, true, true, false, true, false, false,
										  true, false, true, true, false, true, true, false,
										  true, false, true, true, true, true, true, false,
										  true, true, false, false, false, true, false, false};

	public boolean comp1, comp2, comp3, comp4, comp5, comp6, comp7, comp8;				//Comprobaciones

	/**
	 * Flag used while the error text is built: 0 until the first wrong row is written, then 1 so
	 * that later rows get a comma in front.
	 */
	int error_activo = 0;

	public String cadena = new String();
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ejercicio2);
        // Restores the grid from the same preferences file name that every save in this class
        // uses.
        SharedPreferences prefs = getSharedPreferences("Preferencias_LCC", Context.MODE_PRIVATE);
        CargarPreferencias(prefs);
	}
	
	/**
	 * Reads all 64 buttons into TB and OUT_TB, then saves them. comprobacion and resetear call it
	 * first so that both work on the current screen state.
	 */
	public void Guardar_TB (View v)
	{
		for (int j = 0; j < 64; j++)
        {
        	TB[j] = (ToggleButton) findViewById (TB_ID[j]);		//Guarda los TB en el array
    	    OUT_TB[j] = TB[j].isChecked();							//Guarda el estado de los TB
        }
		
		SharedPreferences prefs = getSharedPreferences("Preferencias_LCC", Context.MODE_PRIVATE);	//Guardo en preferencias
		GuardarPreferencias(prefs);
	}
    
    /**
     * Writes nothing to preferences. Because this screen is finished, coming back creates it again
     * and onCreate shows whatever grid was last saved.
     */
    public void verDiagrama(View v)
	{
		Intent i = new Intent (Ejercicio2.this, Ejercicio2_ver_diagrama.class);
		
		Ejercicio2.this.finish();
		startActivity(i);
	}
    
    /**
     * Like verDiagrama, closes this screen before opening the next one and saves nothing itself.
     */
    public void Save(View v)
   	{
   		Intent i = new Intent (Ejercicio2.this, GuardarSolucionEnArchivo.class);
   		
   		Ejercicio2.this.finish();
   		startActivity(i);
   	}
	
	/**
	 * Saves the current grid, compares it row by row with the expected answer, and leaves the
	 * result text in cadena.
	 */
	public void comprobacion (View v)
	{
		Guardar_TB(v);
		
		// Row k takes OUT_TB[8*(k-1)] to OUT_TB[8*k-1]; for j = 3, f3[3] gets OUT_TB[19].
		for (int j = 0; j < 8; j++)
        {
            f1[j] = OUT_TB[j];				//Asigno TB a las filas
            f2[j] = OUT_TB[j + 8];
            f3[j] = OUT_TB[j + 16];
            f4[j] = OUT_TB[j + 24];
            f5[j] = OUT_TB[j + 32];
            f6[j] = OUT_TB[j + 40];
            f7[j] = OUT_TB[j + 48];
            f8[j] = OUT_TB[j + 56];
        }
		
		// Arrays.equals needs all eight cells to match, so one wrong cell fails the whole row.
		comp1 = Arrays.equals(f1, f1_ok);	// Comparo las filas
        comp2 = Arrays.equals(f2, f2_ok);
        comp3 = Arrays.equals(f3, f3_ok);
        comp4 = Arrays.equals(f4, f4_ok);
        comp5 = Arrays.equals(f5, f5_ok);
        comp6 = Arrays.equals(f6, f6_ok);
        comp7 = Arrays.equals(f7, f7_ok);
        comp8 = Arrays.equals(f8, f8_ok);
        
        if ((comp1&&comp2&&comp3&&comp4&&comp5&&comp6&&comp7)&&comp8)		//Si todas son correctas pongo el mensaje de correcto
		{
			cadena = String.format(getString(R.string.correcto));
		}
		else																//Si alguna es incorrecta muestro mensaje de error
		{
			// error_activo is a field kept between calls. Without this reset, a 1 left by an
			// earlier check would put a comma before the first wrong row.
			error_activo = 0;
			
			cadena = String.format(getString(R.string.error_en_fila));
			
			// Each step appends to the text built so far, kept as written.
			if (!comp1) {cadena = String.format("%1s1", cadena); error_activo = 1;}
			// With only rows 2 and 5 wrong, row 2 goes in with no comma and sets the flag, then
			// row 5 goes in as ", 5". The final period gives the prefix followed by "2, 5.".
			if (!comp2 && error_activo == 1) cadena = String.format("%1s, 2", cadena);   						 
			else if (!comp2) {cadena = String.format("%1s2", cadena); error_activo = 1;}
			if (!comp3 && error_activo == 1) cadena = String.format("%1s, 3", cadena);   						 
			else if (!comp3) {cadena = String.format("%1s3", cadena); error_activo = 1;}
			if (!comp4 && error_activo == 1) cadena = String.format("%1s, 4", cadena);   						 
			else if (!comp4) {cadena = String.format("%1s4", cadena); error_activo = 1;}
			if (!comp5 && error_activo == 1) cadena = String.format("%1s, 5", cadena);   						 
			else if (!comp5) {cadena = String.format("%1s5", cadena); error_activo = 1;}
			if (!comp6 && error_activo == 1) cadena = String.format("%1s, 6", cadena);   						 
			else if (!comp6) {cadena = String.format("%1s6", cadena); error_activo = 1;}
			if (!comp7 && error_activo == 1) cadena = String.format("%1s, 7", cadena);   						 
			else if (!comp7) {cadena = String.format("%1s7", cadena); error_activo = 1;}
			if (!comp8 && error_activo == 1) cadena = String.format("%1s, 8", cadena);   						 
			else if (!comp8) {cadena = String.format("%1s8", cadena);}
			
			// %1s only sets a minimum width of one, so a non-empty text passes through unchanged
			// before the period is added.
			cadena = String.format("%1s.", cadena);
		}
		
		if (mostrar_comprobacion == 0) Toast.makeText(this, cadena, Toast.LENGTH_SHORT).show();				//Muestro el mensaje si no he seleccionado ayuda
		
		// Cleared on every path, so the next direct check shows its toast again.
		mostrar_comprobacion = 0;
	}
	
	/**
	 * Runs the check silently, then overwrites the grid with solucion_final and saves it. The
	 * check must come first because it fills TB through Guardar_TB, and the loop below calls
	 * setChecked on TB.
	 */
	public void ayuda (View v)
	{
		mostrar_comprobacion = 1;
		comprobacion(v);
		
		Toast.makeText(this, getString(R.string.mostrar_solucion), Toast.LENGTH_SHORT).show();
		
		SharedPreferences prefs = getSharedPreferences("Preferencias_LCC", Context.MODE_PRIVATE);
		
		for(int i = 0; i<64; i++)
		{
			TB[i].setChecked(solucion_final[i]);
			OUT_TB[i] = solucion_final[i];
		}

		GuardarPreferencias(prefs);
	}
	
	/**
	 * Writes all 64 values of OUT_TB plus num_ejercicio = 2, and commit writes them synchronously.
	 * Callers must bring OUT_TB up to date first.
	 */
	public void GuardarPreferencias(SharedPreferences prefs)
	{
		SharedPreferences.Editor prefsEditor = prefs.edit();
		
		for (int i = 0; i<64; i++)
		{
			prefsEditor.putBoolean("TB_2_"+i, OUT_TB[i]);
		}
		prefsEditor.putInt("num_ejercicio", 2);
		prefsEditor.commit();
	}
	
	/**
	 * Missing keys read as false, so a first run shows an empty grid. OUT_TB is not touched here;
	 * it matches the buttons only after Guardar_TB, ayuda or a confirmed reset.
	 */
	public void CargarPreferencias (SharedPreferences prefs)
	{
		for(int i = 0; i<64; i++)
		{
			// This method never fills the TB field.
			ToggleButton button = (ToggleButton) findViewById(TB_ID[i]);
			button.setChecked(prefs.getBoolean("TB_2_"+i, false));
		}
	}

 	/**
 	 * Asks for confirmation only when at least one button is checked. With an empty grid it just
 	 * shows an information dialog.
 	 */
 	public void resetear (View v)
	{
		Guardar_TB(v);
		
		int cont = 0;
		
		// cont only marks that some button is checked; it is not a count.
		for (int i = 0; i<OUT_TB.length; i++)
			if (OUT_TB[i]==true) cont = 1;
		
		if (cont == 1)
		{
			AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
			
			dialogo1.setTitle(getString(R.string.importante));
			dialogo1.setMessage(getString(R.string.reset_seguro));
			// Not cancelable, so touches outside the dialog are ignored; the key listener below
			// still lets back close it.
			dialogo1.setCancelable(false);
			dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener() 
			{
				public boolean onKey(DialogInterface dialogo1, int keyCode, KeyEvent event) 
				{
					if (keyCode == KeyEvent.KEYCODE_BACK)
					{
						dialogo1.cancel();
						return true;
					}
					return false;
				}
			});
			dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() 
			{
				public void onClick (DialogInterface dialogo1, int id)
				{	
					
					// Clears both the buttons and OUT_TB, since GuardarPreferencias saves OUT_TB
					// and not the buttons.
					for(int i = 0; i<OUT_TB.length; i++)
					{
						ToggleButton button = (ToggleButton) findViewById(TB_ID[i]);
						button.setChecked(false);
						OUT_TB[i] = false;
					}
					
					SharedPreferences prefs = getSharedPreferences("Preferencias_LCC", Context.MODE_PRIVATE);			//Guardo las preferencias
					GuardarPreferencias(prefs);
					
					dialogo1.cancel();
				}
			});
			dialogo1.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() 
			{
				public void onClick (DialogInterface dialogo1, int id)
				{		
					dialogo1.cancel();
				}
			});
			
			dialogo1.show();
		}
		else
		{
			AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
			
			dialogo1.setTitle(getString(R.string.informacion));
			dialogo1.setMessage(getString(R.string.no_changes));
			dialogo1.setCancelable(false);
			dialogo1.setOnKeyListener(new DialogInterface.OnKeyListener() 
			{
				public boolean onKey(DialogInterface dialogo1, int keyCode, KeyEvent event) 
				{
					if (keyCode == KeyEvent.KEYCODE_BACK)
					{
						dialogo1.cancel();
						return true;
					}
					return false;
				}
			});
			dialogo1.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() 
			{
				public void onClick (DialogInterface dialogo1, int id)
				{	
					
					dialogo1.cancel();
				}
			});
			dialogo1.show();
			error_activo = 0;
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.help:
				Intent is = new Intent(this, Ayuda1.class);
				startActivity(is);
				break;
			case R.id.about:
				Intent ia = new Intent (this, About.class);
				startActivity(ia);
				break;
		}
		return true;
	}
	
	public boolean onKeyDown (int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back goes to Enunciado2 and this screen is finished. The grid is reloaded from
			// preferences the next time this screen opens.
			Intent iback = new Intent(Ejercicio2.this, Enunciado2.class);
			Ejercicio2.this.finish();
			
			startActivity(iback);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
