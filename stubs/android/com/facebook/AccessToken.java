// Stand-in for the Facebook SDK's access token, not the real library: there is one while a local
// profile is signed in.
package com.facebook;

public final class AccessToken {
    public static AccessToken getCurrentAccessToken() {
        // Derived from the profile and new on each call here, unlike the SDK, which caches its
        // token separately.
        return Profile.getCurrentProfile() == null ? null : new AccessToken();
    }
}
