/*
 * A help page fragment that shows the level-selection help image as the background of its inflated
 * layout; its visibility and resume callbacks only write debug logs.
 */
package net.welbetro.linkedmusic.fragemnthelp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.welbetro.linkedmusic.R;

public class fra_helpselec extends Fragment {
    ImageView selec;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view.
        View view = inflater.inflate(R.layout.helpselec,container,false);
        view.setBackgroundResource(R.drawable.helpseleclevel);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("setuservisible", "helpselect= " + isVisibleToUser);
        // Becoming visible triggers nothing beyond this log line.
        if (isVisibleToUser) {
            Log.d("setuservisible", "helpselect= ");

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("onresume", "helpselect");
    }

}
