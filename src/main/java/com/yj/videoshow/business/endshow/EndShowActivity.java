/*
 * Shows the screen at the end of a live stream. onCreate copies the launching intent's extras into
 * fields, and initView then renders them. initView wires both buttons to onClick and branches on
 * isHost: a host sees the data panel and a plain name, while others see the title, a profile
 * button and a level badge after the name. The avatar URL is loaded twice, once blurred as the
 * background and once circle-cropped in front. onClick either opens the profile for userId or
 * finishes with RESULT_OK.
 */
package com.yj.videoshow.business.endshow;

import presenter.EndShowPresenter;
import presenter.EndShowPresenterImpl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.BlurTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yj.videoshow.R;
import com.yj.videoshow.base.BaseMvpActivity;
import com.yj.videoshow.utils.RichTextImageView;

import java.util.Locale;

import session.UserSession;

/**
 * 直播结束页面
 */
public class EndShowActivity extends BaseMvpActivity<EndShowPresenter> {

    long liveStreamId;

    String avatar;
    String name;
    /**
     * Chooses the layout variant in initView; it defaults to false, so a missing extra gives the
     * viewer layout.
     */
    boolean isHost;
    int level;
    int gender;

    ImageView avatarBgView;
    ImageView avatarView;
    TextView liveTimeView;
    TextView earnedDiamondsView;
    RichTextImageView nameView;

    View closeView;
    View gotoView;
    View titleView;
    View dataLayout;

    /**
     * Treated as whole seconds when initView formats it as hours, minutes and seconds.
     */
    long liveDuration;
    String earnedDiamonds;

    /**
     * Passed as a string to the profile router; it is 0 when the extra is absent.
     */
    private long userId;

    @Override
    protected int getLayoutId() {
        return R.layout.video_activity_end_show;
    }

    @Override
    public void initView() {
        avatarBgView = findViewById(R.id.video_iv_avatar_end_show_bg);
        avatarView = findViewById(R.id.video_iv_avatar_end_show);
        liveTimeView = findViewById(R.id.video_tv_live_time_end_show);
        earnedDiamondsView = findViewById(R.id.video_tv_earned_diamonds_end_show);
        nameView = findViewById(R.id.video_rtiv_name_end_show);

        closeView = findViewById(R.id.video_iv_end_show_close);
        gotoView = findViewById(R.id.video_btn_end_show_goto);
        titleView = findViewById(R.id.video_tv_title_end_show);
        dataLayout = findViewById(R.id.video_end_show_data_layout);


        closeView.setOnClickListener(this::onClick);
        gotoView.setOnClickListener(this::onClick);

        new StringBuilder().append("initView liveStreamId: ").append(liveStreamId).append(", avatar: ").append(avatar).append(", name: ").append(name).append(", isHost: ").append(isHost).append(", level").append(level).append(",gender: ").append(gender).append(", levelDuration: ").append(liveDuration).append(", earnedDiamonds: ").append(earnedDiamonds);

        // Hosts get the data panel and no badge, and the profile button is removed from layout
        // (GONE) rather than only hidden.
        if (isHost) {
            titleView.setVisibility(View.INVISIBLE);
            gotoView.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            nameView.setRichText(name, "");
        } else {
            titleView.setVisibility(View.VISIBLE);
            gotoView.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
            String richText = "";
            // A badge is added only for a positive level, and any gender other than 1 picks the
            // female image. For example, level 3 with gender 1 gives the name, a space, then the
            // male_3 image tag and a trailing space.
            if (level > 0) {
                if (gender == 1) {
                    richText = "[img=res:mipmap/video_level_male_" + level + "]";
                } else {
                    richText = "[img=res:mipmap/video_level_female_" + level + "]";
                }
                richText += " ";
            }
            nameView.setRichText(name + " " + richText, "");
        }

        // The same avatar URL feeds both image views, and only the background gets the blur
        // transform.
        Glide.with(this).load(avatar)
                .apply(new RequestOptions()
                        .transform(new BlurTransformation(this)))
                .into(avatarBgView);

        Glide.with(this).load(avatar)
                .circleCrop()
                .into(avatarView);

        earnedDiamondsView.setText(earnedDiamonds);

        // The split uses integer division, so 3725 seconds gives 1 hour, 125/60 = 2 minutes and
        // 3725%60 = 5 seconds, shown as "01:02:05". Hours are not capped at 24.
        long hours = liveDuration / 3600;
        long minutes = (liveDuration % 3600) / 60;
        long second = liveDuration % 60;
        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, second);
        liveTimeView.setText(time);

    }

    @Override
    protected EndShowPresenter createPresenter() {
        return new EndShowPresenterImpl();
    }

    @Override
    public void initData() {
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.video_btn_end_show_goto) {
            // The profile is opened on top of this screen without finishing it.
            UserSession.getInstance().getRouter().openUserProfile(this, String.valueOf(userId));
        } else if (id == R.id.video_iv_end_show_close) {
            // Only the close button sets a result, so other ways of leaving do not set RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle data = getIntent().getExtras();
        // Without extras every field keeps its Java default (0, false, null) rather than the
        // fallbacks below. That means gender becomes 0, not 1, and avatar, name and earnedDiamonds
        // stay null.
        if (data != null) {
            liveStreamId = data.getLong("liveStreamId", 0);
            avatar = data.getString("avatar", "");
            name = data.getString("name", "");
            isHost = data.getBoolean("isHost", false);
            level = data.getInt("level", 0);
            gender = data.getInt("gender", 1);
            userId = data.getLong("userId", 0);
            liveDuration = data.getLong("liveDuration", 0);
            earnedDiamonds = data.getString("earnedDiamonds", "0");
            new StringBuilder().append("liveStreamId: ").append(liveStreamId).append(", avatar: ").append(avatar).append(", name: ").append(name).append(", isHost: ").append(isHost).append(", level").append(level).append(",gender: ").append(gender).append(", levelDuration: ").append(liveDuration).append(", earnedDiamonds: ").append(earnedDiamonds);
        }
        super.onCreate(savedInstanceState);
    }


}
