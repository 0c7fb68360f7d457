/*
 * Creates the quiz database once from a bundled CSV inside one transaction, so a failed build
 * commits neither table; openDataBase and close then handle a separate read-only connection kept
 * in myDataBase.
 */
package smart.alex.quiz;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Builds baza1.db in the app's database folder on the first start: table DATA from the rows of
 * assets/countries.csv (read by position: 1 capital, 4 flag file name, 8 country) and an empty
 * Score table. A database that is already there is kept.
 */
public class DataBaseHelper {

	public static final String DB_NAME = "baza1.db";

	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context) {
		this.myContext = context;
	}

	public void createDataBase() throws IOException {
		// Only the file's presence is tested; its tables are not looked at.
		if (myContext.getDatabasePath(DB_NAME).exists())
			return;

		BufferedReader in = new BufferedReader(new InputStreamReader(
				myContext.getAssets().open("countries.csv"), "UTF-8"));
		SQLiteDatabase db = myContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		db.beginTransaction();
		try {
			db.execSQL("CREATE TABLE DATA (gdp_rank INTEGER PRIMARY KEY, capital TEXT, continent TEXT,"
					+ " code TEXT, flag TEXT, currency TEXT, phone TEXT, tld TEXT, country TEXT)");
			db.execSQL("CREATE TABLE Score (_id INTEGER PRIMARY KEY, value INTEGER, name TEXT, nivel INTEGER)");
			in.readLine(); // the header names the columns
			// Each line is split on every comma into the nine bound values in column order, the
			// first going to gdp_rank; a repeated gdp_rank breaks the primary key and throws,
			// ending the build.
			for (String line = in.readLine(); line != null; line = in.readLine())
				db.execSQL("INSERT INTO DATA VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", line.split(","));
			// Without this mark endTransaction rolls back, so on any exception the CREATEs and
			// INSERTs are all undone.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
			in.close();
		}
	}

	public void openDataBase() throws SQLException {
		// A second, read-only connection; close must come after it, since close on a helper that
		// never opened one throws a NullPointerException.
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	public void close() {
		myDataBase.close();
	}
}
