/*
 * Robolectric tests for the main menu, file sending, the tutorial, the help pages, About, and the
 * exercise list with its statements. The static storage and list methods declared here are also
 * imported by FilesTest. The sending tests check the intent that Menu starts, including how
 * internal files are exposed to the mail app.
 */
package com.PelraRix;

import static com.PelraRix.Pantallas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Menu, sending files, tutorial, help, about, and the exercise list with its statements. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

	/**
	 * The app folder, named PelraRix, under the external storage root.
	 */
	static File sdFolder() {
		return new File(Environment.getExternalStorageDirectory(), "PelraRix");
	}

	/**
	 * Reports external storage as mounted and creates the app folder.
	 */
	static void mount() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		sdFolder().mkdirs();
	}

	/**
	 * Writes "true," to the file, which is five bytes, so the size read back in the send test is
	 * 5.
	 */
	static void internalFile(String name) throws Exception {
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(name, 0)) {
			out.write("true,".getBytes());
		}
	}

	/**
	 * Returns the list entries in display order, or an empty list when the dialog has no list
	 * view.
	 */
	static List<String> items(AlertDialog dialog) {
		ListView list = dialog.getListView();
		List<String> names = new ArrayList<>();
		for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) names.add(String.valueOf(list.getAdapter().getItem(i)));
		return names;
	}

	static void tick(AlertDialog dialog, int position) {
		shadowOf(dialog.getListView()).performItemClick(position);
	}

	/**
	 * Starting Menu with storage mounted but no folder creates the folder and shows
	 * carpeta_app_creada. The send list shows internal files before external ones, the opposite of
	 * the load list.
	 */
	@Test
	public void menuListsInternalThenSdFilesAndItsButtonsOpenTheScreens() throws Exception {
		internalFile("Ej_1_IM_a");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Environment.getExternalStorageDirectory().mkdirs();
		assertFalse(sdFolder().exists());
		Menu menu = start(Menu.class);
		assertEquals(text(R.string.carpeta_app_creada), toast());
		assertTrue(sdFolder().isDirectory());
		new File(sdFolder(), "Ej_3_EM_b").createNewFile();
		menu = start(Menu.class);
		click(menu, R.string.enviar);
		assertEquals(Arrays.asList("Ej_1_IM_a", "Ej_3_EM_b"), items(dialog()));

		click(menu, R.string.tutorial);
		assertEquals(Tutorial.class, nextClass(menu));
		click(menu = start(Menu.class), R.string.ejercicios);
		assertEquals(Ejercicios.class, nextClass(menu));
		click(menu, R.string.ayuda);
		assertEquals(Ayuda1.class, nextClass(menu));
	}

	/**
	 * Ticking Ej_2_IM_TEMA and the external file at index 2 must send exactly those two through a
	 * chooser wrapping ACTION_SEND_MULTIPLE. The internal file is sent as a content Uri with read
	 * permission granted, its name and size readable by query. The external file is sent as a file
	 * Uri.
	 */
	@Test
	public void sendMailsJustTheCheckedFiles() throws Exception {
		internalFile("Ej_1_IM_a");
		internalFile("Ej_2_IM_TEMA");
		mount();
		new File(sdFolder(), "Ej_3_EM_c").createNewFile();
		Menu menu = start(Menu.class);
		click(menu, R.string.enviar);
		AlertDialog pick = dialog();
		assertEquals("Ej_3_EM_c", items(pick).get(2));
		tick(pick, items(pick).indexOf("Ej_2_IM_TEMA"));
		tick(pick, 2);
		press(pick, DialogInterface.BUTTON_POSITIVE);

		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
		assertEquals(text(R.string.asunto), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(text(R.string.mover_archivo), mail.getStringExtra(Intent.EXTRA_TEXT));
		List<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(2, files.size());
		assertEquals(Uri.fromFile(new File(sdFolder(), "Ej_3_EM_c")), files.get(1));
		// An internal file goes as a content Uri that the mail app is allowed to read.
		assertEquals("content", files.get(0).getScheme());
		assertTrue((mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		try (Cursor file = menu.getContentResolver().query(files.get(0), null, null, null, null)) {
			assertTrue(file.moveToFirst());
			assertEquals("Ej_2_IM_TEMA", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
			assertEquals(5, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
		}
	}

	/**
	 * With no files, only no_files is shown and the positive button is hidden. With a file but
	 * none ticked, confirming shows a toast and a new list dialog, and nothing is started.
	 */
	@Test
	public void sendWithNothingCheckedOrNoFiles() throws Exception {
		Menu empty = start(Menu.class);
		click(empty, R.string.enviar);
		assertEquals(text(R.string.no_files), message(dialog()));
		assertNotEquals(View.VISIBLE, dialog().getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());

		internalFile("Ej_1_IM_a");
		Menu menu = start(Menu.class);
		click(menu, R.string.enviar);
		AlertDialog first = dialog();
		press(first, DialogInterface.BUTTON_POSITIVE);
		assertEquals(text(R.string.no_file_selected), toast());
		assertNotSame(first, dialog());
		assertEquals(Arrays.asList("Ej_1_IM_a"), items(dialog()));
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	/**
	 * Sends down, move and up events at y 100, 10 ms apart, straight to the activity's
	 * onTouchEvent.
	 */
	private static void fling(Activity activity, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		activity.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		activity.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	/**
	 * Answering negative to the first dialog stores false for preferencias_mostrar_alerta_tut, so
	 * the next start shows no new dialog. A right-to-left fling moves from page 0 to page 1 and
	 * shows tut_02. Two left-to-right flings go 1, 0, then wrap to 30, and one more right-to-left
	 * fling wraps 30 back to 0.
	 */
	@Test
	public void tutorialTurnsAndWrapsPagesAndRemembersTheDialogChoice() {
		Tutorial tutorial = start(Tutorial.class);
		AlertDialog first = dialog();
		assertEquals(text(R.string.ayuda_tutorial), message(first));
		press(first, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(prefs().getBoolean("preferencias_mostrar_alerta_tut", true));

		fling(tutorial, 300, 50);
		assertEquals(1, tutorial.contador);
		draw(tutorial.dib);
		assertEquals(BitmapFactory.decodeResource(tutorial.getResources(), R.drawable.tut_02).getPixel(0, 0), tutorial.imagen.getPixel(0, 0));
		fling(tutorial, 50, 300);
		fling(tutorial, 50, 300);
		assertEquals(30, tutorial.contador);
		fling(tutorial, 300, 50);
		assertEquals(0, tutorial.contador);

		Tutorial again = start(Tutorial.class);
		assertSame(first, dialog());
		back(again);
		assertEquals(Menu.class, nextClass(again));
	}

	@Test
	public void helpOpensEachPageWithItsTitleAndBackReturnsToTheIndex() {
		int[] titles = {R.string.rellenar_tabla, R.string.conexion, R.string.guardar_ejercicio, R.string.cargar_ejercicio,
				R.string.opciones_ejercicio, R.string.enviar};
		int[] pages = {R.string.ayuda_rellenar_tabla_texto, R.string.ayuda_conexiones_texto, R.string.ayuda_guardar_texto,
				R.string.ayuda_cargar_texto, R.string.ayuda_opciones_ejercicio_texto, R.string.ayuda_enviar_texto};
		for (int i = 0; i < titles.length; i++) {
			Ayuda1 index = start(Ayuda1.class);
			ListView list = index.findViewById(R.id.ListView1);
			assertEquals(6, list.getAdapter().getCount());
			shadowOf(list).performItemClick(i);
			Activity page = next(index);
			assertEquals(Ayuda2.class, page.getClass());
			assertEquals(text(titles[i]), page.getTitle().toString());
			click(page, pages[i]);
			back(page);
			assertEquals(Ayuda1.class, nextClass(page));
		}
	}

	@Test
	public void helpAndAboutItemsWorkOnEveryScreen() throws Exception {
		String[] screens = {"Menu", "Tutorial", "Ejercicios", "Ejercicio1_ver_diagrama", "Ejercicio2_ver_diagrama",
				"Ejercicio10_ver_diagrama", "Ejercicio12_mostrar_tabla", "Tips4", "Tips5", "Tips6", "Tips7", "Tips8", "Tips9", "Tips12"};
		List<String> all = new ArrayList<>(Arrays.asList(screens));
		for (int n = 1; n <= 12; n++) {
			all.add("Enunciado" + n);
			all.add("Ejercicio" + n);
		}
		for (String name : all) {
			Activity screen = start(Class.forName("com.PelraRix." + name).asSubclass(Activity.class));
			RoboMenu options = new RoboMenu(screen);
			assertTrue(screen.onCreateOptionsMenu(options));
			assertNotNull(name, options.findItem(R.id.help));
			screen.onOptionsItemSelected(new RoboMenuItem(R.id.help));
			assertEquals(name, Ayuda1.class, nextClass(screen));
			screen.onOptionsItemSelected(new RoboMenuItem(R.id.about));
			Activity about = next(screen);
			assertEquals(name, About.class, about.getClass());
			click(about, R.string.about_texto);
		}
	}

	@Test
	public void exerciseListOpensEachStatementWhichStoresItsNumberAndOpensItsScreens() throws Exception {
		for (int n = 1; n <= 12; n++) {
			Ejercicios list = start(Ejercicios.class);
			// The button's string id is read by reflection from the R.string field ejercicio_<n>.
			click(list, R.string.class.getField("ejercicio_" + n).getInt(null));
			Activity statement = next(list);
			assertEquals("Enunciado" + n, statement.getClass().getSimpleName());
			assertEquals(n, prefs().getInt("num_ejercicio", 0));
			click(statement, R.string.hacer_ejercicio);
			assertEquals("Ejercicio" + n, nextClass(statement).getSimpleName());
			click(statement, R.string.cargar_solucion);
			assertEquals(CargarSolucionEnArchivo.class, nextClass(statement));
			back(statement);
			assertEquals(Ejercicios.class, nextClass(statement));
			back(list);
			assertEquals(Menu.class, nextClass(list));
		}
	}
}
