/*
 * Receives the owned fragment list for one lucky-bag template, or a message when loading fails.
 */
package presenter;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.FragmentDetailData;

import java.util.List;

/**
 * 福袋碎片明细。
 */
public interface LuckyBagFragmentView extends BaseView {
    void showDetails(List<FragmentDetailData> data);

    void showMessage(String message);
}
