/*
 * A dialog fragment that shows a user card from values passed in its arguments Bundle: avatar,
 * nickname, IP location, ID and a level badge chosen by gender. onCreateView inflates the layout
 * itself, reads the Bundle, finds the views and wires the click listeners, then calls initView.
 * That order makes both the data and the views ready before initView fills them. A tap on the
 * avatar opens the profile and the report button opens the report screen, both through the
 * navigator held by UserSession. The copy button puts the ID on the clipboard.
 */
package com.yj.videoshow.business.vidoeuserinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.yj.videoshow.R;
import com.yj.videoshow.base.BaseMvpDialogFragment;

import presenter.VideoUserInfoPresenter;

import session.UserSession;

public class VideoUserInfoFragment extends BaseMvpDialogFragment<VideoUserInfoPresenter> {

    /**
     * Filled from the Bundle keys "nickname", "avatar", "level", "gender", "ipLocation", "id" and
     * "liveStreamId". Without arguments they keep Java defaults: null for strings, 0 for numbers.
     */
    String nickname;
    String avatarUrl;
    int level;
    int gender;
    String ipLocation;
    long userId;
    /**
     * Used only when opening the report screen, to pass along which live stream the report
     * concerns.
     */
    private long liveStreamId;

    ImageView avatarView;
    ImageView levelView;
    TextView nicknameView;
    TextView ipLocationView;
    TextView idView;
    View copyButton;
    View reportButton;

    @Override
    protected int getLayoutId() {
        return R.layout.video_fragment_user_info;
    }

    @Override
    public void initView() {

        Glide.with(this).load(avatarUrl).circleCrop().into(avatarView);
        nicknameView.setText(nickname);
        ipLocationView.setText("IP属地：" + ipLocation);
        idView.setText("ID：" + userId);
        updateLevelIcon();
        // The report button is hidden only when the shown ID equals the logged-in session's user
        // ID, so users cannot report themselves.
        if (UserSession.getInstance().getUserId() == userId) {
            reportButton.setVisibility(View.GONE);
        } else {
            reportButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected VideoUserInfoPresenter createPresenter() {
        return new VideoUserInfoPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void showLoading() {

    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false, because the fragment machinery attaches the returned
        // root itself.
        View root = inflater.inflate(getLayoutId(), container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            nickname = bundle.getString("nickname");
            avatarUrl = bundle.getString("avatar");
            // Bundle.getInt and getLong return 0 for a missing key, so an absent level leaves no
            // badge and an absent id shows as "ID：0".
            level = bundle.getInt("level");
            ipLocation = bundle.getString("ipLocation");
            userId = bundle.getLong("id");
            gender = bundle.getInt("gender");
            liveStreamId = bundle.getLong("liveStreamId");
        }

        avatarView = root.findViewById(R.id.video_iv_avatar);
        levelView = root.findViewById(R.id.video_iv_level);
        nicknameView = root.findViewById(R.id.video_tv_nickname);
        ipLocationView = root.findViewById(R.id.video_tv_ip_location);
        idView = root.findViewById(R.id.video_tv_id);
        copyButton = root.findViewById(R.id.video_btn_copy);
        reportButton = root.findViewById(R.id.video_btn_report);
        // Listeners are set here rather than in initView, so initView only fills in the displayed
        // values.
        copyButton.setOnClickListener(this::onCopyClick);
        reportButton.setOnClickListener(this::onReportClick);
        avatarView.setOnClickListener(this::onAvatarClick);
        initView();
        return root;
    }

    private void onAvatarClick(View view) {
        // The numeric ID goes to the navigator as a decimal string, e.g. 10086 becomes "10086".
        UserSession.getInstance().getNavigator().openUserProfile(getActivity(), String.valueOf(userId));
    }

    private void onReportClick(View view) {
        openReport();
    }

    private void openReport() {
        // Passes the argument values unchanged, with the ID as a string, plus the live stream,
        // gender, avatar and nickname from the arguments.
        UserSession.getInstance().getNavigator().openReport(getActivity(), String.valueOf(userId), liveStreamId, gender, avatarUrl, nickname);
    }

    private void onCopyClick(View view) {
        copyUserId();
    }

    /**
     * Gender 1 uses the male badge set and any other gender value uses the female set. Levels 1 to
     * 10 pick the drawable with the same number, e.g. gender 2 and level 3 give
     * video_level_female_3. Levels outside 1 to 10 match no case and leave levelView as the layout
     * set it.
     */
    private void updateLevelIcon() {
        if (gender == 1) {
            switch (level) {
                case 1:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_male_1));
                    break;
                case 2:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_male_2));
                    break;
                case 3:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_male_3));
                    break;
                case 4:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_male_4));
                    break;
                case 5:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_male_5));
                    break;
                case 6:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_male_6));
                    break;
                case 7:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_male_7));
                    break;
                case 8:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_male_8));
                    break;
                case 9:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_male_9));
                    break;
                case 10:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_male_10));
                    break;
            }
        } else {
            switch (level) {
                case 1:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_female_1));
                    break;
                case 2:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_female_2));
                    break;
                case 3:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_female_3));
                    break;
                case 4:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_female_4));
                    break;
                case 5:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_female_5));
                    break;
                case 6:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_female_6));
                    break;
                case 7:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_female_7));
                    break;
                case 8:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_female_8));
                    break;
                case 9:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_female_9));
                    break;
                case 10:
                    levelView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.video_level_female_10));
                    break;
            }
        }

    }

    private void copyUserId() {
        // The clip is labelled "User ID" and holds the ID as plain decimal text, e.g. 42 is copied
        // as "42". Any earlier primary clip is replaced.
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("User ID", String.valueOf(userId));
        clipboard.setPrimaryClip(clip);
        showToast("用户ID已复制到剪贴板");
    }
}
