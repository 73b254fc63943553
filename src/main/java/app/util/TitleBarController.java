/*
 * Looks up the shared title bar views in an activity's layout when built and makes the back area
 * finish the activity. The getters make the back area or right text visible before returning it.
 * The setters change the title text, background color and click handlers, and
 * setLeftLayoutClickListener replaces the default finish behavior.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honey.online.R;

/**
 * 跟标题栏有关的控件的提取和控制
 */
public class TitleBarController {

    private Activity activity;
    private RelativeLayout titleLayout;
    private LinearLayout backLayout;
    private TextView leftText;
    private TextView rightText;
    private TextView titleText;
    private TextView unreadMsgText;

    public TitleBarController(Activity context) {
        this.activity = context;
        // Views must exist before listeners bind, so the activity must already have set its
        // content view; a layout without rl_btn_back makes bindClickListeners throw
        // NullPointerException.
        findViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        backLayout.setOnClickListener(this::onBackClicked);
    }

    private void findViews() {
        titleLayout = (RelativeLayout) activity.findViewById(R.id.rl_title);
        backLayout = (LinearLayout) activity.findViewById(R.id.rl_btn_back);
        leftText = (TextView) activity.findViewById(R.id.tv_left);
        titleText = (TextView) activity.findViewById(R.id.tv_title);
        rightText = (TextView) activity.findViewById(R.id.tv_right);
        unreadMsgText = (TextView) activity.findViewById(R.id.tv_unread_msg_number);
    }

    private void onBackClicked(View view) {
        activity.finish();
    }

    public LinearLayout getBackLayout() {
        // Getting the view also makes it visible as a side effect.
        backLayout.setVisibility(View.VISIBLE);
        return backLayout;
    }

    public TextView getRightText() {
        rightText.setVisibility(View.VISIBLE);
        return rightText;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitleBackground(int color) {
        titleLayout.setBackgroundColor(color);
    }

    /**
     * Both names forward to setTitleBackground.
     */
    public void setBackgroundColor(int color) {
        setTitleBackground(color);
    }

    public void setTitleBarBackground(int color) {
        setTitleBackground(color);
    }

    /**
     * 设置标题左侧布局的点击事件
     */
    public void setLeftLayoutClickListener(View.OnClickListener clickListener){
        // Replaces the default finish-on-click listener.
        backLayout.setOnClickListener(clickListener);
    }

    /**
     * 设置右侧点击事件
     */
    public void setRightLayoutClickListener(View.OnClickListener listener){
        rightText.setOnClickListener(listener);
    }

}
