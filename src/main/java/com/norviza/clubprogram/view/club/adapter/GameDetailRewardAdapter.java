/*
 * Binds each reward bean to a row with an optional icon and a title. The divider is hidden only on
 * the row at the adapter's last position.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.GameRewardData;

import app.util.ImageLoader;
import app.util.TextLengthUtils;

public class GameDetailRewardAdapter extends BaseQuickAdapter<GameRewardData, BaseViewHolder> {
    public GameDetailRewardAdapter() {
        super(R.layout.item_game_reward);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRewardData item) {
        // A blank icon sets the avatar INVISIBLE rather than GONE, so the view keeps its space and
        // the titles stay aligned.
        if (TextLengthUtils.isBlankText(item.getIcon())) {
            helper.setVisible(R.id.img_reward_avatar, false);
        } else {
            helper.setVisible(R.id.img_reward_avatar, true);
            ImageLoader.loadSmall((ImageView) helper.getView(R.id.img_reward_avatar), item.getIcon());
        }
        helper.setText(R.id.tv_reward_content, item.getTitle());
        // With three rewards and no extra views, getItemCount is 3 and only the row at position 2
        // hides its divider. The check follows the full item count at bind time.
        if (getItemCount() - 1 == helper.getAdapterPosition()) {
            helper.setVisible(R.id.img_divider, false);
        } else {
            helper.setVisible(R.id.img_divider, true);
        }

    }
}
