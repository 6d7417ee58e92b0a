// Stand-in for the native side of the SDK for SMS billing, sign-in and community, which is not
// part of this source: it takes the game activity's lifecycle, and does nothing with it.
package com.brivotor.lib.cpp;

import android.app.Activity;

public class A5LibCpp {

	public static void onCreate(Activity activity) {
	}

	public static void onStart() {
	}

	public static void onResume() {
	}

	public static void onPause() {
	}

	public static void onStop() {
	}

	public static void onDestroy() {
	}
}
