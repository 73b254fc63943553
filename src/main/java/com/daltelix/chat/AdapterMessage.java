/*
 * Wraps an IM SDK message and exposes its sender, receiver, direction, time, type and attributes.
 * At construction the bytes of a custom element are parsed once into a JSON payload, which the
 * attribute getters read and never change. Separate local attributes live as a JSON string in the
 * SDK message's local custom data; each setter merges one key into that string, writes it back and
 * then notifies every registered message listener. Explicit from/to values set on this wrapper
 * take precedence over what the SDK message reports.
 */
package com.daltelix.chat;

import com.daltelix.AdapterMessageListener;
import com.daltelix.easeui.EaseConstant;
import com.daltelix.exceptions.AdapterException;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 消息类
 */
public class AdapterMessage{
    /**
     * The wrapped SDK message; the getters read from it and the local-attribute setters write to
     * it.
     */
    private V2TIMMessage v2TIMMessage;
    /**
     * Parsed custom payload; stays null when the message has no custom element or its bytes are
     * not a JSON object, and the attribute getters then fall back.
     */
    private JSONObject content;

    /**
     * Overrides for getFrom and getTo; null means the value is derived from the SDK message. They
     * belong to this wrapper only.
     */
    private String from = null;
    private String to = null;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /*ChatTypeOption消息类型*/
    public enum Type {
        /**
         * getType returns VOICE only for the payload type "voice"; every other case, including a
         * missing payload, is TXT.
         */
        TXT,
        VOICE,
    }
    /*ChatTypeOption消息方向*/
    public enum Direct {
        SEND,
        RECEIVE
    }

    public AdapterMessage(V2TIMMessage message) {
        this.v2TIMMessage = message;
        init();
    }

    private void init() {
        //jsondata
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem elem = v2TIMMessage.getCustomElem();
            // Decoded with the platform default charset, the same one createSendMessage uses when
            // encoding.
            String data = new String(elem.getData());
            try {
                // A malformed payload is swallowed and content stays null.
                content = new JSONObject(data);
            } catch (JSONException e) {

            }
        }
    }

    /*创建发送消息*/
    public static AdapterMessage createSendMessage(String content) {
        // The string becomes the raw bytes of a custom element, and init parses it back into
        // content; only a JSON object string makes attributes readable.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(
                content.getBytes());
        return new AdapterMessage(v2TIMMessage);
    }

    /*消息方向*/
    public Direct direct() {
        if (v2TIMMessage.isSelf()) {//如果是我发的消息
            return Direct.SEND;
        } else {
            return Direct.RECEIVE;
        }
    }

    /*消息发送方*/
    public String getFrom() {
        String from = null;
        if (this.from != null) {
            return this.from;
        } else {
            if (v2TIMMessage.isSelf()) {//是自己发的消息
                // A self-sent message reports the signed-in user from the client singleton rather
                // than the SDK sender field.
                from = AdapterClient.getInstance().getCurrentUser();
            } else {
                from = v2TIMMessage.getSender();
            }
        }
        return from;
    }

    /*消息接收方*/
    public String getTo() {
        String to = null;
        if (this.to != null) {
            to = this.to;
        } else {
            if (v2TIMMessage.isSelf()) {//如果是自己发的消息
                // For a sent message the SDK user ID is the other party; for a received one the
                // receiver is taken to be the signed-in user.
                to = v2TIMMessage.getUserID();
            } else {//不是自己发的消息 则为自己
                to = AdapterClient.getInstance().getCurrentUser();
            }
        }
        return to;
    }

    /*会话对象*/
    public String getTarget() {
        String target = null;
        // The peer is the other side: the receiver of a sent message, the sender of a received
        // one.
        if (direct() == Direct.SEND) {
            target = getTo();
        } else {
            target = getFrom();
        }
        return target;
    }

    /*消息Id*/
    public String getMsgId() {
        return v2TIMMessage.getMsgID();
    }

    /*消息发送时间*/
    public long getMsgTime(){
        // The SDK timestamp is in seconds; multiplying gives milliseconds, so 5 becomes 5000.
        return v2TIMMessage.getTimestamp() * 1000;
    }


    /*消息类型*/
    public Type getType() {
        Type msgType = Type.TXT;
        try {
            // A missing payload or key throws here; the trace is printed and TXT is kept. The
            // match is case-sensitive.
            String type = getStringAttribute("message_type");
            if (EaseConstant.NEW_MSG_TYPE_VOICE.equals(type)) {
                msgType = Type.VOICE;
            }

        } catch (AdapterException e) {
            e.printStackTrace();
        }
        return msgType;
    }

    /*消息结构中配置的属性*/
    public String getStringAttribute(String key) throws AdapterException {
        // Throws AdapterException when there is no payload or the key is absent from it.
        if (content == null) {
            throw new AdapterException();
        }
        try {
            return content.getString(key);
        } catch (JSONException e){
            throw new AdapterException();
        }
    }

    /*消息结构中配置的属性*/
    public String getStringAttribute(String key, String defaultValue) {
        // Unlike the one-argument form, a missing payload or key returns defaultValue instead of
        // throwing.
        if (content == null) {
            return defaultValue;
        }
        try {
            return content.getString(key);
        } catch (JSONException e){
            return defaultValue;
        }
    }

    /*消息结构中配置的属性*/
    public int getIntAttribute(String key, int defaultValue) {
        if (content == null) {
            return defaultValue;
        }
        try {
            return content.getInt(key);
        } catch (JSONException e){
            return defaultValue;
        }
    }

    /*设置本地消息属性*/
    public void setLocalAttribute(String key, int value) {
        JSONObject localJosn = new JSONObject();
        // Existing local data is loaded so other keys survive; if it is absent or unparsable, the
        // merge starts from an empty object and only this key is written back, replacing what was
        // stored.
        if (v2TIMMessage.getLocalCustomData() != null) {
            try {
                localJosn = new JSONObject(v2TIMMessage.getLocalCustomData());
            } catch (JSONException e) {

            }
        }
        String content = null;
        try {
            content = localJosn.put(key, value).toString();
        } catch (JSONException e) {

        }
        if (content != null) {
            v2TIMMessage.setLocalCustomData(content);
            // Listeners are notified only after the new data is stored, so they read the updated
            // value.
            changeMessage();
        }
    }

    /*设置本地消息属性*/
    public void setLocalAttribute(String key, String value) {
        JSONObject localJosn = new JSONObject();
        // Same merge rule as the int overload.
        if (v2TIMMessage.getLocalCustomData() != null) {
            try {
                localJosn = new JSONObject(v2TIMMessage.getLocalCustomData());
            } catch (JSONException e) {

            }
        }
        String content = null;
        try {
            content = localJosn.put(key, value).toString();
        } catch (JSONException e) {

        }
        if (content != null) {
            v2TIMMessage.setLocalCustomData(content);
            changeMessage();
        }
    }

    /*设置本地消息属性*/
    public void setLocalAttribute(String key, boolean value) {
        JSONObject localJosn = new JSONObject();
        // Same merge rule as the int overload.
        if (v2TIMMessage.getLocalCustomData() != null) {
            try {
                localJosn = new JSONObject(v2TIMMessage.getLocalCustomData());
            } catch (JSONException e) {

            }
        }
        String content = null;
        try {
            content = localJosn.put(key, value).toString();
        } catch (JSONException e) {

        }
        if (content != null) {
            v2TIMMessage.setLocalCustomData(content);
            changeMessage();
        }
    }

    /**
     * Sends each listener a fresh wrapper around the same SDK message; from/to overrides set on
     * this wrapper are not carried over, so the copies derive sender and receiver from the SDK
     * message.
     */
    private void changeMessage() {
        List<AdapterMessageListener> listenerList = AdapterClient.getInstance().chatManager().getMessageListenerList();
        for (AdapterMessageListener messageListener : listenerList) {
            messageListener.onMessageChange(new AdapterMessage(v2TIMMessage));
        }
    }

    /*本地消息属性*/
    public int getLocalIntAttribute(String key, int defaultValue) {
        try {
            // Any exception, whether from parsing the local data or from a missing or mistyped
            // key, returns defaultValue.
            JSONObject jsonObject = new JSONObject(v2TIMMessage.getLocalCustomData());
            return jsonObject.getInt(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /*本地消息属性*/
    public String getLocalStringAttribute(String key, String defaultValue) {
        try {
            JSONObject jsonObject = new JSONObject(v2TIMMessage.getLocalCustomData());
            return jsonObject.getString(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /*本地消息属性*/
    public boolean getLocalBooleanAttribute(String key, boolean defaultValue) {
        try {
            JSONObject jsonObject = new JSONObject(v2TIMMessage.getLocalCustomData());
            return jsonObject.getBoolean(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /*消息是否已读*/
    public boolean isRead() {
        return v2TIMMessage.isRead();
    }

    public int getStatus(){
        int status = 0;
        // A nonzero local value wins; otherwise the payload's value is used. Local 2 gives 2;
        // local absent or 0 with payload 1 gives 1; both absent gives 0. A local 0 therefore
        // cannot hide a nonzero payload status.
        status = getLocalIntAttribute(EaseConstant.MESSAGE_SEND_STATUS, 0);
        if (status != 0) {
            return status;
        }

        status = getIntAttribute(EaseConstant.MESSAGE_SEND_STATUS, 0);
        return status;
    }

    /**
     * Local attributes read through this wrapper reflect changes made on the returned instance,
     * but the payload is parsed once at construction and not re-read.
     */
    public V2TIMMessage getSDKMsg() {
        return v2TIMMessage;
    }

    /**
     * Stores the status only in local data, so it also fires onMessageChange for every listener;
     * the payload value is left untouched.
     */
    public void setStatus(int status){
        setLocalAttribute(EaseConstant.MESSAGE_SEND_STATUS, status);
    }

    @Override
    public String toString() {
        return v2TIMMessage + "";
    }
}
