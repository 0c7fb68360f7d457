/*
 * Launches the app's launcher activity under Robolectric the way a device would, and flattens the
 * text shown on screen into a list for printing and assertions; the other tests reuse start and
 * words.
 */
package smart.alex.quiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a launcher does: `mvn -q test -Dtest=LaunchApp` prints the main menu's words.
 * Robolectric is the host, so the host's part, knowing the media files, is done here too.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	static Activity start() throws ClassNotFoundException {
		// Every media source gets a 100 ms length and no prepare delay, so the MediaPlayer shadow
		// knows the files that the app plays.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Context app = RuntimeEnvironment.getApplication();
		// The activity is read from the manifest's launcher entry rather than named, so the test
		// follows whichever activity the manifest marks.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create, start, postCreate, resume and visible, so the returned activity is on
		// screen.
		return Robolectric.buildActivity(launcher, launch).setup().get();
	}

	/** The words that the views shown carry, in layout order. */
	static List<String> words(View v) {
		List<String> found = new ArrayList<String>();
		// Empty texts are skipped; a Button counts too, being a TextView subclass.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			found.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				found.addAll(words(((ViewGroup) v).getChildAt(i)));
		return found;
	}

	@Test
	public void start_shows_the_main_menu() throws Exception {
		Activity main = start();
		System.out.println(main.getClass().getSimpleName() + ": "
				+ words(main.getWindow().getDecorView()));
	}
}
