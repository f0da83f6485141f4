/*
 * Stand-in for the Flurry analytics SDK, which no registry reached here serves.
 * It holds only the members that the app calls, sends nothing anywhere and only logs.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	private FlurryAgent(){
	}

	/**
	 * Ignores both arguments, where Flurry starts a session under the key.
	 */
	public static void onStartSession( Context context, String apiKey ){
		Log.i( TAG, "session started (stand-in, nothing sent)" );
	}

	public static void onEndSession( Context context ){
		Log.i( TAG, "session ended (stand-in, nothing sent)" );
	}
}
