/*
 * Stand-in for Unity's player activity: the game engine is not part of this project, so the
 * activity that would host it is a plain Activity.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
