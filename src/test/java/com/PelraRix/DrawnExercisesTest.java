package com.PelraRix;

import static com.PelraRix.Pantallas.*;
import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Exercises 3-9 and 12: points are touched on the drawn board, then the drawn buttons. */
@RunWith(RobolectricTestRunner.class)
public class DrawnExercisesTest {

	private static final int SAVE = 1, CHECK = 2, TIPS = 3, RESET = 4;

	private String check(Class<? extends Activity> type, int... points) {
		Activity activity = start(type);
		touchPoints(activity, points);
		button(activity, CHECK);
		return toast();
	}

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
}
