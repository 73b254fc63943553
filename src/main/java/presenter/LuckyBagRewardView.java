/*
 * Receives the redemption record list, or a message when the request fails.
 */
package presenter;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.FragmentRewardData;

import java.util.List;

/**
 * 福袋碎片兑换记录。
 */
public interface LuckyBagRewardView extends BaseView {
    void showRewards(List<FragmentRewardData> data);

    void onMessage(String message);
}
