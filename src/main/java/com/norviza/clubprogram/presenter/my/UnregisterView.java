/*
 * View callback that runs when the server answers the deletion request with code 1.
 */
package com.norviza.clubprogram.presenter.my;

import com.norviza.clubprogram.base.view.BaseView;

/**
 * 注销账号结果。
 */
public interface UnregisterView extends BaseView {
    void onUnregistered();
}
