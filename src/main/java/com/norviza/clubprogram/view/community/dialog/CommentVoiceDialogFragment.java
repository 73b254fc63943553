/*
 * Uses the parent's voice-recording dialog to send a voice comment. Arguments from newInstance are
 * read in onViewCreated, which also creates the GrabPresenter and registers this fragment for the
 * parent's upload callback. Once the recording is uploaded, onVoiceUploaded passes the URL to
 * grabSong as the comment content. The presenter's answers return through the GrabView callbacks
 * and are forwarded to the VoiceCommentListener set by the caller.
 */
package com.norviza.clubprogram.view.community.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.honey.online.R;
import com.norviza.clubprogram.base.presenter.Presenters;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.SongOrderGrabData;
import com.norviza.clubprogram.view.club.dialog.DynamicVoiceDialogFragment;

import app.presenter2.GrabPresenter;
import app.presenter2.GrabView;

/**
 * 语音评论：录一段语音（同语音动态的录制），上传后作为评论发出，结果交给 VoiceCommentListener
 */
public class CommentVoiceDialogFragment extends DynamicVoiceDialogFragment implements GrabView, DynamicVoiceDialogFragment.VoiceSentListener {

    private GrabPresenter presenter;
    private VoiceCommentListener listener;
    private String targetId;
    private int type;
    private String targetName;
    private String userId;
    private int contentType;
    private int sex;

    /**
     * @param targetId    评论的动态（或评论）id
     * @param type        1 评论动态，2 回复评论
     * @param contentType 评论内容的类型，语音为 2
     */
    public static CommentVoiceDialogFragment newInstance(String targetId, int type, String targetName, String userId, int contentType, int sex) {
        Bundle args = new Bundle();
        args.putString("targetId", targetId);
        args.putInt("type", type);
        args.putString("targetName", targetName);
        args.putString("userId", userId);
        args.putInt("contentType", contentType);
        args.putInt("sex", sex);
        CommentVoiceDialogFragment fragment = new CommentVoiceDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener lives only in this field, not in the arguments; while it is null, both result
     * callbacks drop their data.
     */
    public void setListener(VoiceCommentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            targetId = args.getString("targetId");
            // Defaults apply only to missing keys: type 1 (a comment on a post), contentType 2
            // (voice) and sex 0.
            type = args.getInt("type", 1);
            targetName = args.getString("targetName");
            userId = args.getString("userId");
            contentType = args.getInt("contentType", 2);
            sex = args.getInt("sex", 0);
        }
        TextView tvVoiceTitle = view.findViewById(R.id.tv_voice_title);
        // With a null targetName, string concatenation gives the title 语音回复@null.
        tvVoiceTitle.setText("语音回复@" + targetName);
        // 上传完成后对话框即关闭，评论的结果在关闭之后才到，所以 presenter 不随视图解除
        if (presenter == null) {
            presenter = new GrabPresenter();
            Presenters.attach(presenter, this);
        }
        // Registers this fragment with the parent dialog, so the upload result comes back to
        // onVoiceUploaded.
        setVoiceSentListener(this);
    }

    /**
     * 语音已上传，地址带 duration 参数，作为评论内容发出
     */
    @Override
    public void onVoiceUploaded(String url) {
        // The presenter exists by now because onViewCreated runs before any recording; 1 and null
        // are passed to grabSong as they are, and the other values come from the arguments.
        presenter.grabSong(1, targetId, type, url, null, userId, contentType, sex);
    }

    @Override
    public void showGrabResult(GrabData grabData) {
        if (listener != null) {
            listener.onGrabCommentResult(grabData);
        }
    }

    @Override
    public void showSongOrderGrabResult(SongOrderGrabData grabData) {
        // Every song-order result is forwarded to onSongOrderGrabFailed, whatever it contains.
        if (listener != null) {
            listener.onSongOrderGrabFailed(grabData);
        }
    }

    public interface VoiceCommentListener {
        //语音评论已发出
        void onGrabCommentResult(GrabData data);

        void onSongOrderGrabFailed(SongOrderGrabData data);
    }
}
