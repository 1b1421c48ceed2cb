/*
 * Statement screen of exercise 3: it hands its number, layout and exercise screen to Enunciado,
 * and its View handlers call the shared launchers.
 */
package com.PelraRix;

import android.view.View;

public class Enunciado3 extends Enunciado {

	public Enunciado3() {
		super(3, R.layout.enunciado3, Ejercicio3.class);
	}
	
	//BOTÓN HACER EJERCICIO
	public void lanzarEj3(View view){
		lanzarEj();
	}
	
	//BOTÓN CARGAR SOLUCIÓN
	public void lanzarCargaEj3(View view){
		lanzarCargaEj();
	}
}
