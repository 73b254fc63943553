/*
 * Receives the ID card result after a successful verification.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.my.IdCardBean;

import com.norviza.clubprogram.base.view.BaseView;

public interface IdCardView extends BaseView {
    void showIdCard(IdCardBean data);
}
