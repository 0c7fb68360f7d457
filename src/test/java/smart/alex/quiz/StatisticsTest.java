/*
 * Fills the Score table through ScoreModel on the same baza1.db that the launched Main uses, then
 * reads it back through the statistics screens and directly with SQL. It covers the order within a
 * level, the 30-row cap across all levels, and that ScoreModel closes the cursors it opens.
 */
package smart.alex.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static smart.alex.quiz.QuizTest.assertAllClosed;
import static smart.alex.quiz.QuizTest.tracking;

import android.database.Cursor;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

	Main main;
	ScoreModel scores;

	@Before
	public void start() throws Exception {
		main = (Main) LaunchApp.start();
		scores = new ScoreModel(main);
	}

	String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void a_level_lists_its_names_and_scores_highest_first_and_back_steps_out() {
		// add takes value, name and level as a string; levels 1 and 2 are the ones listed by the
		// easy and medium buttons.
		scores.add(20, "bob", "1");
		scores.add(30, "dan", "2");
		scores.add(20, "amy", "1");
		scores.add(25, "cid", "1");

		main.statisticButton.performClick();
		main.scoreniveleasyButton.performClick();
		// Highest first; the tie at 20 shows amy before bob, the reverse of the order they were
		// added.
		assertEquals("cid\namy\nbob\n", text(R.id.text));
		assertEquals("25\n20\n20\n", text(R.id.text1));

		main.onBackPressed();
		// Back from a level list returns to the level choice, verifica 2; two more steps back
		// reach the menu at 0.
		assertEquals(2, main.verifica);
		main.scorenivelmediumButton.performClick();
		assertEquals("dan\n", text(R.id.text));
		assertEquals("30\n", text(R.id.text1));

		main.onBackPressed();
		main.onBackPressed();
		assertEquals(0, main.verifica);
		assertNotNull(main.findViewById(R.id.flag_by_country));
	}

	@Test
	public void the_table_keeps_30_rows_over_all_levels_dropping_the_lowest() {
		scores.add(10, "zoe", "3");
		scores.add(10, "ann", "1");
		for (int i = 0; i < 28; i++)
			scores.add(11 + i, "p" + i, "" + (i % 3 + 1));
		scores.add(50, "new", "2");

		Cursor rows = scores.database.rawQuery("SELECT name FROM Score ORDER BY value, name", null);
		assertEquals(30, rows.getCount());
		rows.moveToFirst();
		assertEquals("ann", rows.getString(0));
		rows.moveToLast();
		assertEquals("new", rows.getString(0));

		// A score below all 30 kept rows is not stored: the count stays 30 and low is absent.
		scores.add(5, "low", "1");
		assertEquals(30, scores.database.rawQuery("SELECT * FROM Score", null).getCount());
		assertEquals(0, scores.database.rawQuery("SELECT * FROM Score WHERE name = ?", new String[] { "low" }).getCount());
	}

	@Test
	public void adding_and_listing_scores_close_their_cursors() {
		List<Cursor> opened = new ArrayList<Cursor>();
		scores.database = tracking(main, opened);
		scores.add(20, "bob", "1");
		scores.getAllName(1);
		scores.getAllScore(1);
		// One add and two listings open three cursors in all, and each must be closed.
		assertAllClosed(3, opened);
	}
}
