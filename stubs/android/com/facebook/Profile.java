// Stand-in for the Facebook SDK's profile, not the real library: a local profile that exists
// between LoginManager's sign-in and sign-out.
package com.facebook;

import android.content.SharedPreferences;

public final class Profile {
    private final String id, name;

    private Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        SharedPreferences store = FacebookSdk.profileStore();
        String id = store == null ? null : store.getString("id", null);
        return id == null ? null : new Profile(id, store.getString("name", ""));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
