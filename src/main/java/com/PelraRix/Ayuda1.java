package com.PelraRix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Help index screen. The tapped position is stored under "ayuda" in "Preferencias_LCC", and Ayuda2
 * reads it to pick the page.
 */
public class Ayuda1 extends Activity {
	
	//Lista anclada en el layout
	ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//instancia de la actividad
		super.onCreate(savedInstanceState);
		//establecemos la vista
        setContentView(R.layout.ayuda);
        
        
        //Creamos un array, que sera utilizado como adaptador y se colocara en la lista, el array contiene la descripcion
        // de cada ayuda
        final String[] values = new String[] {getString(R.string.rellenar_tabla), getString(R.string.conexion), getString(R.string.guardar_ejercicio),
        									  getString(R.string.cargar_ejercicio), getString(R.string.opciones_ejercicio), getString(R.string.enviar) };
 
        //leemos el ID de la lista en la variable local listView        
        listView = (ListView) findViewById(R.id.ListView1);
        
        //creamos una variable de tipo adaptador para rellenar la lista con los array que creamos anteriormente es decir values
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
            android.R.layout.simple_list_item_1, android.R.id.text1, values);
        //Asignamos el adaptador a la lista
        listView.setAdapter(adapter);        
        
        //Debemos de definir la acciones que queremos que se produzcan en caso de pulsar cada uno de los ítems.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// con la variable position leemos el elemento que ha sido pulsado para luego:
            	//introducir la variable en las preferencias de ayuda para luego cargar en el layout de ayuda2 la ayuda correspondiente
            	LanzarAyuda2(position);
            }

        });
        
         
        
	}
	
	/**
	 * The position must follow the order of values in onCreate, which must match the case numbers
	 * in Ayuda2's switch. For example, position 1 opens the conexion page.
	 */
	public void LanzarAyuda2(int position){
		//obtenemos las preferencias
		SharedPreferences preferences = getSharedPreferences ("Preferencias_LCC", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
	        //guardamos la variable position en la preferencia ayuda
	        editor.putInt("ayuda", position);
	        // commit writes synchronously, so the new index is stored before Ayuda2 reads it in
	        // onCreate.
	        editor.commit();//hacemos que se ejecuten todos los cambios
	    // lanzamos la siguiente pantalla, que lee la ayuda seleccionada de las preferencias
			Intent i = new Intent(this, Ayuda2.class);
			// This screen leaves the back stack, so Ayuda2's back key relaunches it explicitly.
			finish();
			startActivity (i);	
	}
	

}
