package mvp;

import com.norviza.clubprogram.base.presenter.BasePresenter;

/**
 * 来电页面（CallActivity）的 presenter；页面没有发起请求
 */
public class CallPresenter extends BasePresenter<CallView> {
}
