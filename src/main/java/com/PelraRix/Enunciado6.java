/*
 * Statement screen of exercise 6: it hands its number, layout and exercise screen to Enunciado,
 * and its View handlers call the shared launchers.
 */
package com.PelraRix;

import android.view.View;

public class Enunciado6 extends Enunciado {

	public Enunciado6() {
		super(6, R.layout.enunciado6, Ejercicio6.class);
	}
	
	//BOTÓN HACER EJERCICIO
	public void lanzarEj6(View view){
		lanzarEj();
	}
	
	//BOTÓN CARGAR SOLUCIÓN
	public void lanzarCargaEj6(View view){
		lanzarCargaEj();
	}
}
