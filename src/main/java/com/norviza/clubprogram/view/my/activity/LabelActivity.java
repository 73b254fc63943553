/*
 * Edits the user's own tags and interest tags, shown as two wrapping grids of chips that can be
 * chosen, and saves them. initView builds the grids at once from lists already cached in
 * MyApplication, or loads them first. In that case showInterestTags stores one list and requests
 * the other, and showMyTags stores that list and calls loadLabels. Chip taps keep ownTags and
 * interestTags equal to the chosen chips. The right title button joins their template ids with
 * commas and sends them to TagPresenter. onInterestTagsSaved then writes both lists into the
 * cached user data and finishes with RESULT_OK.
 */
package com.norviza.clubprogram.view.my.activity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.LabelData;
import com.norviza.clubprogram.view.my.adapter.LabelUserAdapter;

import java.util.ArrayList;
import java.util.List;

import app.presenter3.TagPresenter;
import app.presenter3.TagView;

public class LabelActivity extends BaseMvpActivity<TagPresenter> implements
    TagView {

  @BindView(R.id.rv_interest_label)
  RecyclerView rvInterestLabel;
  @BindView(R.id.rv_own_label)
  RecyclerView rvOwnLabel;
  @BindView(R.id.tv_right)
  TextView tvRight;
  /**
   * Filled by the save click and read back in onInterestTagsSaved, so that callback relies on a
   * save click having built them.
   */
  StringBuilder ownTagIds;
  StringBuilder interestTagIds;
  @BindView(R.id.rl_btn_back)
  LinearLayout rlBtnBack;
  private LabelUserAdapter ownAdapter;
  private LabelUserAdapter interestAdapter;

  /**
   * The current choices. They stay null until loadLabels runs, and each accepted chip tap replaces
   * one of them with a freshly built list.
   */
  private List<LabelData> ownTags;
  private List<LabelData> interestTags;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_label;
  }

  @Override
  protected void initView() {
    // When selected labels are already cached, the grids are built at once without either
    // presenter load.
    if (MyApplication.getInstance().getSelectedLabels() != null) {
      loadLabels();
    } else {
      presenter.loadInterestTags();
    }
  }

  @Override
  protected void initListeners() {
    rlBtnBack.setOnClickListener(view -> {
      onBackClicked(view);
    });
    tvRight.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Returns without a message while either list is still null, which is the case before
        // loadLabels has run.
        if (LabelActivity.this.ownTags == null || LabelActivity.this.interestTags == null) {
          return;
        }
        LabelActivity.this.ownTagIds = new StringBuilder();
        // A comma goes in only when the builder already has text. For example, template ids 3, 7
        // and 12 join to "3,7,12".
        for (int i = 0; i < LabelActivity.this.ownTags.size(); i++) {
          if (LabelActivity.this.ownTagIds.length() > 0) {
            LabelActivity.this.ownTagIds.append(",");
          }
          LabelActivity.this.ownTagIds
              .append(LabelActivity.this.ownTags.get(i).getTagTemplateId());
        }
        LabelActivity.this.interestTagIds = new StringBuilder();
        for (int i = 0; i < LabelActivity.this.interestTags.size(); i++) {
          if (LabelActivity.this.interestTagIds.length() > 0) {
            LabelActivity.this.interestTagIds.append(",");
          }
          LabelActivity.this.interestTagIds
              .append(LabelActivity.this.interestTags.get(i).getTagTemplateId());
        }
        String sInterestTagIds = LabelActivity.this.interestTagIds.toString();
        // An empty interest selection is sent as the literal text "null". Own tags may not be
        // empty, which is checked below.
        if (LabelActivity.this.interestTagIds.length() == 0) {
          sInterestTagIds = "null";
        }
        if (LabelActivity.this.ownTagIds.length() == 0) {
          LabelActivity.this.showToast("最少选择一个个人标签");
        } else {
          LabelActivity.this.presenter
              .saveTags(LabelActivity.this.ownTagIds.toString(), sInterestTagIds);
        }
      }
    });
  }

  @Override
  protected TagPresenter createPresenter() {
    return new TagPresenter();
  }

  private void onBackClicked(View view) {
    finish();
  }

  @Override
  public void onSelfTagsSaved() {
  }

  @Override
  public void onInterestTagsSaved() {
    UserData userData = MyApplication.getInstance().getAllUserData();
    userData.getUserInfo().setSelfTagList(this.ownTags);
    // Uses the id strings built by the last save click, so the cached values match what was sent
    // to the presenter.
    userData.getUserInfo().setSelfTagIds(this.ownTagIds.toString());
    userData.getUserInfo().setInterestTagList(this.interestTags);
    userData.getUserInfo().setInterestTagIds(this.interestTagIds.toString());
    MyApplication.getInstance().updateUserData(userData);
    showToast("修改成功");
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override
  public void showMyTags(List<LabelData> list) {
    // Stores this list before loadLabels runs, because loadLabels reads both cached lists.
    MyApplication.getInstance().setSelectedLabels(list);
    loadLabels();
  }

  @Override
  public void showInterestTags(List<LabelData> list) {
    MyApplication.getInstance().setLabels(list);
    // The second load starts only after the first list is stored, so by the time showMyTags calls
    // loadLabels both lists are cached.
    presenter.loadMyTags();
  }

  public void loadLabels() {
    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
    // setupLabelList marks as chosen each entry in the shown list whose template id matches one in
    // ownTags.
    this.ownTags = userInfo.getSelfTagList();
    List<LabelData> list = MyApplication.getInstance().getLabels();
    setupLabelList(this.ownTags, list, this.rvOwnLabel, this.ownAdapter, 1);
    this.interestTags = userInfo.getInterestTagList();
    List<LabelData> list2 = MyApplication.getInstance().getSelectedLabels();
    setupLabelList(this.interestTags, list2, this.rvInterestLabel, this.interestAdapter, 2);
  }

  private void setupLabelList(List<LabelData> hasTags, List<LabelData> tagList,
      RecyclerView targetView, LabelUserAdapter mAdapter, final int type) {
    // Reset first so that only entries matching hasTags end up chosen, even if the cached list
    // objects still carry marks from an earlier visit.
    for (LabelData labelData : tagList) {
      labelData.setChoose(false);
    }
    for (LabelData tag : hasTags) {
      for (LabelData labelData : tagList) {
        // Only sets choose to true; earlier marks were cleared above.
        if (tag.getTagTemplateId() == labelData.getTagTemplateId()) {
          labelData.setChoose(true);
        }
      }
    }
    // Items run in rows that wrap onto new lines. The override always reports
    // vertical scrolling as possible.
    targetView.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
      @Override
      public boolean canScrollVertically() {
        return true;
      }
    });
    // The adapter shows tagList's own objects, so the choose flag toggled on a tap is the same
    // flag read when ownTags or interestTags is rebuilt.
    final LabelUserAdapter labelAdapter = new LabelUserAdapter(tagList, 1);
    targetView.setAdapter(labelAdapter);
    ((DefaultItemAnimator) targetView.getItemAnimator()).setSupportsChangeAnimations(false);
    labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LabelData data = (LabelData) adapter.getItem(position);
        // Own tags must stay between 1 and 3, and interest tags at most 10. For example, with 3
        // own tags chosen, tapping an unchosen chip only shows a toast, while tapping a chosen one
        // unchooses it. Interest tags have no minimum.
        if (1 == type && LabelActivity.this.ownTags.size() == 1 && data.isChoose()) {
          LabelActivity.this.showToast("最少选择1个");
        } else if (1 == type && LabelActivity.this.ownTags.size() == 3 && !data.isChoose()) {
          LabelActivity.this.showToast("最多不能超过3个");
        } else if (2 == type && LabelActivity.this.interestTags.size() == 10 && !data.isChoose()) {
          LabelActivity.this.showToast("最多不能超过10个");
        } else {
          // After the toggle, the selection list is rebuilt from scratch in tagList order from the
          // choose flags, so the size checks above always see the real count.
          data.setChoose(!data.isChoose());
          adapter.notifyItemChanged(position);
          if (1 == type) {
            LabelActivity.this.ownTags = new ArrayList<>();
            for (LabelData labelData : tagList) {
              if (labelData.isChoose()) {
                LabelActivity.this.ownTags.add(labelData);
              }
            }
            // Returns here so a tap in the own-tag grid never rebuilds interestTags.
            return;
          }
          LabelActivity.this.interestTags = new ArrayList<>();
          for (LabelData labelData : tagList) {
            if (labelData.isChoose()) {
              LabelActivity.this.interestTags.add(labelData);
            }
          }
        }
      }
    });
  }
}
