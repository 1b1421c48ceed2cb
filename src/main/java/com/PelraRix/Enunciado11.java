/*
 * Statement screen of exercise 11: it hands its number, layout and exercise screen to Enunciado,
 * and its two View handlers call the shared launchers.
 */
package com.PelraRix;

import android.view.View;

public class Enunciado11 extends Enunciado {

	public Enunciado11() {
		super(11, R.layout.enunciado11, Ejercicio11.class);
	}
	
	//BOTÓN HACER EJERCICIO
	public void lanzarEj11(View view){
		lanzarEj();
	}
	
	//BOTÓN CARGAR SOLUCIÓN
	public void lanzarCargaEj11(View view){
		lanzarCargaEj();
	}
}
