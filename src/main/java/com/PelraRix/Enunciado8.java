/*
 * Statement screen of exercise 8: it hands its number, layout and exercise screen to Enunciado,
 * and its View handlers call the shared launchers.
 */
package com.PelraRix;

import android.view.View;

public class Enunciado8 extends Enunciado {

	public Enunciado8() {
		super(8, R.layout.enunciado8, Ejercicio8.class);
	}
	
	//BOTÓN HACER EJERCICIO
	public void lanzarEj8(View view){
		lanzarEj();
	}
	
	//BOTÓN CARGAR SOLUCIÓN
	public void lanzarCargaEj8(View view){
		lanzarCargaEj();
	}
}
