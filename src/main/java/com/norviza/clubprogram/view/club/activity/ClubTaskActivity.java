/*
 * Lets the user set a club's daily task, either a random task drawn from server templates or
 * custom text, and lets them toggle the whitelist flag of non-admin members. The caller passes the
 * members, club id and stored task through the intent. initView removes admins from the members
 * and decodes the task: its first character marks the kind ("A" random, otherwise custom) and the
 * rest is the text. Taps call the presenter, and its callbacks (updateSuccess,
 * setWhiteListSuccess, setTaskTemplate) update the screen. taskType, templateDatas and randomNum
 * are shared by the mode-toggle and confirm branches, and a saved task goes back to the caller as
 * a RESULT_OK extra.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.club.TaskTemplateData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.event.WhiteMemberListEvent;
import com.norviza.clubprogram.presenter.club.ClubTaskContract;
import com.norviza.clubprogram.presenter.club.ClubTaskPresenter;
import com.norviza.clubprogram.utils.CommonUtil;
import com.norviza.clubprogram.utils.KeyboardStateObserver;
import app.util.TitleBarController;
import com.norviza.clubprogram.view.club.adapter.SelectAdminAdapter;
import com.norviza.clubprogram.widget.FullyLinearLayoutManager;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class ClubTaskActivity extends BaseMvpActivity<ClubTaskPresenter> implements ClubTaskContract.View {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_change_task)
    TextView tvChangeTask;
    @BindView(R.id.tv_task_content)
    TextView tvTaskContent;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_task_content)
    EditText etTaskContent;
    @BindView(R.id.layout_edit)
    FrameLayout layoutEdit;
    @BindView(R.id.tv_task_type)
    TextView tvTaskType;
    /**
     * Member list from the intent after removeAdmin has run; positions reported by the adapter are
     * used to index this list in the click handler.
     */
    private List<MemberData> memberDatas;
    private SelectAdminAdapter adminAdapter;
    /**
     * Encoded task: a leading "A" or "B" marker followed by the text. It is rebuilt on confirm and
     * handed back in updateSuccess.
     */
    private String todayTask;
    /**
     * Target flag for the pending toggle, the inverse of the tapped member's current flag. It is
     * applied to the row only when setWhiteListSuccess arrives.
     */
    private int isWhite;//是否加白，1是，0否
    private int clubId;
    private int taskType = 0;//0默认显示随机任务，用户可点击自定义   1自定义
    private List<TaskTemplateData> templateDatas;
    /**
     * Index into templateDatas of the template shown. It stays -1 until templates are available,
     * and the confirm branch reads it only when templateDatas is set.
     */
    private int randomNum = -1;//获取的随机数
    private int mTargetPosition;
    /**
     * Request code used by enterClubTaskActivity, so the caller can match the result sent from
     * updateSuccess.
     */
    public static final int CLUB_TASK_TYPE = 1;

    public static void enterClubTaskActivity(Activity activity, ClubData clubData) {
        Intent intent = new Intent(activity, ClubTaskActivity.class);
        intent.putExtra("members", (Serializable) clubData.getMemberList());
        intent.putExtra("clubId", clubData.getClubId());
        intent.putExtra("todayTask", clubData.getTodayTask());
        activity.startActivityForResult(intent, CLUB_TASK_TYPE);
    }

    @Override
    protected ClubTaskPresenter getPresenter() {
        return new ClubTaskPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_club_task;
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarController(this).setTitle("俱乐部任务");
        clubId = getIntent().getIntExtra("clubId", 0);
        todayTask = getIntent().getStringExtra("todayTask");
        memberDatas = (List<MemberData>) getIntent().getSerializableExtra("members");
        //过滤掉俱乐部成员类型是管理员的
        removeAdmin(memberDatas);
        adminAdapter = new SelectAdminAdapter(memberDatas, 1);
        recycleView.setLayoutManager(new FullyLinearLayoutManager(this));
        recycleView.setAdapter(adminAdapter);
        recycleView.setHasFixedSize(true);
        recycleView.setNestedScrollingEnabled(false);
        // Expects a non-null task of at least one character. For example, "Ajog" shows "jog" as a
        // random suggestion, while "Bsing" puts "sing" in the editor in custom mode.
        if (todayTask.startsWith("A")) {
            taskType = 0;
            tvChangeTask.setText("自定义");
            tvTaskType.setText("下个任务供您参考");
            tvTaskContent.setText(todayTask.substring(1));
            etTaskContent.setVisibility(View.GONE);
            tvTaskContent.setVisibility(View.VISIBLE);
        } else {
            taskType = 1;
            tvChangeTask.setText("随机任务");
            tvTaskType.setText("自定义任务");
            etTaskContent.setText(todayTask.substring(1));
            etTaskContent.setVisibility(View.VISIBLE);
            tvTaskContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClick() {
        // A member whose flag is 1 is sent 0, and any other value is sent 1. The position and
        // target flag are kept in fields because the row is changed only once setWhiteListSuccess
        // confirms the request.
        adminAdapter.setOnItemClickListener((adapter, view, position) -> {
            mTargetPosition = position;
            isWhite = memberDatas.get(mTargetPosition).getIsWhite() == 1 ? 0 : 1;
            MemberData data = (MemberData) adapter.getItem(position);
            UserInfo userData = MyApplication.getInstance().getUserData();
            mPresenter.setWhiteList(userData.getUserId(), userData.getToken(), clubId, data.getUserId(), isWhite);
        });
        // While the soft keyboard is shown, confirm is hidden and layoutEdit is shown. Tapping
        // layoutEdit closes the keyboard (see onViewClicked), which brings confirm back.
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {
                tvConfirm.setVisibility(View.GONE);
                layoutEdit.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHide() {
                tvConfirm.setVisibility(View.VISIBLE);
                layoutEdit.setVisibility(View.GONE);
            }
        });
    }


    @OnClick({R.id.tv_change_task, R.id.tv_confirm, R.id.layout_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_task://切换自定义任务或者随机任务
                if (taskType == 0) {
                    //切换到自定义任务
                    taskType = 1;
                    tvChangeTask.setText("随机任务");
                    tvTaskType.setText("自定义任务");
                    etTaskContent.setVisibility(View.VISIBLE);
                    tvTaskContent.setVisibility(View.GONE);
                    tvConfirm.setVisibility(View.GONE);
                    layoutEdit.setVisibility(View.VISIBLE);
                    // Opens the keyboard at once; the observer keeps confirm hidden until the
                    // keyboard closes.
                    CommonUtil.showKeyboard(etTaskContent, ClubTaskActivity.this);
                } else {
                    //切换到随机任务
                    taskType = 0;
                    tvChangeTask.setText("自定义");
                    tvTaskType.setText("下个任务供您参考");
                    etTaskContent.setVisibility(View.GONE);
                    tvTaskContent.setVisibility(View.VISIBLE);
                    tvConfirm.setVisibility(View.VISIBLE);
                    CommonUtil.closeKeybord(etTaskContent, ClubTaskActivity.this);
                    // A suggestion is picked only if none is shown yet. It comes from cached
                    // templates if there are any; otherwise the presenter is asked and
                    // setTaskTemplate fills the text later. With 5 cached templates, nextInt(5)
                    // yields an index from 0 to 4.
                    if (TextUtils.isEmpty(tvTaskContent.getText().toString())) {
                        if (templateDatas != null && templateDatas.size() > 0) {
                            randomNum = new Random().nextInt(templateDatas.size());
                            tvTaskContent.setText(templateDatas.get(randomNum).getName());
                        } else {
                            mPresenter.getClubTaskTemplate();
                        }
                    }
                }
                break;
            case R.id.tv_confirm:
                // Custom mode needs non-blank text; whitespace-only input shows a toast and sends
                // nothing.
                if (taskType == 1 && TextUtils.isEmpty(etTaskContent.getText().toString().trim())) {
                    showToast("请输入自定义任务内容");
                    return;
                }
                UserInfo userData = MyApplication.getInstance().getUserData();
                // Custom text "Run 5km" becomes "BRun 5km", stored untrimmed. Random mode stores
                // only "A" with no text, because the chosen template is sent separately by its id.
                todayTask = (taskType == 1 ? "B" : "A") + (taskType == 1 ? etTaskContent.getText().toString() : "");
                if (taskType == 1) {
                    mPresenter.updateClubTask(userData.getUserId(), userData.getToken(), clubId, todayTask);
                } else {
                    if (templateDatas != null && templateDatas.size() > 0) {
                        // randomNum was set together with templateDatas, in setTaskTemplate or in
                        // the toggle branch, so here it indexes the template on screen.
                        mPresenter.updateClubTask(userData.getUserId(), userData.getToken(), clubId, todayTask, templateDatas.get(randomNum).getTaskTemplateId());
                    } else if (TextUtils.isEmpty(tvTaskContent.getText().toString())) {
                        // No task shown yet: the templates are loaded, and one is picked for the
                        // next tap.
                        showToast("任务加载中，请稍后");
                        mPresenter.getClubTaskTemplate();
                    } else {
                        // The saved random task is still shown: nothing changed, so nothing is
                        // sent.
                        showToast("保存成功");
                        finish();
                    }
                }
                break;
            case R.id.layout_edit:
                CommonUtil.closeKeybord(etTaskContent, ClubTaskActivity.this);
                break;
        }
    }

    @Override
    public void updateSuccess() {
        // Hands the encoded task back to the activity that started this one, under "todayTask",
        // then closes.
        Intent intent = new Intent();
        intent.putExtra("todayTask", todayTask);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setWhiteListSuccess() {
        // Applies the confirmed flag at the stored position, which is within the admin-free list,
        // and refreshes that row. It then posts a WhiteMemberListEvent carrying the same position
        // and flag for other subscribers.
        adminAdapter.getItem(mTargetPosition).setIsWhite(isWhite);
        adminAdapter.setData(mTargetPosition, adminAdapter.getItem(mTargetPosition));
        EventBus.getDefault().post(new WhiteMemberListEvent(mTargetPosition, isWhite));
    }

    @Override
    public void setTaskTemplate(List<TaskTemplateData> templateDatas) {
        // Caches the templates for later toggles and shows a random one. The list must be
        // non-empty, since Random.nextInt(0) throws IllegalArgumentException.
        this.templateDatas = templateDatas;
        randomNum = new Random().nextInt(templateDatas.size());
        tvTaskContent.setText(templateDatas.get(randomNum).getName());
    }

    /**
     * 去掉管理员
     */
    public void removeAdmin(List<MemberData> list) {
        // Removes in place every member whose type is 1. Going through the iterator keeps removal
        // during the walk from throwing ConcurrentModificationException, and the caller's list
        // itself is changed.
        Iterator<MemberData> iterator = list.iterator();
        while (iterator.hasNext()) {
            MemberData member = iterator.next();
            if (1 == member.getType()) {
                iterator.remove();
            }
        }
    }
}
