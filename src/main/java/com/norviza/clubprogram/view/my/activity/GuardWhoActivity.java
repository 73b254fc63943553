/*
 * Shows a paged list of guard entries, where a row can open a user's homepage, flip its anonymous
 * flag, or be removed after a confirm dialog. Every request goes through GuardPresenter, and its
 * results come back through the GuardView callbacks below, which edit the adapter's data in place.
 * pageIndex is the next page to ask for. initView and each load-more request send it, and
 * showGuards advances it only when a page has rows. A removal is held in pendingRemovals from the
 * confirm tap until showRemoved reports that position.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.GuardInfoData;
import com.norviza.clubprogram.view.club.adapter.GuardWhoAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.yj.videoshow.widgets.CommonWarningDialog;

import app.presenter3.GuardPresenter;
import app.presenter3.GuardView;

import app.util.TitleBarController;

import widget.LoadMoreFooterView;

public class GuardWhoActivity extends BaseMvpActivity<GuardPresenter> implements GuardView {

  @BindView(R.id.recycleView)
  RecyclerView recycleView;
  private GuardWhoAdapter guardAdapter;
  /**
   * Starts at 1 and only grows in showGuards after a non-empty page, so an empty or failed page
   * leaves it unchanged and the next load-more asks for the same page.
   */
  private int pageIndex = 1;
  /** Rows whose removal was requested, keyed by the position handed to removeGuard. */
  private final Map<Integer, GuardInfoData> pendingRemovals = new HashMap<>();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_guard_who;
  }

  @Override
  protected void initData() {
    super.initData();
    new TitleBarController(this).setTitle("我守护的");
    guardAdapter = new GuardWhoAdapter();
    recycleView.setLayoutManager(new LinearLayoutManager(this));
    recycleView.setAdapter(guardAdapter);
    guardAdapter.setEmptyView(R.layout.layout_data, recycleView);
    guardAdapter.setLoadMoreView(new LoadMoreFooterView());
    pageIndex = 1;
    guardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        if (null == presenter) {
          return;
        }
        presenter.loadGuardsByType(pageIndex);
      }
    }, recycleView);
    guardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final GuardInfoData data = (GuardInfoData) adapter.getItem(position);
        if (data == null) {
          return;
        }
        switch (view.getId()) {
          case R.id.img_avatar:
            UserHomepageActivity.openHomepageFrom(GuardWhoActivity.this, data.getUserId(), 0);
            break;
          case R.id.switch_close_call:
            // Sends the flipped flag: an isAnonymous of 1 is sent as 0, and any other value as 1.
            // showGuardUpdated writes the value into the row once the presenter reports success.
            presenter.updateGuard(position, data.getUserId(),
                data.getIsAnonymous() == 1 ? 0 : 1);
            break;
          case R.id.tv_delete_guard:
            CommonWarningDialog dialog = new CommonWarningDialog(GuardWhoActivity.this,
                new CommonWarningDialog.OnWarningActionListener() {
                  @Override
                  public void onConfirm() {
                    // The row is looked up again when the dialog is confirmed rather than trusting
                    // the clicked position, because the list can change while the dialog is open.
                    // If the row is already gone, nothing is sent.
                    int current = guardAdapter.getData().indexOf(data);
                    if (current < 0) {
                      return;
                    }
                    // Keyed by the same position passed to removeGuard, so showRemoved can get
                    // this row object back from the position it receives.
                    pendingRemovals.put(current, data);
                    presenter.removeGuard(current, data.getUserId());
                  }

                  @Override
                  public void cancel() {

                  }
                }, "解除心动守护后,守护值清0,守护特权失效,守护显示消失");
            dialog.setConfirmLabel("确定");
            dialog.show();
            break;
        }
      }
    });
  }

  @Override
  protected void initView() {
    presenter.loadGuardsByType(pageIndex);
  }

  @Override
  protected void initListeners() {

  }

  @Override
  protected GuardPresenter createPresenter() {
    return new GuardPresenter();
  }

  @Override
  public void showLoadError(String msg) {
    showToast(msg);
    // Ends the footer's loading state after a failed page, so another load-more can be triggered.
    guardAdapter.loadMoreComplete();
  }

  @Override
  public void showUpdateError(String msg) {
    showToast(msg);
  }

  @Override
  public void showGuardUpdated(int position, int val) {
    guardAdapter.getData().get(position).setIsAnonymous(val);
    guardAdapter.notifyItemChanged(position);
  }

  @Override
  public void showRemoveError(String msg) {
    showToast(msg);
  }

  @Override
  public void showRemoved(int position) {
    // The map entry is taken out whether or not the row is still shown. A position with no pending
    // entry ends the call here.
    GuardInfoData removed = pendingRemovals.remove(position);
    if (removed == null) {
      return;
    }
    // The row is found again with indexOf instead of the reported position, since earlier removals
    // may have shifted indexes since the request was sent.
    int current = guardAdapter.getData().indexOf(removed);
    if (current < 0) {
      return;
    }
    guardAdapter.getData().remove(current);
    guardAdapter.notifyDataSetChanged();
  }

  @Override
  public void showGuards(List<GuardInfoData> list) {
    // An empty page means there is no more data: loadMoreEnd shows the end footer and pageIndex is
    // not advanced.
    if (list.size() == 0) {
      guardAdapter.loadMoreEnd();
    } else {
      // The first page replaces the adapter contents and later pages are appended. For example,
      // with pageIndex 1 the list is set and pageIndex becomes 2. With pageIndex 2 the rows are
      // added and pageIndex becomes 3.
      if (pageIndex == 1) {
        pageIndex++;
        guardAdapter.setNewData(list);
      } else {
        pageIndex++;
        guardAdapter.addData(list);
      }
      guardAdapter.loadMoreComplete();
    }
  }
}
