/*
 * Supplies ViewPager pages for a list of media items. Hidden items get a fixed placeholder image,
 * videos get a new player with a thumbnail, and other items get a zoomable image view. Image views
 * removed by destroyItem are queued and reused by later instantiateItem calls. getItemPosition
 * returns POSITION_NONE, so every notifyDataSetChanged destroys and rebuilds all live pages.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.honey.online.R;
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.lcw.library.imagepicker.view.PinchImageView;
import com.norviza.clubprogram.widget.DetailControlVideo;

import java.util.LinkedList;
import java.util.List;

import app.util.ImageLoader;

public class DynamicPreViewPagerAdapter extends PagerAdapter {

    /**
     * Holds only PinchImageView pages that the pager has destroyed. Placeholder and video pages
     * are never put here, so they are always created fresh.
     */
    private LinkedList<PinchImageView> recycledViews = new LinkedList<>();
    private Context context;
    private List<DynamicMediaData> mediaList;

    public DynamicPreViewPagerAdapter(Context ctx, List<DynamicMediaData> mediaList) {
        this.context = ctx;
        this.mediaList = mediaList;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager hands back the object returned by instantiateItem, which is always the page
        // view itself, so it can be removed directly.
        container.removeView((View) object);
        if (object instanceof PinchImageView) {
            PinchImageView imageView = (PinchImageView) object;
            recycledViews.add(imageView);
        }
    }

    @Override
    public int getCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every page as gone after a data change, so edited or
        // reordered media are rebuilt rather than left stale.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        DynamicMediaData media = mediaList.get(position);
        int isHide = media.getIsHide();
        // An isHide value of 1 takes priority over the media type, so even a hidden video shows
        // only the placeholder image.
        if (isHide == 1) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.club_icon_dynamic_release_picture_null_big);
            container.addView(imageView);
            return imageView;
        } else {
            String imgUrl = media.getUrl();
            // Video pages are built on every call, with the URL used both for the thumbnail load
            // and for the player source.
            if (media.isVideo()) {
                DetailControlVideo detailControlVideo = new DetailControlVideo(context);
                ImageView thumbImageView = new ImageView(context);
                ImageLoader.loadPreload(thumbImageView, imgUrl);
                detailControlVideo.setThumbImageView(thumbImageView);
                detailControlVideo.setUp(imgUrl, true, "");
                detailControlVideo.setShowPauseCover(true);
                detailControlVideo.setIsTouchWiget(true);
                container.addView(detailControlVideo);
                return detailControlVideo;
            }
            PinchImageView imageView;
            // remove() takes the oldest queued view, and reset() runs on it before the new image
            // loads into it.
            if (recycledViews.size() > 0) {
                imageView = recycledViews.remove();
                imageView.reset();
            } else {
                imageView = new PinchImageView(context);
            }
            ImageLoader.loadDefault(imageView, imgUrl);
            container.addView(imageView);
            return imageView;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the added view as the page
        // key.
        return view == object;
    }
}
