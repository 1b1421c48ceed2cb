/*
 * Runs an exercise screen with a grid of 64 toggle buttons, laid out as 8 rows of 8, that the user
 * sets to match a fixed answer. Guardar_TB copies the button states into OUT_TB and saves them to
 * the shared "Preferencias_LCC" file under keys indexed by position, and onCreate restores the
 * buttons from those keys. comprobacion checks each row against its expected values and reports,
 * in a toast, whether the wrong rows are among rows 1–4, rows 5–8 or both. ayuda fills in the
 * answer, resetear clears the grid after confirmation, and the navigation methods finish this
 * screen before starting another.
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

public class Ejercicio10 extends Activity {
	
	/**
	 * Snapshot of the 64 button states, index 8*row + column, filled by Guardar_TB, ayuda or the
	 * reset confirmation and written out by GuardarPreferencias.
	 */
	public boolean OUT_TB[] = new boolean[64];
	/**
	 * When 1, the next comprobacion call skips its toast; comprobacion sets it back to 0 at the
	 * end, so only that one call is silenced.
	 */
	int mostrar_comprobacion = 0;
	
	/**
	 * Button references, null until the first Guardar_TB call looks them up; ayuda relies on
	 * comprobacion having run Guardar_TB first.
	 */
	public ToggleButton TB[] = new ToggleButton[64];
	
	/**
	 * Layout ids in grid order; position i here is position i in TB, OUT_TB and the "TB_10_"
	 * preference keys.
	 */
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
	 * One grid row each, copied from OUT_TB by comprobacion: f1 holds indices 0–7, f2 holds 8–15,
	 * and so on up to f8 with 56–63.
	 */
	public boolean f1[]= new boolean[8];
	public boolean f2[]= new boolean[8];
	public boolean f3[]= new boolean[8];
	public boolean f4[]= new boolean[8];
	public boolean f5[]= new boolean[8];
	public boolean f6[]= new boolean[8];
	public boolean f7[]= new boolean[8];
	public boolean f8[]= new boolean[8];
	
	/**
	 * Expected value of each row, compared element by element with f1..f8; f3_ok equals f4_ok, and
	 * f5_ok through f8_ok are all equal.
	 */
	public boolean f1_ok[] = {
			true,true,true ,false,true ,true,true,false };
	public boolean f2_ok[] = {
			true,true,false ,true,true ,true,false,true };
	public boolean f3_ok[] = {
			true,false,true ,true,true ,false,true,true };
	public boolean f4_ok[] = {
			true,false,true ,true,true ,false,true,true };
	public boolean f5_ok[] = {
			true,false,false ,false,true ,false,false,false };
	public boolean f6_ok[] = {
			true,false,false ,false,true ,false,false,false };
	public boolean f7_ok[] = {
			true,false,false ,false,true ,false,false,false };
	public boolean f8_ok[] = {
			true,false,false ,false,true ,false,false,false };

	
	/**
	 * Per-row results of the last comprobacion, true when that row matches its expected array.
	 */
	public boolean comp1, comp2,comp3,comp4,comp5,comp6,comp7,comp8;
	
	/**
	 * The same 64 values as f1_ok through f8_ok laid end to end, so index 8*row + column agrees
	 * with the row arrays; ayuda writes it onto the grid.
	 */
	public boolean solucion_final[] = {
			true,true,true,false,true,true,true,false,
			true,true,false,true,true,true,false,true,
			true,false,true,true,true,false,true,true,
			true,false,true,true,true,false,true,true,
			true,false,false,false,true,false,false,false,
			true,false,false,false,true,false,false,false,
			true,false,false,false,true,false,false,false,
			true,false,false,false,true,false,false,false};
	
	
	/**
	 * Set to 1 once rows 1–4 have been reported, so a failure in rows 5–8 is joined with ", "
	 * instead of being appended directly.
	 */
	int error_activo=0;
	public String cadena = new String();
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.ejercicio10);
        
        // Restoring runs after setContentView because findViewById needs the inflated layout; keys
        // absent from the file load as false, giving an empty grid.
        SharedPreferences settings = getSharedPreferences("Preferencias_LCC", MODE_PRIVATE); 
        CargarPreferencias(settings);
    }
    
    /**
     * comprobacion, resetear and ayuda all begin by calling this, so every check, reset or help
     * request also persists the grid.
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
     * Finishing first means the diagram screen's back key creates a fresh Ejercicio10, which
     * reloads its toggles from preferences in onCreate.
     */
    public void verDiagrama(View view){
        Intent i = new Intent(Ejercicio10.this,Ejercicio10_ver_diagrama.class);
        Ejercicio10.this.finish();
        startActivity(i);
    }
    
    public void Save(View view){
    	Intent i = new Intent(Ejercicio10.this,GuardarSolucionEnArchivo.class);
    	Ejercicio10.this.finish();
    	startActivity(i);
    }
    
    public void comprobacion(View v){
        
    	Guardar_TB(v);
        
        // Example: for j = 2, f3[2] gets OUT_TB[18], the third cell of the third row.
        for(int j = 0; j < 8; j++){
        	f1[j] = OUT_TB[j];
        	f2[j] = OUT_TB[j+8];
        	f3[j] = OUT_TB[j+8+8];
        	f4[j] = OUT_TB[j+8+8+8];
        	f5[j] = OUT_TB[j+8+8+8+8];
        	f6[j] = OUT_TB[j+8+8+8+8+8];
        	f7[j] = OUT_TB[j+8+8+8+8+8+8];
        	f8[j] = OUT_TB[j+8+8+8+8+8+8+8];

		}
        
        // Arrays.equals is true only when both arrays have the same length and every element
        // matches.
        comp1 = Arrays.equals(f1, f1_ok);
        comp2 = Arrays.equals(f2, f2_ok);
        comp3 = Arrays.equals(f3, f3_ok);
        comp4 = Arrays.equals(f4, f4_ok);
        comp5 = Arrays.equals(f5, f5_ok);
        comp6 = Arrays.equals(f6, f6_ok);
        comp7 = Arrays.equals(f7, f7_ok);
        comp8 = Arrays.equals(f8, f8_ok);
    	        
        if (comp1 && comp2 && comp3 && comp4 && comp5 && comp6 && comp7 && comp8){ 
        	cadena = String.format(getString(R.string.correcto));
        }
        else
        {
        	// Cleared on every failing check so an earlier result cannot add a stray separator.
        	error_activo=0;
        	cadena = String.format(getString(R.string.error_en_tabla));
        	
        	// Any mismatch in rows 1–4 adds "1" right after the prefix; "%1s" only pads to at
        	// least one character, so a nonempty prefix is unchanged.
        	if(!comp1 || !comp2 || !comp3 || !comp4){
        		cadena = String.format("%1s1", cadena);
        		error_activo=1;
        	}
        	
        	// Example: rows 2 and 6 wrong gives prefix + "1" + ", 2" + "."; only row 6 wrong gives
        	// prefix + "2" + "."; only row 2 wrong gives prefix + "1" + ".".
        	if((!comp5 || !comp6 || !comp7 || !comp8) && error_activo==1){
        		cadena = String.format("%1s, 2", cadena);
        	}
        	else
        	{ 
        		if((!comp5 || !comp6 || !comp7 || !comp8)){
            		cadena = String.format("%1s2", cadena);
            		error_activo=1;
            	}
        	}
        	
        	cadena = String.format("%1s.", cadena);
        }
        
        // ayuda sets the flag to 1 so that its own toast replaces the check result.
        if(mostrar_comprobacion == 0){
        	Toast toast = Toast.makeText(this, cadena, Toast.LENGTH_SHORT);
        	toast.show();
        }
        mostrar_comprobacion = 0;
    }
    
    /**
     * Runs a silent check first, which saves the user's grid and fills TB, then overwrites every
     * button and OUT_TB with the answer and saves again.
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
     * Writes all 64 states under "TB_10_0" to "TB_10_63" plus num_ejercicio = 10; commit writes
     * synchronously before returning.
     */
    public void GuardarPreferencias(SharedPreferences settings){
    	SharedPreferences.Editor editor = settings.edit();
    	for(int i = 0; i < 64; i++){
    		editor.putBoolean("TB_10_"+i, OUT_TB[i]);
		}
		editor.putInt("num_ejercicio", 10);
		editor.commit();
    }
        
    /**
     * Only the buttons change; OUT_TB and TB keep their old contents until Guardar_TB runs.
     */
    public void CargarPreferencias(SharedPreferences settings){
        for(int i = 0; i < 64; i++){
        	ToggleButton t_aux = (ToggleButton) findViewById(TB_ID[i]);
        	t_aux.setChecked(settings.getBoolean("TB_10_"+i,false));
		}
    }
    
    /**
     * Saves the current grid, then asks for confirmation only if at least one button is on; with
     * every button off, an information dialog is shown instead.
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
	       	// A non-cancelable dialog ignores the default back dismissal, so the key listener
	       	// below cancels it on back and returns true to consume the key.
	       	dialogo1.setCancelable(false);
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
	        	   
		        	// The buttons and OUT_TB are cleared together so the save writes the same
		        	// empty grid that is shown.
		        	SharedPreferences settings = getSharedPreferences("Preferencias_LCC", MODE_PRIVATE);
		              	          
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
	       // show returns at once, so the save and the reset of error_activo below run before the
	       // user taps the button.
	       dialogo1.show();
	       SharedPreferences settings = getSharedPreferences("Preferencias_LCC", MODE_PRIVATE); 
	       GuardarPreferencias(settings);
	       error_activo = 0;
    	}
    	
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       MenuInflater inflater = getMenuInflater();
       inflater.inflate(R.menu.menu, menu);
       return true;
    }
    
    /**
     * Opens help or about on top of this screen; returns true for every item, matched or not.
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
     * Back does not return to the previous screen; it finishes this one and starts Enunciado10.
     */
    @Override
  	public boolean onKeyDown(int keyCode,KeyEvent evento) {
  		Intent i;
  				
  		if (keyCode==KeyEvent.KEYCODE_BACK) {
  			i = new Intent(Ejercicio10.this,Enunciado10.class);
  			Ejercicio10.this.finish();
  			startActivity(i);
  			return true;
  		}
  		
  		return super.onKeyDown(keyCode, evento);
  	}

}
