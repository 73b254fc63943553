/*
 * Lets the user settle conflicting sub-platform accounts by picking, for each platform, whether to
 * keep the forward account or the conflicting one, then sends those picks to ConflictPresenter.
 * initData asks the presenter to load the conflicts, and showConflictInfo fills in the deadline
 * text and the list. Item clicks store each choice in its ForwardConflictSubInfoData row, and the
 * confirm button turns the rows into ConflictSubmitBean objects. The presenter answers through the
 * ConflictView callbacks, and a successful submit closes the screen.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.ConflictSubmitBean;
import com.norviza.clubprogram.entiy.ForwardConflictInfoBean;
import com.norviza.clubprogram.entiy.ForwardConflictSubInfoData;
import com.norviza.clubprogram.view.club.adapter.ForwardPlatformAccountChooseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.presenter2.ConflictPresenter;
import app.presenter2.ConflictView;

import app.util.TitleBarController;

public class MessageAgentChooseListActivity extends BaseMvpActivity<ConflictPresenter> implements ConflictView {

    @BindView(R.id.rv_list)
    RecyclerView rvAccountInfo;
    @BindView(R.id.tv_title_info)
    TextView titleInfoTv;
    @BindView(R.id.tv_confirm)
    TextView confirmTv;

    private ForwardPlatformAccountChooseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_agent_choose_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        TitleBarController controller = new TitleBarController(this);
        controller.setTitle("代收消息特权");
        adapter = new ForwardPlatformAccountChooseAdapter();
        // Starting from an empty list gives getData something to iterate before showConflictInfo
        // replaces it with the loaded rows.
        adapter.setNewData(new ArrayList<>());
        rvAccountInfo.setLayoutManager(new LinearLayoutManager(this));
        rvAccountInfo.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ForwardConflictSubInfoData data = (ForwardConflictSubInfoData) adapter.getItem(position);
                if (data == null) {
                    return;
                }
                // Either the row area or the checkbox of an option selects it: selectedPos 0 is
                // the first option and 1 the second. The item is redrawn only when the value
                // actually changes, so repeated taps on the same option do nothing.
                switch (view.getId()) {
                    case R.id.ll_content1:
                    case R.id.cb_choose1:
                        if (data.getSelectedPos() != 0) {
                            data.setSelectedPos(0);
                            adapter.notifyItemChanged(position);
                        }
                        break;
                    case R.id.ll_content2:
                    case R.id.cb_choose2:
                        if (data.getSelectedPos() != 1) {
                            data.setSelectedPos(1);
                            adapter.notifyItemChanged(position);
                        }
                        break;
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row needs a choice. The first row still at -1 aborts the whole submit with
                // a toast, so no partial list is sent. For example, rows with selectedPos 0 and 1
                // give two beans that keep the forward user id and the conflict user id
                // respectively. Any value other than 0 takes the conflict user id.
                List<ConflictSubmitBean> subList = new ArrayList<>();
                List<ForwardConflictSubInfoData> infoDataList = adapter.getData();
                for (ForwardConflictSubInfoData data : infoDataList) {
                    if (data.getSelectedPos() == -1) {
                        showToast("请至少选择一个方案");
                        return;
                    }
                    ConflictSubmitBean bean = new ConflictSubmitBean();
                    if (data.getSelectedPos() == 0) {
                        bean.setKeepUserId(data.getForwardUserId());
                    } else {
                        bean.setKeepUserId(data.getConflictUserId());
                    }
                    bean.setPlatformId(data.getPlatformId());
                    subList.add(bean);
                }
                // The beans follow the adapter's row order, one per row, each carrying that row's
                // platform id.
                presenter.submitConflicts(subList);
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadConflicts();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ConflictPresenter createPresenter() {
        return new ConflictPresenter();
    }

    @Override
    public void onSubmitFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onLoadFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onSubmitSuccess() {
        showToast("设置成功");
        finish();
    }

    @Override
    public void showConflictInfo(ForwardConflictInfoBean bean) {
        // A null bean leaves the current text and list as they are.
        if (bean != null) {
            // The deadline is read as epoch milliseconds and formatted in the device's default
            // time zone.
            Date date = new Date(bean.getConflictResolveDeadline());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            String ddlTimeStr = sdf.format(date);
            titleInfoTv.setText("经系统检测您在子平台存在多个同实名账号，您需在" + ddlTimeStr + "前选择替代方案去执行，否则系统将关闭您的代收消息特权");
            adapter.setNewData(bean.getList());
        }
    }
}
