/*
 * Receives the challenge list and the outcome of a draw. showDrawError may get null when the
 * request itself failed.
 */
package app.presenter;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.HeartBeatChallengeBean;

import java.util.List;

/**
 * 心动挑战：挑战列表与抽取结果。
 */
public interface HeartbeatChallengeView extends BaseView {
    void showChallengeList(List<HeartBeatChallengeBean> list);

    void onChallengeDrawn(HeartBeatChallengeBean challenge);

    void showDrawError(String message);
}
