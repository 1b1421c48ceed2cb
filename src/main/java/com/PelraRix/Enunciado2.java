/*
 * Statement screen of exercise 2: it hands its number, layout and exercise screen to Enunciado,
 * and its View handlers call the shared launchers.
 */
package com.PelraRix;

import android.view.View;

public class Enunciado2 extends Enunciado {

	public Enunciado2() {
		super(2, R.layout.enunciado2, Ejercicio2.class);
	}
	
	//BOTÓN HACER EJERCICIO
	public void lanzarEj2(View view){
		lanzarEj();
	}
	
	//BOTÓN CARGAR SOLUCIÓN
	public void lanzarCargaEj2(View view){
		lanzarCargaEj();
	}
}
