// Stand-in for the JPush SDK's vendor-channel plugin (a push service): takes the activity calls and
// does nothing.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class JPluginPlatformInterface {

    public JPluginPlatformInterface(Context context) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
