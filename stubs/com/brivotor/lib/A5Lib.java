// Stand-in for the SDK for SMS billing, sign-in and community, which is not part of this source:
// it takes the activity results that the game hands on, and does nothing with them.
package com.brivotor.lib;

import android.content.Intent;

public class A5Lib {

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
