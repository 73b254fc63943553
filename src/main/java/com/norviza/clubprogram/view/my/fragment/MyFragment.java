/*
 * Shows the signed-in user's profile page: the header with avatar, name, ID, balance and level
 * badge, and a four-column grid of menu entries keyed by integer type. The entries live in
 * menuItems, which is the list handed to the adapter. Each helper that adds, updates or removes an
 * entry runs on the UI thread, matches entries by type, and ends by re-sorting by type and calling
 * notifyDataSetChanged. Header and menu data are read from MyApplication; the presenter reloads
 * them and calls back into showProfileWithFollow, showSelfInfo and showPlatformStatus. EventBus
 * events, registered in initView and unregistered in onDestroy, rebuild the affected parts when
 * badges, avatar, skill status or payments change.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.easemob.widget.MyFragmentMenuAdapter;
import com.norviza.clubprogram.entiy.BaseGiftInfoData;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.GuardInfoData;
import com.norviza.clubprogram.entiy.MyFragmentMenuBean;
import com.norviza.clubprogram.entiy.RedPointBean;
import com.norviza.clubprogram.entiy.SingerInfoBean;
import com.norviza.clubprogram.entiy.community.SkillStatus;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserExtInfo;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.CertificationData;
import com.norviza.clubprogram.view.club.activity.MyAccountActivity;
import com.norviza.clubprogram.view.club.activity.MyBagActivity;
import com.norviza.clubprogram.view.main.activity.AccountWebviewActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.microphone.LuckyCheckoutFragment;
import com.norviza.clubprogram.view.my.activity.ApplyVideoGirlActivity;
import com.norviza.clubprogram.view.my.activity.AssetRecordActivity;
import com.norviza.clubprogram.view.my.activity.CashOutActivity;
import com.norviza.clubprogram.view.my.activity.CertificationCardActivity;
import com.norviza.clubprogram.view.my.activity.CommodityOrderListActivity;
import com.norviza.clubprogram.view.my.activity.DressUpMallActivity;
import com.norviza.clubprogram.view.my.activity.EditPersonalInfoActivity;
import com.norviza.clubprogram.view.my.activity.GuardMeActivity;
import com.norviza.clubprogram.view.my.activity.GuardWhoActivity;
import com.norviza.clubprogram.view.my.activity.MessageAgentChooseListActivity;
import com.norviza.clubprogram.view.my.activity.MessageAgentDetailActivity;
import com.norviza.clubprogram.view.my.activity.MessageAgentListActivity;
import com.norviza.clubprogram.view.my.activity.SettingActivity;
import com.norviza.clubprogram.view.my.activity.SongOrderInActivity;
import com.norviza.clubprogram.view.my.activity.SongOrderOutActivity;
import com.norviza.clubprogram.view.my.activity.UploadVideoAvatarActivity;
import com.norviza.clubprogram.view.my.activity.UploadVideoAvatarStatusActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.view.my.activity.VideoAvatarPlatformActivity;
import com.norviza.clubprogram.view.my.activity.VideoGirlStatusActivity;
import com.norviza.clubprogram.view.my.activity.VoiceRecordActivity;
import com.norviza.clubprogram.view.my.dialog.CertificationCardFragment;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.GradientTextView;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.norviza.clubprogram.wxapi.WXEntryActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.norviza.clubprogram.event.RechargeEvent;
import app.event.AvatarChangedEvent;
import event.LevelUpCardExpiredEvent;
import event.UserInfoRefreshEvent;
import event.MessageForwardEvent;
import app.message.SkillUpdateEvent;
import com.norviza.clubprogram.event.DiamondEvent;
import app.event.RedPointClearedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dialog.CashOutRuleDialog;

import app.contract.ProfileView;
import app.contract.ProfilePresenter;

import app.util.ImageLoader;
import app.util.PermissionUtils;
import app.util.PreferencesHelper;
import app.util.ClubUtil;
import app.util.DialogUtils;

import permission.PermissionHelper;
import session.UserSession;

/**
 * Implements ProfileView so the presenter from createPresenter can push results back. Only
 * showPlatformStatus, showSelfInfo and showProfileWithFollow have bodies; the other ProfileView
 * callbacks do nothing on this page.
 */
public class MyFragment extends BaseMvpFragment<ProfilePresenter> implements ProfileView {
    private final String TAG = "MyFragment";
    @BindView(R.id.layout_diamond)
    LinearLayout layoutDiamond;
    @BindView(R.id.tv_diamond_number)
    TextView tvDiamondNumber;
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;
    @BindView(R.id.tv_name)
    GradientTextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_vip_level)
    ImageView tvVipLevel;
    @BindView(R.id.img_start_live)
    ImageView startLiveImg;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_new_version_notice)
    TextView tvNewVersionNotice;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.iv_boy_first_recharge)
    ImageView iv_boy_first_recharge;
    @BindView(R.id.view_avatar)
    AvatarFrameView avatarFrameView;
    @BindView(R.id.img_account_health)
    ImageView accountHealthImg;

    /**
     * Created in initView and given menuItems through setNewData, so the menu helpers change that
     * list directly and then call notifyDataSetChanged.
     */
    private MyFragmentMenuAdapter menuAdapter;
    /**
     * Cached from MyApplication by refreshUserView, so handlers that read it see the values from
     * the last refreshUserView call. It is null until initView calls refreshUserView, which is why
     * that call comes before the first getUserId() use.
     */
    private UserInfo userInfo;

    @BindView(R.id.rl_diamond)
    RelativeLayout rlDiamond;

    @BindView(R.id.tv_certification)
    TextView tvCertification;

    @BindView(R.id.layout_share_item)
    ImageView layoutShareItem;

    @BindView(R.id.layout_single_share)
    ImageView layoutSingleShare;

    @BindView(R.id.tv_reason)
    TextView tvReason;

    @BindView(R.id.layout_voice_item)
    FrameLayout layoutVoiceItem;

    @BindView(R.id.layout_girl_share)
    LinearLayout layoutGirlShare;

    @BindView(R.id.tv_title_diamond)
    TextView tvTitleDiamond;

    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;

    /**
     * Assigned from ClubUtil.canShare() as the last step of initView. The updateSkillStatusView
     * call earlier in initView therefore runs with false; later calls from events and presenter
     * callbacks see the real value.
     */
    private boolean shareEnabled = false;

    /**
     * Backing list for the grid, with one entry per type as kept by addOrUpdateMenuItem. It is
     * changed only inside runOnUiThread tasks, so the adapter never sees a change from another
     * thread.
     */
    private List<MyFragmentMenuBean> menuItems = new ArrayList<>();

    /**
     * Seeds the entries every user gets, types 2, 3, 4, 9 and 8. Insertion order does not matter
     * because refreshMenuAdapter sorts by type, so 9 added before 8 still ends up as ...8, 9. Type
     * 10 is added only when getSex() is 2 and getMessageForwardStatus() is non-zero; in the other
     * sex-2 case it is removed.
     */
    private void addBaseMenuItems() {
        // Activity.runOnUiThread runs the task at once when already on the UI thread, so the
        // nested helper calls, which post again, run inline in that case.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addOrUpdateMenuItem(new MyFragmentMenuBean("个人主页", R.mipmap.club_icon_my_homepage, 2));
                addOrUpdateMenuItem(new MyFragmentMenuBean("心动商城", R.mipmap.icon_dress_up_mall, 3));
                addOrUpdateMenuItem(new MyFragmentMenuBean("我的订单", R.mipmap.icon_my_order, 4));
                addOrUpdateMenuItem(new MyFragmentMenuBean("收支记录", R.mipmap.club_icon_my_list_record, 9));
                addOrUpdateMenuItem(new MyFragmentMenuBean("我的背包", R.mipmap.icon_my_bag, 8));
                if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
                    if (MyApplication.getInstance().getVersionData().getMessageForwardStatus() != 0) {
                        MyFragmentMenuBean item = new MyFragmentMenuBean("代收消息", R.mipmap.icon_message_agent, 10);
                        // The new-feature flag follows the "message_forward:open" red point. The
                        // badge is 1 when "message_forward:alert" has a positive count and 0
                        // otherwise, so the actual count is not shown.
                        item.setShowNewFeature(hasRedPoint("message_forward:open"));
                        item.setRedPoints(hasRedPoint("message_forward:alert") ? 1 : 0);
                        addOrUpdateMenuItem(item);
                    } else {
                        removeMenuItem(10);
                    }
                }
            }
        });
    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showProfileLoadFailed() {

    }

    @Override
    public void showUserProfile(UserData user) {

    }

    @Override
    public void showGuardInfo(GuardInfoData data) {

    }

    @Override
    public void showLoadError() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void showPlatformStatus(ForwardPlatformStatusData data, int platformStatusType) {
        // The two handled values match the menu types that call loadPlatformStatus: 1 for the
        // video entry and 10 for the message agent entry. Any other value does nothing.
        switch (platformStatusType) {
            case 1: {
                // Status 2 opens the platform screen with the returned data as the "platformInfo"
                // extra; every other status goes to the upload screen.
                if (data.getStatus() == 2) {
                    Intent intent = new Intent(getActivity(), VideoAvatarPlatformActivity.class);
                    intent.putExtra("platformInfo", data);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), UploadVideoAvatarActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case 10: {
                if (data.getStatus() == 2) {
                    // With status 2, a conflict result of 0 opens the agent list directly. Any
                    // other result first clears the "message_forward:alert" red point and then
                    // opens the choose list.
                    if (data.getConflictResolveResult() == 0) {
                        Intent intent0 = new Intent(getActivity(), MessageAgentListActivity.class);
                        startActivity(intent0);
                    } else {
                        presenter.clearRedPoint("message_forward:alert");
                        Intent intent1 = new Intent(getActivity(), MessageAgentChooseListActivity.class);
                        startActivity(intent1);
                    }
                } else {
                    // Any status other than 2 clears the "message_forward:open" red point and
                    // opens the detail screen with "status" set to false.
                    presenter.clearRedPoint("message_forward:open");
                    Intent intent2 = new Intent(getActivity(), MessageAgentDetailActivity.class);
                    intent2.putExtra("status", false);
                    startActivity(intent2);
                }
                break;
            }
        }
    }

    @Override
    public void showSelfInfo(UserInfo user) {
        // Ends a pull-to-refresh in progress, because the presenter's self-info result is one way
        // the spinner is stopped. Only the balance text is updated here.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        tvDiamondNumber.setText(user.getAssetDiamond());
    }

    @Override
    public void showGiftInfo(BaseGiftInfoData baseGiftInfoData) {

    }

    @Override
    public void showSingerInfo(SingerInfoBean singerInfoBean) {

    }

    @Override
    public void showDynamics(List<DynamicData> dynamicData, boolean haveMore) {

    }

    @Override
    public void onOperationSuccess() {

    }

    @Override
    public void onRemarkSaved(String remark) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_my;
    }

    /**
     * Looks for the first red point whose type equals name and returns whether its count is
     * positive. A later entry with the same type is ignored, and a null list or no match gives
     * false.
     */
    private boolean hasRedPoint(String name) {
        List<RedPointBean> redPointBeans = MyApplication.getInstance().getRedPoints();
        if (redPointBeans == null) {
            return false;
        }
        for (RedPointBean item : MyApplication.getInstance().getRedPoints()) {
            if (name.equals(item.getType())) {
                return item.getCount() > 0;
            }
        }
        return false;
    }

    /**
     * Sets the share and voice-review block from the saved user data. For sex 1 the girl share
     * block is hidden and the single share button may be shown. For other users the skill check
     * status decides. This method only ever makes layoutSingleShare visible and never hides it.
     */
    private void updateSkillStatusView() {
        UserData userData = MyApplication.getInstance().getAllUserData();
        // With no saved user data yet, the views keep their layout defaults.
        if (userData == null || userData.getUserInfo() == null) {
            return;
        }
        int sex = userData.getUserInfo().getSex();
        if (sex == 1) {
            layoutGirlShare.setVisibility(View.GONE);
            if (shareEnabled) {
                layoutSingleShare.setVisibility(View.VISIBLE);
            }
            return;
        }
        SkillStatus skillStatus = userData.getSkillCheck();
        // A missing skill check leaves every view as it is, including the girl share block.
        if (skillStatus == null) {
            return;
        }

        // Status 2 and status 1 show the reason label, with the warm and the error background
        // respectively. Status 3 hides the block the same way sex 1 does. Any other code shows the
        // block without a reason.
        switch (skillStatus.getSkillCheckStatus()) {
            default:
                layoutGirlShare.setVisibility(View.VISIBLE);
                // INVISIBLE, not GONE, keeps the share tile's slot in the LinearLayout even when
                // sharing is off.
                layoutShareItem.setVisibility(shareEnabled ? View.VISIBLE : View.INVISIBLE);
                tvReason.setVisibility(View.GONE);
                break;
            case 2:
                layoutGirlShare.setVisibility(View.VISIBLE);
                layoutShareItem.setVisibility(shareEnabled ? View.VISIBLE : View.INVISIBLE);
                tvReason.setVisibility(View.VISIBLE);
                tvReason.setText("认证审核中");
                tvReason.setBackgroundResource(R.drawable.bg_text_warm);
                break;
            case 1:
                layoutGirlShare.setVisibility(View.VISIBLE);
                layoutShareItem.setVisibility(shareEnabled ? View.VISIBLE : View.INVISIBLE);
                tvReason.setVisibility(View.VISIBLE);
                tvReason.setText("审核未通过");
                tvReason.setBackgroundResource(R.drawable.bg_text_error);
                break;
            case 3:
                layoutGirlShare.setVisibility(View.GONE);
                if (shareEnabled) {
                    layoutSingleShare.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Removes the first entry of the given type. The break is required: removing from the list
     * inside a for-each and then continuing would make the iterator throw
     * ConcurrentModificationException. If no entry has the type, nothing is removed but the
     * adapter is still refreshed.
     */
    private void removeMenuItem(final int type) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (MyFragmentMenuBean item : menuItems) {
                    if (item.getType() == type) {
                        menuItems.remove(item);
                        break;
                    }
                }
                refreshMenuAdapter();
            }
        });
    }

    private void sortMenuItems() {
        // Sorts ascending by type, so the grid shows entries in type order 1 through 10 whatever
        // order they were added in. Collections.sort is stable, so entries with equal types keep
        // their relative order.
        Collections.sort(menuItems, new Comparator<MyFragmentMenuBean>() {
            @Override
            public int compare(MyFragmentMenuBean o1, MyFragmentMenuBean o2) {
                return Integer.compare(o1.getType(), o2.getType());
            }
        });
    }

    /**
     * Applies the same type-10 rule as addBaseMenuItems and the MessageForwardEvent handler. For
     * users whose sex is not 2, the entry is left alone.
     */
    private void refreshMessageAgentItem() {
        if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
            if (MyApplication.getInstance().getVersionData().getMessageForwardStatus() != 0) {
                MyFragmentMenuBean item = new MyFragmentMenuBean("代收消息", R.mipmap.icon_message_agent, 10);
                item.setShowNewFeature(hasRedPoint("message_forward:open"));
                item.setRedPoints(hasRedPoint("message_forward:alert") ? 1 : 0);
                addOrUpdateMenuItem(item);
            } else {
                removeMenuItem(10);
            }
        }
    }

    /**
     * Every change to menuItems ends here, so the list is re-sorted before the adapter redraws.
     */
    private void refreshMenuAdapter() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sortMenuItems();
                menuAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * First writes the order entry with 0 as its fourth argument. This way a red point that has
     * since gone away, or a null red-point list, leaves the badge at 0 instead of an old count.
     */
    private void addMyOrderItem() {
        addOrUpdateMenuItem(new MyFragmentMenuBean("我的订单", R.mipmap.icon_my_order, 4, 0));
        List<RedPointBean> redPointBeans = MyApplication.getInstance().getRedPoints();
        if (redPointBeans == null) {
            return;
        }
        for (RedPointBean redPointBean : redPointBeans) {
            // Only "giver_shop_order:no_read" is read. For example, a count of 3 rewrites type 4
            // with 3, while a count of 0 rewrites it with 0 again.
            if ("giver_shop_order:no_read".equals(redPointBean.getType())) {
                if (redPointBean.getCount() > 0) {
                    addOrUpdateMenuItem(new MyFragmentMenuBean("我的订单", R.mipmap.icon_my_order, 4, redPointBean.getCount()));
                } else {
                    addOrUpdateMenuItem(new MyFragmentMenuBean("我的订单", R.mipmap.icon_my_order, 4, 0));
                }
            }
        }
    }

    /**
     * Both branches add type 5, and add type 6 only when getSingerStatus() is 2, otherwise
     * removing it. A null extension info leaves type 6 as it was. The non-1 branch also hides the
     * first-recharge icon.
     */
    private void addSongOrderItems() {
        if (userInfo.getSex() == 1) { //男神
            addOrUpdateMenuItem(new MyFragmentMenuBean("我的点唱", R.mipmap.icon_setting_song_order_out, 5));
            UserExtInfo extInfo = MyApplication.getInstance().getExtInfo();
            if (extInfo != null) {
                if (extInfo.getSingerStatus() == 2) {
                    addOrUpdateMenuItem(new MyFragmentMenuBean("点唱接单", R.mipmap.icon_setting_song_order_in, 6));
                } else {
                    removeMenuItem(6);
                }
            }
            addSongOrderRedPoints();
        } else { //女神
            iv_boy_first_recharge.setVisibility(View.GONE);
            addOrUpdateMenuItem(new MyFragmentMenuBean("我的点唱", R.mipmap.icon_setting_song_order_out, 5));
            UserExtInfo extInfo = MyApplication.getInstance().getExtInfo();
            if (extInfo != null) {
                if (extInfo.getSingerStatus() == 2) {
                    addOrUpdateMenuItem(new MyFragmentMenuBean("点唱接单", R.mipmap.icon_setting_song_order_in, 6));
                } else {
                    removeMenuItem(6);
                }
            }
            addSongOrderRedPoints();
        }
    }

    /**
     * Sets the song badges to 0, then applies the counts. Entry 6 is touched only when
     * getSingerStatus() is 2. "received_song_order:wait_for_accept"
     * goes to entry 6 and "pubed_song_order:bean_accept" to entry 5. Zero counts keep the 0 badge.
     */
    private void addSongOrderRedPoints() {
        UserExtInfo singerExtInfo = MyApplication.getInstance().getExtInfo();
        boolean isSinger = singerExtInfo != null && singerExtInfo.getSingerStatus() == 2;
        // This reset comes before the red-point scan so badges for counts that have dropped to
        // zero are cleared.
        addOrUpdateMenuItem(new MyFragmentMenuBean("我的点唱", R.mipmap.icon_setting_song_order_out, 5, 0));
        if (isSinger) {
            addOrUpdateMenuItem(new MyFragmentMenuBean("点唱接单", R.mipmap.icon_setting_song_order_in, 6, 0));
        }
        List<RedPointBean> redPointBeans = MyApplication.getInstance().getRedPoints();
        if (redPointBeans == null) {
            return;
        }
        for (RedPointBean redPointBean : redPointBeans) {
            if ("received_song_order:wait_for_accept".equals(redPointBean.getType())) {
                // A waiting count updates type 6 only for singers, so a non-singer with pending
                // counts never gets a type-6 entry added here.
                if (isSinger && redPointBean.getCount() > 0) {
                    addOrUpdateMenuItem(new MyFragmentMenuBean("点唱接单", R.mipmap.icon_setting_song_order_in, 6, redPointBean.getCount()));
                }
            } else if ("pubed_song_order:bean_accept".equals(redPointBean.getType()) && redPointBean.getCount() > 0) {
                addOrUpdateMenuItem(new MyFragmentMenuBean("我的点唱", R.mipmap.icon_setting_song_order_out, 5, redPointBean.getCount()));
            }
        }
    }

    /**
     * For sex 1 the type-1 entry is removed. For others with extension info, the label is chosen
     * by status. Video check 2 with avatar status 2 gives one label, video check 2 with any other
     * avatar status gives the upload label, and any other video check gives the apply label. With
     * null extension info, the entry keeps whatever name it already has.
     */
    private void addVideoGirlItem() {
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
            removeMenuItem(1);
        } else {
            UserExtInfo extInfo = MyApplication.getInstance().getExtInfo();
            if (extInfo != null) {
                if (extInfo.getVideoCheckStatus() == 2) {
                    if (extInfo.getVideoAvatarStatus() == 2) {
                        addOrUpdateMenuItem(new MyFragmentMenuBean("视频女神", R.mipmap.icon_setting_video_girl, 1));
                    } else {
                        addOrUpdateMenuItem(new MyFragmentMenuBean("上传视频形象", R.mipmap.icon_setting_video_girl, 1));
                    }
                } else {
                    addOrUpdateMenuItem(new MyFragmentMenuBean("申请视频女神", R.mipmap.icon_setting_video_girl, 1));
                }
            }
        }
    }

    /**
     * Merges by type, copying name, icon, new-feature flag and badge onto the existing bean so the
     * adapter keeps the same object. The loop does not break, so every entry with that type is
     * updated. An unknown type is appended and then placed by the sort in refreshMenuAdapter. A
     * null item is ignored.
     */
    private void addOrUpdateMenuItem(final MyFragmentMenuBean item) {
        if (item == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean exist = false;
                for (MyFragmentMenuBean bean : menuItems) {
                    if (bean.getType() == item.getType()) {
                        bean.setName(item.getName());
                        bean.setIcon(item.getIcon());
                        bean.setShowNewFeature(item.isShowNewFeature());
                        bean.setRedPoints(item.getRedPoints());
                        exist = true;
                    }
                }
                if (!exist) {
                    menuItems.add(item);
                }
                refreshMenuAdapter();
            }
        });
    }

    /**
     * Re-reads the user from MyApplication and redraws the header, then adds or removes the menu
     * entries that depend on sex, store variant and badges. It is called from initView, from
     * UserInfoRefreshEvent and after the presenter saves fresh data.
     */
    public void refreshUserView() {
        userInfo = MyApplication.getInstance().getUserInfo();
        if (MyApplication.getInstance().getVersionData().getSupportLiveStreamHost() == 1) {
            startLiveImg.setVisibility(View.VISIBLE);
        } else {
            startLiveImg.setVisibility(View.GONE);
        }
        avatarFrameView.setAvatarData(userInfo.getAvatar(), userInfo.getAvatarFrame(), userInfo.getSex(), userInfo.getVip());
        if (userInfo.getNicknameChangeColor() == 1) {
            tvName.startGradient();
        }
        tvName.setText(userInfo.getNickname());
        tvId.setText(String.format("ID:%s", userInfo.getUniqueCode()));
        tvDiamondNumber.setText(userInfo.getAssetDiamond());

        // Health level 1 shows the yellow icon and level 3 the red one; every other level hides
        // it.
        if (userInfo.getAccountHealthLevel() == 1) {
            accountHealthImg.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(accountHealthImg, R.mipmap.icon_account_health_yellow);
        } else if (userInfo.getAccountHealthLevel() == 3) {
            accountHealthImg.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(accountHealthImg, R.mipmap.icon_account_health_red);
        } else {
            accountHealthImg.setVisibility(View.GONE);
        }

        if (userInfo.getSex() == 1) { //男
            addOrUpdateMenuItem(new MyFragmentMenuBean("我守护的", R.mipmap.icon_guard_setting, 7));
            // The VIP badge image is set only when isYingyongbaoVersionMatch is false. The VIP
            // text label is set in both cases.
            if (!ClubUtil.isYingyongbaoVersionMatch(activity)) {
                tvVipLevel.setImageResource(ClubUtil.getVipBadgeIcon(userInfo.getVip()));
            }
            tvUserLevel.setText(String.format("VIP%s", userInfo.getVip()));
            tvTitleDiamond.setText("钱包充值");
            //首次充值
            if (MyApplication.getInstance().getAllUserData().getShowFirstPayPromo() == 1) {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long createDate = 0;
                try {
                    createDate = df.parse(userInfo.getGmtCreate()).getTime();
                } catch (ParseException e) {
                    createDate = 0;
                }
                //注册24小时内，显示图标
                if (System.currentTimeMillis() - createDate <= 24 * 60 * 60 * 1000L) {
                    iv_boy_first_recharge.setVisibility(View.VISIBLE);
                } else {
                    iv_boy_first_recharge.setVisibility(View.GONE);
                }
            } else {
                iv_boy_first_recharge.setVisibility(View.GONE);
            }
            // Users with sex 1 never have the type-1 video entry.
            removeMenuItem(1);
        } else { //女
            addOrUpdateMenuItem(new MyFragmentMenuBean("守护我的", R.mipmap.icon_guard_setting, 7));
            // Adds a type-1 entry with an empty name so the slot exists. addVideoGirlItem, called
            // just after, gives it its label when extension info is present.
            addOrUpdateMenuItem(new MyFragmentMenuBean("", R.mipmap.icon_setting_video_girl, 1));
            tvWithdraw.setText("提现");

            tvVipLevel.setImageResource(ClubUtil.getCharmIcon(userInfo.getCharmLevel()));
            tvUserLevel.setText(String.format("魅力%s级", userInfo.getCharmLevel()));
            tvTitleDiamond.setText("我的钱包");
            iv_boy_first_recharge.setVisibility(View.GONE);

            addVideoGirlItem();
        }

        // For the matching store variant, the whole balance block and the type-9 records entry are
        // removed.
        if (ClubUtil.isYingyongbaoVersionMatch(activity)) {
            layoutDiamond.setVisibility(View.GONE);
            removeMenuItem(9);
        }

        if (ClubUtil.hasNewAppVersion(activity)) {
            tvNewVersionNotice.setVisibility(View.VISIBLE);
        } else {
            tvNewVersionNotice.setVisibility(View.GONE);
        }
        // These run last, so their badge resets and counts are applied after the sex-specific
        // entries above.
        addSongOrderItems();
        addMyOrderItem();
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        int statusBarHeight = ClubUtil.getStatusBarHeight(activity);
        // Pushes the title bar below the status bar by using its height as the top margin, with
        // the bar's height taken from R.dimen.dimen_44.
        RelativeLayout.LayoutParams titleBarRl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        titleBarRl.setMargins(0, statusBarHeight, 0, 0);
        titleBar.setLayoutParams(titleBarRl);
        menuAdapter = new MyFragmentMenuAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(4, 0, 0));
        recyclerView.setAdapter(menuAdapter);
        // Clicks dispatch on the entry's type, not its position, so the sort order does not affect
        // which screen opens.
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                MyFragmentMenuBean item = (MyFragmentMenuBean) adapter.getItem(i);
                switch (item.getType()) {
                    case 2:
                        UserHomepageActivity.openHomepageFromFragment(MyFragment.this, userInfo.getUserId());
                        break;
                    case 1: {
                        UserData data = MyApplication.getInstance().getAllUserData();
                        // Type 1 passes only when face data is null or has status 2, and the skill
                        // check status is 3; otherwise a toast names the missing step. Next, video
                        // check 2 with avatar status 1 or 3 opens the upload status screen. Video
                        // check 2 with any other avatar status asks the presenter for platform 1,
                        // handled in showPlatformStatus. Video check 0 opens the apply screen, and
                        // any other code opens the video status screen. With null extension info
                        // nothing happens.
                        if (data.getFaceData() == null || data.getFaceData().getStatus() == 2) {
                            if (data.getSkillCheck() != null && data.getSkillCheck().getSkillCheckStatus() == 3) {
                                UserExtInfo extInfo = MyApplication.getInstance().getExtInfo();
                                if (extInfo != null) {
                                    int videoCheckStatus = extInfo.getVideoCheckStatus();
                                    if (videoCheckStatus == 2) {
                                        if (extInfo.getVideoAvatarStatus() == 1 || extInfo.getVideoAvatarStatus() == 3) {
                                            Intent intent = new Intent(getActivity(), UploadVideoAvatarStatusActivity.class);
                                            startActivity(intent);
                                        } else {
                                            presenter.loadPlatformStatus(1);
                                        }
                                    } else {
                                        if (videoCheckStatus == 0) {
                                            Intent intent = new Intent(getActivity(), ApplyVideoGirlActivity.class);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getActivity(), VideoGirlStatusActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            } else {
                                showToast("请先通过语音认证");
                            }
                        } else {
                            showToast("请先通过人脸认证");
                        }
                        break;
                    }
                    case 6: {
                        Intent intent = new Intent(getActivity(), SongOrderInActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 5: {
                        Intent intent = new Intent(getActivity(), SongOrderOutActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 7: {
                        if (userInfo.getSex() == 1) {
                            Intent intent = new Intent(getActivity(), GuardWhoActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), GuardMeActivity.class);
                            startActivity(intent);
                        }
                        break;
                    }
                    // The platform status for type 10 comes back through showPlatformStatus case
                    // 10.
                    case 10:
                        presenter.loadPlatformStatus(10);
                        showProgress("");
                        break;
                    case 4: {
                        Intent intent = new Intent(getActivity(), CommodityOrderListActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 3: {
                        DressUpMallActivity.start(MyFragment.this);
                        break;
                    }
                    case 8: {
                        Intent intent = new Intent(getActivity(), MyBagActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 9: {
                        // The records entry opens a different screen per sex: sex 1 gets the
                        // account screen and everyone else the asset record screen.
                        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                            Intent intent = new Intent(getActivity(), MyAccountActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), AssetRecordActivity.class);
                            startActivity(intent);
                        }
                        break;
                    }
                }
            }
        });
        menuAdapter.setNewData(menuItems);
        addBaseMenuItems();
        refreshUserView();
        presenter.refreshProfile(userInfo.getUserId(), swipeLayout);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refreshProfile(userInfo.getUserId(), swipeLayout);
            }
        });
        updateSkillStatusView();
        // Each tile is half of the screen width minus the dimen_30 gap, and the height keeps a
        // 172:76 shape. For example, a 1080 px screen with a 30 px gap gives w = 525 and h = 525 *
        // 76 / 172 = 231 after integer division. The same params object is applied to both the
        // voice tile and the share tile.
        int w = (int) ((ClubUtil.getScreenWidth(activity) - activity.getResources().getDimension(R.dimen.dimen_30)) / 2f);
        int h = w * 76 / 172;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutVoiceItem.getLayoutParams();
        params.width = w;
        params.height = h;
        layoutVoiceItem.setLayoutParams(params);
        layoutShareItem.setLayoutParams(params);
        shareEnabled = ClubUtil.canShare();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 120 switches the voice tile to the under-review
        // label with the warm background.
        if (resultCode == Activity.RESULT_OK && requestCode == 120) {
            layoutVoiceItem.setVisibility(View.VISIBLE);
            tvReason.setText("认证审核中");
            tvReason.setBackgroundResource(R.drawable.bg_text_warm);
        }
    }

    @OnClick({R.id.tv_edit_data, R.id.layout_user_info, R.id.tv_copy, R.id.img_set, R.id.layout_voice_item,
            R.id.img_start_live, R.id.rl_diamond, R.id.rl_level,
            R.id.img_checkout,
            R.id.layout_share_item,
            R.id.layout_single_share,
            R.id.img_account_health})
    public void onClick(View v) {
        // The user's ID can be copied, and copying reports success or failure by toast.
        switch (v.getId()) {
            case R.id.tv_edit_data: {
                Intent intent = new Intent(getActivity(), EditPersonalInfoActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.layout_user_info: {
                UserHomepageActivity.openHomepageFromFragment(this, userInfo.getUserId());
                break;
            }
            case R.id.tv_copy: {
                try {
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    UserInfo userInfo1 = MyApplication.getInstance().getUserInfo();
                    // A null user shows the failure toast without copying. Any exception from the
                    // clipboard service gives the same toast.
                    if (userInfo1 == null) {
                        Toast.makeText(getActivity(), "复制失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", MyApplication.getInstance().getUserInfo().getUniqueCode() + ""));
                    Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "复制失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.img_set: {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.img_start_live: {
                // Starting a live stream is blocked with a toast when isReady() is true. When
                // hasUnreadMessages() is true, the session is resumed if canResume() allows it,
                // otherwise another toast is shown. Only when both checks are false is camera
                // permission requested and startLive called.
                if (MyApplication.getInstance().isReady()) {
                    showToast("通话中无法进行此操作");
                    return;
                }
                if (MyApplication.getInstance().hasUnreadMessages()) {
                    if (UserSession.getInstance().canResume()) {
                        UserSession.getInstance().resume();
                    } else {
                        showToast("请先退出当前直播间");
                    }
                    return;
                }
                PermissionHelper.requestPermissions(this, "视频功能需要手机的相机权限", PermissionUtils.getCameraPermissions(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        UserSession.getInstance().startLive();
                    }

                    @Override
                    public void onDenied() {
                        // On denial, a confirm dialog offers to open the app's system settings;
                        // openSettings opens them and then dismisses the dialog.
                        DialogUtils.createConfirmDialog(getActivity(), "去申请权限", "相机权限被你禁止了，无法完成视频功能，是否要去重新设置？", (dialog, which) -> openSettings(dialog, which)).show();
                    }

                    private void openSettings(DialogInterface dialog, int which) {
                        ClubUtil.openAppSettings(getActivity());
                        dialog.dismiss();
                    }
                });
                break;
            }
            case R.id.layout_voice_item: {
                UserData userData = MyApplication.getInstance().getAllUserData();
                SkillStatus skillStatus = userData.getSkillCheck();
                // A skill check in status 2 blocks a new recording with a toast. A null status, or
                // any other status, opens the recorder.
                if (skillStatus != null && skillStatus.getSkillCheckStatus() == 2) {
                    showToast("审核中");
                } else {
                    VoiceRecordActivity.launchFromFragment(this, 1);
                }
                break;
            }
            case R.id.rl_diamond: {
                // Sex 1 opens the recharge dialog. Everyone else needs a certification with a
                // non-empty card number, otherwise the certification card dialog is shown, and
                // confirming it opens the card screen. With a card, the rule dialog keeps
                // appearing until the preference under userId + "shotCastOurRule" is true, and
                // only then does CashOutActivity open.
                if (userInfo.getSex() == 1) { //男神充值
                    RechargeDialogFragment fragment = new RechargeDialogFragment();
                    fragment.showDialog(getChildFragmentManager());
                } else {
                    UserData userData = MyApplication.getInstance().getAllUserData();
                    CertificationData certification = userData.getCertification();
                    if (certification != null && certification.getCardNo() != null && certification.getCardNo().length() > 0) {
                        if (!PreferencesHelper.getBoolean(userData.getUserInfo().getUserId() + "shotCastOurRule")) {
                            CashOutRuleDialog cashOutRuleDialog = new CashOutRuleDialog(getContext());
                            cashOutRuleDialog.show();
                        } else {
                            Intent intent = new Intent(getActivity(), CashOutActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        CertificationCardFragment fragment = new CertificationCardFragment();
                        fragment.show(getChildFragmentManager(), "CertificationCardFragment");
                        fragment.setOnConfirmListener(new CertificationCardFragment.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(getActivity(), CertificationCardActivity.class);
                                startActivity(intent);
                            }
                        });
                    }

                }
                break;
            }
            case R.id.rl_level: {
                // Sex 1 opens the VIP web page with the title option on; everyone else opens the
                // account tab.
                if (userInfo.getSex() == 1) {
                    WebviewActivity.startWithTitleOption(activity, "https://app.example/background/user-vip", true);
                } else {
                    AccountWebviewActivity.start(getActivity(), AccountWebviewActivity.TAB_ACCOUNT);
                }
                break;
            }
            case R.id.layout_share_item:
            case R.id.layout_single_share: {
                startActivity(new Intent(getActivity(), WXEntryActivity.class));
                break;
            }
            case R.id.img_checkout: {
                LuckyCheckoutFragment.newInstance().show(getChildFragmentManager(), "LuckyCheckoutFragment");
                break;
            }
            case R.id.img_account_health: {
                AccountWebviewActivity.start(getActivity(), AccountWebviewActivity.TAB_HEALTH);
                break;
            }
        }
    }

    /**
     * Computes the new balance from the balance stored in MyApplication, not from the text on
     * screen. Type 2 uses subtractDecimalNonNegative and any other type uses addDecimal; for
     * example, a stored "100" with a type 1 amount of "20" shows 120. The stored balance is not
     * changed here. With no threadMode set, EventBus delivers on the posting thread, so setText
     * runs on that thread.
     */
    @Subscribe
    public void onEvent(DiamondEvent event) {
        String balance = MyApplication.getInstance().getUserInfo().getAssetDiamond();
        String amount = event.getAmount();
        String newBalance;
        if (event.getType() == 2) {
            newBalance = ClubUtil.subtractDecimalNonNegative(balance, amount);
        } else {
            newBalance = ClubUtil.addDecimal(balance, amount);
        }
        tvDiamondNumber.setText(newBalance);
    }

    /**
     * Delivered on the main thread because refreshUserView touches views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoRefreshEvent event) {
        refreshUserView();
    }

    @Override
    protected ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    protected void onRetry() {

    }

    /**
     * Skips the call if the presenter has not been created yet.
     */
    public void refreshPresenterData() {
        if (presenter == null) {
            return;
        }
        presenter.loadSelfInfo();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView. The isRegistered check keeps the unregister
        // call limited to a fragment that did register.
        super.onDestroy();
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Override
    public void showProfileWithFollow(UserData data, boolean hasFollowed) {
        // Copies the token held in MyApplication into the fetched data before saving, so saving
        // does not replace it with whatever token the fetched data carries. The header and the
        // skill block are then redrawn from the saved data.
        String token = MyApplication.getInstance().getUserInfo().getToken();
        data.getUserInfo().setToken(token);
        MyApplication.getInstance().saveUserData(data);
        refreshUserView();
        updateSkillStatusView();
    }

    /**
     * Rebuilds every badge-carrying entry: song orders, shop orders and the message agent entry.
     */
    @Subscribe
    public void onEvent(RedPointClearedEvent event) {
        addSongOrderItems();
        addMyOrderItem();
        refreshMessageAgentItem();
    }

    @Subscribe
    public void onEvent(MessageForwardEvent event) {
        // Follows the same type-10 rule as addBaseMenuItems.
        if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
            if (MyApplication.getInstance().getVersionData().getMessageForwardStatus() != 0) {
                MyFragmentMenuBean item = new MyFragmentMenuBean("代收消息", R.mipmap.icon_message_agent, 10);
                item.setShowNewFeature(hasRedPoint("message_forward:open"));
                item.setRedPoints(hasRedPoint("message_forward:alert") ? 1 : 0);
                addOrUpdateMenuItem(item);
            } else {
                removeMenuItem(10);
            }
        }
    }

    /**
     * Re-evaluates the entries that depend on extension info: song orders and the video entry.
     */
    @Subscribe
    public void onEvent(LevelUpCardExpiredEvent event) {
        addSongOrderItems();
        addVideoGirlItem();
    }

    @Subscribe
    public void onEvent(RechargeEvent event) {
        // Only the success action is handled. It reloads the profile, and for sex 2 it swaps the
        // girl share block for the single share button, which is shown only when shareEnabled is
        // true.
        if ("ACTION_PAY_RESULT_BROADCAST_SUCCESS".equals(event.getAction())) {
            //刷新数据
            presenter.refreshProfile(userInfo.getUserId(), swipeLayout);
            if (userInfo.getSex() == 2) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layoutGirlShare.setVisibility(View.GONE);
                        if (shareEnabled) {
                            layoutSingleShare.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    @Subscribe
    public void onEvent(AvatarChangedEvent event) {
        // Type 1 carries a new avatar and type 100 a new frame; both are drawn against the cached
        // userInfo for the other values. Type 2 carries a new name. Any other type reloads self
        // info through the presenter. userInfo itself is not updated here.
        switch (event.getType()) {
            case 1:
                avatarFrameView.setAvatarData(event.getValue(), userInfo.getAvatarFrame(), userInfo.getSex(), userInfo.getVip());
                break;
            case 100:
                avatarFrameView.setAvatarData(userInfo.getAvatar(), event.getValue(), userInfo.getSex(), userInfo.getVip());
                break;
            case 2:
                tvName.setText(event.getValue());
                break;
            default:
                refreshPresenterData();
                break;
        }
    }

    @Subscribe
    public void onEvent(SkillUpdateEvent event) {
        // Posted to the UI thread because this subscriber uses the default delivery thread, and
        // updateSkillStatusView changes views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateSkillStatusView();
            }
        });
    }

}
