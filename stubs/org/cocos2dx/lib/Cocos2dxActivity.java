package org.cocos2dx.lib;

import android.app.Activity;

/** Stand-in for the cocos2d-x engine's activity base; the engine and its renderer are not rebuilt. */
public class Cocos2dxActivity extends Activity {
}
