/*
 * Statement screen of exercise 5: it hands its number, layout and exercise screen to Enunciado,
 * and its View handlers call the shared launchers.
 */
package com.PelraRix;

import android.view.View;

public class Enunciado5 extends Enunciado {

	public Enunciado5() {
		super(5, R.layout.enunciado5, Ejercicio5.class);
	}
	
	//BOTÓN HACER EJERCICIO
	public void lanzarEj5(View view){
		lanzarEj();
	}
	
	//BOTÓN CARGAR SOLUCIÓN
	public void lanzarCargaEj5(View view){
		lanzarCargaEj();
	}
}
