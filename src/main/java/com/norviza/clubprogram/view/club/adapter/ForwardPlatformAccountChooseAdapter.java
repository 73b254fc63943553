/*
 * Binds each conflict bean to a row with two mutually exclusive options that quote a masked mobile
 * number. Taps on either option area or checkbox go to the child-click listener. The checkboxes
 * only mirror the bean's selectedPos, so a handler must update selectedPos and refresh the row for
 * a tap to show.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.ForwardConflictSubInfoData;

public class ForwardPlatformAccountChooseAdapter extends BaseQuickAdapter<ForwardConflictSubInfoData, BaseViewHolder> {

    public ForwardPlatformAccountChooseAdapter() {
        super(R.layout.item_forward_platform_account_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForwardConflictSubInfoData item) {
        helper.setText(R.id.tv_title, item.getPlatformName() + "平台代收消息替代方案");
        String mobile = item.getConflictUserMobile();
        // Keeps the first three and last characters from index 7 onward, masking the middle four.
        // For example, 13812345678 becomes 138****5678. The mobile must be non-null and at least 7
        // characters long, or substring throws.
        String nickName = mobile.substring(0, 3) + "****" + mobile.substring(7);
        helper.setText(R.id.tv_content1, "保留子账号代收，注销同实名账号【" + nickName + "】,注销账号余额转移至子账号中");
        helper.setText(R.id.tv_content2, "替换子账号，用同实名账号【" + nickName + "】代收消息，注销子账号，子账号余额转移至【" + nickName + "】账户");
        CheckBox cbChoose1 = (CheckBox) helper.getView(R.id.cb_choose1);
        CheckBox cbChoose2 = (CheckBox) helper.getView(R.id.cb_choose2);
        helper.addOnClickListener(R.id.ll_content1);
        helper.addOnClickListener(R.id.ll_content2);
        helper.addOnClickListener(R.id.cb_choose1);
        helper.addOnClickListener(R.id.cb_choose2);
        // selectedPos 0 checks the first option and 1 checks the second. Any other value, such as
        // -1, leaves both unchecked.
        if (item.getSelectedPos() == 0) {
            cbChoose1.setChecked(true);
            cbChoose2.setChecked(false);
        } else if (item.getSelectedPos() == 1) {
            cbChoose1.setChecked(false);
            cbChoose2.setChecked(true);
        } else {
            cbChoose1.setChecked(false);
            cbChoose2.setChecked(false);
        }
    }
}
