// Stand-in for the Facebook SDK (sign-in and share service), not the real library: no Facebook
// server is reached. It keeps the signed-in local profile in the app's own preferences.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class FacebookSdk {
    private static Context context;

    /**
     * Only stores the application context and logs; the SDK's sdkInitialize also reads the app ID
     * from the manifest and sets up its managers.
     */
    public static void sdkInitialize(Context c) {
        context = c.getApplicationContext();
        Log.i("FacebookSdk", "initialized (stand-in)");
    }

    /** Where the stand-in keeps the signed-in profile; null before the first sdkInitialize. */
    public static SharedPreferences profileStore() {
        return context == null ? null : context.getSharedPreferences("facebook_stand_in", Context.MODE_PRIVATE);
    }
}
