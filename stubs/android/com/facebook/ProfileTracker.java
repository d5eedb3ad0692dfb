// Stand-in for the Facebook SDK's profile tracker, not the real library: the app only declares one.
package com.facebook;

public abstract class ProfileTracker {
}
