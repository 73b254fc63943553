/*
 * Loads the friend list, splits it into close, public and normal groups, and serves searches over
 * the held groups. It also sends gift, point-transfer, order and friend requests. Each contact
 * gets an index letter from the first pinyin character of its name, and each group is sorted,
 * before it is shown or searched. loadFriends fills all three lists and only sorts them; they
 * reach the view through filterContacts. loadAllFriends fills close and normal, then shows them
 * merged. Every request runs on the io scheduler, and its result is handled on the main thread.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.ContactMemberData;
import com.norviza.clubprogram.entiy.FriendListData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.ShopOrderBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;
import com.norviza.clubprogram.utils.CharacterParser;
import app.util.TextLengthUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @类名 ContactPresenter
 * @描述 联系人 Presenter
 */
public class ContactPresenter extends BasePresenter<ContactView> {
    /**
     * These three lists hold the latest friend-list response between calls: the load callbacks
     * clear and refill them, and filterContacts reads them.
     */
    private List<ContactMemberData> normalFriends = new ArrayList<>();
    private List<ContactMemberData> closeFriends = new ArrayList<>();
    private List<ContactMemberData> pubFriends = new ArrayList<>();

    /**
     * The name comes from the attached UserInfo when present, otherwise from the contact itself. A
     * name whose pinyin starts with A to Z gets that capital letter. An empty, null or
     * non-Latin-initial name gets "#"; for example, a name starting with "7" is filed under "#".
     */
    private void assignLetters(List<ContactMemberData> contacts) {
        for (ContactMemberData data : contacts) {
            String name;
            UserInfo userBox = data.getUserBox();
            if (userBox != null) {
                name = userBox.getNickname();
            } else {
                name = data.getNickname();
            }
            if (name != null && name.length() > 0) {
                String label = CharacterParser.getInstance().toPinyin(name).
                        substring(0, 1).
                        toUpperCase();
                // The pinyin's first character is upper-cased before this check, so lower-case
                // initials are accepted too.
                if (label.matches("[A-Z]")) {
                    data.setLetter(label.toUpperCase());
                } else {
                    data.setLetter("#");
                }
            } else {
                data.setLetter("#");
            }
        }
    }

    /**
     * Letters must be set before each sort, since the lists are put in the natural order
     * ContactMemberData defines, in place. Nothing here sends the lists to the view.
     */
    private void sortFriends() {
        assignLetters(this.closeFriends);
        Collections.sort(this.closeFriends);

        assignLetters(this.pubFriends);
        Collections.sort(this.pubFriends);

        assignLetters(this.normalFriends);
        Collections.sort(this.normalFriends);
    }

    /**
     * Public friends are not sorted or included here. loadAllFriends leaves that list empty.
     */
    private void sortAndMergeFriends() {
        assignLetters(this.closeFriends);
        Collections.sort(this.closeFriends);

        assignLetters(this.normalFriends);
        Collections.sort(this.normalFriends);


        // Close friends always come before normal friends, each block in its own sorted order. The
        // lists are copied by reference into a new list for the view.
        List<ContactMemberData> result = new ArrayList<>();
        result.addAll(closeFriends);
        result.addAll(normalFriends);

        view.showContacts(result);
    }

    /**
     * Long.parseLong throws NumberFormatException on an empty or non-numeric friendId before any
     * request is made. The request goes through askGiftForCollection with the parsed id and
     * groupId.
     */
    public void removeFriend(String friendId, long groupId) {
        long frdId = Long.parseLong(friendId);
        addDisposable(apiService.askGiftForCollection(frdId, groupId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {

                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (baseData.getCode() == 1) {
                            view.onFriendOpSucceeded();
                        } else {
                            view.onFriendOpFailed(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onFriendOpFailed("发送失败");
                    }
                }));
    }

    public void loadFriends(Long groupId) {
        addDisposable(apiService.getFriendList(groupId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<FriendListData>>(view) {
                    @Override
                    public void onNext(BaseData<FriendListData> baseData) {
                        super.onNext(baseData);
                        // The view may have been detached while the request was in flight, so a
                        // null view ends handling before any list is touched.
                        if (view == null){
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            // All three lists are cleared first so results from an earlier load or
                            // group never mix with this response.
                            normalFriends.clear();
                            closeFriends.clear();
                            pubFriends.clear();


                            // Each group of the response is copied into its list, and then all
                            // three are lettered and sorted. Nothing is shown until filterContacts
                            // is called.
                            normalFriends.addAll(baseData.getData().getNormalFriends());
                            closeFriends.addAll(baseData.getData().getCloseFriends());
                            pubFriends.addAll(baseData.getData().getPubFriends());
                            sortFriends();
                        } else {
                            view.showToast(baseData.getMsg());
                            view.onLoadError(baseData.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null){
                            return;
                        }
                        view.showToast("获取联系人失败");
                    }
                }));
    }

    public void loadAllFriends() {
        // A null groupId is passed to getFriendList for the full list.
        addDisposable(apiService.getFriendList(null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<FriendListData>>(view) {
                    @Override
                    public void onNext(BaseData<FriendListData> baseData) {
                        super.onNext(baseData);
                        if (view == null){
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            normalFriends.clear();
                            closeFriends.clear();
                            // pubFriends is cleared but not refilled, so later searches find no
                            // public friends after this load.
                            pubFriends.clear();

                            normalFriends.addAll(baseData.getData().getNormalFriends());
                            closeFriends.addAll(baseData.getData().getCloseFriends());
                            sortAndMergeFriends();
                        } else {
                            view.showToast(baseData.getMsg());
                            view.onLoadError(baseData.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null){
                            return;
                        }
                        view.showToast("获取联系人失败");
                    }
                }));
    }

    /**
     * Searches across close, public and normal friends by delegating with isAllCloseFriend set to
     * false.
     */
    public void searchContacts(String query) {
        filterContacts(query, false);
    }

    /**
     * A contact matches when its real nickname, its non-blank remark, or its user id as text
     * contains the query, checked in that order; continue stops a second add. The result keeps
     * group order: close, then public unless isAllCloseFriend, then normal. An empty query matches
     * every contact, because contains("") is true.
     */
    public void filterContacts(String query, boolean isAllCloseFriend) {
        List<ContactMemberData> result = new ArrayList<>();
        for (ContactMemberData data : closeFriends) {
            if (data.getRealNickname().contains(query)) {
                result.add(data);
                continue;
            }
            if (!TextLengthUtils.isBlankText(data.getRemark())){
                if (data.getRemark().contains(query)){
                    result.add(data);
                    continue;
                }
            }
            // The user id is turned into decimal text, so a query of "12" matches id 4127.
            if (String.valueOf(data.getUserId()).contains(query)) {
                result.add(data);
            }
        }

        // When isAllCloseFriend is true, public friends are skipped entirely.
        if (!isAllCloseFriend){
            for (ContactMemberData data : pubFriends) {
                // Every public friend visited is flagged, whether it matches or not, so the flag
                // stays set on the held objects after the search.
                data.setPub(true);
                if (data.getRealNickname().contains(query)) {
                    result.add(data);
                    continue;
                }
                if (!TextLengthUtils.isBlankText(data.getRemark())){
                    if (data.getRemark().contains(query)){
                        result.add(data);
                        continue;
                    }
                }
                if (String.valueOf(data.getUserId()).contains(query)) {
                    result.add(data);
                }
            }
        }





        for (ContactMemberData data : normalFriends) {
            if (data.getRealNickname().contains(query)) {
                result.add(data);
                continue;
            }
            if (!TextLengthUtils.isBlankText(data.getRemark())){
                if (data.getRemark().contains(query)){
                    result.add(data);
                    continue;
                }
            }
            if (String.valueOf(data.getUserId()).contains(query)){
                result.add(data);
            }
        }
        // The view receives the filtered list even when it is empty.
        view.showContacts(result);
    }

    public void sendGift(long giveId,String giftId) {
        addDisposable(apiService.sendAvatarFrame(giveId, giftId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {

                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (baseData.getCode() == 1) {
                            // The giftId captured from the call is echoed back, not a value from
                            // the response.
                            view.onGiftSucceeded(giftId);
                        } else {
                            view.onGiftFailed(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onGiftFailed("赠送失败");
                    }
                }));

    }

    public void sendPoints(long giveId, String amount) {
        // Long.parseLong throws NumberFormatException on an empty or non-numeric amount before any
        // request is made. On success the original string, not the parsed number, is passed to the
        // view.
        long points = Long.parseLong(amount);
        addDisposable(apiService.handReduisedSkins(giveId, points).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {

                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (baseData.getCode() == 1) {
                            view.onTransferSucceeded(amount);
                        } else {
                            view.onTransferFailed(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onTransferFailed("赠送失败");
                    }
                }));
    }

    /**
     * Submits a shop order with the given ids and count. The ShopOrderBean in a successful
     * response is not read.
     */
    public void createShopOrder(long shopId,long productId,long num,
                                long addressId,long cardId){
        addDisposable(apiService.submitShopOrder(shopId, productId, num, addressId, cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ShopOrderBean>>(view) {
                    @Override
                    public void onNext(BaseData<ShopOrderBean> baseData) {
                        super.onNext(baseData);
                        if (baseData.getCode() == 1){
                            // The view receives cardId turned into a string as its order id.
                            view.onOrderCreated(String.valueOf(cardId));
                        }else {
                            view.onOrderFailed(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onOrderFailed("赠送失败");
                    }
                }));
    }

}
