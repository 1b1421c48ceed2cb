/*
 * Robolectric tests for the grid exercises, each a grid of 64 ToggleButtons. The cells of
 * exercises 1 and 2 are numbered 1 to 64, and those of exercises 10 and 11 are numbered 101 to
 * 164. A cell is stored under its exercise's key prefix followed by its zero-based position. The
 * arrays EXERCISES, KEYS, SOLUTIONS and STATEMENTS are parallel, so one index e selects the class,
 * prefix, answer and statement of the same exercise.
 */
package com.PelraRix;

import static com.PelraRix.Pantallas.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Exercises 1, 2, 10 and 11: grids of 64 toggle buttons, row-major, eight a row. */
@RunWith(RobolectricTestRunner.class)
public class GridExercisesTest {

	/**
	 * Layout cell numbers that must be on in each accepted answer; every other cell of the grid
	 * must be off.
	 */
	static final int[] SOLUTION_1 = {4, 8, 9, 11, 12, 13, 15, 16, 19, 22, 24, 27, 29, 32, 33, 37, 39, 40, 42, 45, 48, 50, 56, 59, 60, 61, 63, 64};
	static final int[] SOLUTION_2 = {1, 2, 3, 4, 5, 6, 7, 10, 14, 17, 18, 20, 21, 23, 25, 26, 28, 30, 31, 34, 35, 36, 38, 41, 43, 44, 46, 47,
			49, 51, 52, 53, 54, 55, 57, 58, 62};
	static final int[] SOLUTION_10 = {101, 102, 103, 105, 106, 107, 109, 110, 112, 113, 114, 116, 117, 119, 120, 121, 123, 124, 125, 127,
			128, 129, 131, 132, 133, 137, 141, 145, 149, 153, 157, 161};
	static final int[] SOLUTION_11 = {108, 111, 112, 115, 118, 119, 122, 123, 124, 126, 128, 130, 133, 134, 137, 138, 140, 141, 142, 143,
			144, 145, 146, 147, 149, 151, 153, 155, 156, 157, 160, 161};

	static final Class<?>[] EXERCISES = {Ejercicio1.class, Ejercicio2.class, Ejercicio10.class, Ejercicio11.class};
	/**
	 * The key is the prefix plus the cell number minus the first cell number. Cell 11 of exercise
	 * 1 is TB_10, and cell 111 of exercise 10 is TB_10_10.
	 */
	static final String[] KEYS = {"TB_", "TB_2_", "TB_10_", "TB_11_"};
	static final int[][] SOLUTIONS = {SOLUTION_1, SOLUTION_2, SOLUTION_10, SOLUTION_11};
	static final Class<?>[] STATEMENTS = {Enunciado1.class, Enunciado2.class, Enunciado10.class, Enunciado11.class};

	static ToggleButton cell(Activity activity, int number) {
		// The cell id is looked up by name, and %02d pads only to two digits: 5 gives "TB05" and
		// 101 gives "TB101".
		int id = activity.getResources().getIdentifier(String.format("TB%02d", number), "id", activity.getPackageName());
		return activity.findViewById(id);
	}

	/** Clicks these cells; cell numbers are those of the layout ids (TB01.., TB101..). */
	static void clickCells(Activity activity, int... cells) {
		for (int c : cells) cell(activity, c).performClick();
	}

	/** Starts the exercise on an empty grid, clicks these cells and checks. */
	private static String check(Class<? extends Activity> type, int... cells) {
		// Clearing preferences first matters because the grid starts from stored values, and
		// earlier checks in the same test would otherwise leave cells on.
		prefs().edit().clear().commit();
		Activity activity = start(type);
		clickCells(activity, cells);
		click(activity, R.string.check);
		return toast();
	}

	/**
	 * Drops the cells from from to to, inclusive. without(SOLUTION_1, 9, 16) removes 9, 11, 12,
	 * 13, 15 and 16, leaving row 2 empty.
	 */
	private static int[] without(int[] cells, int from, int to) {
		return Arrays.stream(cells).filter(c -> c < from || c > to).toArray();
	}

	@SuppressWarnings("unchecked")
	private static Activity exercise(int e) {
		return start((Class<? extends Activity>) EXERCISES[e]);
	}

	@Test public void exercise1Accepted() { assertEquals(text(R.string.correcto), check(Ejercicio1.class, SOLUTION_1)); }
	@Test public void exercise2Accepted() { assertEquals(text(R.string.correcto), check(Ejercicio2.class, SOLUTION_2)); }
	@Test public void exercise10Accepted() { assertEquals(text(R.string.correcto), check(Ejercicio10.class, SOLUTION_10)); }
	@Test public void exercise11Accepted() { assertEquals(text(R.string.correcto), check(Ejercicio11.class, SOLUTION_11)); }

	/**
	 * Exercises 1 and 2 report each wrong row as a list such as "2, 5.". Exercise 10 reports parts
	 * instead, so an empty grid names both parts, and removing cells 133 to 164 names only part 2.
	 * Exercise 11 with one cell missing gives only the plain error.
	 */
	@Test
	public void wrongGridNamesItsWrongRowsOrParts() {
		// Rows 2 and 5 left empty (cells 9-16 and 33-40).
		String one = check(Ejercicio1.class, without(without(SOLUTION_1, 9, 16), 33, 40));
		String two = check(Ejercicio2.class, without(without(SOLUTION_2, 9, 16), 33, 40));
		assertEquals(text(R.string.error_en_fila) + "2, 5.", one);
		assertEquals(text(R.string.error_en_fila) + "2, 5.", two);
		// Exercise 10 names parts: rows 1-4 are part 1, rows 5-8 part 2.
		assertEquals(text(R.string.error_en_tabla) + "1, 2.", check(Ejercicio10.class));
		assertTrue(check(Ejercicio10.class, without(SOLUTION_10, 133, 164)).endsWith(": 2."));
		assertTrue(check(Ejercicio10.class, without(SOLUTION_10, 101, 132)).endsWith(": 1."));
		assertEquals(text(R.string.error), check(Ejercicio11.class, without(SOLUTION_11, 161, 161)));
	}

	@Test
	public void solutionButtonFillsAndStoresTheSolution() {
		for (int e = 0; e < EXERCISES.length; e++) {
			Activity activity = exercise(e);
			// The first cell number is 1 for exercises 1 and 2 and 101 for exercises 10 and 11.
			int first = e < 2 ? 1 : 101;
			click(activity, R.string.solucion);
			assertEquals(text(R.string.mostrar_solucion), toast());
			for (int i = 0; i < 64; i++) {
				int number = first + i;
				boolean expected = Arrays.stream(SOLUTIONS[e]).anyMatch(c -> c == number);
				assertEquals(KEYS[e] + i, expected, cell(activity, first + i).isChecked());
				// The default is !expected, so a key that was never stored fails rather than
				// passes.
				assertEquals(KEYS[e] + i, expected, prefs().getBoolean(KEYS[e] + i, !expected));
			}
			click(activity, R.string.check);
			assertEquals(text(R.string.correcto), toast());
		}
	}

	/**
	 * Reset on an untouched grid only reports no_changes. With the first and last cells on, reset
	 * asks first: negative keeps the cells, and positive clears them and their stored keys.
	 */
	@Test
	public void resetAsksOnlyWhenSomethingIsSetThenClearsAndStores() {
		for (int e = 0; e < EXERCISES.length; e++) {
			int first = e < 2 ? 1 : 101;
			Activity activity = exercise(e);
			click(activity, R.string.reset);
			assertEquals(text(R.string.no_changes), message(dialog()));
			press(dialog(), DialogInterface.BUTTON_POSITIVE);

			clickCells(activity, first, first + 63);
			click(activity, R.string.reset);
			AlertDialog ask = dialog();
			assertEquals(text(R.string.reset_seguro), message(ask));
			press(ask, DialogInterface.BUTTON_NEGATIVE);
			assertTrue(cell(activity, first).isChecked());
			click(activity, R.string.reset);
			press(dialog(), DialogInterface.BUTTON_POSITIVE);
			assertFalse(cell(activity, first).isChecked());
			assertFalse(cell(activity, first + 63).isChecked());
			assertFalse(prefs().getBoolean(KEYS[e] + 63, true));
		}
	}

	/**
	 * Each toggle is stored as soon as it is made. Key 10 is set, key 11 is stored as false, and a
	 * freshly started exercise shows the cell checked.
	 */
	@Test
	public void aToggleIsStoredAtOnceAndSaveOpensTheSaveScreen() {
		for (int e = 0; e < EXERCISES.length; e++) {
			int first = e < 2 ? 1 : 101;
			Activity activity = exercise(e);
			clickCells(activity, first + 10);
			click(activity, R.string.save);
			assertTrue(activity.isFinishing());
			assertEquals(GuardarSolucionEnArchivo.class, nextClass(activity));
			assertTrue(prefs().getBoolean(KEYS[e] + 10, false));
			assertFalse(prefs().getBoolean(KEYS[e] + 11, true));
			assertTrue(cell(exercise(e), first + 10).isChecked());
		}
	}

	/**
	 * Only exercises 1, 2 and 10 have a diagram screen. Back from the diagram reopens the
	 * exercise, and the grid must come back with only the clicked cell on.
	 */
	@Test
	public void diagramRoundTripKeepsTheGrid() {
		Class<?>[] diagrams = {Ejercicio1_ver_diagrama.class, Ejercicio2_ver_diagrama.class, Ejercicio10_ver_diagrama.class};
		for (int e = 0; e < diagrams.length; e++) {
			int first = e < 2 ? 1 : 101;
			Activity activity = exercise(e);
			clickCells(activity, first + 5);
			click(activity, R.string.ver_diagrama);
			Activity diagram = next(activity);
			assertEquals(diagrams[e], diagram.getClass());
			back(diagram);
			Activity again = next(diagram);
			assertEquals(EXERCISES[e], again.getClass());
			assertTrue(cell(again, first + 5).isChecked());
			assertFalse(cell(again, first + 6).isChecked());
		}
	}

	/**
	 * Back finishes each grid exercise and starts its own statement from STATEMENTS.
	 */
	@Test
	public void backOpensTheExercisesOwnStatement() {
		for (int e = 0; e < EXERCISES.length; e++) {
			Activity activity = exercise(e);
			back(activity);
			assertTrue(activity.isFinishing());
			assertEquals(STATEMENTS[e], nextClass(activity));
		}
	}
}
