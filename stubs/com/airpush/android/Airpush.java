package com.airpush.android;

import android.content.Context;

/**
 * Stand-in for the Airpush ad SDK, which is not to be had here: it takes the app's ids and
 * options as the SDK's constructor does, and shows no ads.
 */
public class Airpush {

	public Airpush(Context context, String appId, String apiKey, boolean testMode,
			boolean pushAds, boolean iconAds) {
	}
}
