/*
 * Feeds user cards to a banner carousel. onCreateHolder inflates the card layout and caches its
 * views in the holder. onBindView fills name, avatar, accost state, playback icon and progress,
 * and wires four buttons that pass the card position to one action listener. Playing state and
 * progress are read from the data item, so the caller updates the bean and rebinds to move the
 * progress bar or flip the play icon.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.honey.online.R;
import com.norviza.clubprogram.entiy.VoiceSearchUserBean;
import com.norviza.clubprogram.widget.RoundImageView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import app.util.ImageLoader;

public class HeartVoiceSearchAdapter extends BannerAdapter<VoiceSearchUserBean, HeartVoiceSearchAdapter.VoiceSearchItemHolder> {

    /**
     * Every callback receives the position given to onBindView, which the caller uses to look up
     * the user in its own list.
     */
    public interface OnVoiceSearchActionListener {
        void onReport(int position);
        void onVoiceControl(int position);
        void onAccost(int position);
        void onChat(int position);
    }

    public HeartVoiceSearchAdapter(List<VoiceSearchUserBean> datas) {
        super(datas);
    }

    /**
     * Holds the card's views, looked up once per created holder, so that binding does not have to
     * repeat findViewById.
     */
    public class VoiceSearchItemHolder extends RecyclerView.ViewHolder {
        private ImageView reportView;
        private RoundImageView avatarView;
        private TextView nameView;
        private ImageView accostView;
        private ImageView voiceControlView;
        private ImageView chatView;
        private ProgressBar voiceProgressBar;
        public VoiceSearchItemHolder(@NonNull View itemView) {
            super(itemView);
            reportView = itemView.findViewById(R.id.img_report);
            avatarView = itemView.findViewById(R.id.img_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            accostView = itemView.findViewById(R.id.img_accost);
            voiceControlView = itemView.findViewById(R.id.img_voice_control);
            chatView = itemView.findViewById(R.id.img_chat);
            voiceProgressBar = itemView.findViewById(R.id.progress_voice);
        }
    }

    /**
     * Click handlers are recreated on each bind and capture this call's data and position, so a
     * recycled card never reports its previous user.
     */
    @Override
    public void onBindView(VoiceSearchItemHolder holder, VoiceSearchUserBean data, int position, int size) {
        holder.nameView.setText(data.getNickname());
        ImageLoader.loadImage(holder.avatarView, data.getAvatar());
        holder.reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReport(position);
                }
            }
        });

        // An accost flag of 0 shows the "unlike" icon; any other value shows the "like" icon.
        if(data.getHasAccostToday()==0){
            ImageLoader.loadResource(holder.accostView,R.mipmap.icon_voice_search_unlike);
        }else{
            ImageLoader.loadResource(holder.accostView,R.mipmap.icon_voice_search_like );
        }

        holder.accostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When already accosted today (value 1) the tap is dropped before reaching the
                // listener. Other nonzero values show the like icon but still pass the tap
                // through.
                if(data.getHasAccostToday()==1){
                    return;
                }
                if (listener != null) {
                    listener.onAccost(position);
                }
            }
        });
        holder.voiceControlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVoiceControl(position);
                }
            }
        });

        holder.chatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChat(position);
                }
            }
        });
        // The bar shows the raw progress value against the progress bar's own maximum from the
        // layout.
        holder.voiceProgressBar.setProgress(data.getVoiceProgress());

        if(data.isPlaying()){
            ImageLoader.loadResource(holder.voiceControlView,R.mipmap.icon_voice_search_pause);
        }else{
            ImageLoader.loadResource(holder.voiceControlView,R.mipmap.icon_voice_search_play);
        }
    }

    @Override
    public VoiceSearchItemHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The card is inflated through the banner library's helper, which sizes it for the
        // banner's pages.
        return new VoiceSearchItemHolder(BannerUtils.getView(parent, R.layout.item_voice_search));
    }

    public void setListener(OnVoiceSearchActionListener listener) {
        this.listener = listener;
    }

    /**
     * A single listener shared by all cards and read at click time, so it can be set after the
     * banner starts; while it is null, taps do nothing.
     */
    private OnVoiceSearchActionListener listener;
}
