/*
 * Binds each home-layout row into one of four image grids inside item_male_top_topics, choosing
 * the grid from the item's layout type and filling its slots in entry-list order. convert shows
 * exactly one of the four containers and loads each filled slot's background through ImageLoader.
 * If a listener was registered through setListener, it also wires each filled image to report its
 * entry through EntryClickListener. Slots with no matching entry are hidden with INVISIBLE, so
 * each grid keeps its shape whatever the entry count.
 */
package com.norviza.clubprogram.view.microphone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.HomeLayoutBean;
import com.norviza.clubprogram.entiy.HomeLayoutSubBean;

import app.util.ImageLoader;

/**
 * Each row is one HomeLayoutBean; a single item layout holds all four grids, and per-row
 * visibility decides which one appears.
 */
public class MaleTopStartEnterAdapter extends BaseQuickAdapter<HomeLayoutBean, BaseViewHolder> {

    /**
     * Checked for null only while a row is bound, but the click handlers read this field again
     * when tapped. A later replacement is therefore used by rows already wired, while rows bound
     * while it was null get no new handlers until they are rebound.
     */
    private EntryClickListener listener;

    /**
     * Every layout type shares item_male_top_topics, so the adapter uses no separate view types.
     */
    public MaleTopStartEnterAdapter() {
        super(R.layout.item_male_top_topics);
    }

    /**
     * Holders are recycled, so each branch sets the visibility of all four containers and of every
     * slot in its grid. A layout type other than 2, 6, 7 or 8 matches no branch and leaves the
     * holder's views as the last bind left them.
     */
    @Override
    protected void convert(BaseViewHolder helper, final HomeLayoutBean item) {

        LinearLayout layoutTwoContent = helper.getView(R.id.layout_two_content);
        LinearLayout layoutThreeContent = helper.getView(R.id.layout_three_content);
        LinearLayout layoutFourContent = helper.getView(R.id.layout_four_content);
        LinearLayout layoutFourBigContent = helper.getView(R.id.layout_four_big_content);

        // Type 2 uses the two-slot grid. Slot n is filled when the entry list has at least n
        // items; for example, one entry shows img_two_one and leaves img_two_two invisible.
        if (item.getLayoutType() == 2) {
            layoutTwoContent.setVisibility(View.VISIBLE);
            layoutThreeContent.setVisibility(View.GONE);
            layoutFourContent.setVisibility(View.GONE);
            layoutFourBigContent.setVisibility(View.GONE);
            ImageView topic_img_one = helper.getView(R.id.img_two_one);
            ImageView topic_img_two = helper.getView(R.id.img_two_two);

            // Each click handler captures item and a fixed index and looks the entry up from item
            // at tap time, so it reports whatever sits at that position then.
            if (item.getEntries().size() >= 2){
                topic_img_two.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(topic_img_two,item.getEntries().get(1).getBackground());
                if (listener != null){
                    topic_img_two.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            listener.onEntryClick(item.getEntries().get(1));
                        }
                    });
                }
            }else{
                topic_img_two.setVisibility(View.INVISIBLE);
            }

            if (item.getEntries().size() >= 1){
                topic_img_one.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(topic_img_one,item.getEntries().get(0).getBackground());
                if (listener != null){
                    topic_img_one.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            listener.onEntryClick(item.getEntries().get(0));
                        }
                    });
                }
            }else{
                topic_img_one.setVisibility(View.INVISIBLE);
            }
        }else if(item.getLayoutType() == 6) {
            layoutTwoContent.setVisibility(View.GONE);
            layoutThreeContent.setVisibility(View.GONE);
            layoutFourContent.setVisibility(View.GONE);
            layoutFourBigContent.setVisibility(View.VISIBLE);
            ImageView topic_img_one = helper.getView(R.id.img_four_big_one);
            ImageView topic_img_two = helper.getView(R.id.img_four_big_two);
            ImageView topic_img_three = helper.getView(R.id.img_four_big_three);
            ImageView topic_img_four = helper.getView(R.id.img_four_big_four);

            // Unlike every other slot, this first one is filled without a size check. A type-6
            // item must therefore carry at least one entry, or get(0) throws
            // IndexOutOfBoundsException.
            topic_img_one.setVisibility(View.VISIBLE);
            ImageLoader.loadDefault(topic_img_one,item.getEntries().get(0).getBackground());
            if (listener != null){
                topic_img_one.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        listener.onEntryClick(item.getEntries().get(0));
                    }
                });
            }

            // With three entries, slots one to three show entries 0 to 2, and slot four turns
            // INVISIBLE, keeping its space so the grid does not reflow.
            if (item.getEntries().size() >= 2){
                topic_img_two.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(topic_img_two,item.getEntries().get(1).getBackground());
                if (listener != null){
                    topic_img_two.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            listener.onEntryClick(item.getEntries().get(1));
                        }
                    });
                }
            }else{
                topic_img_two.setVisibility(View.INVISIBLE);
            }

            if (item.getEntries().size() >= 3){
                topic_img_three.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(topic_img_three,item.getEntries().get(2).getBackground());
                if (listener != null){
                    topic_img_three.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            listener.onEntryClick(item.getEntries().get(2));
                        }
                    });
                }
            }else{
                topic_img_three.setVisibility(View.INVISIBLE);
            }

            if (item.getEntries().size() >= 4){
                topic_img_four.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(topic_img_four,item.getEntries().get(3).getBackground());
                if (listener != null){
                    topic_img_four.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            listener.onEntryClick(item.getEntries().get(3));
                        }
                    });
                }
            }else{
                topic_img_four.setVisibility(View.INVISIBLE);
            }
        }else if(item.getLayoutType() == 7){
            layoutTwoContent.setVisibility(View.GONE);
            layoutThreeContent.setVisibility(View.VISIBLE);
            layoutFourContent.setVisibility(View.GONE);
            layoutFourBigContent.setVisibility(View.GONE);
            ImageView topic_img_one = helper.getView(R.id.img_three_one);
            ImageView topic_img_two = helper.getView(R.id.img_three_two);
            ImageView topic_img_three = helper.getView(R.id.img_three_three);

            if (item.getEntries().size() >= 3){
                topic_img_three.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(topic_img_three,item.getEntries().get(2).getBackground());
                if (listener != null){
                    topic_img_three.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            listener.onEntryClick(item.getEntries().get(2));
                        }
                    });
                }
            }else{
                topic_img_three.setVisibility(View.INVISIBLE);
            }

            if (item.getEntries().size() >= 2){
                topic_img_two.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(topic_img_two,item.getEntries().get(1).getBackground());
                if (listener != null){
                    topic_img_two.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            listener.onEntryClick(item.getEntries().get(1));
                        }
                    });
                }
            }else{
                topic_img_two.setVisibility(View.INVISIBLE);
            }

            if (item.getEntries().size() >= 1){
                topic_img_one.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(topic_img_one,item.getEntries().get(0).getBackground());
                if (listener != null){
                    topic_img_one.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            listener.onEntryClick(item.getEntries().get(0));
                        }
                    });
                }
            }else{
                topic_img_one.setVisibility(View.INVISIBLE);
            }
        }else if(item.getLayoutType() == 8){
            layoutTwoContent.setVisibility(View.GONE);
            layoutThreeContent.setVisibility(View.GONE);
            layoutFourContent.setVisibility(View.VISIBLE);
            layoutFourBigContent.setVisibility(View.GONE);
            ImageView topic_img_one = helper.getView(R.id.img_four_one);
            ImageView topic_img_two = helper.getView(R.id.img_four_two);
            ImageView topic_img_three = helper.getView(R.id.img_four_three);
            ImageView topic_img_four = helper.getView(R.id.img_four_four);

            if (item.getEntries().size() >= 4){
                topic_img_four.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(topic_img_four,item.getEntries().get(3).getBackground());
                if (listener != null){
                    topic_img_four.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            listener.onEntryClick(item.getEntries().get(3));
                        }
                    });
                }
            }else{
                topic_img_four.setVisibility(View.INVISIBLE);
            }

            if (item.getEntries().size() >= 3){
                topic_img_three.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(topic_img_three,item.getEntries().get(2).getBackground());
                if (listener != null){
                    topic_img_three.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            listener.onEntryClick(item.getEntries().get(2));
                        }
                    });
                }
            }else{
                topic_img_three.setVisibility(View.INVISIBLE);
            }

            if (item.getEntries().size() >= 2){
                topic_img_two.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(topic_img_two,item.getEntries().get(1).getBackground());
                if (listener != null){
                    topic_img_two.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            listener.onEntryClick(item.getEntries().get(1));
                        }
                    });
                }
            }else{
                topic_img_two.setVisibility(View.INVISIBLE);
            }

            if (item.getEntries().size() >= 1){
                topic_img_one.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(topic_img_one,item.getEntries().get(0).getBackground());
                if (listener != null){
                    topic_img_one.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            listener.onEntryClick(item.getEntries().get(0));
                        }
                    });
                }
            }else{
                topic_img_one.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Holds a single callback, so each call replaces the previous one. Rows bound earlier with a
     * non-null listener use the new one on their next tap.
     */
    public void setListener(EntryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a tapped slot; it receives the HomeLayoutSubBean whose background that slot
     * displays.
     */
    public interface EntryClickListener {
        void onEntryClick(HomeLayoutSubBean entryBean);
    }
}
