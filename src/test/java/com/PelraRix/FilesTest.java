/*
 * Robolectric tests for solution files. Saving writes the stored values of one exercise as a
 * comma-separated line. The file is named Ej_<n>_IM_<name> in internal storage, or
 * Ej_<n>_EM_<name> in the PelraRix folder when external storage is mounted. Loading lists only
 * that exercise's files and restores them, and deleting removes the ticked files. save() and
 * load() store num_ejercicio before starting their screen, because which exercise is used follows
 * that value. The static field named carries the name dialog from save() to header() and to later
 * assertions.
 */
package com.PelraRix;

import static com.PelraRix.MenuScreensTest.*;
import static com.PelraRix.Pantallas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/** Saving a solution to a file, loading it back and deleting files, on both storages. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {

	/**
	 * Path of a file in the application's internal files directory, where saves go when external
	 * storage is not mounted.
	 */
	static File internal(String name) {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
	}

	/**
	 * Reads the whole file with the platform default charset.
	 */
	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	/**
	 * Runs pending main-looper work first, so the dialog posted during start is the latest one.
	 */
	static Dialog nameDialog() {
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Set by each save(). It stays static so header() and the overwrite test can inspect the name
	 * dialog after save() has returned.
	 */
	static Dialog named;

	/** Opens the save screen for exercise n, types the name and presses the button; returns the screen. */
	static GuardarSolucionEnArchivo save(int n, String name) {
		// Stored before the screen starts, so the header prefix and the exercise reopened after
		// saving both follow n.
		prefs().edit().putInt("num_ejercicio", n).commit();
		GuardarSolucionEnArchivo screen = start(GuardarSolucionEnArchivo.class);
		Dialog dialog = named = nameDialog();
		((EditText) dialog.findViewById(R.id.editText1)).setText(name);
		((Button) dialog.findViewById(R.id.button1)).performClick();
		return screen;
	}

	/**
	 * The header shows the file name prefix, for example "Ej_1_IM_" for exercise 1 saved
	 * internally.
	 */
	static String header() {
		return ((TextView) named.findViewById(R.id.cabecera)).getText().toString();
	}

	/**
	 * Exercise 1 has 64 keys TB_0 to TB_63 and the line ends with a comma, so split with limit -1
	 * gives 65 parts, the last one empty. Keys that were never stored are written as false.
	 */
	@Test
	public void saveWritesTheStoredValuesToInternalStorage() throws Exception {
		prefs().edit().putBoolean("TB_0", true).putBoolean("TB_63", true).commit();
		GuardarSolucionEnArchivo screen = save(1, "mio");
		assertEquals("Ej_1_IM_", header());
		String line = read(internal("Ej_1_IM_mio"));
		String[] values = line.split(",", -1);
		assertEquals(65, values.length);
		assertEquals("", values[64]);
		assertEquals("true", values[0]);
		assertEquals("false", values[1]);
		assertEquals("true", values[63]);
		assertEquals(text(R.string.guardado_correcto), toast());
		assertEquals(Ejercicio1.class, nextClass(screen));
	}

	/**
	 * When storage is mounted, the file goes only to the external folder. Plain split drops the
	 * trailing empty part, so 56 parts means keys 0 to 55 of exercise 12.
	 */
	@Test
	public void saveGoesToTheSdFolderWhenMounted() throws Exception {
		mount();
		prefs().edit().putBoolean("pulsacion_12_55", true).commit();
		save(12, "sd");
		assertEquals("Ej_12_EM_", header());
		String[] values = read(new File(sdFolder(), "Ej_12_EM_sd")).split(",");
		assertEquals(56, values.length);
		assertEquals("true", values[55]);
		assertFalse(internal("Ej_12_EM_sd").exists());
	}

	/**
	 * Deleting the storage root while it is reported as mounted makes creating the folder fail.
	 * The test expects the error_carpeta_creada toast and a return to Ejercicio5.
	 */
	@Test
	public void saveReportsAnSdFolderThatCannotBeCreated() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Environment.getExternalStorageDirectory().delete();
		GuardarSolucionEnArchivo screen = save(5, "z");
		assertEquals(text(R.string.error_carpeta_creada), toast());
		assertEquals(Ejercicio5.class, nextClass(screen));
	}

	/**
	 * Runs once for internal storage and once for external. The first save of "x" writes TB_2_0 as
	 * false. Saving "x" again asks sobreescribir. Negative keeps the "false," content, leaves the
	 * name dialog showing and starts nothing. Positive rewrites the file to "true," and returns to
	 * Ejercicio2.
	 */
	@Test
	public void theSameNameAsksBeforeOverwriting() throws Exception {
		for (boolean sd : new boolean[] {false, true}) {
			if (sd) mount();
			prefs().edit().putBoolean("TB_2_0", false).commit();
			File file = sd ? new File(sdFolder(), "Ej_2_EM_x") : internal("Ej_2_IM_x");
			assertEquals(Ejercicio2.class, nextClass(save(2, "x")));
			prefs().edit().putBoolean("TB_2_0", true).commit();

			GuardarSolucionEnArchivo cancelled = save(2, "x");
			AlertDialog ask = dialog();
			assertEquals(text(R.string.sobreescribir), message(ask));
			press(ask, DialogInterface.BUTTON_NEGATIVE);
			assertTrue(read(file).startsWith("false,"));
			assertTrue(named.isShowing());
			assertNull(shadowOf(cancelled).getNextStartedActivity());

			GuardarSolucionEnArchivo accepted = save(2, "x");
			press(dialog(), DialogInterface.BUTTON_POSITIVE);
			assertTrue(read(file).startsWith("true,"));
			assertEquals(Ejercicio2.class, nextClass(accepted));
		}
	}

	/**
	 * A Back key release on the name dialog finishes the save screen and reopens the stored
	 * exercise, here 7.
	 */
	@Test
	public void backOnTheNameDialogReturnsToTheExercise() {
		prefs().edit().putInt("num_ejercicio", 7).commit();
		GuardarSolucionEnArchivo screen = start(GuardarSolucionEnArchivo.class);
		nameDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
		assertEquals(Ejercicio7.class, nextClass(screen));
	}

	/** Opens the load screen for exercise n; its file list is then {@code dialog()}. */
	static CargarSolucionEnArchivo load(int n) {
		prefs().edit().putInt("num_ejercicio", n).commit();
		return start(CargarSolucionEnArchivo.class);
	}

	/**
	 * Opens the load screen and returns its file list dialog.
	 */
	static AlertDialog loadList(int n) {
		load(n);
		return dialog();
	}

	/**
	 * Files of exercise 11 must not appear for exercise 1, although "Ej_11_" also begins with
	 * "Ej_1", and external files come before internal ones. An exercise with no files shows only
	 * the no_files message.
	 */
	@Test
	public void loadListsOnlyTheExercisesFilesSdFirst() throws Exception {
		mount();
		internalFile("Ej_1_IM_a");
		internalFile("Ej_11_IM_b");
		new File(sdFolder(), "Ej_1_EM_c").createNewFile();
		new File(sdFolder(), "Ej_11_EM_d").createNewFile();
		assertEquals(Arrays.asList("Ej_1_EM_c", "Ej_1_IM_a"), items(loadList(1)));
		assertEquals(Arrays.asList("Ej_11_EM_d", "Ej_11_IM_b"), items(loadList(11)));
		assertEquals(text(R.string.no_files), message(loadList(5)));
	}

	/** Loads the only file of exercise n and returns the exercise screen that opens. */
	static Activity loadOnly(int n) {
		// Expects exactly one listed file, ticks it, confirms, checks the ejercicio_cargado toast
		// and returns the exercise screen that loading starts.
		CargarSolucionEnArchivo screen = load(n);
		AlertDialog list = dialog();
		assertEquals(1, items(list).size());
		tick(list, 0);
		press(list, DialogInterface.BUTTON_POSITIVE);
		assertEquals(text(R.string.ejercicio_cargado), toast());
		return next(screen);
	}

	/**
	 * Cells 5 and 64 are saved. Clicking 5 and 7 on the reopened grid toggles 5 off and 7 on, so
	 * loading must bring back 5 and 64 and clear 7. The board does the same with points 4 and 41
	 * saved, then 4 and 6 touched. Loading also overwrites the stored pulsacion_3_6.
	 */
	@Test
	public void loadRoundTripGivesBackWhatWasSavedOnBothStorages() {
		// Internal storage, grid exercise 1.
		GridExercisesTest.clickCells(start(Ejercicio1.class), 5, 64);
		save(1, "g");
		GridExercisesTest.clickCells(start(Ejercicio1.class), 5, 7);
		Activity grid = loadOnly(1);
		assertEquals(Ejercicio1.class, grid.getClass());
		assertTrue(GridExercisesTest.cell(grid, 5).isChecked());
		assertFalse(GridExercisesTest.cell(grid, 7).isChecked());
		assertTrue(GridExercisesTest.cell(grid, 64).isChecked());

		// SD folder, drawn exercise 3.
		mount();
		Activity board = start(Ejercicio3.class);
		touchPoints(board, 4, 41);
		draw(dibujo(board));
		save(3, "d");
		board = start(Ejercicio3.class);
		touchPoints(board, 4, 6);
		draw(dibujo(board));
		board = loadOnly(3);
		assertEquals(Ejercicio3.class, board.getClass());
		boolean[] points = (boolean[]) field(board, "pulsacion");
		assertTrue(points[4] && points[41] && !points[6]);
		assertFalse(prefs().getBoolean("pulsacion_3_6", true));
	}

	/**
	 * An empty file gives error_cargando_file, a return to Ejercicio7 and no stored values. When
	 * the folder path is a plain file, the list still shows the internal files.
	 */
	@Test
	public void loadOfAnEmptyFileReportsTheErrorAndAnUnreadableSdFolderListsInternalFiles() throws Exception {
		RuntimeEnvironment.getApplication().openFileOutput("Ej_7_IM_vacio", 0).close();
		CargarSolucionEnArchivo screen = load(7);
		AlertDialog list = dialog();
		tick(list, 0);
		press(list, DialogInterface.BUTTON_POSITIVE);
		assertEquals(text(R.string.error_cargando_file), toast());
		assertEquals(Ejercicio7.class, nextClass(screen));
		assertFalse(prefs().contains("pulsacion_7_0"));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Environment.getExternalStorageDirectory().mkdirs();
		sdFolder().createNewFile();
		assertEquals(Collections.singletonList("Ej_7_IM_vacio"), items(loadList(7)));
	}

	/**
	 * Confirming with no file ticked, or with two ticked, shows a toast, restarts the load screen
	 * and loads nothing.
	 */
	@Test
	public void loadNeedsExactlyOneCheckedFile() throws Exception {
		internalFile("Ej_4_IM_a");
		internalFile("Ej_4_IM_b");
		CargarSolucionEnArchivo none = load(4);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(text(R.string.no_file_selected), toast());
		assertEquals(CargarSolucionEnArchivo.class, nextClass(none));

		CargarSolucionEnArchivo two = load(4);
		AlertDialog list = dialog();
		tick(list, 0);
		tick(list, 1);
		press(list, DialogInterface.BUTTON_POSITIVE);
		assertEquals(text(R.string.seleccion_mas_de_un_ejercicio), toast());
		assertEquals(CargarSolucionEnArchivo.class, nextClass(two));
		assertFalse(prefs().contains("pulsacion_4_0"));
	}

	/**
	 * The list's negative button deletes the ticked files after a confirmation, and answering no
	 * there keeps them. Ticks use indexOf because the order mixes external and internal files. The
	 * file left unticked must survive and appear alone on the next list.
	 */
	@Test
	public void deleteRemovesTheCheckedFilesAfterConfirmation() throws Exception {
		mount();
		internalFile("Ej_6_IM_TEMA");
		new File(sdFolder(), "Ej_6_EM_b").createNewFile();
		internalFile("Ej_6_IM_c");
		CargarSolucionEnArchivo screen = load(6);
		AlertDialog list = dialog();
		tick(list, items(list).indexOf("Ej_6_EM_b"));
		tick(list, items(list).indexOf("Ej_6_IM_TEMA"));
		press(list, DialogInterface.BUTTON_NEGATIVE);
		AlertDialog ask = dialog();
		assertEquals(text(R.string.borrar_archivo_pregunta), message(ask));
		press(ask, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(new File(sdFolder(), "Ej_6_EM_b").exists() && internal("Ej_6_IM_TEMA").exists());
		assertEquals(CargarSolucionEnArchivo.class, nextClass(screen));

		screen = load(6);
		list = dialog();
		tick(list, items(list).indexOf("Ej_6_EM_b"));
		tick(list, items(list).indexOf("Ej_6_IM_TEMA"));
		press(list, DialogInterface.BUTTON_NEGATIVE);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(text(R.string.borrado_correctamente), toast());
		assertFalse(new File(sdFolder(), "Ej_6_EM_b").exists());
		assertFalse(internal("Ej_6_IM_TEMA").exists());
		assertTrue(internal("Ej_6_IM_c").exists());
		next(screen);
		assertEquals(Collections.singletonList("Ej_6_IM_c"), items(dialog()));
	}

	/**
	 * Back on the list opens the statement of the stored exercise. With num_ejercicio removed, it
	 * only finishes and starts nothing.
	 */
	@Test
	public void backOnTheListOpensTheStatement() {
		CargarSolucionEnArchivo screen = load(9);
		dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
		assertEquals(Enunciado9.class, nextClass(screen));

		prefs().edit().remove("num_ejercicio").commit();
		screen = start(CargarSolucionEnArchivo.class);
		dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
