/*
 * Sends grab requests for songs and song orders and reports the server's result to a GrabView on
 * the main thread. Both methods first build a JSON object holding a message type and the order or
 * user number, and only grabSong sends its string form with the request. grabSong also sends the
 * current user's id and token from the MyApplication singleton. Code 1 passes the returned data to
 * the matching show method, and any other code becomes a toast.
 */
package app.presenter2;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.SongOrderGrabData;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GrabPresenter extends BasePresenter<GrabView> {

    /**
     * Sends the song order id, singer id, price, order number and remark. Code 1 hands the
     * SongOrderGrabData to showSongOrderGrabResult.
     */
    public void grabSongOrder(long songOrderId, long singerId, int price, String orderNumber, String remark) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_type", "interactive_notification");
            jsonObject.put("message_content", orderNumber);
            jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        addDisposable(apiService.publishSongOrderComment(songOrderId, singerId, price, orderNumber, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<SongOrderGrabData>>(view) {
                    @Override
                    public void onNext(BaseData<SongOrderGrabData> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showSongOrderGrabResult(data.getData());
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Posts goodsId, storeId, userNumber, remark and matchMakerId together with the user's
     * credentials and the JSON message content.
     */
    public void grabSong(int op, String goodsId, int storeId, String userNumber, String remark,
                         String sex, int matchMakerId, int fudaiId) {
        String messageContent = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_type", "interactive_notification");
            jsonObject.put("message_content", userNumber);
            messageContent = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        addDisposable(apiService.postComment(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken(), goodsId, storeId, userNumber, remark, matchMakerId, messageContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<GrabData>>(view) {
                    @Override
                    public void onNext(BaseData<GrabData> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            if (!MyApplication.getInstance().getUserInfo().getUserId().equals(sex)) {
                                MyApplication.getInstance().getUserInfo().getSex();
                            }
                            view.showGrabResult(data.getData());
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                }));
    }
}
