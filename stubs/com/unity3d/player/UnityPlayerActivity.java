// Stand-in for the Unity engine's player activity: a plain Activity; the game itself is not part of this build.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
