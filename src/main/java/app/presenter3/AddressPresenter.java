/*
 * Sends add, delete and update requests for a user's address and reports each outcome to an
 * AddressView. Every request runs on the RxJava IO scheduler, is observed on the Android main
 * thread, and is registered with the base presenter through addDisposable. A response code of 1
 * counts as success. Any other code passes the server message to the matching failure callback,
 * while a thrown error passes null, so the view must accept a null message.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.BaseData;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AddressPresenter extends BasePresenter<AddressView> {

    /**
     * Passes every address field and the id straight to the add request. No field is checked here
     * before the request is built, so empty or null values go out as given.
     */
    public void addAddress(String name, String phone, String province, String city, String area, String address, String zipCode, long id) {
        addDisposable(apiService.addUserAddress(name, phone, province, city, area, address, zipCode, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            view.onAddSuccess();
                        } else {
                            view.onAddFailed(item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The null here, unlike the server message in onNext, lets the view tell a
                        // thrown error apart from a response the server rejected.
                        view.onAddFailed(null);
                    }
                }));
    }

    public void deleteAddress(long id) {
        addDisposable(apiService.deleteUserAddress(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            view.onDeleteSuccess();
                        } else {
                            view.onDeleteFailed(item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // As with add and update, a thrown error reports null rather than the
                        // exception text.
                        view.onDeleteFailed(null);
                    }
                }));
    }

    /**
     * addressId comes first in this method but is passed last to updateUserAddress, after id. Keep
     * that order in step if either signature changes.
     */
    public void updateAddress(long addressId, String name, String phone, String province, String city, String area, String address, String zipCode, long id) {
        addDisposable(apiService.updateUserAddress(name, phone, province, city, area, address, zipCode, id, addressId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            view.onUpdateSuccess();
                        } else {
                            view.onUpdateFailed(item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onUpdateFailed(null);
                    }
                }));
    }
}
