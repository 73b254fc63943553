/*
 * The presenter loads the whole province list in one call, and the view receives it in
 * loadCitiesBack. There is no paging or filter argument.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.ProvinceData;

import java.util.List;

/**
 * 选择聚会地址：按省、市列出可以办聚会的酒吧。
 */
public interface FunPartyChooseBarContract {

    interface View extends BaseView {
        void loadCitiesBack(List<ProvinceData> provinceList);
    }

    interface Presenter extends IPresenter<View> {
        void loadCities();
    }
}
