package presenter;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.base.view.BaseView;

/**
 * 直播间用户资料卡的 presenter；资料由打开卡片的页面带过来
 */
public class VideoUserInfoPresenter extends BasePresenter<BaseView> {
}
