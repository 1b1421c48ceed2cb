package com.PelraRix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Test helpers: start screens as the app does, touch them, and read what they show and store. */
final class Pantallas {
	private Pantallas() {}

	static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Starts the activity that {@code from} started last, as Android would. */
	static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) return null;
		return Robolectric.buildActivity(classOf(intent).asSubclass(Activity.class), intent).setup().get();
	}

	static Class<?> nextClass(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : classOf(intent);
	}

	static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void back(Activity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Preferencias_LCC", Context.MODE_PRIVATE);
	}

	static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static String toast() {
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}

	static AlertDialog dialog() {
		ShadowLooper.idleMainLooper();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static String message(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The custom view that a drawn screen puts inside its ScrollView. */
	static View dibujo(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	static void touch(View view, float x, float y) {
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
		view.dispatchTouchEvent(down);
		down.recycle();
	}

	/** Draws the view as the screen would; the drawn screens store their state while drawing. */
	static void draw(View view) {
		view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
	}

	static Object field(Object owner, String name) {
		try {
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static int number(Object owner, String name) {
		return (Integer) field(owner, name);
	}

	/** Touches the points with these indices at the screen's own coordinates x[k], y[k]. */
	static void touchPoints(Activity activity, int... points) {
		int[] x = (int[]) field(activity, "x"), y = (int[]) field(activity, "y");
		View view = dibujo(activity);
		for (int k : points) touch(view, x[k], y[k]);
	}

	/**
	 * Touches drawn button number {@code n} (1 = first) of the strip between inicio_y and fin_y,
	 * once the view is drawn (some screens place their buttons while drawing).
	 */
	static void button(Activity activity, int n) {
		View view = dibujo(activity);
		draw(view);
		int x0 = number(activity, "inicio_x"), width = number(activity, "ancho_botones");
		touch(view, x0 + width * (n - 1) + width / 2f, (number(activity, "inicio_y") + number(activity, "fin_y")) / 2f);
	}

	/** Clicks the view that shows this text, as the user would. */
	static void click(Activity activity, int label) {
		View view = find(activity.findViewById(android.R.id.content), text(label));
		if (view == null) throw new AssertionError("no view shows " + text(label));
		view.performClick();
	}

	private static View find(View view, String label) {
		if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), label);
				if (found != null) return found;
			}
		return null;
	}
}
