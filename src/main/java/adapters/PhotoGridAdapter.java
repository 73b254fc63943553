/*
 * Shows one image cell per URL in a grid and loads each image through ImageLoader's small-image
 * path. The URL array is fixed at construction, and count, item and view all index into it. Each
 * new cell is sized from the parent's width when the cell is created.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.util.ImageLoader;

/**
 * 动态图片九宫格：每格一张方形图片。
 */
public class PhotoGridAdapter extends BaseAdapter {

    private final Context context;
    private final String[] urls;

    public PhotoGridAdapter(Context context, String[] urls) {
        this.context = context;
        // A null array becomes empty, so getCount returns 0 and the grid shows nothing instead of
        // failing.
        this.urls = urls == null ? new String[0] : urls;
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public Object getItem(int position) {
        return urls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast expects any recycled view to be an ImageView built by the branch below.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The height is a third of the parent's width, so a 1080 px wide grid gives 360 px
            // cells. Before layout the width is 0 and the height falls back to WRAP_CONTENT. A
            // recycled cell keeps the size it got when it was created.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : AbsListView.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        }
        ImageLoader.loadSmall(imageView, urls[position]);
        return imageView;
    }
}
