/*
 * Fills a song list with one row per Song. getView reuses a recycled row when one is passed in,
 * finding its child views through a ViewHolder stored as the row's tag. It compares the player's
 * level from the "information_user" preferences with the song's status to draw the row as locked
 * or unlocked. It then asks ProcessXmlWithListMusic for the song's star count and shows up to
 * three filled stars. The adapter keeps the caller's list by reference, so getCount, getItem and
 * getView all read that same list.
 */
package net.welbetro.linkedmusic.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.welbetro.linkedmusic.Processer.ProcessXmlWithListMusic;
import net.welbetro.linkedmusic.R;
import net.welbetro.linkedmusic.model.Song;

public class AdapterSong extends BaseAdapter {

    ArrayList<Song> arrayList;
    Activity activity;
    /**
     * Holds the row's child views so that a reused row can skip the findViewById lookups; it is
     * attached to the row with setTag.
     */
    private class ViewHolder {
        TextView mId;
        ImageView mImg_round;
        TextView mAuthor;
        TextView mNameSong;
        TextView mLever;
        ImageView mstart1,mstart2,mstart3;
        ImageView mLock;
        LinearLayout mlnback;
        ImageView mImaSingle,mImaAuthor,mImaLvl;
    }

    public AdapterSong(Activity activity, ArrayList<Song> Adarraylist) {
        arrayList = Adarraylist;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Song getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so an item's id changes if the list is reordered.
        return position;
    }
    /**
     * Shared by every getView call and overwritten on each one with the avatar decoded for the
     * current row.
     */
    Bitmap icon = null;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new holder is built here, but when convertView is reused it is replaced by the holder
        // already stored in that row's tag.
        ViewHolder viewHolder = new ViewHolder();

        // Song shown in this row
        Song entry = arrayList.get(position);
        if (convertView == null) {

            // Get convertView
            LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // No parent is passed, so the row is not attached here; the list attaches the returned
            // view itself.
            convertView = inflator.inflate(R.layout.itiem, null);
            // Set value for view
            viewHolder.mImg_round = (ImageView) convertView.findViewById(R.id.imageView_round);
            viewHolder.mId = (TextView) convertView.findViewById(R.id.txt_item_id);
            viewHolder.mAuthor = (TextView) convertView.findViewById(R.id.txt_item_author);
            viewHolder.mNameSong = (TextView) convertView.findViewById(R.id.txt_item_namesong);
            viewHolder.mLever = (TextView) convertView.findViewById(R.id.txt_item_lever);
            viewHolder.mstart1 = (ImageView) convertView.findViewById(R.id.ima_itiem_start1);
            viewHolder.mstart2 = (ImageView) convertView.findViewById(R.id.ima_itiem_start2);
            viewHolder.mstart3 = (ImageView) convertView.findViewById(R.id.ima_itiem_start3);
            viewHolder.mLock = (ImageView) convertView.findViewById(R.id.img_item_lock);
            viewHolder.mlnback = (LinearLayout)convertView.findViewById(R.id.lnbackitemmusic);
            viewHolder.mImaSingle = (ImageView)convertView.findViewById(R.id.img_item_sigle);
            viewHolder.mImaAuthor = (ImageView)convertView.findViewById(R.id.ima_item_authour);
            viewHolder.mImaLvl = (ImageView)convertView.findViewById(R.id.img_item_level);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("information_user",Activity.MODE_PRIVATE);
        // A player with no saved level counts as level 1, which unlocks only songs whose status is
        // 1 or lower.
        int lv = sharedPreferences.getInt("user_level",1);

        Log.d("adapter","postion= "+position);
        // Row number
        viewHolder.mId.setText(position+1+"");
        int st = Integer.parseInt(entry.getmId());
        // Set for text view
        Typeface mycutype1 = Typeface.createFromAsset(activity.getAssets(), "font/UVNBaiSau_R.TTF");
        viewHolder.mNameSong.setText(entry.getmName());

        viewHolder.mAuthor.setText(entry.getmAuthor());

        Log.d("loagau","= "+entry.getmAuthor());
        viewHolder.mLever.setText(entry.getmStatus()+"");
        viewHolder.mNameSong.setTypeface(mycutype1);
        viewHolder.mAuthor.setTypeface(mycutype1);
        viewHolder.mImaSingle.setImageResource(R.drawable.ic_singer);
        viewHolder.mImaAuthor.setImageResource(R.drawable.ic_author);

        viewHolder.mImaLvl.setImageResource(R.drawable.ic_lever_bb);

        // The status string must parse as an integer, or parseInt throws. For example, with level
        // 3, a song with status "2" is unlocked (dark background, avatar, bg_number), while status
        // "4" is locked (light grey background, avatar_loc, bg_number_loc).
        if(lv>=Integer.parseInt(entry.getmStatus())){
            viewHolder.mLock.setImageResource(R.drawable.ic_unlock);
            viewHolder.mlnback.setBackgroundColor(Color.parseColor("#000000"));
            viewHolder.mlnback.setClickable(false);
            icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.avatar);
            viewHolder.mId.setBackgroundResource(R.drawable.bg_number);
        }else{
            viewHolder.mId.setBackgroundResource(R.drawable.bg_number_loc);
            viewHolder.mLock.setImageResource(R.drawable.ic_lock);
            icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.avatar_loc);
            viewHolder.mlnback.setBackgroundColor(Color.parseColor("#eceaea"));
        }
        // Shows the avatar picked by whichever lock branch ran above.
        viewHolder.mImg_round.setImageBitmap(icon);

        ProcessXmlWithListMusic fn = new ProcessXmlWithListMusic(activity);
        // findStart looks up the stored star count for this song id. For example, a value of 2
        // fills the first two stars with ic_star_a and leaves the third as ic_star. A value
        // outside 0 to 3 matches no case, so the star images are left unchanged.
        int tbstart = fn.findStart(entry.getmId());
        Log.d("tbstart","= "+tbstart+"id= "+entry.getmId());
        // Every star is set, since the row view may be recycled
        switch (tbstart){
            case 0:
                viewHolder.mstart1.setImageResource(R.drawable.ic_star);
                viewHolder.mstart2.setImageResource(R.drawable.ic_star);
                viewHolder.mstart3.setImageResource(R.drawable.ic_star);
                break;
            case 1:
                viewHolder.mstart1.setImageResource(R.drawable.ic_star_a);
                viewHolder.mstart2.setImageResource(R.drawable.ic_star);
                viewHolder.mstart3.setImageResource(R.drawable.ic_star);
                break;
            case 2:
                viewHolder.mstart1.setImageResource(R.drawable.ic_star_a);
                viewHolder.mstart2.setImageResource(R.drawable.ic_star_a);
                viewHolder.mstart3.setImageResource(R.drawable.ic_star);
                break;
            case 3:
                viewHolder.mstart1.setImageResource(R.drawable.ic_star_a);
                viewHolder.mstart2.setImageResource(R.drawable.ic_star_a);
                viewHolder.mstart3.setImageResource(R.drawable.ic_star_a);
                break;
        }

        Log.d("adapterlvl","lvl= "+Integer.parseInt(entry.getmStatus())+" lvl "+lv);
        return convertView;
    }
}
