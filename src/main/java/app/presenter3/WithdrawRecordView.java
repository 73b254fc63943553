/*
 * Single callback through which a presenter hands the list of withdrawal records to the screen.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.my.WithdrawData;
import com.norviza.clubprogram.base.view.BaseView;

import java.util.List;

// 提现记录视图接口
public interface WithdrawRecordView extends BaseView {
    void showWithdrawRecords(List<WithdrawData> list);
}
