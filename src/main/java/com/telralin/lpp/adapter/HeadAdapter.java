package com.telralin.lpp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Endless carousel of the home page: the pages run on without end and page n shows image
 * n % size.
 */
public class HeadAdapter extends PagerAdapter {
    private final List<ImageView> mImageViews;

    public HeadAdapter(Context context, List<ImageView> imageViews) {
        mImageViews = imageViews;
    }

    @Override
    public int getCount() {
        // An empty list gives no pages, which also keeps the modulo in instantiateItem from
        // dividing by zero. Otherwise the count is large enough to act as endless.
        return mImageViews.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the ImageView itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With three images, page 7 shows image 7 % 3 = 1.
        ImageView iv = mImageViews.get(position % mImageViews.size());
        // With one or two images the same view serves neighbouring pages, so it may still sit in
        // the pager under another position.
        ViewGroup parent = (ViewGroup) iv.getParent();
        if (parent != null) {
            parent.removeView(iv);
        }
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Left in place: the view may already serve another page, and instantiateItem moves it
        // when it is needed again.
    }
}
