/*
 * Runs the quiz menus inside one activity by swapping layouts: the main menu, the difficulty
 * picker, the leaderboard level picker and the score list. Each screen's setup method rebinds that
 * layout's buttons to onClick and records the screen in verifica, which onBackPressed reads to
 * step back. A game-type button stores metoda, and a difficulty button then starts the second
 * activity with the type, level and sound settings and finishes this one. soundval and musicval
 * use 0 for on and 1 for off, and each click sound here comes from a MediaPlayer recreated in mp.
 */
package smart.alex.quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.airpush.android.Airpush;

import java.io.IOException;

public class Main extends Activity implements View.OnClickListener {

	/**
	 * Button fields are rebound by the setup method of whichever layout is current, so references
	 * from an earlier layout point at views that are no longer shown.
	 */
	public Button soundButton;
	public Button musicButton;
	public Button flag_countryButton;
	public Button country_flagButton;
	public Button capital_countryButton;
	public Button country_capitalButton;
	public Button arbitraryButton;
	public Button easyButton;
	public Button mediumButton;
	public Button hardButton;
	public Button scoreniveleasyButton;
	public Button scorenivelmediumButton;
	public Button scorenivelhardButton;
	/**
	 * 0 means on and 1 means off for both; they start at 0 and are passed to the quiz activity as
	 * the sound and music extras.
	 */
	int soundval, musicval;
	Intent myIntent;
	/**
	 * Loaded once in onCreate and applied to text on every screen, so it must exist before click()
	 * first runs.
	 */
	Typeface font;
	public Button menusursa1Button, menusursa2Button, menusursa3Button, menusursa4Button, menusursa5Button, menusursa6Button,
	nivelsursa1Button, nivelsursa2Button, nivelsursa3Button;
	public Button statisticButton;
	/**
	 * Holds the click sound; it is released and recreated before each play and released for good
	 * in onDestroy.
	 */
	MediaPlayer mp;
	/**
	 * verifica: 0 main menu, 1 difficulty picker, 2 leaderboard level picker, 3 score list.
	 * metoda: 1 flag_by_country, 2 country_by_flag, 3 capital_by_country, 4 country_by_capital, 5
	 * arbitrary; it is sent as the caz extra.
	 */
	public int verifica = 0, metoda;
	TextView dataResults;

	protected void onDestroy()// release the MediaPlayer
	{
		super.onDestroy();
		// Frees the last player created, whether by onCreate or by a replay.
		mp.release();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new Airpush(getApplicationContext(), "YOUR_AIRPUSH_APP_ID", "YOUR_AIRPUSH_API_KEY", false, true, true);

		// The no-title feature has to be requested before setContentView below; Android throws if
		// it is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);// full screen mode
		mp = MediaPlayer.create(getApplicationContext(), R.raw.click);// click sound
		font = Typeface.createFromAsset(getAssets(), "fonts/bada.ttf");// font
		
		// main1 must be inflated before click() looks up its views, and click() must run before
		// stareinit(), which uses the soundButton and musicButton it binds.
		setContentView(R.layout.main1);
		click();
		// Both settings start on (0) whenever the activity is created; stareinit then shows the
		// matching icons.
		soundval = 0;
		musicval = 0;
		stareinit();

		DataBaseHelper myDbHelper = new DataBaseHelper(this);// database

		try {
			// An IOException here is turned into an Error, so startup stops instead of going on
			// without the database.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			// Opening and closing at once only checks that the database opens; the helper is not
			// kept, and scores are read later through ScoreModel.
			myDbHelper.openDataBase();
			myDbHelper.close();

		} catch (SQLException sqle) {
			throw sqle;
		}
	}

	public void onBackPressed()// return to last scene
	{
		// Every Back press plays a click first, whatever the screen, and then acts on verifica.
		if (soundval == 0)// if the sound is on
		{
			mp.release();
			mp = MediaPlayer.create(this, R.raw.click);
			mp.start();
		}

		switch (verifica) {
		case 0:// exit game
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Not cancelable, so the dialog closes only through Yes, which finishes the activity,
			// or No.
			builder.setMessage("Do you really want to exit?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									finish();
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									if (soundval == 0) {
										mp.release();
										// Main.this is needed because inside this listener 'this'
										// is the listener, not a Context.
										mp = MediaPlayer.create(Main.this,
												R.raw.click);
										mp.start();
									}

									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
			break;

		case 1:// return to main menu
			// Back from the difficulty picker rebuilds the main menu; click() already resets
			// verifica to 0, so the assignment below repeats it.
			setContentView(R.layout.main1);
			click();
			stareinit();
			verifica = 0;
			break;

		case 2:// return to main menu
			// Back from the leaderboard level picker also goes to the main menu.
			setContentView(R.layout.main1);
			click();
			stareinit();
			verifica = 0;
			break;

		case 3:// return to difficulty level selection
			// Back from a score list reopens the level picker rather than the main menu.
			setContentView(R.layout.scorenivel);
			nivelscoreshow();
			verifica = 2;
			break;
		}

	}

	public void stareinit()// initialize the sound butons state
	{
		// Call only after click() has bound the buttons of main1; for example, soundval 1 makes
		// the sound button show soundoff.
		if (soundval == 0)
			soundButton.setBackgroundResource(R.drawable.soundon);
		else
			soundButton.setBackgroundResource(R.drawable.soundoff);

		if (musicval == 0)
			musicButton.setBackgroundResource(R.drawable.musicon);
		else
			musicButton.setBackgroundResource(R.drawable.musicoff);
	}

	public void schimbasound(Button bt)// change the sound state
	{
		// Flips the value between 0 and 1 and shows the icon for the new state; for example,
		// soundval 1 becomes 0 with the soundon picture. The toggle itself plays no click.
		if (soundval == 1) // if is off
		{
			bt.setBackgroundResource(R.drawable.soundon);// change picture
			soundval = 0;
		} else// if is on
		{
			bt.setBackgroundResource(R.drawable.soundoff);// change picture
			soundval = 1;
		}
	}

	public void schimbamusic(Button bt)// change the music state
	{
		// Same toggle as schimbasound; musicval is only shown here and passed on as the music
		// extra.
		if (musicval == 1)// if is off
		{
			bt.setBackgroundResource(R.drawable.musicon);// change picture
			musicval = 0;
		} else {
			bt.setBackgroundResource(R.drawable.musicoff);// change picture
			musicval = 1;
		}
	}

	public void click()// initialize the main menu
	{
		// The menusursa buttons get only the font and no listener, so clicks on them never reach
		// onClick.
		menusursa1Button = (Button) findViewById(R.id.menusursa1);
		menusursa2Button = (Button) findViewById(R.id.menusursa2);
		menusursa3Button = (Button) findViewById(R.id.menusursa3);
		menusursa4Button = (Button) findViewById(R.id.menusursa4);
		menusursa5Button = (Button) findViewById(R.id.menusursa5);
		menusursa6Button = (Button) findViewById(R.id.menusursa6);

		menusursa1Button.setTypeface(font);
		menusursa2Button.setTypeface(font);
		menusursa3Button.setTypeface(font);
		menusursa4Button.setTypeface(font);
		menusursa5Button.setTypeface(font);
		menusursa6Button.setTypeface(font);

		soundButton = (Button) findViewById(R.id.sound);
		soundButton.setOnClickListener(this);

		musicButton = (Button) findViewById(R.id.music);
		musicButton.setOnClickListener(this);

		// System click effects are turned off on these buttons because onClick plays its own click
		// for them; the sound and music toggles keep the system effect.
		flag_countryButton = (Button) findViewById(R.id.flag_by_country);
		flag_countryButton.setOnClickListener(this);
		flag_countryButton.setSoundEffectsEnabled(false);

		country_flagButton = (Button) findViewById(R.id.country_by_flag);
		country_flagButton.setOnClickListener(this);
		country_flagButton.setSoundEffectsEnabled(false);

		capital_countryButton = (Button) findViewById(R.id.capital_by_country);
		capital_countryButton.setOnClickListener(this);
		capital_countryButton.setSoundEffectsEnabled(false);

		country_capitalButton = (Button) findViewById(R.id.country_by_capital);
		country_capitalButton.setOnClickListener(this);
		country_capitalButton.setSoundEffectsEnabled(false);

		arbitraryButton = (Button) findViewById(R.id.arbitrary);
		arbitraryButton.setOnClickListener(this);
		arbitraryButton.setSoundEffectsEnabled(false);

		statisticButton = (Button) findViewById(R.id.statistic);
		statisticButton.setOnClickListener(this);
		statisticButton.setSoundEffectsEnabled(false);

		// Marks the main menu, so Back asks whether to exit.
		verifica = 0;
	}

	public void select()// initialize the difficulty selection screen
	{
		// Needs the nivelselect layout to be current; metoda must already hold the game type,
		// because the difficulty buttons send it on.
		nivelsursa1Button = (Button) findViewById(R.id.nivelsurce1);
		nivelsursa2Button = (Button) findViewById(R.id.nivelsurce2);
		nivelsursa3Button = (Button) findViewById(R.id.nivelsurce3);

		nivelsursa1Button.setTypeface(font);
		nivelsursa2Button.setTypeface(font);
		nivelsursa3Button.setTypeface(font);

		easyButton = (Button) findViewById(R.id.easy);
		easyButton.setOnClickListener(this);
		easyButton.setSoundEffectsEnabled(false);

		mediumButton = (Button) findViewById(R.id.medium);
		mediumButton.setOnClickListener(this);
		mediumButton.setSoundEffectsEnabled(false);

		hardButton = (Button) findViewById(R.id.hard);
		hardButton.setOnClickListener(this);
		hardButton.setSoundEffectsEnabled(false);

		// Back from here returns to the main menu.
		verifica = 1;
	}

	public void nivelscoreshow()// initialize the difficulty selection screen
								// for the load leaderboard screen
	{
		// Needs the scorenivel layout to be current; Back from here returns to the main menu.
		scoreniveleasyButton = (Button) findViewById(R.id.scoreniveleasy);
		scorenivelmediumButton = (Button) findViewById(R.id.scorenivelmedium);
		scorenivelhardButton = (Button) findViewById(R.id.scorenivelhard);

		scoreniveleasyButton.setTypeface(font);
		scorenivelmediumButton.setTypeface(font);
		scorenivelhardButton.setTypeface(font);

		scoreniveleasyButton.setOnClickListener(this);
		scorenivelmediumButton.setOnClickListener(this);
		scorenivelhardButton.setOnClickListener(this);

		scoreniveleasyButton.setSoundEffectsEnabled(false);
		scorenivelmediumButton.setSoundEffectsEnabled(false);
		scorenivelhardButton.setSoundEffectsEnabled(false);

		verifica = 2;
	}

	public void scoreshow(int nivel)
	// load the statistic screen with the aproprop data
	{
		// A new ScoreModel is made on each call. Names and scores go into two TextViews as
		// newline-joined lists in the same order, so line n of each belongs to the same entry.
		ScoreModel db = new ScoreModel(this);

		TextView mText = (TextView) findViewById(R.id.text);
		TextView mText0 = (TextView) findViewById(R.id.textView1);
		mText0.setTypeface(font);
		mText.setText(db.getAllName(nivel));
		mText.setTypeface(font);

		mText = (TextView) findViewById(R.id.text1);
		mText.setText(db.getAllScore(nivel));
		mText.setTypeface(font);

		// Back from the score list returns to the level picker.
		verifica = 3;
	}

	public void onClick(View v)// all button have this click event
	{
		// Only ids from the layout now shown can arrive, because each setup method sets listeners
		// on the current layout's buttons.
		switch (v.getId()) {
		case R.id.sound:
			schimbasound(soundButton);
			break;
		case R.id.music:
			schimbamusic(musicButton);
			break;
		case R.id.flag_by_country:// select the game type
			if (soundval == 0) {
				mp.release();
				mp = MediaPlayer.create(this, R.raw.click);
				mp.start();
			}
			// Kept in the field because the difficulty screen is a new layout in this same
			// activity, and the choice is only sent once a level is picked.
			metoda = 1;
			setContentView(R.layout.nivelselect);
			select();
			break;
		case R.id.country_by_flag:
			if (soundval == 0) {
				mp.release();
				mp = MediaPlayer.create(this, R.raw.click);
				mp.start();
			}
			metoda = 2;
			setContentView(R.layout.nivelselect);
			select();
			break;
		case R.id.capital_by_country:
			if (soundval == 0) {
				mp.release();
				mp = MediaPlayer.create(this, R.raw.click);
				mp.start();
			}
			metoda = 3;
			setContentView(R.layout.nivelselect);
			select();
			break;
		case R.id.country_by_capital:
			if (soundval == 0) {
				mp.release();
				mp = MediaPlayer.create(this, R.raw.click);
				mp.start();
			}
			metoda = 4;
			setContentView(R.layout.nivelselect);
			select();
			break;
		case R.id.arbitrary:
			if (soundval == 0) {
				mp.release();
				mp = MediaPlayer.create(this, R.raw.click);
				mp.start();
			}
			metoda = 5;
			setContentView(R.layout.nivelselect);
			select();
			break;
		case R.id.statistic:
			if (soundval == 0) {
				mp.release();
				mp = MediaPlayer.create(this, R.raw.click);
				mp.start();
			}
			// The statistic path leaves metoda unchanged and shows the level picker for scores.
			setContentView(R.layout.scorenivel);
			nivelscoreshow();
			break;

		case R.id.easy: {// select the difficulty and start the second activity
			if (soundval == 0) {
				mp.release();
				mp = MediaPlayer.create(this, R.raw.click);
				mp.start();
			}

			// Starts the quiz with caz as the game type, nivel 1 for easy, and the current sound
			// and music values; finish() removes this activity so it is not left on the back stack
			// behind the quiz.
			myIntent = new Intent(this, second.class);
			myIntent.putExtra("caz", metoda);
			myIntent.putExtra("nivel", 1);
			myIntent.putExtra("sound", soundval);
			myIntent.putExtra("music", musicval);

			startActivity(myIntent);
			finish();
		}
			break;
		case R.id.medium: {
			if (soundval == 0) {
				mp.release();
				mp = MediaPlayer.create(this, R.raw.click);
				mp.start();
			}

			myIntent = new Intent(this, second.class);
			myIntent.putExtra("caz", metoda);
			// Same as easy, with nivel 2.
			myIntent.putExtra("nivel", 2);
			myIntent.putExtra("sound", soundval);
			myIntent.putExtra("music", musicval);

			startActivity(myIntent);
			finish();
		}
			break;
		case R.id.hard: {
			if (soundval == 0) {
				mp.release();
				mp = MediaPlayer.create(this, R.raw.click);
				mp.start();
			}

			myIntent = new Intent(this, second.class);
			myIntent.putExtra("caz", metoda);
			// Same as easy, with nivel 3.
			myIntent.putExtra("nivel", 3);
			myIntent.putExtra("sound", soundval);
			myIntent.putExtra("music", musicval);

			startActivity(myIntent);
			finish();
		}
			break;
		case R.id.scoreniveleasy:// select the type and level of statistic
									// desired
			if (soundval == 0) {
				mp.release();
				mp = MediaPlayer.create(this, R.raw.click);
				mp.start();
			}
			// score1 must be inflated before scoreshow looks up its TextViews; the argument is the
			// level whose scores are listed.
			setContentView(R.layout.score1);
			scoreshow(1);// this loads the screen for easy difficulty
			break;
		case R.id.scorenivelmedium:
			if (soundval == 0) {
				mp.release();
				mp = MediaPlayer.create(this, R.raw.click);
				mp.start();
			}
			setContentView(R.layout.score1);
			scoreshow(2);// this loads the screen for medium difficulty
			break;
		case R.id.scorenivelhard:
			if (soundval == 0) {
				mp.release();
				mp = MediaPlayer.create(this, R.raw.click);
				mp.start();
			}
			setContentView(R.layout.score1);
			scoreshow(3);// this loads the screen for hard difficulty
			break;
		}

	}
}
