/*
 * Lets the user type a keyword and search invite records, with matches shown in a list. A text
 * watcher dims the confirm button and hides the clear icon while the field is empty. Confirm sends
 * a non-empty keyword to InviteSearchPresenter. Results come back through onInviteSummaryLoaded or
 * onInviteSummaryFailed, and each one replaces whatever the list showed before.
 */
package com.norviza.clubprogram.view.my.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.InviteSummaryItemBean;
import com.norviza.clubprogram.view.my.adapter.InviteRecordListAdapter;

import java.util.List;

import app.presenter3.InviteSearchPresenter;
import app.presenter3.InviteSummaryView;

import widget.LoadMoreFooterView;

public class InviteRecordSearchActivity extends
    BaseMvpActivity<InviteSearchPresenter> implements
    InviteSummaryView, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.tv_left)
  TextView backTv;
  @BindView(R.id.et_keyword)
  EditText keywordEd;
  @BindView(R.id.tv_confirm)
  TextView confirmTv;
  @BindView(R.id.img_clear)
  ImageView clearImg;
  @BindView(R.id.rv_invite_record_list)
  RecyclerView rvInviteRecordList;
  private InviteRecordListAdapter searchAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_search;
  }

  @Override
  protected void initData() {
    super.initData();
    searchAdapter = new InviteRecordListAdapter();
    searchAdapter.setLoadMoreView(new LoadMoreFooterView());
    rvInviteRecordList.setLayoutManager(new LinearLayoutManager(this));
    rvInviteRecordList.setAdapter(searchAdapter);
    searchAdapter.setOnLoadMoreListener(this, rvInviteRecordList);
    // Starts dimmed to match the empty field. From then on afterTextChanged keeps alpha at 0.3
    // when the text is empty and 1.0 otherwise.
    confirmTv.setAlpha(0.3f);
    clearImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clearing the text fires afterTextChanged, which dims confirm and hides this icon again.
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
        // Lowering the alpha does not disable clicks, so this check is what stops a search with an
        // empty keyword.
        if (TextUtils.isEmpty(keywordEd.getText())) {
          return;
        }
        presenter.searchInvites(keywordEd.getText().toString());
      }
    });

    keywordEd.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (s.toString().length() > 0) {
          confirmTv.setAlpha(1.0f);
          clearImg.setVisibility(View.VISIBLE);
        } else {
          confirmTv.setAlpha(0.3f);
          clearImg.setVisibility(View.GONE);
        }
      }
    });
  }

  @Override
  protected void initView() {

  }

  @Override
  protected void initListeners() {

  }

  @Override
  protected InviteSearchPresenter createPresenter() {
    return new InviteSearchPresenter();
  }

  @Override
  public void onLoadMoreRequested() {
  }

  @Override
  public void onInviteSummaryLoaded(List<InviteSummaryItemBean> list) {
    // The empty view is attached only on the first result, so the "no data" layout cannot appear
    // before any search has run.
    if (searchAdapter.getEmptyView() == null) {
      searchAdapter.setEmptyView(R.layout.layout_search_invite_no_data, rvInviteRecordList);
    }
    // Replaces rather than appends. loadMoreEnd then closes paging, since one search delivers its
    // whole result set at once.
    searchAdapter.setNewData(list);
    searchAdapter.loadMoreEnd();
  }

  @Override
  public void onInviteSummaryFailed(String msg) {
    // Clears earlier results on failure. The toast is shown only when the message is non-empty.
    searchAdapter.setNewData(null);
    if (!TextUtils.isEmpty(msg)) {
      Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
  }
}
