/*
 * Pages gift templates into four-column grids: each outer item is one list of gifts, bound to a
 * new VideoGiftItemAdapter inside that item's RecyclerView. A tap in any grid sets the static
 * selectedGiftId, which the inner adapter reads while binding to pick highlight and countdown
 * state. The tap is then reported to the GiftClickListener. A plain tap also rebinds every page so
 * all grids redraw against the new selection.
 */
package com.yj.videoshow.business.videoadapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yj.videoshow.R;
import com.yj.videoshow.bean.GiftTemplateResponseBean;

import java.util.List;

import app.util.ClickThrottle;

public class VideoGiftAdapter extends BaseQuickAdapter<List<GiftTemplateResponseBean>, BaseViewHolder> {

    public VideoGiftAdapter(@Nullable List<List<GiftTemplateResponseBean>> data) {
        super(R.layout.video_item_gift_background, data);
    }

    /**
     * Static, so one selection is shared across all pages and read by VideoGiftItemAdapter each
     * time it binds a cell.
     */
    public static long selectedGiftId = 0;

    /**
     * Replaced on every bind, so it refers only to the grid of the most recently bound page.
     */
    private VideoGiftItemAdapter giftItemAdapter;

    @Override
    protected void convert(BaseViewHolder helper, List<GiftTemplateResponseBean> giftList) {
        giftItemAdapter = new VideoGiftItemAdapter(giftList);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(giftItemAdapter);

        giftItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                GiftTemplateResponseBean clickedGift = (GiftTemplateResponseBean) baseQuickAdapter.getItem(position);

                selectedGiftId = clickedGift.getid();
                giftClickListener.onGiftSelected(clickedGift);
                // Rebinds all pages, building fresh inner adapters so both the old and new
                // selection cells redraw.
                notifyDataSetChanged();
            }
        });

        giftItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.view_count_down_button) {
                    // A tap that ClickThrottle reports as too fast is dropped, so onGiftAction is
                    // not called for it.
                    if(ClickThrottle.isFastClick()){
                        return;
                    }

                    GiftTemplateResponseBean clickedGift = (GiftTemplateResponseBean) baseQuickAdapter.getItem(position);
                    selectedGiftId = clickedGift.getid();
                    // Passes the combo count the inner adapter has built up for this gift.
                    giftClickListener.onGiftAction(clickedGift, clickedGift.getCombo());
                }
            }
        });
    }
    /**
     * Called with no null check, so setGiftClickListener must run before any gift is tapped.
     */
    private GiftClickListener giftClickListener;
    public interface GiftClickListener {
        void onGiftSelected(GiftTemplateResponseBean giftTemplateResponseBean);
        void onGiftAction(GiftTemplateResponseBean giftTemplateResponseBean, int combo);
    }
    public void setGiftClickListener(GiftClickListener listener) {
        this.giftClickListener = listener;
    }
}
