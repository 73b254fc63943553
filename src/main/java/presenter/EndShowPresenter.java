package presenter;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;

/**
 * 直播结束页的 presenter；结束页的数据都由打开它的直播间带过来
 */
public interface EndShowPresenter extends IPresenter<BaseView> {
}
