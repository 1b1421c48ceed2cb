/*
 * Statement screen of exercise 9: it hands its number, layout and exercise screen to Enunciado,
 * and its View handlers call the shared launchers.
 */
package com.PelraRix;

import android.view.View;

public class Enunciado9 extends Enunciado {

	public Enunciado9() {
		super(9, R.layout.enunciado9, Ejercicio9.class);
	}
	
	//BOTÓN HACER EJERCICIO
	public void lanzarEj9(View view){
		lanzarEj();
	}
	
	//BOTÓN CARGAR SOLUCIÓN
	public void lanzarCargaEj9(View view){
		lanzarCargaEj();
	}
}
