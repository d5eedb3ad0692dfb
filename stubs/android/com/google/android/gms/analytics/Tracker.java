// Stand-in for Google Analytics' tracker, not the real library: each hit is only logged.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public final class Tracker {
    private final String name;

    Tracker(String name) {
        this.name = name;
    }

    public void send(Map<String, String> hit) {
        Log.i("Tracker", name + " " + hit);
    }
}
