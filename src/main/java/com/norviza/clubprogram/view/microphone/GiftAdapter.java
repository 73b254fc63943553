/*
 * Pages a gift grid: each item is one page's list of gifts, shown in a nested four-column grid. A
 * tap on any page stores the gift's template id in the static selectedGiftId, reports the gift to
 * OnGiftSelectedListener and rebinds every page. Because selectedGiftId is static, all instances
 * share it, and GiftChooseDialogFragment also sets it when a scene is shown.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<List<GiftTemplateData>, BaseViewHolder> {
    private OnGiftSelectedListener listener;
    /**
     * Holds only the inner adapter of the page bound most recently; each convert replaces it.
     */
    private GiftItemAdapter itemAdapter;
    public static int selectedGiftId;

    public GiftAdapter(@Nullable List<List<GiftTemplateData>> data) {
        super(R.layout.item_gift_background, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, List<GiftTemplateData> item) {
        // A new inner adapter and grid manager are created on every bind, so a recycled page view
        // shows the gifts of the page now bound to it.
        itemAdapter = new GiftItemAdapter(item);
        RecyclerView recycleViewItem = helper.getView(R.id.recycler_view);
        GridLayoutManager giftLayoutManager = new GridLayoutManager(mContext, 4);
        recycleViewItem.setLayoutManager(giftLayoutManager);
        recycleViewItem.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GiftTemplateData data = (GiftTemplateData) adapter.getItem(position);
                selectedGiftId = data.getGiftTemplateId();
                // The listener has to be set before any tap, because it is called without a null
                // check.
                listener.onGiftSelected(data);
                // Rebinding every page rebuilds each inner adapter after selectedGiftId has
                // changed.
                notifyDataSetChanged();
            }
        });
    }

    public interface OnGiftSelectedListener {
        void onGiftSelected(GiftTemplateData giftTemplateData);
    }

    public void setOnGiftSelectedListener(OnGiftSelectedListener listener) {
        this.listener = listener;
    }

}
