/*
 * Statement screen of exercise 7: it hands its number, layout and exercise screen to Enunciado,
 * and its View handlers call the shared launchers.
 */
package com.PelraRix;

import android.view.View;

public class Enunciado7 extends Enunciado {

	public Enunciado7() {
		super(7, R.layout.enunciado7, Ejercicio7.class);
	}
	
	//BOTÓN HACER EJERCICIO
	public void lanzarEj7(View view){
		lanzarEj();
	}
	
	//BOTÓN CARGAR SOLUCIÓN
	public void lanzarCargaEj7(View view){
		lanzarCargaEj();
	}
}
