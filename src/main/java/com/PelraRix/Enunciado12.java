/*
 * Statement screen of exercise 12: it hands its number, layout and exercise screen to Enunciado,
 * and its two View handlers call the shared launchers.
 */
package com.PelraRix;

import android.view.View;

public class Enunciado12 extends Enunciado {

	public Enunciado12() {
		super(12, R.layout.enunciado12, Ejercicio12.class);
	}
	
	//BOTÓN HACER EJERCICIO
	public void lanzarEj12(View view){
		lanzarEj();
	}
	
	//BOTÓN CARGAR SOLUCIÓN
	public void lanzarCargaEj12(View view){
		lanzarCargaEj();
	}
}
