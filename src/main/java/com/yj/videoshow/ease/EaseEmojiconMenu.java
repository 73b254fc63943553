/*
 * Emoji panel backed by one flat list. initGroups fills it from the groups and refreshes the grid,
 * and the inner adapter reads that same list for its count and cells. Taps on a cell, delete or
 * send go to the listener held by the base class, and do nothing while none is set. Views are
 * looked up in onFinishInflate, so initGroups and onInputTextChanged work only after inflation.
 */
package com.yj.videoshow.ease;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.daltelix.easeui.domain.EaseEmojicon;
import com.daltelix.easeui.domain.EaseEmojiconGroupEntity;
import com.yj.videoshow.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：表情格子，下面是删除和发送；输入框为空时发送不可点
 */
public class EaseEmojiconMenu extends EaseEmojiconMenuBase {
    /**
     * Shared by the adapter and the grid click handler. A grid position is always an index into
     * this list.
     */
    private final List<EaseEmojicon> emojicons = new ArrayList<>();
    private GridView gridView;
    private View sendButton;

    public EaseEmojiconMenu(Context context) {
        super(context);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        gridView = findViewById(R.id.video_gv_emojicon);
        sendButton = findViewById(R.id.video_btn_emojicon_send);
        gridView.setAdapter(new EmojiconAdapter());
        // The position can index the list directly because the adapter shows exactly one cell per
        // entry, in list order.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onEmojiconClicked(emojicons.get(position));
            }
        });
        findViewById(R.id.video_btn_emojicon_delete).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClicked();
            }
        });
        sendButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSendClicked();
            }
        });
        // Starts disabled; onInputTextChanged enables it once the input holds any text.
        sendButton.setEnabled(false);
    }

    /**
     * 所有分组的表情依次排在面板里
     */
    public void initGroups(List<EaseEmojiconGroupEntity> groups) {
        // Clearing first means a second call replaces the panel's emojis instead of adding to
        // them. A group whose emoji list is null is skipped rather than failing.
        emojicons.clear();
        for (EaseEmojiconGroupEntity group : groups) {
            if (group.getEmojiconList() != null) {
                emojicons.addAll(group.getEmojiconList());
            }
        }
        ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
    }

    public void onInputTextChanged(CharSequence text) {
        sendButton.setEnabled(!TextUtils.isEmpty(text));
    }

    private class EmojiconAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return emojicons.size();
        }

        @Override
        public Object getItem(int position) {
            return emojicons.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, the same index used for getItem and clicks.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only when it is already an ImageView. Each cell is 32 dp
            // square, for example 96 px at density 3, and is set again on every bind.
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            int size = (int) (32 * parent.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new GridView.LayoutParams(size, size));
            imageView.setImageResource(emojicons.get(position).getIcon());
            return imageView;
        }
    }
}
