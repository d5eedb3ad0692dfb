/*
 * A help page fragment that inflates the total-and-long-press game help layout over its help image
 * and offers a helper that reveals a view once an animation of a given length ends; resume and
 * visibility changes are only logged.
 */
package net.welbetro.linkedmusic.fragemnthelp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.welbetro.linkedmusic.R;

public class fra_helptotal_long extends Fragment {
    ImageView imgtouchlong,imgthisbox;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.helpplaygame_total_and_long,container,false);
        view.setBackgroundResource(R.drawable.helpplaygame);

        return view;
    }

    /**
     * Starts the view's property animator with the given duration in milliseconds, for example
     * 500, and sets the view visible in onAnimationEnd; view1 is final so the anonymous listener
     * can capture it.
     */
    public void SetAnitmation(final View view1, int time) {
        view1.animate().setDuration(time).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view1.setVisibility(View.VISIBLE);

            }}).start();


    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("onresume", "helptimepiece");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("setuservisible", "helpselect= " + isVisibleToUser);
    }
}
