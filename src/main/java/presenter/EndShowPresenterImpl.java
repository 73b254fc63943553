/*
 * Concrete end-of-show presenter; it adds nothing to BasePresenter beyond implementing
 * EndShowPresenter.
 */
package presenter;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.base.view.BaseView;

public class EndShowPresenterImpl extends BasePresenter<BaseView> implements EndShowPresenter {
}
