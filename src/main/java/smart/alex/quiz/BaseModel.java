/*
 * Opens baza1.db for subclasses and keeps one table's name; remove deletes the row of that table
 * whose _id matches.
 */
package smart.alex.quiz;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * A table of baza1.db, which DataBaseHelper builds at the first start.
 */
public class BaseModel {

	protected SQLiteDatabase database;
	protected String tableName;

	public BaseModel(Context c, String tableName) {
		this.tableName = tableName;
		database = c.openOrCreateDatabase(DataBaseHelper.DB_NAME, Context.MODE_PRIVATE, null);
	}

	public void remove(int id) {
		// The id goes in as a bound string argument.
		database.delete(tableName, "_id = ?", new String[] { "" + id });
	}
}
