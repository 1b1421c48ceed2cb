package com.PelraRix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class Menu extends Activity{
	ArrayList <String> lista_archivos=new ArrayList<String>(); //ListaCompleta de archivos
	/**
	 * The SD state is read once, when the activity is constructed, and is not checked again later.
	 */
	Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	String [] lista_archivos_interna_string, lista_archivos_string; //variable que contiene los archivos internos, externos
	int i; //variable para iniciar un bucle for
	int j; //variable para recorrer los archivos externos
	int marca=0;
	java.io.File raizsd= android.os.Environment.getExternalStorageDirectory(); //almacenamientos externos
	java.io.File raizinterna = android.os.Environment.getDataDirectory(); //almacenamientos internos
	Uri direccion=null;
	int m=0; //indicara el total de elementos no marcados
	int i2=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        
        
        try{
        	// Internal files are added before the SD files. Item positions in the send dialog
        	// follow this order.
        	lista_archivos_interna_string=fileList(); //definimos una lista de strings con los archivos internos
        for (i=0;i<lista_archivos_interna_string.length;i++){ //por cada modulo interno de la lista
        	lista_archivos.add(lista_archivos_interna_string[i]);
        } //pasamos todos los modulos (la lista) al lista de archivos
                
        if (isSDPresent){ //si la SD fue detectada, copiamos todos sus archivos
        	File f2 = null; //carpeta de la aplicacion en la SDcard
        	// The folder is created only if it does not exist. A failed mkdir shows no toast here
        	// and surfaces when the folder is listed below.
        	f2 = new File(raizsd.getAbsolutePath()+"/PelraRix/");
        	if(!f2.exists()){
        		if(f2.mkdir())
        			Toast.makeText(this, getString(R.string.carpeta_app_creada),Toast.LENGTH_LONG).show();
        	}
        	File f = new File(raizsd.getAbsolutePath()+"/PelraRix/"); //define f como la carpeta de la aplicacion en la SDcard
        	// If the folder cannot be listed, list() gives null. The length access then throws,
        	// and the catch below shows the loading error, leaving only the internal files in the
        	// list.
        	lista_archivos_string=f.list(); //obtenemos los elementos del directorio externo
        	for (j=0;j<lista_archivos_string.length;j++){ //por cada modulo de la lista externa
        		lista_archivos.add(lista_archivos_string[j]); //agregamos los elementos del directorio externo a la lista completa	
        	}
        }
        
        }
        catch(Exception e)
        {
        	Toast.makeText(this, getString(R.string.error_cargando_file),Toast.LENGTH_LONG).show();
        }
    }
    
    public void lanzarTutorial (View view){
    	Intent i = new Intent(this, Tutorial.class);
		// Finishing first removes the menu from the back stack, so going back from the tutorial
		// does not return here. Help, by contrast, keeps the menu.
		finish();
		startActivity(i);
    }
    
    public void lanzarHelp (View view){
    	Intent i = new Intent(this, Ayuda1.class);
		startActivity(i);
    }
    
    public void lanzarEjercicios (View view){
    	Intent i = new Intent(this, Ejercicios.class);
    	finish();
		startActivity(i);
    }
 
   public void lanzarEnviarEjercicios (View view){
    	final CharSequence[] items=lista_archivos.toArray(new CharSequence[lista_archivos.size()]);
    	AlertDialog.Builder builder = new AlertDialog.Builder(this); 
    	if (lista_archivos.isEmpty()){
    		builder.setMessage(getString(R.string.no_files));
    	}
    	builder.setTitle(getString(R.string.elige_files)); 
    	builder.setCancelable(false);
    	// Indices match lista_archivos, so they match the dialog items too. The array is sized
    	// when the dialog opens, and every entry starts at 0.
    	final int [] preparado_para_enviar=new int[lista_archivos.size()]; //variable que tiene 1 si un archivo se selecciona, 0 si no para enviar.
    	 // The dialog is not cancelable, so the back key would otherwise do nothing. When the list
    	 // is empty no buttons are added, and this listener is the only way to close the dialog.
    	 builder.setOnKeyListener(new DialogInterface.OnKeyListener() { 
    		 
    	        @Override 
    	        public boolean onKey(DialogInterface builder,int keyCode, KeyEvent event) { 
    	            if (keyCode==KeyEvent.KEYCODE_BACK) { 
    	                 //Handle back button 
    	                 builder.cancel(); 
    	                 return true; 
    	            } else { // meantime if any other key pressed do this 
    	                 return false; 
    	                 //and allow other events but do nothing in this time 
    	            } 
    	         } 
    	 }); 
    	builder.setMultiChoiceItems(items, null, new DialogInterface.OnMultiChoiceClickListener(){ 
    		public void onClick( DialogInterface alerta, int indexSelected, boolean isChecked) {
    			if ( isChecked ) { 
                    preparado_para_enviar[indexSelected]=1;
                } else if ( !isChecked ){
                	preparado_para_enviar[indexSelected]=0;  
                }
    		}}); 
    	if (!lista_archivos.isEmpty()){
    	builder.setPositiveButton(getString(R.string.enviar), new
    		DialogInterface.OnClickListener() { 
    			public void onClick(DialogInterface alerta, int
    				id) { 
    				// These are fields that keep their values after earlier sends, so the count
    				// must start again at zero each time.
    				m=0;
    				i2=0;
    				ArrayList<Uri> uris = new ArrayList<Uri>();
    				for (i=0;i<preparado_para_enviar.length;i++){
    					if (preparado_para_enviar[i]==1){ //si el archivo esta seleccionado en preparado_para_enviar
    						// The name alone decides where a file is read from: a selected name
    						// holding the "_EM_" header that Guardar writes resolves to the app
    						// folder on the SD card, every other name to internal storage.
    						if (lista_archivos.get(i).contains("_EM_")){ //si el nombre contiene la marca del ejercicio guardado en la SD
    							File f = new File(raizsd.getAbsolutePath()+"/PelraRix/",lista_archivos.get(i)); //crear un File de un archivo
    							uris.add(Uri.fromFile(f));
    						}
    						else{
    							// Internal files are private to the app: the mail app reads them
    							// through the FileProvider that the manifest declares.
    							File f = new File(getFilesDir(),lista_archivos.get(i));
    							uris.add(FileProvider.getUriForFile(Menu.this, "com.PelraRix.fileprovider", f));
    						}
    					}
    					else{ //si preparado_para_enviar es 0 acumular en m
    						m++;
    					}
    				}
    					// Nothing was checked, so the dialog is opened again from scratch with
    					// every box cleared.
    					if (m==preparado_para_enviar.length){ //si preparado_para_enviar estaba todo en 0
    						Toast.makeText(Menu.this, getString(R.string.no_file_selected),Toast.LENGTH_LONG).show();
    						Button boton_enviar =(Button)findViewById(R.id.Boton02);
    						lanzarEnviarEjercicios(boton_enviar);
    						
    					}
    					else{
    							Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE); 
    							emailIntent.setType("text/plain");
    							emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    							emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.asunto)); 
    							emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.mover_archivo)); 
    							emailIntent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uris); 
    							startActivity(Intent.createChooser(emailIntent, "Send mail...")); 
    				}
    			} 
    		}); 
    	builder.setNegativeButton(getString(R.string.cancelar), new
        		DialogInterface.OnClickListener() { 
        			public void onClick(DialogInterface builder, int
        				id) { 
        			} 
        		});
    	}
    	builder.show(); 
    }
  
   
   @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
   
   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
       switch (item.getItemId())
       {
           case R.id.help: //Seleccionado item de ayuda
           {
               // Intent
       		Intent i = new Intent(this, Ayuda1.class);
       		startActivity(i);
               break;
           }
           case R.id.about: //Seleccionado item de acerca de
           {
               // Intent
       		Intent i2 = new Intent(this, About.class);
       		startActivity(i2);
               break;
               
           }
       }
       // Every item is reported as handled, including ids not matched above.
       return true;
   }
   
   
   
   @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		//Si pulsamos el botón de atrás ...
	    if (keyCode == KeyEvent.KEYCODE_BACK ) 
	    {
	    	finish();
	    	return true;
	    }
	    return super.onKeyDown(keyCode, event);        
	}


}
