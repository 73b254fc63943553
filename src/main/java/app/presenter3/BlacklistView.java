/*
 * Callbacks for BlacklistPresenter: a loaded page of blacklisted users, a load error, and the
 * success or failure of unblocking a user.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.BlackListUserInfoBean;

import java.util.List;

public interface BlacklistView extends BaseView {

    void showBlacklist(List<BlackListUserInfoBean> data);

    void showBlacklistError(String error);

    void onUnblockSuccess();

    void showUnblockError(String error);
}
