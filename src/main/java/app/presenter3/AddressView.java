/*
 * Success and failure callbacks for address add, delete and update; a failure message may be null.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;

public interface AddressView extends BaseView {
    void onAddSuccess();
    void onAddFailed(String message);
    void onDeleteSuccess();
    void onDeleteFailed(String message);
    void onUpdateSuccess();
    void onUpdateFailed(String message);
}
