/*
 * Shows a fixed set of help images as pages in a ViewPager. Each page is inflated from
 * itemhelpview, and its ImageView is set to the image at that position. instantiateItem adds the
 * page to the container and returns it as the page key. isViewFromObject and destroyItem cast that
 * key to LinearLayout, so the root of itemhelpview must be a LinearLayout.
 */
package net.welbetro.linkedmusic.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.welbetro.linkedmusic.R;

public class ImagehelpAdapter extends PagerAdapter {
    private Context ctx;
    /**
     * The array order is the page order, and its length (five) is the page count.
     */
    int imgarr[] = {R.drawable.helplistview,R.drawable.helpseleclevel,R.drawable.move,R.drawable.helpplaygame,R.drawable.move2};
    LayoutInflater layoutInflater;
    public ImagehelpAdapter(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        return imgarr.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page is not attached while inflating; it is added to the container explicitly two
        // lines below.
        View img = layoutInflater.inflate(R.layout.itemhelpview,container, false);
        ImageView imgviw = (ImageView)img.findViewById(R.id.img);

        imgviw.setImageResource(imgarr[position]);
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
