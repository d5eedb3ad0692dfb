/*
 * Shows a ranking of TopUser entries, one row per user, with the rank number, a fixed avatar, and
 * the user's name, level and score in the asset font. Rows are reused through a ViewHolder stored
 * as the view's tag. The first three ranks get their own number backgrounds. getUserPic is
 * separate from the list rows: it downloads a small profile picture from the Facebook Graph
 * picture URL for a user id, and it blocks the calling thread until the image is decoded or
 * loading fails.
 */
package net.welbetro.linkedmusic.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import net.welbetro.linkedmusic.R;
import net.welbetro.linkedmusic.model.TopUser;

public class AdapterTopUser extends BaseAdapter {
    Activity activity;
    ArrayList<TopUser> arrayList;

    public AdapterTopUser(Activity activity, ArrayList<TopUser> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;

        Log.d("sizeArrlistinadap","leng= "+arrayList.size());

    }


    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the TopUser at this index, typed only as Object.
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("sizeArrlistinadap","chay vao getview1");
        // When convertView is reused, this new holder is replaced by the one stored in the row's
        // tag.
        ViewHolder viewHolder = new ViewHolder();

        TopUser entry = arrayList.get(position);

        Log.d("sizeArrlistinadap","leng= "+arrayList.size());
        // The font is loaded from assets on every call, before the row is inflated or reused.
        Typeface mycutype = Typeface.createFromAsset(activity.getAssets(), "font/UVNBaiSau_R.TTF");
        if(convertView == null){
            LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflator.inflate(R.layout.itemtop, null);
            Log.d("sizeArrlistinadap","chay vao getview1.2");
            viewHolder.txtPosition = (TextView)convertView.findViewById(R.id.txtposition_itemtop);
            viewHolder.imagroud = (ImageView)convertView.findViewById(R.id.imageView_round_itiemtop);
            viewHolder.txtName = (TextView)convertView.findViewById(R.id.txt_name_itemtop);
            viewHolder.txtlevel = (TextView)convertView.findViewById(R.id.txt_level_itemtop);
            viewHolder.txtscore = (TextView)convertView.findViewById(R.id.txt_score_itiemtop);

            convertView.setTag(viewHolder);
        }else{
            Log.d("sizeArrlistinadap","chay vao getview2");
            viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.txtPosition.setText(position+1+"");
        // The default background is set first so that a reused row which last showed ranks 1 to 3
        // is reset. The checks below then override it, so position 1 shows "2" on bg_number2.
        viewHolder.txtPosition.setBackgroundResource(R.drawable.bg_number);
        if(position==0){
            viewHolder.txtPosition.setBackgroundResource(R.drawable.bg_number1);
        }
        if(position==1){
            viewHolder.txtPosition.setBackgroundResource(R.drawable.bg_number2);
        }
        if(position==2){
            viewHolder.txtPosition.setBackgroundResource(R.drawable.bg_number3);
        }

        // Every row shows the same bundled avatar, decoded again on each call.
        Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.avatartop);
        viewHolder.imagroud.setImageBitmap(icon);
        viewHolder.txtName.setText(entry.getmNAME());
        viewHolder.txtlevel.setText(entry.getmLEVEL());
        viewHolder.txtscore.setText(entry.getmSCORE());

        viewHolder.txtName.setTypeface(mycutype);
        viewHolder.txtlevel.setTypeface(mycutype);
        viewHolder.txtscore.setTypeface(mycutype);
        Log.d("sizeArrlistinadap","chay vao getview3");
        return convertView;
    }

    public Bitmap getUserPic(String userID) {

        Bitmap bitmap = null;
        Log.d("LoadingPicture", userID);
        String imageURL;
        // The user id is inserted into the URL as given, with no encoding.
        imageURL = "http://graph.facebook.com/" + userID + "/picture?type=small";
        Log.d("LoadingPicture", "" + imageURL);
        try {
            // The content returned by the URL connection is cast straight to a stream and decoded
            // into a Bitmap.
            InputStream in = (InputStream) new URL(imageURL).getContent();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {

            Log.d("LoadingPicture", "Loading Picture FAILED");
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Holds the row's child views so that a reused row can skip findViewById.
     */
    private class ViewHolder{
        ImageView imagroud;
        TextView txtPosition,txtName,txtlevel,txtscore;
    }
}
