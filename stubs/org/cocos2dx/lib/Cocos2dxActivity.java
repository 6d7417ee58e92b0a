// Stand-in for the cocos2d-x engine's Java activity, which is not part of this source: a plain
// Activity, so that the game's activity runs in its Android host without the engine.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
