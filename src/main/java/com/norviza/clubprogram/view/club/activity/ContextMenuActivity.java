/*
 * Shows a two-button menu for a long-pressed message. Callers compare the result code with
 * RESULT_CODE_DELETE, and neither button attaches a data intent.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseActivity;

/**
 * 长按消息后的操作菜单。选“删除”时以结果码 2 返回，取消时不带结果返回。
 */
public class ContextMenuActivity extends BaseActivity {
    public static final int RESULT_CODE_DELETE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_context_menu;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_context_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CODE_DELETE);
                finish();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
