/*
 * Callbacks for showing a list of song orders or reporting a failure message.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.SongOrderOutBean;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

/**
 * @类名 SongOrderView
 * @描述 订单页面回调
 */
public interface SongOrderView extends BaseView {
    void showSongOrders(List<SongOrderOutBean> songOrders);

    void onSongOrderFailed(String msg);

}
