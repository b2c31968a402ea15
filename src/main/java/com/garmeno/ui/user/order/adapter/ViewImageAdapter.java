/*
 * Pages through a list of image file paths, one full-screen ImageView per page, sharing a
 * caller-supplied LruCache. Each page is built on demand in instantiateItem and removed in
 * destroyItem. getItemPosition makes the pager rebuild its pages after a change.
 */
package com.garmeno.ui.user.order.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 功能：查看已选图片的大图，每页一张。
 * Bitmaps come from the cache keyed by path; a path not in the cache is decoded and cached.
 */
public class ViewImageAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> imagePaths;
    private LruCache<String, Bitmap> lruCache;

    public ViewImageAdapter(Context context, ArrayList<String> imagePaths, LruCache<String, Bitmap> lruCache) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.lruCache = lruCache;
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        // Only replaces the reference; the caller still has to call notifyDataSetChanged for the
        // pager to show the new list.
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so instantiateItem is not reached for it.
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String path = imagePaths.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Bitmap bitmap = lruCache.get(path);
        if (bitmap == null) {
            // The file is decoded at full size; if decoding fails, nothing is cached, so a later
            // page for that path tries again, and this page stays empty.
            bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                lruCache.put(path, bitmap);
            }
        }
        imageView.setImageBitmap(bitmap);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * After a delete the pages are rebuilt, so no page keeps showing a removed path.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
