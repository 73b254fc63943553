/*
 * Single callback through which InteractPresenter delivers one page of interaction items.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.community.InteractData;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface InteractView extends BaseView {
    void showInteracts(List<InteractData> list);
}
