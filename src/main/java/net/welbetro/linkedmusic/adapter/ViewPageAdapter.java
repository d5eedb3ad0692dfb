package net.welbetro.linkedmusic.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages through a caller-supplied array of drawable resource ids, building a full-size ImageView
 * for each page with the drawable as its background. The view created for a page is also its key,
 * so isViewFromObject compares identity and destroyItem removes that same view. Both
 * instantiateItem and destroyItem cast the container to ViewPager.
 */
public class ViewPageAdapter extends PagerAdapter {
    int imageArray1[] ;
    Context context;
    public ViewPageAdapter(Context cont,int Array[] ){
        this.context = cont;
        // The array is kept by reference; getCount returns its length, and each position indexes
        // it directly.
        this.imageArray1 = Array;
    }
    @Override
    public int getCount() {
        return imageArray1.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The drawable is set as the background, which is drawn across the view's full bounds.
        imageView.setBackgroundResource(imageArray1[position]);
        ((ViewPager) container).addView(imageView, 0);
        // The view itself is returned as the page key that isViewFromObject later matches against.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
