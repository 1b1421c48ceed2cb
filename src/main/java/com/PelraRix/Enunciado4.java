/*
 * Statement screen of exercise 4: it hands its number, layout and exercise screen to Enunciado,
 * and its View handlers call the shared launchers.
 */
package com.PelraRix;

import android.view.View;

public class Enunciado4 extends Enunciado {

	public Enunciado4() {
		super(4, R.layout.enunciado4, Ejercicio4.class);
	}
	
	//BOTÓN HACER EJERCICIO
	public void lanzarEj4(View view){
		lanzarEj();
	}
	
	//BOTÓN CARGAR SOLUCIÓN
	public void lanzarCargaEj4(View view){
		lanzarCargaEj();
	}
}
