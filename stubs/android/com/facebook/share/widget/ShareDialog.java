// Stand-in for the Facebook SDK's share dialog, not the real library: show keeps and logs the
// content that the app built, then answers the registered callback as shared.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private FacebookCallback<Sharer.Result> callback;
    private ShareLinkContent shown;

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content) {
        shown = content;
        Log.i("ShareDialog", "shared: " + shown);
        if (callback != null) {
            callback.onSuccess(new Sharer.Result());
        }
    }
}
