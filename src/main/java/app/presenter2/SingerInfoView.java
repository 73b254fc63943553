/*
 * Screen contract for a singer list, which receives the loaded singers or an error message to
 * show.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.SingerInfoBean;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface SingerInfoView extends BaseView {
    void showSingers(List<SingerInfoBean> singerList);
    void showError(String message);
}
