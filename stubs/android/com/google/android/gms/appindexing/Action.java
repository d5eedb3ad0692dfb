// Stand-in for Google App Indexing's action, not the real library.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {
    public static final String TYPE_VIEW = "ViewAction";
    private final String title;

    private Action(String title) {
        this.title = title;
    }

    public static Action newAction(String type, String title, Uri webUrl, Uri appUri) {
        return new Action(type + " " + title);
    }

    @Override
    public String toString() {
        return title;
    }
}
