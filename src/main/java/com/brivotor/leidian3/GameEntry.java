/*
 * Launcher activity that initializes the loader, loads the native libraries, then starts Leidian3
 * only on success.
 */
package com.brivotor.leidian3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class GameEntry extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		A5SharedLibLoader.init(this);

		if (A5SharedLibLoader.loadSharedLib())
		{
				
			Intent intent = new Intent();

			intent.setClassName(this, Leidian3.class.getName());

			startActivity(intent);

		}

		// Runs in both cases, so this activity closes even when loading fails.
		finish();
	}

	
}
