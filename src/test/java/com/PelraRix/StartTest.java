/*
 * Checks that the package's launch intent opens Menu and that the opened screen shows exactly four
 * visible, non-empty texts, printing them first so a failure shows what was found.
 */
package com.PelraRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as the launcher does and prints what its main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherStartsMenuWithItsFourButtons() {
		// Resolves the activity the manifest declares for the launcher; null means none is
		// declared.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.PelraRix");
		assertNotNull(launch);
		Class<? extends Activity> type = Pantallas.classOf(launch).asSubclass(Activity.class);
		Activity main = Robolectric.buildActivity(type, launch).setup().get();
		List<String> labels = new ArrayList<>();
		collect(main.findViewById(android.R.id.content), labels);
		System.out.println("Main screen " + type.getSimpleName() + ": " + labels);
		assertEquals(Menu.class, type);
		// Buttons extend TextView, so every shown label counts, not only buttons.
		assertEquals(4, labels.size());
	}

	private static void collect(View view, List<String> labels) {
		// isShown drops views hidden themselves or through a parent, and empty texts are skipped.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
			labels.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), labels);
	}
}
