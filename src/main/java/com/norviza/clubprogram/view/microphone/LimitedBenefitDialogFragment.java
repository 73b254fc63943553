/*
 * Shows a bottom-anchored, full-screen dialog with a task group and a list of sub-tasks, driven by
 * a TaskPresenter. The group part shows a deadline, a name, completion progress and a diamond
 * reward. onViewCreated builds the adapter and then requests task detail. The presenter answers
 * through showTaskDetail, which stores the response and its maxId and redraws. It also answers
 * through onTaskFinished after a reward claim. Reward claims pass index -1 for the top-level
 * reward and the adapter position for a list row, and onTaskFinished uses the same convention to
 * decide what to mark as claimed.
 */
package com.norviza.clubprogram.view.microphone;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.TaskDtoBean;
import com.norviza.clubprogram.entiy.TaskDtoListBean;
import com.norviza.clubprogram.view.microphone.adapter.LimitedBenefitTaskAdapter;

import java.util.ArrayList;

import event.TaskUpdateEvent;

import app.presenter.TaskView;
import app.presenter.TaskPresenter;

import dialog.NoChooseWarningDialog;


import org.greenrobot.eventbus.EventBus;

public class LimitedBenefitDialogFragment extends BaseMvpDialogFragment<TaskPresenter>
        implements TaskView {


    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.tv_task_diamond)
    TextView tvTaskDiamond;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_no_data)
    TextView noDataTv;

    /**
     * Created in onViewCreated before the first load, because showTaskDetail and onTaskFinished
     * dereference it.
     */
    private LimitedBenefitTaskAdapter taskAdapter;
    /**
     * Last detail with task info. It is null until such a response arrives and again after the
     * top-level reward is claimed, and while null tapping the reward does nothing.
     */
    private TaskDtoBean taskDto = null;
    /**
     * Passed to every loadTaskDetail call; 0 on a new instance, then the maxId of the last detail
     * that had task info.
     */
    private long maxId = 0;

    @Override
    protected TaskPresenter createPresenter() {
        return new TaskPresenter();
    }

    @Override
    public void showTaskDetail(TaskDtoBean taskDtoBean) {
        if (taskDtoBean != null && taskDtoBean.getTaskInfo()!=null) {
            taskDto = taskDtoBean;
            maxId = taskDtoBean.getMaxId();
            tvTime.setText("福利发放截止时间: "+taskDtoBean.getTaskInfo().getAdvancedBenefitsEndTime());
            tvSummary.setText(taskDtoBean.getTaskInfo().getTaskName());
            // The 100L makes the product long before dividing, and integer division truncates: 3
            // of 8 complete gives 300 / 8 = 37.
            long size = taskDtoBean.getTaskInfo().getComplateNumber()*100L / taskDtoBean.getTaskInfo().getTotalNumber();
            progressBar.setProgress((int)size);
            tvTaskDiamond.setText(taskDtoBean.getTaskInfo().getRewardDiamond()+"钻石");

            // Status 2: the reward is claimable, so it is drawn fully opaque, unlike every other
            // branch, which dims it to 0.4.
            if(taskDtoBean.getTaskInfo().getTaskStatus()==2){
                //完成
                tvTaskDiamond.setAlpha(1f);
                if(taskDtoBean.getTaskDtoList()!=null && !taskDtoBean.getTaskDtoList().isEmpty()) {
                    taskAdapter.setNewData(taskDtoBean.getTaskDtoList());
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataTv.setVisibility(View.GONE);
                }else{
                    taskAdapter.setNewData(new ArrayList<>());
                    recyclerView.setVisibility(View.GONE);
                    noDataTv.setVisibility(View.VISIBLE);
                    noDataTv.setText("已完成所有任务，快去领取上方奖励吧~");
                }
            }else if(taskDtoBean.getTaskInfo().getTaskStatus()==3){
                //领取

                tvTaskDiamond.setAlpha(0.4f);
                // Replaces the diamond count set above with the claimed label.
                tvTaskDiamond.setText("已领取");
                if(taskDtoBean.getTaskDtoList()!=null && !taskDtoBean.getTaskDtoList().isEmpty()) {
                    taskAdapter.setNewData(taskDtoBean.getTaskDtoList());
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataTv.setVisibility(View.GONE);
                }else{
                    taskAdapter.setNewData(new ArrayList<>());
                    recyclerView.setVisibility(View.GONE);
                    noDataTv.setVisibility(View.VISIBLE);
                    noDataTv.setText("已完成所有任务，快去领取上方奖励吧~");
                }
            }else if(taskDtoBean.getTaskInfo().getTaskStatus()==1){
                tvTaskDiamond.setAlpha(0.4f);
                if(taskDtoBean.getTaskDtoList()!=null && !taskDtoBean.getTaskDtoList().isEmpty()) {
                    taskAdapter.setNewData(taskDtoBean.getTaskDtoList());
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataTv.setVisibility(View.GONE);
                }else{
                    taskAdapter.setNewData(new ArrayList<>());
                    recyclerView.setVisibility(View.GONE);
                    noDataTv.setVisibility(View.VISIBLE);
                    noDataTv.setText("今日任务已全部完成，明日继续~");
                }
            }else{
                //其他状态
                taskAdapter.setNewData(new ArrayList<>());
                recyclerView.setVisibility(View.GONE);
                noDataTv.setVisibility(View.VISIBLE);
                noDataTv.setText("暂无任务");
                tvTaskDiamond.setAlpha(0.4f);
            }
        } else {
            // Reached when the detail or its task info is null; the previously stored taskDto
            // still governs reward taps.
            taskAdapter.setNewData(new ArrayList<>());
            recyclerView.setVisibility(View.GONE);
            noDataTv.setVisibility(View.VISIBLE);
            noDataTv.setText("暂无任务");
        }
    }

    @Override
    public void onTaskFinished(int index) {
        EventBus.getDefault().post(new TaskUpdateEvent());
        if(index==-1){
            //领取成功
            showToast("领取成功");
            tvTaskDiamond.setText("已领取");
            tvTaskDiamond.setAlpha(0.4f);
            taskDto = null;
        }else if(index>=0 && index< taskAdapter.getData().size()){
            //领取成功
            showToast("领取成功");
            // Status 3 stops the row's click handler from claiming again, since it requires 2, and
            // no longer blocks changing tasks.
            taskAdapter.getData().get(index).setTaskStatus(3);
            taskAdapter.notifyDataSetChanged();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent; the dialog's size and placement come from the window settings
        // in onStart.
        return inflater.inflate(R.layout.dialog_limited_benefit, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_translate_animation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels,
                window.getContext().getResources().getDisplayMetrics().heightPixels);
        window.setGravity(Gravity.BOTTOM);
    }


    @OnClick({R.id.iv_close, R.id.view_root, R.id.tv_task_diamond, R.id.tv_change_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.view_root:
                dismiss();
                break;
            case R.id.tv_change_task:
                boolean canChange = true;
                for(TaskDtoListBean taskDtoListBean : taskAdapter.getData()){
                    if(taskDtoListBean.getTaskStatus()==2){
                        canChange = false;
                        break;
                    }
                }
                if(!canChange){
                    new NoChooseWarningDialog(getContext(),null,"请先领取已完成任务的奖励，才能更换任务哦～").show();
                }else{
                    presenter.loadTaskDetail(maxId);
                }
                break;
            case R.id.tv_task_diamond:
                if(taskDto==null || taskDto.getTaskInfo()==null){
                    return;
                }
                if(taskDto.getTaskInfo().getTaskStatus()!=2){
                    return;
                }

                // Index -1 tells onTaskFinished to update the header reward rather than a list
                // row.
                presenter.receiveTaskReward(-1, taskDto.getTaskInfo().getTaskId(),taskDto.getTaskInfo().getTaskType());
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar.setProgress(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        taskAdapter = new LimitedBenefitTaskAdapter(new ArrayList<>());
        recyclerView.setAdapter(taskAdapter);

        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TaskDtoListBean taskDtoListBean = (TaskDtoListBean) adapter.getItem(position);
                // Only a row with status 2 is claimable; its adapter position is sent so
                // onTaskFinished can mark that row.
                if(taskDtoListBean.getTaskStatus()!=2){
                    return;
                }
                presenter.receiveTaskReward(position, taskDtoListBean.getTaskId(),taskDtoListBean.getTaskType());
            }
        });
        // First load uses maxId as it stands, 0 on a new instance.
        presenter.loadTaskDetail(maxId);
    }

}
