/*
 * Searches the user's contacts by keyword. On open it asks the presenter for the friend list,
 * optionally scoped to targetPlatformId. Typing dims or brightens the confirm button and shows or
 * hides the clear icon. Confirm sends the non-empty keyword to searchContacts. Both the friend
 * load and the search are delivered to showContacts, which replaces the adapter data. Tapping a
 * row opens either a chat or a homepage, depending on the user id.
 */
package com.norviza.clubprogram.view.my.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.contact.model.SortAdapter;
import com.norviza.clubprogram.entiy.ContactMemberData;
import com.norviza.clubprogram.view.club.activity.PubChatActivity;

import app.presenter3.ContactPresenter;
import app.presenter3.ContactView;

import java.util.ArrayList;
import java.util.List;

import widget.LoadMoreFooterView;

public class ContactSearchActivity extends BaseMvpActivity<ContactPresenter> implements ContactView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_left)
    TextView backTv;
    @BindView(R.id.rv_invite_record_list)
    RecyclerView contactList;
    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    @BindView(R.id.et_keyword)
    EditText keywordEd;
    @BindView(R.id.img_clear)
    ImageView clearImg;

    private SortAdapter contactAdapter;

    /**
     * null means no platform was passed; this value is given to loadFriends as is.
     */
    private Long targetPlatformId = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected ContactPresenter createPresenter() {
        return new ContactPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        // getLongExtra returns 0 when the extra is absent, so a missing extra and an explicit 0
        // both end up as null.
        targetPlatformId = getIntent().getLongExtra("targetPlatformId", 0);
        if (targetPlatformId == 0) {
            targetPlatformId = null;
        }

        contactAdapter = new SortAdapter(new ArrayList<>());
        // Section letters are turned off for search results.
        contactAdapter.setShowLetter(false);
        contactAdapter.setLoadMoreView(new LoadMoreFooterView());
        contactList.setLayoutManager(new LinearLayoutManager(this));
        contactList.setAdapter(contactAdapter);

        contactAdapter.setOnItemClickListener(this);

        // The button starts dimmed because the field starts empty; afterTextChanged keeps the
        // alpha in step with the text.
        confirmTv.setAlpha(0.3f);
        clearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keywordEd.setText("");
            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty keyword is ignored, so tapping the dimmed button sends nothing.
                if (TextUtils.isEmpty(keywordEd.getText())) {
                    return;
                }

                presenter.searchContacts(keywordEd.getText().toString());
            }
        });

        keywordEd.setHint("搜索ID/昵称/备注");
        keywordEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    confirmTv.setAlpha(1f);

                    clearImg.setVisibility(View.VISIBLE);
                } else {
                    confirmTv.setAlpha(0.3f);

                    clearImg.setVisibility(View.GONE);
                }
            }
        });

        // The friend list is shown before any search has been made.
        presenter.loadFriends(targetPlatformId);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    public void showContacts(List<ContactMemberData> list) {
        // The empty view is set only on the first result, so the no-data layout does not appear
        // while the initial list is still loading.
        if (contactAdapter.getEmptyView() == null) {
            contactAdapter.setEmptyView(R.layout.layout_contact_no_data, contactList);
        }
        contactAdapter.setNewData(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ContactMemberData itemData = (ContactMemberData) adapter.getItem(position);
        if (itemData != null) {
            // Ids above the threshold open a chat, and all others open the homepage. For example,
            // id 18900000001 opens chat "co.user.18900000001", while id 1000 opens the homepage
            // for "1000".
            if (itemData.getUserId() > 18900000000L) {
                PubChatActivity.start(ContactSearchActivity.this, "co.user." + itemData.getUserId());
            } else {
                UserHomepageActivity.openHomepage(ContactSearchActivity.this, String.valueOf(itemData.getUserId()));
            }
        }
    }

    /*************************** 接口回调 ***************************/
    @Override
    public void onFriendOpSucceeded() {

    }

    @Override
    public void onFriendOpFailed(String msg) {

    }

    /**
     * The gift, transfer and order callbacks are empty, so those results change nothing on this
     * screen.
     */
    @Override
    public void onGiftSucceeded(String msg) {
    }

    @Override
    public void onGiftFailed(String msg) {
    }

    @Override
    public void onTransferSucceeded(String msg) {

    }

    @Override
    public void onTransferFailed(String msg) {

    }

    @Override
    public void onOrderCreated(String msg) {

    }

    @Override
    public void onOrderFailed(String msg) {

    }

    @Override
    public void onLoadError(String msg) {

    }
}
