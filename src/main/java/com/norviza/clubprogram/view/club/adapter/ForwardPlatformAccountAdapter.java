/*
 * Binds each platform account bean to a row with platform name, login mobile and code. Taps on the
 * copy image go to the adapter's child-click listener.
 */
package com.norviza.clubprogram.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.ForwardPlatformInfoData;

import app.util.TextLengthUtils;

public class ForwardPlatformAccountAdapter extends BaseQuickAdapter<ForwardPlatformInfoData, BaseViewHolder> {
    public ForwardPlatformAccountAdapter() {
        super(R.layout.item_forward_platform_account);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForwardPlatformInfoData item) {
        helper.addOnClickListener(R.id.img_copy);
        helper.setText(R.id.tv_account, item.getPlatformName() + "：" + item.getLoginMobile());
        // A blank login code shows a fixed placeholder instead of the code, so the row never shows
        // an empty "验证码：" label.
        if (TextLengthUtils.isBlankText(item.getLoginCode())) {
            helper.setText(R.id.tv_code, "验证码：手动获取");
        } else {
            helper.setText(R.id.tv_code, "验证码：" + item.getLoginCode());
        }
    }
}
