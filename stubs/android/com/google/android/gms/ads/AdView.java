// Stand-in for Google Mobile Ads' banner, not the real library: an empty view where no ad loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "no ad loads (stand-in)");
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
