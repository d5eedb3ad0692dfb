// Stand-in for the Facebook SDK's sign-in, not the real library: signing in makes a local profile
// whose id and name come from the system properties facebook.profile.id and facebook.profile.name,
// unless facebook.login.cancel is true, when the player cancels; signing out clears it.
package com.facebook.login;

import android.app.Activity;
import android.util.Log;

import com.facebook.FacebookSdk;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        FacebookSdk.sdkInitialize(activity);
        if (Boolean.getBoolean("facebook.login.cancel")) {
            Log.i("LoginManager", "sign-in cancelled");
            return;
        }
        String id = System.getProperty("facebook.profile.id", "1");
        String name = System.getProperty("facebook.profile.name", "Player");
        FacebookSdk.profileStore().edit().putString("id", id).putString("name", name).commit();
        Log.i("LoginManager", "signed in as " + id + " " + name + " " + permissions);
    }

    public void logOut() {
        Log.i("LoginManager", "signed out");
        FacebookSdk.profileStore().edit().clear().commit();
    }
}
