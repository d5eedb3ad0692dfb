/*
 * A help page fragment: it inflates the list-view help layout over a full-screen help image, and
 * when the page becomes visible to the user it reveals its help button once a short animation
 * ends.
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

public class fra_helplistview extends Fragment {
    ImageView btnhelplistview,btnitemlocked;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.helplistview,container,false);
        view.setBackgroundResource(R.drawable.helplistview);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("setuservisible", "helpselect= " + isVisibleToUser);
        // Only a change to visible starts the reveal; a page being hidden is only logged.
        if (isVisibleToUser) {
            Log.d("setuservisible", "helpselect= ");
            // The visibility hint can arrive before onCreateView runs, so the button may still be
            // null; in that case nothing is animated.
            if (btnhelplistview != null) {
                // The listener sets the button visible when the 500 ms animation ends, so a hidden
                // button appears half a second after the page is shown.
                btnhelplistview.animate().setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        btnhelplistview.setVisibility(View.VISIBLE);
                    }
                }).start();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("onresume", "helplistview");
    }

}
