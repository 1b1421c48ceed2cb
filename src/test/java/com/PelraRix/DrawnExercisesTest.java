/*
 * Robolectric tests for the drawn-board exercises. Each test touches numbered points on the board
 * and presses drawn buttons by index. It then checks the toast, the dialog messages, the stored
 * preferences and the next screen started. EXERCISES and NUMBERS are parallel arrays, so one loop
 * index selects both the exercise class and its preference prefix "pulsacion_<n>_". Stored values
 * are read only after draw(), because the tests expect drawing the board to write the touched
 * points to preferences.
 */
package com.PelraRix;

import static com.PelraRix.Pantallas.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Exercises 3-9 and 12: points are touched on the drawn board, then the drawn buttons. */
@RunWith(RobolectricTestRunner.class)
public class DrawnExercisesTest {

	/**
	 * Button indexes passed to button(). On a Tips screen, indexes 1 to 3 select its hints
	 * instead.
	 */
	private static final int SAVE = 1, CHECK = 2, TIPS = 3, RESET = 4;

	/**
	 * Starts a fresh exercise screen, touches the points in the given order, presses CHECK and
	 * returns the toast text, which each test compares with correcto or error.
	 */
	private String check(Class<? extends Activity> type, int... points) {
		Activity activity = start(type);
		touchPoints(activity, points);
		button(activity, CHECK);
		return toast();
	}

	/**
	 * Each list is one complete accepted answer; the numbers are indexes into the board's
	 * pulsacion array, the same array the reset test reads through field().
	 */
	@Test public void exercise3Accepted() { assertEquals(text(R.string.correcto), check(Ejercicio3.class, 3, 9, 13, 18, 22, 33, 35)); }
	@Test public void exercise4Accepted() { assertEquals(text(R.string.correcto), check(Ejercicio4.class, 0, 12, 22, 30, 33, 46, 54, 57)); }
	@Test public void exercise5Accepted() { assertEquals(text(R.string.correcto), check(Ejercicio5.class, 2, 11, 18, 27, 34, 42, 51, 57)); }
	@Test public void exercise6Accepted() { assertEquals(text(R.string.correcto), check(Ejercicio6.class, 6, 16, 27, 38, 46, 56, 66, 76)); }
	@Test public void exercise7Accepted() { assertEquals(text(R.string.correcto), check(Ejercicio7.class, 3, 6, 9, 10, 12, 16, 18, 23)); }
	@Test public void exercise8Accepted() {
		assertEquals(text(R.string.correcto), check(Ejercicio8.class, 1, 3, 5, 7, 9, 10, 13, 14, 17, 18, 21, 23, 25, 27, 29, 31, 32, 34,
				36, 39, 40, 42, 44, 47, 49, 51, 53, 55, 57, 58, 61, 62, 65, 66, 69, 71));
	}
	@Test public void exercise9Accepted() { assertEquals(text(R.string.correcto), check(Ejercicio9.class, 34, 37, 41, 42)); }
	@Test public void exercise12Accepted() { assertEquals(text(R.string.correcto), check(Ejercicio12.class, 0, 8, 15, 22, 25, 31, 34, 39, 40, 47)); }

	/**
	 * Index e selects both arrays: for example, e = 7 gives Ejercicio12 and the keys
	 * "pulsacion_12_<point>".
	 */
	static final Class<?>[] EXERCISES = {Ejercicio3.class, Ejercicio4.class, Ejercicio5.class, Ejercicio6.class, Ejercicio7.class,
			Ejercicio8.class, Ejercicio9.class, Ejercicio12.class};
	static final int[] NUMBERS = {3, 4, 5, 6, 7, 8, 9, 12};

	/**
	 * The cast is unchecked because EXERCISES is a Class<?>[], but every entry is an Activity
	 * subclass.
	 */
	@SuppressWarnings("unchecked")
	private static Activity exercise(int e) {
		return start((Class<? extends Activity>) EXERCISES[e]);
	}

	/**
	 * Three wrong sets: exercise 3 with its seven accepted points plus 40, exercise 9 missing the
	 * last of its four points, and exercise 12 with 46 in place of 47.
	 */
	@Test
	public void wrongOrExtraPointsGiveError() {
		assertEquals(text(R.string.error), check(Ejercicio3.class, 3, 9, 13, 18, 22, 33, 35, 40));
		assertEquals(text(R.string.error), check(Ejercicio9.class, 34, 37, 41));
		assertEquals(text(R.string.error), check(Ejercicio12.class, 0, 8, 15, 22, 25, 31, 34, 39, 40, 46));
	}

	/**
	 * Some exercises accept more than one set of points, so the check cannot compare against a
	 * single fixed list.
	 */
	@Test
	public void otherAcceptedAnswers() {
		assertEquals(text(R.string.correcto), check(Ejercicio3.class, 2, 6, 10, 15, 25, 33, 35));
		assertEquals(text(R.string.correcto), check(Ejercicio4.class, 4, 12, 22, 30, 36, 46, 54, 61));
		assertEquals(text(R.string.correcto), check(Ejercicio5.class, 4, 12, 21, 29, 36, 45, 52, 57));
		// Exercise 7: its three rows in another order.
		assertEquals(text(R.string.correcto), check(Ejercicio7.class, 0, 2, 7, 11, 14, 17, 18, 20));
		// Exercise 8: the rows of each group of four in another order.
		assertEquals(text(R.string.correcto), check(Ejercicio8.class, 0, 3, 5, 7, 8, 11, 13, 15, 16, 19, 21, 23,
				24 + 1, 24 + 2, 24 + 4, 24 + 7, 24 + 9, 24 + 11, 24 + 12, 24 + 14, 24 + 17, 24 + 18, 24 + 21, 24 + 22,
				48 + 1, 48 + 3, 48 + 4, 48 + 7, 48 + 9, 48 + 11, 48 + 13, 48 + 14, 48 + 17, 48 + 18, 48 + 21, 48 + 23));
		assertEquals(text(R.string.correcto), check(Ejercicio12.class, 0, 11, 14, 21, 27, 30, 35, 36, 51, 53));
	}

	/**
	 * Touching point 1 once and point 2 twice leaves 1 set and 2 cleared. Each getBoolean default
	 * is the opposite of the expected value, so a key that was never written fails the assertion.
	 */
	@Test
	public void aSecondTouchClearsThePointAndDrawingStoresIt() {
		for (int e = 0; e < EXERCISES.length; e++) {
			Activity activity = exercise(e);
			String key = "pulsacion_" + NUMBERS[e] + "_";
			touchPoints(activity, 1, 2, 2);
			draw(dibujo(activity));
			assertTrue(key, prefs().getBoolean(key + 1, false));
			assertFalse(key, prefs().getBoolean(key + 2, true));
			assertEquals(NUMBERS[e], prefs().getInt("num_ejercicio", 0));
		}
	}

	/**
	 * On an empty board, reset only reports no_conexiones. After point 0 is touched, reset asks
	 * reset_seguro, and confirming clears both the in-memory array and the stored key.
	 */
	@Test
	public void resetAsksOnlyWithPointsThenClearsAndStores() {
		for (int e = 0; e < EXERCISES.length; e++) {
			Activity activity = exercise(e);
			String key = "pulsacion_" + NUMBERS[e] + "_";
			button(activity, RESET);
			assertEquals(text(R.string.no_conexiones), message(dialog()));
			press(dialog(), DialogInterface.BUTTON_POSITIVE);

			touchPoints(activity, 0);
			button(activity, RESET);
			AlertDialog ask = dialog();
			assertEquals(text(R.string.reset_seguro), message(ask));
			press(ask, DialogInterface.BUTTON_POSITIVE);
			draw(dibujo(activity));
			assertFalse(key, prefs().getBoolean(key + 0, true));
			assertFalse(((boolean[]) field(activity, "pulsacion"))[0]);
		}
	}

	/**
	 * Save must finish the exercise and start GuardarSolucionEnArchivo, with the touched point
	 * already in preferences for the save screen to write.
	 */
	@Test
	public void saveOpensTheSaveScreenWithThePointsStored() {
		for (int e = 0; e < EXERCISES.length; e++) {
			Activity activity = exercise(e);
			touchPoints(activity, 3);
			draw(dibujo(activity));
			button(activity, SAVE);
			assertTrue(activity.isFinishing());
			assertEquals(GuardarSolucionEnArchivo.class, nextClass(activity));
			assertTrue(prefs().getBoolean("pulsacion_" + NUMBERS[e] + "_3", false));
		}
	}

	/**
	 * Exercise 3 shows its single tip directly as a dialog. Exercises 4 to 9 and 12 open a Tips
	 * screen whose buttons 1 to 3 show the hints in the matching hints row. The empty row means no
	 * hint is checked for Tips7, and a 0 entry skips that button.
	 */
	@Test
	public void tipsShowTheirHintsAndBackReturnsToTheExercise() {
		Activity three = start(Ejercicio3.class);
		button(three, TIPS);
		assertEquals(text(R.string.tip1_ej3), message(dialog()));

		Class<?>[] tips = {Tips4.class, Tips5.class, Tips6.class, Tips7.class, Tips8.class, Tips9.class, Tips12.class};
		int[][] hints = {{R.string.tip1_ej4, R.string.tip2_ej4, R.string.tip3_ej4}, {R.string.tip1_ej5, R.string.tip2_ej5, R.string.tip3_ej5},
				{R.string.tip1_ej6, R.string.tip2_ej6, R.string.tip3_ej6}, {}, {0, R.string.tip2_ej8, R.string.tip3_ej8},
				{R.string.tip1_ej9, R.string.tip2_ej9, R.string.tip3_ej9}, {R.string.tip1_ej12, R.string.tip2_ej12, R.string.tip3_ej12}};
		// t + 1 is used because EXERCISES[0] is exercise 3, which has no Tips screen, so tips[t]
		// lines up with EXERCISES[t + 1].
		for (int t = 0; t < tips.length; t++) {
			Activity activity = exercise(t + 1);
			button(activity, TIPS);
			Activity tip = next(activity);
			assertEquals(tips[t], tip.getClass());
			for (int k = 0; k < hints[t].length; k++) {
				if (hints[t][k] == 0) continue;
				button(tip, k + 1);
				assertEquals(tips[t].getSimpleName() + " " + (k + 1), text(hints[t][k]), message(dialog()));
				press(dialog(), DialogInterface.BUTTON_POSITIVE);
			}
			back(tip);
			assertEquals(EXERCISES[t + 1], nextClass(tip));
		}
	}

	/**
	 * In a 640x360 landscape window, the measured board of Tips8 must be taller than fin_y. The
	 * Tips7 board must hold the nueva view's height plus half of cy, so the content can scroll to
	 * its end.
	 */
	@Test
	@Config(qualifiers = "w640dp-h360dp-land")
	public void tipsInLandscapeCanBeScrolledToTheirEnd() {
		Activity eight = start(Tips8.class);
		draw(dibujo(eight));
		assertTrue(dibujo(eight).getMeasuredHeight() > number(eight, "fin_y"));
		Tips7 seven = start(Tips7.class);
		draw(dibujo(seven));
		assertTrue(number(seven, "cy") >= 0 && dibujo(seven).getMeasuredHeight() >= seven.nueva.getHeight() + number(seven, "cy") / 2);
	}

	/**
	 * The touch lands in the third button column, midway between fin_y and fin_y_2. For example,
	 * inicio_x 10 and ancho_botones 100 put it at x 210.
	 */
	@Test
	public void tableButtonOfExercise12OpensTheTableAndBackReturns() {
		Activity activity = start(Ejercicio12.class);
		View view = dibujo(activity);
		int x0 = number(activity, "inicio_x"), width = number(activity, "ancho_botones");
		touch(view, x0 + 2 * width, (number(activity, "fin_y") + number(activity, "fin_y_2")) / 2f);
		Activity table = next(activity);
		assertEquals(Ejercicio12_mostrar_tabla.class, table.getClass());
		back(table);
		assertEquals(Ejercicio12.class, nextClass(table));
	}

	/**
	 * Back from each exercise must start that exercise's own Enunciado; the classes in statements
	 * follow the order of EXERCISES.
	 */
	@Test
	public void backOpensTheExercisesOwnStatement() {
		Class<?>[] statements = {Enunciado3.class, Enunciado4.class, Enunciado5.class, Enunciado6.class, Enunciado7.class,
				Enunciado8.class, Enunciado9.class, Enunciado12.class};
		for (int e = 0; e < EXERCISES.length; e++) {
			Activity activity = exercise(e);
			back(activity);
			assertEquals(statements[e], nextClass(activity));
		}
	}
}
