/*
 * Plays the quiz activity, second, end to end: each helper starts Main, sets music and sound,
 * picks a game type and difficulty and builds second from the intent Main fires. Questions are
 * checked against table DATA through second's own connection geo, where answer holds four gdp_rank
 * strings and correct the right one; columns are read by position, 1 capital, 4 flag file name, 8
 * country. Cursor closing is checked by swapping geo for a connection that records every cursor it
 * creates.
 */
package smart.alex.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/** Starts the quiz from the main menu as a user does: a game type, then a difficulty. */
	static ActivityController<second> quiz(int gameType, int level, boolean music) throws Exception {
		// Sound stays on unless asked otherwise.
		return quiz(gameType, level, music, true);
	}

	static ActivityController<second> quiz(int gameType, int level, boolean music, boolean sound) throws Exception {
		Main main = (Main) LaunchApp.start();
		// Music and sound start on, so one click turns each off.
		if (!music)
			main.musicButton.performClick();
		if (!sound)
			main.soundButton.performClick();
		main.findViewById(gameType).performClick();
		main.findViewById(level).performClick();
		Intent start = shadowOf(main).getNextStartedActivity();
		// setup takes second through create and resume, so its first question is already shown.
		return Robolectric.buildActivity(second.class, start).setup();
	}

	static String column(second q, String rank, int column) {
		// The rank must be in DATA: on an empty cursor moveToFirst fails and getString throws.
		Cursor c = q.geo.rawQuery("SELECT * FROM DATA WHERE gdp_rank = ?", new String[] { rank });
		c.moveToFirst();
		return c.getString(column);
	}

	/** baza1.db opened once more, keeping each cursor that its queries open. */
	static SQLiteDatabase tracking(Context c, List<Cursor> opened) {
		return SQLiteDatabase.openDatabase(c.getDatabasePath(DataBaseHelper.DB_NAME).getPath(),
				(db, driver, table, query) -> {
					Cursor cursor = new SQLiteCursor(driver, table, query);
					opened.add(cursor);
					return cursor;
				}, SQLiteDatabase.OPEN_READWRITE);
	}

	static void assertAllClosed(int count, List<Cursor> opened) {
		// The count must match exactly, so an extra or missing query fails as surely as a cursor
		// left open.
		assertEquals(count, opened.size());
		for (Cursor c : opened)
			assertTrue(c.isClosed());
	}

	/** The flag picture's colour, which is the same for one country only. */
	static int colour(Drawable d) {
		// Only pixel (0, 0) is compared; the drawable must be a BitmapDrawable or the cast throws.
		return ((BitmapDrawable) d).getBitmap().getPixel(0, 0);
	}

	static int flagColour(second q, String rank) throws Exception {
		// Decodes assets/flags/ plus the row's flag column plus .png, to compare with the pixel a
		// shown drawable carries.
		return BitmapFactory.decodeStream(q.getAssets().open("flags/" + column(q, rank, 4) + ".png")).getPixel(0, 0);
	}

	static void answer(second q, boolean right) {
		// stdrs1 to stdrs4 line up with answer[0] to answer[3]; the first button whose answer is
		// correct, or for right false is not, gets the click.
		Button[] buttons = { q.stdrs1, q.stdrs2, q.stdrs3, q.stdrs4 };
		for (int i = 0; i < 4; i++)
			if (q.answer[i].equals(q.correct) == right) {
				buttons[i].performClick();
				return;
			}
	}

	/** Checks the question shown against the data: what it asks and what the four labels offer. */
	static void checkQuestion(second q, int mode) throws Exception {
		// Four distinct ranks with the correct one among them: no answer is offered twice.
		assertEquals(4, new HashSet<String>(Arrays.asList(q.answer)).size());
		assertTrue(Arrays.asList(q.answer).contains(q.correct));
		Button[] labels = { q.sursa1Button, q.sursa2Button, q.sursa3Button, q.sursa4Button };
		String question = q.stdintrebare.getText().toString();
		for (int i = 0; i < 4; i++) {
			String label = labels[i].getText().toString();
			// Modes 1 and 3 label the buttons with countries and mode 4 with capitals; in mode 2
			// the labels are flag pictures, so their colour stands in for text.
			switch (mode) {
			case 1: assertEquals(column(q, q.answer[i], 8), label); break;
			case 2: assertEquals(flagColour(q, q.answer[i]), colour(labels[i].getBackground())); break;
			case 3: assertEquals(column(q, q.answer[i], 8), label); break;
			case 4: assertEquals(column(q, q.answer[i], 1), label); break;
			}
		}
		switch (mode) {
		case 1: assertEquals(flagColour(q, q.correct), colour(q.stdintrebare.getBackground())); break;
		case 2: assertEquals(column(q, q.correct, 8), question); break;
		case 3: assertEquals(column(q, q.correct, 1), question); break;
		case 4: assertEquals(column(q, q.correct, 8), question); break;
		// Any other mode fails, including the 0 that shownMode gives for an unknown bar picture.
		default: fail("no mode " + mode);
		}
	}

	/** The mode that arbitrary picked, told by its colour. */
	static int shownMode(second q) {
		// Example: a greenpanelstd bar is index 1 in the list, so mode 2; a picture not in the
		// list gives indexOf -1, so 0.
		int bar = shadowOf(q.rlbarmenu.getBackground()).getCreatedFromResId();
		return Arrays.asList(R.drawable.purplepanelstd, R.drawable.greenpanelstd, R.drawable.redpanelstd,
				R.drawable.bluepanelstd).indexOf(bar) + 1;
	}

	@Test
	public void each_mode_asks_with_four_answers_one_of_them_right() throws Exception {
		int[] types = { R.id.flag_by_country, R.id.country_by_flag, R.id.capital_by_country,
				R.id.country_by_capital };
		for (int mode = 1; mode <= 4; mode++) {
			// types[mode - 1] ties each button to its mode number; music is off so no music player
			// runs.
			second q = quiz(types[mode - 1], R.id.hard, false).get();
			assertEquals("1/30", q.stdnrintrebari.getText().toString());
			checkQuestion(q, mode);

			// the next question closes the five cursors that it opens
			List<Cursor> opened = new ArrayList<Cursor>();
			// Swapping geo after the first question is shown means only the cursors of the next
			// question are counted.
			q.geo = tracking(q, opened);
			answer(q, true);
			assertAllClosed(5, opened);
		}

		second q = quiz(R.id.arbitrary, R.id.hard, false).get();
		// Ten arbitrary questions, each checked with the mode its bar colour shows, read afresh
		// every time.
		for (int n = 1; n <= 10; n++) {
			assertEquals(n + "/30", q.stdnrintrebari.getText().toString());
			checkQuestion(q, shownMode(q));
			answer(q, true);
		}
	}

	@Test
	public void a_right_answer_counts_and_shows_the_check_a_wrong_one_the_cross() throws Exception {
		second q = quiz(R.id.capital_by_country, R.id.easy, false).get();
		answer(q, true);
		assertEquals(1, q.nrcorect);
		assertEquals(R.drawable.chek, shadowOf(q.correctitudine.getBackground()).getCreatedFromResId());
		// The counter moves on after an answer, so the second question can be checked at once.
		assertEquals("2/30", q.stdnrintrebari.getText().toString());
		checkQuestion(q, 3);

		answer(q, false);
		// A wrong answer leaves nrcorect at 1 and shows the cross instead.
		assertEquals(1, q.nrcorect);
		assertEquals(R.drawable.x, shadowOf(q.correctitudine.getBackground()).getCreatedFromResId());
	}

	@Test
	public void each_level_draws_from_its_pool_only() throws Exception {
		int[] levels = { R.id.easy, R.id.medium, R.id.hard };
		// A level's pool is the ranks below its bound: easy 70, medium 160, hard 300.
		int[] bounds = { 70, 160, 300 };
		for (int i = 0; i < 3; i++) {
			second q = quiz(R.id.country_by_capital, levels[i], false).get();
			Cursor pool = q.geo.rawQuery("SELECT count(*) FROM DATA WHERE gdp_rank < ?",
					new String[] { "" + bounds[i] });
			pool.moveToFirst();
			assertTrue(pool.getInt(0) >= 62);
			// the first question has taken two ranks out of the pool
			assertEquals(pool.getInt(0), q.gdpRank.size() + 2);
			for (String rank : q.gdpRank)
				assertTrue(Integer.parseInt(rank) < bounds[i]);
		}
	}

	@Test
	public void after_30_answers_save_stores_the_score_and_cancel_does_not() throws Exception {
		second q = quiz(R.id.country_by_capital, R.id.medium, false).get();
		for (int n = 1; n <= 30; n++)
			answer(q, n <= 12);
		assertEquals("12/30", ((TextView) q.findViewById(R.id.textView2)).getText().toString());
		assertEquals(R.drawable.bluebg, shadowOf(q.datascore.getBackground()).getCreatedFromResId());
		q.findViewById(R.id.save).performClick();
		assertEquals(Main.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
		assertTrue(q.isFinishing());
		// With no name typed, the row stores "no name", and nivel is medium's 2.
		Cursor saved = q.model.database.rawQuery("SELECT value, name, nivel FROM Score", null);
		assertEquals(1, saved.getCount());
		saved.moveToFirst();
		assertEquals(12, saved.getInt(0));
		assertEquals("no name", saved.getString(1));
		assertEquals(2, saved.getInt(2));

		// The database is kept between these two runs, so a full score ended by cancel leaves the
		// count at 1.
		q = quiz(R.id.flag_by_country, R.id.easy, false).get();
		for (int n = 1; n <= 30; n++)
			answer(q, true);
		assertEquals("30/30", ((TextView) q.findViewById(R.id.textView2)).getText().toString());
		q.findViewById(R.id.cancel).performClick();
		assertEquals(Main.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, q.model.database.rawQuery("SELECT * FROM Score", null).getCount());
	}

	@Test
	public void menu_button_and_back_key_ask_before_going_to_the_menu() throws Exception {
		second q = quiz(R.id.flag_by_country, R.id.easy, false).get();
		q.stdmenu.performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Go to MENU?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(q.isFinishing());
		// No keeps the quiz open and starts nothing.
		assertNull(shadowOf(q).getNextStartedActivity());

		q.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Main.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
		assertTrue(q.isFinishing());
	}

	@Test
	public void music_loops_while_the_quiz_is_shown_and_every_player_ends_with_it() throws Exception {
		ActivityController<second> quiz = quiz(R.id.flag_by_country, R.id.easy, true);
		assertTrue(quiz.get().mp.isPlaying());
		assertTrue(quiz.get().mp.isLooping());
		// Pausing alone brings the music player to END, that is, released.
		quiz.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(quiz.get().mp).getState());

		// With music off no music player is made, so mp stays null.
		assertNull(quiz(R.id.flag_by_country, R.id.easy, false).get().mp);

		quiz = quiz(R.id.flag_by_country, R.id.easy, false, false);
		// Going through pause, stop and destroy releases the click, right and wrong players too,
		// even with sound off.
		second q = quiz.pause().stop().destroy().get();
		for (MediaPlayer player : Arrays.asList(q.clickmp, q.correctmp, q.wrongmp))
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
