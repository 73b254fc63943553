/*
 * Lists system notification messages, each with a send time and an expandable rich-text body. Each
 * message's text is pulled from a JSON string attribute and rendered through RichTextHelper. Link
 * taps are forwarded to an optional listener. The expand state of each row is kept in one
 * SparseBooleanArray, keyed by adapter position and shared by all rows.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.util.SparseBooleanArray;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.daltelix.chat.AdapterMessage;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.DateFormatUtils;
import app.util.JsonUtils;
import app.util.RichTextHelper;

/**
 * 系统通知adapter
 */

public class SystemNotificationAdapter extends BaseQuickAdapter<AdapterMessage, BaseViewHolder> {

    /**
     * Receives the URL of a link tapped inside a notification body.
     */
    public interface OnTextClickListener{
        void onTextClick(String url);
    }
    /**
     * Null until setOnTextClickListener is called; link taps are dropped while it is null.
     */
    private OnTextClickListener clickListener;
    //用于记录用户展开缩起的状态
    private SparseBooleanArray expandStates = new SparseBooleanArray();

    public SystemNotificationAdapter(@Nullable List<AdapterMessage> data) {
        super(R.layout.item_system_notification,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdapterMessage item) {
        // Stays empty when the attribute is absent or not valid JSON, because the JSONException is
        // caught and ignored.
        String text = "";
        try {
            JSONObject jsonObject = new JSONObject(item.getStringAttribute("message_content",""));
            text = JsonUtils.optString(jsonObject,"text","");
        } catch (JSONException e) {

        }
        // The message time is passed to the Date constructor, which reads it as epoch
        // milliseconds.
        helper.setText(R.id.tv_time, DateFormatUtils.formatTime(new Date(item.getMsgTime())));
        ExpandableTextView expandableTextView =helper.getView(R.id.expand_text_view);
        // The shared state map and the holder's current position are passed to the helper together
        // with the text.
        RichTextHelper.setHtmlText(helper.getView(R.id.expand_text_view), text, expandStates, helper.getAdapterPosition(), new RichTextHelper.LinkClickListener() {
            @Override
            public void onLinkClick(String url) {
                if(clickListener!=null){
                    clickListener.onTextClick(url);
                }
            }
        });

        expandableTextView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                // Records the inverse of the flag the view reports, under the row's position at
                // the moment of the change.
                expandStates.put(helper.getAdapterPosition(), !isExpanded);
            }
        });
    }

    public void setOnTextClickListener(OnTextClickListener clickListener){
        this.clickListener=clickListener;
    }
}
