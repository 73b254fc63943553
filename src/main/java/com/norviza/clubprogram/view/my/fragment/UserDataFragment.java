/*
 * Shows a profile's gift wall: three tabs with sent, received and collection counts, over a
 * five-column grid of gifts where a tap opens a detail dialog. The user comes from the
 * serializable "userData" argument read in initData. loadData requests the gift list only when the
 * profile is the signed-in user and sex is 2, and otherwise hides the wall. showGiftList keeps the
 * result in giftListBean, which the tab listener reads to swap the grid's data.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.GiftListBean;
import com.norviza.clubprogram.view.my.adapter.GiftUserAdapter;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;

import java.util.ArrayList;

import app.presenter3.GiftListPresenter;
import app.presenter3.GiftListView;

import app.util.ImageLoader;

public class UserDataFragment extends BaseMvpFragment<GiftListPresenter> implements GiftListView {

    @BindView(R.id.layout_gift_wall)
    LinearLayout layout_gift_wall;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb_send)
    RadioButton rbSend;
    @BindView(R.id.rb_receive)
    RadioButton rbReceive;
    @BindView(R.id.rb_gift_list)
    RadioButton rbGiftList;
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;

    private UserData userData;
    private UserInfo userInfo;

    private GiftUserAdapter giftAdapter;
    private GiftListBean giftListBean;

    @Override
    protected void initData() {
        super.initData();

        // If the argument is absent, initData returns early and the grid is left without an
        // adapter.
        userData = (UserData) getArguments().getSerializable("userData");
        if (userData == null) {
            return;
        }

        userInfo = userData.getUserInfo();

        // 礼物列表
        giftAdapter = new GiftUserAdapter(new ArrayList<>());
        rvGift.setLayoutManager(new GridLayoutManager(activity, 5));
        // The decoration is given the same column count, 5, as the grid.
        rvGift.addItemDecoration(new GridSpaceItemDecoration(5, 0,
                (int) activity.getResources().getDimension(R.dimen.dimen_10)));
        rvGift.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener((adapter, view, position) -> {
            onGiftClick(adapter, view, position);
        });
    }

    @Override
    protected GiftListPresenter createPresenter() {
        return new GiftListPresenter();
    }

    @Override
    public void showGiftList(GiftListBean data) {
        giftListBean = data;

        // For the collection tab, the label shows lockCount over the number of gift templates; for
        // example, 12 of 40 shows as "(12/40)".
        rbSend.setText(String.format("已送出(%s)", data.getTotalSendCount()));
        rbReceive.setText(String.format("已收到(%s)", data.getTotalReceiveCount()));
        rbGiftList.setText(String.format("礼物图鉴(%s/%s)", data.getLockCount(), data.getGiftTempList().size()));

        // 礼物列表
        giftAdapter.setNewData(giftListBean.getSendGifttempList());

        // The tab listener is attached only once data has arrived, so a tab change never reads
        // giftListBean before it is set.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onGiftTabChanged(group, checkedId);
        });

        // 默认选中已收到
        if (userInfo.getSex() == 2) {
            // Checking the tab fires the listener, which swaps the grid to the received list. For
            // other users, the grid keeps the sent list set above.
            radioGroup.check(R.id.rb_receive);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_data;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        // 自己并且是女生
        if (userInfo.getUserId().equals(MyApplication.getInstance().getUserInfo().getUserId())
                && userInfo.getSex() == 2) {
            // Only this branch loads data, so showGiftList and its tab setup never run when the
            // wall is hidden.
            presenter.loadGiftList(userInfo.getUserId());

            layout_gift_wall.setVisibility(View.VISIBLE);
        } else {
            layout_gift_wall.setVisibility(View.GONE);
        }
    }

    private void onGiftClick(BaseQuickAdapter adapter, View view, int position) {
        GiftListBean.GiftTempListBean giftTempListBean = (GiftListBean.GiftTempListBean) adapter.getItem(position);

        showGiftDialog(giftTempListBean);
    }

    private void onGiftTabChanged(RadioGroup group, int checkedId) {
        // Each tab id maps to one list from giftListBean. Any other id leaves the grid unchanged.
        switch (checkedId) {
            case R.id.rb_send:
                giftAdapter.setNewData(giftListBean.getSendGifttempList());

                break;
            case R.id.rb_receive:
                giftAdapter.setNewData(giftListBean.getReceiveGifttempList());

                break;
            case R.id.rb_gift_list:
                giftAdapter.setNewData(giftListBean.getGiftTempList());

                break;
        }
    }

    private void showGiftDialog(GiftListBean.GiftTempListBean giftTempListBean) {
        // Content is set after show() so the custom layout replaces the dialog's own views. A
        // ColorDrawable with no colour given makes the background transparent.
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);

        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setContentView(R.layout.dialog_user_gift);
        // The dialog is stretched to the full screen width and wraps its content height.
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        ImageView iv_gift = (ImageView) window.findViewById(R.id.iv_gift);
        TextView tv_name = (TextView) window.findViewById(R.id.tv_name);
        TextView tv_price = (TextView) window.findViewById(R.id.tv_price);
        ImageView iv_close = (ImageView) window.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> {
            dismissDialog(alertDialog, view);
        });

        // An isLock value of 1 shows the normal logo; any other value shows the shadow logo.
        if (giftTempListBean.getIsLock() == 1) {
            ImageLoader.loadSmall(iv_gift, giftTempListBean.getLogo());
        } else {
            ImageLoader.loadSmall(iv_gift, giftTempListBean.getShadowLogo());
        }

        tv_name.setText(giftTempListBean.getName());
        tv_price.setText(String.valueOf(giftTempListBean.getDiamond()));
    }

    private static void dismissDialog(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }
}
