/*
 * Drives the main menu activity: its launch state and the database build, the sound and music
 * toggles, the game-type and difficulty screens with the extras passed to the quiz, the exit
 * dialog and the boot receiver. Each test gets a fresh Main from LaunchApp.start in the @Before
 * method and reads Main's package-visible fields verifica, metoda, soundval and musicval as the
 * menu's state.
 */
package smart.alex.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	Main main;

	@Before
	public void start() throws Exception {
		main = (Main) LaunchApp.start();
	}

	@Test
	public void start_shows_the_main_menu_full_screen_and_builds_the_database() {
		assertEquals("Flag by country", LaunchApp.words(main.findViewById(R.id.menusursa1)).get(0));
		// verifica is 0 on the main menu; the difficulty screen gives 1.
		assertEquals(0, main.verifica);
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("baza1.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT count(*), count(DISTINCT gdp_rank) FROM DATA", null);
		c.moveToFirst();
		// More than 180 rows, and as many distinct ranks as rows, shows that every CSV line landed
		// with its own gdp_rank.
		assertTrue(c.getInt(0) > 180);
		assertEquals(c.getInt(0), c.getInt(1));
		assertEquals(0, db.rawQuery("SELECT * FROM Score", null).getCount());
		db.close();
	}

	@Test
	public void toggles_flip_their_flag_and_picture_and_sound_plays_the_click() {
		// One click turns each toggle off: both values go from 0 to 1 and the backgrounds switch
		// to the off pictures.
		main.soundButton.performClick();
		main.musicButton.performClick();
		assertEquals(1, main.soundval);
		assertEquals(1, main.musicval);
		assertEquals(R.drawable.soundoff, shadowOf(main.soundButton.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.musicoff, shadowOf(main.musicButton.getBackground()).getCreatedFromResId());
		main.flag_countryButton.performClick();
		// With sound off, choosing a game type plays no click.
		assertFalse(main.mp.isPlaying());

		// Back from the difficulty screen returns to the menu, where a second click turns each
		// toggle on again and the click is heard.
		main.onBackPressed();
		main.soundButton.performClick();
		main.musicButton.performClick();
		assertEquals(0, main.soundval);
		assertEquals(R.drawable.soundon, shadowOf(main.soundButton.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.musicon, shadowOf(main.musicButton.getBackground()).getCreatedFromResId());
		main.flag_countryButton.performClick();
		assertTrue(main.mp.isPlaying());
	}

	@Test
	public void each_game_type_opens_the_difficulty_screen_and_back_returns() {
		// The array order follows metoda: the i-th type sets metoda to i + 1, so arbitrary is 5.
		int[] types = { R.id.flag_by_country, R.id.country_by_flag, R.id.capital_by_country,
				R.id.country_by_capital, R.id.arbitrary };
		for (int i = 0; i < types.length; i++) {
			main.findViewById(types[i]).performClick();
			assertNotNull(main.findViewById(R.id.hard));
			assertEquals(1, main.verifica);
			assertEquals(i + 1, main.metoda);
			main.onBackPressed();
			// Finding the statistic button shows that the menu layout is back.
			assertNotNull(main.findViewById(R.id.statistic));
		}
	}

	@Test
	public void difficulty_starts_the_quiz_with_the_choices_and_finishes_the_menu() {
		main.soundButton.performClick();
		main.findViewById(R.id.country_by_capital).performClick();
		main.findViewById(R.id.medium).performClick();

		Intent quiz = shadowOf(main).getNextStartedActivity();
		assertEquals(second.class.getName(), quiz.getComponent().getClassName());
		// country_by_capital is game type 4 and medium is level 2; sound was switched off once, so
		// its extra is 1, while music stays 0.
		assertEquals(4, quiz.getIntExtra("caz", 0));
		assertEquals(2, quiz.getIntExtra("nivel", 0));
		assertEquals(1, quiz.getIntExtra("sound", -1));
		assertEquals(0, quiz.getIntExtra("music", -1));
		// The menu finishes itself once it has started the quiz.
		assertTrue(main.isFinishing());
	}

	@Test
	public void back_on_the_main_menu_asks_before_exiting() {
		main.onBackPressed();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Do you really want to exit?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs what the dialog button posted before the finishing state is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.isFinishing());

		main.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void boot_broadcast_reaches_the_boot_receiver() {
		// Resolving the boot broadcast through the package manager checks the manifest
		// registration; onReceive is then called directly and must not throw.
		List<ResolveInfo> receivers = main.getPackageManager()
				.queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0);
		assertEquals(1, receivers.size());
		assertEquals(BootReceiver.class.getName(), receivers.get(0).activityInfo.name);
		new BootReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
	}
}
