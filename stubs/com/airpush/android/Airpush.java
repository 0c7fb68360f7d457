package com.airpush.android;

import android.content.Context;

/**
 * Stand-in for the Airpush ad SDK, which is not to be had here: it takes the app's ids and the
 * three options that the app passes, and shows no ads.
 */
public class Airpush {

	/**
	 * The body is empty, so every argument is ignored and nothing is registered, whereas the
	 * Airpush SDK's constructor sets up its ads.
	 */
	public Airpush(Context context, String appId, String apiKey, boolean option1,
			boolean option2, boolean option3) {
	}
}
