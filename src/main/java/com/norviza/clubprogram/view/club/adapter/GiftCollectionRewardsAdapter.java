/*
 * Binds collection reward rows for a list adapter. For each row it renders the reward description
 * as HTML and styles one claim button from the item's receive status. It rebuilds a nested list of
 * rule rows inside the item. A claim tap is forwarded to the single listener set through
 * setListener, and only when the status is 2.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.CollectionRewardsData;
import com.norviza.clubprogram.entiy.CollectionRewardsRulesData;

public class GiftCollectionRewardsAdapter extends BaseQuickAdapter<CollectionRewardsData, BaseViewHolder> {
    public GiftCollectionRewardsAdapter() {
        super(R.layout.item_gift_collection_rewards);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollectionRewardsData item) {
        // Html.fromHtml turns markup in the description into styled text, so the description may
        // carry tags rather than plain text.
        helper.setText(R.id.tv_reward_name, Html.fromHtml(item.getRewardDesc()));
        TextView tvToGet = helper.getView(R.id.tv_to_get);
        // A new click handler is attached on every bind, replacing the one from the row this view
        // showed before, so the handler always checks the current item's status.
        tvToGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, not at bind time, so a listener set
                // after binding still receives clicks; with no listener set, taps are ignored.
                if(item.getReceiveStatus()==2&&listener!=null){
                    listener.onGetClick();
                }
            }
        });
        // Status 1 shows the button dimmed, with 30% white text and the faded background. Status 2
        // shows it in full white on the solid gradient, and only this state reacts to taps. Any
        // other status hides the button and shows the tv_got view instead.
        if(item.getReceiveStatus()==1){
            tvToGet.setVisibility(View.VISIBLE);
            tvToGet.setTextColor(tvToGet.getResources().getColor(R.color.white_transparency_thirty_color));
            tvToGet.setBackgroundResource(R.drawable.pink_sure_gradient_alaph_30_shape_bg);
            // In this library setGone(id, false) sets GONE and true sets VISIBLE. Each branch sets
            // both views because a recycled row keeps whatever visibility its previous item left
            // behind.
            helper.setGone(R.id.tv_got,false);
        }else if(item.getReceiveStatus()==2){
            tvToGet.setVisibility(View.VISIBLE);
            tvToGet.setTextColor(tvToGet.getResources().getColor(R.color.white));
            tvToGet.setBackgroundResource(R.drawable.pink_gradient_shape_bg);
            helper.setGone(R.id.tv_got,false);
        }else{
            tvToGet.setVisibility(View.GONE);
            helper.setGone(R.id.tv_got,true);
        }
        LinearLayout ruleContainer = helper.getView(R.id.layout_rule_container);
        // The container is reused with the row, so its old rule views must be cleared first;
        // without this, rules from earlier binds would pile up below the new ones.
        ruleContainer.removeAllViews();
        // One rule view is inflated per entry, in list order, with attachToRoot false so that
        // addView attaches it exactly once. An empty list leaves the container empty, while a null
        // list throws here.
        for (CollectionRewardsRulesData datum : item.getRules()) {
            View rule = LayoutInflater.from(tvToGet.getContext())
                    .inflate(R.layout.item_reward_rule,ruleContainer,false);
            TextView tvRuleTitle = rule.findViewById(R.id.tv_rule_title);
            TextView tvRuleSubTitle = rule.findViewById(R.id.tv_rule_subtitle);
            tvRuleTitle.setText(datum.getTitle());
            tvRuleSubTitle.setText(datum.getSubTitle());
            ruleContainer.addView(rule);
        }

    }
    public void setListener(OnGetClickListener listener) {
        this.listener = listener;
    }

    /**
     * There is a single listener per adapter, and it is null until setListener is called.
     */
    private OnGetClickListener listener;

    public interface OnGetClickListener{
        void onGetClick();
    }
}
