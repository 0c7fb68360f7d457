/*
 * Reads and writes the Score table through the database inherited from BaseModel. It turns sorted
 * per-level names and scores into newline-joined text for the score screen, and it inserts scores
 * and then trims the whole table.
 */
package smart.alex.quiz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class ScoreModel extends BaseModel {

	public static final String TABLE_NAME = "Score";
	public static final String KEY_VALUE = "value";
	public static final String KEY_NAME = "name";
	public static final String KEY_NIVEL = "nivel";
	
	String[] min={"min(value)"};

	public ScoreModel(Context c) {
		super(c, TABLE_NAME);
	}

	public Cursor getAllOrdered(String nivel) {
		// Highest value first, with ties by name from A to Z; the level is bound as a string
		// argument.
		return database.query(TABLE_NAME, null, "nivel == ?", new String[]{nivel}, null, null,
				             KEY_VALUE + " DESC, " + KEY_NAME + " ASC");
	}
	
	public Cursor getMin() {
		return database.query(TABLE_NAME, min, "nivel == 1", null, null, null,
				             KEY_VALUE + " DESC, " + KEY_NAME + " ASC");
	}
	
	public String getAllName(int nivel) {
		Cursor cur = getAllOrdered("" + nivel);
		String num="";
		// Returns one name per line, or an empty string when the level has no rows.
		for (int i = 0; i < cur.getCount(); i++)
			if (cur.moveToPosition(i)) {
				num += cur.getString(cur.getColumnIndex(KEY_NAME));
				num += "\n";
			}
		cur.close();
		return num;
	}

	public String getAllScore(int nivel) {
		Cursor cur = getAllOrdered("" + nivel);
		String num = "";
		// Uses the same ordering as getAllName, so the lines match up.
		for (int i = 0; i < cur.getCount(); i++)
			if (cur.moveToPosition(i)) {
				num +=  cur.getInt(cur.getColumnIndex(KEY_VALUE));
				num += "\n";
			}
		cur.close();
		return num;
	}

	public void add(int value, String name, String nivel) {
		ContentValues values = new ContentValues();
		values.put(KEY_VALUE, value);
		values.put(KEY_NAME, name);
		values.put(KEY_NIVEL, nivel);

		database.insert(TABLE_NAME, null, values);

		// All levels are counted together, lowest value first with ties by name from Z to A, so
		// trimming removes the weakest rows first.
		Cursor c = database.query(TABLE_NAME, null, null, null, null, null, 
				                 KEY_VALUE + " ASC, " + KEY_NAME + " DESC");

		// With 31 rows after the insert, the first row is removed and the loop stops, leaving 30.
		int x = c.getCount();
		c.moveToFirst();
		while (x > 30) {
			// Column 0 is passed to remove, which deletes by _id.
			this.remove(c.getInt(0));
			c.moveToNext();
			if (c.getCount() == 31) {
				c.close();
				break;
			}
		}
		if (!c.isClosed())
			c.close();
	}

	@Override
	public void remove(int id) {
		database.delete(TABLE_NAME, "_id = " + id, null);
	}
}
