/*
 * Runs the chat panel of a live room. Incoming adapter messages are parsed into ChatMessage
 * objects and queued in messageQueue, and messageDispatcher drains that queue into the
 * RecyclerView list one message every 200 ms. Depending on its item type, a message is appended as
 * text, merged into an earlier gift row, shown as a top gift banner, announced as an audience
 * entry, or shown as a new-VIP card. Top gifts and audience entries each have a wait queue, so
 * only a limited number of banners show at once, and each finished banner pulls the next one.
 * Views are bound in onCreateView, which then calls initChat; onDestroyView cancels pending
 * handler callbacks.
 */
package com.yj.videoshow.business.chat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltelix.chat.AdapterMessage;
import com.yj.videoshow.R;
import com.yj.videoshow.base.BaseMvpFragment;
import com.yj.videoshow.business.videoadapter.ChatAdapter;
import com.yj.videoshow.business.videoadapter.LiveChatTopGiftAdapter;
import com.yj.videoshow.utils.RichTextImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import app.common.CommonUtils;
import app.common.GradientTextSpan;

import org.json.JSONException;
import org.json.JSONObject;

import session.UserSession;
import chat.ChatMessage;
import livechat.ChatPresenter;
import livechat.ChatView;

public class LiveChatFragment extends BaseMvpFragment<ChatPresenter> implements ChatView {

    /**
     * Holds gifts that arrive while both top gift containers are occupied. It is drained by
     * removeTopGiftView and after a combo update in showTopGift.
     */
    private final Queue<ChatMessage> topGiftWaitQueue = new LinkedList<>();
    private final Queue<ChatMessage> pendingQueue = new LinkedList<>();
    /**
     * Package-private so AudienceSlideListener can poll the next entry once the current banner has
     * slid out.
     */
    final Queue<ChatMessage> audienceJoinQueue = new LinkedList<>();
    /**
     * Holds parsed messages waiting for messageDispatcher. It is fed by onAdapterMessageReceived
     * and addToMessageQueue.
     */
    private final Queue<ChatMessage> messageQueue = new LinkedList<>();
    /**
     * Backing list shared with chatAdapter. It is created in initChat, so the list methods below
     * must not run before the view is created.
     */
    List<ChatMessage> messages;
    ChatAdapter chatAdapter = null;

    /**
     * Each run takes one message and reposts itself 200 ms later while messages remain, so a burst
     * of 10 messages takes about 2 seconds to show. When the queue is empty, it clears
     * isDispatching so that startDispatch can restart it.
     */
    private final Runnable messageDispatcher = new Runnable() {

        @Override
        public void run() {
            if (!messageQueue.isEmpty()) {
                ChatMessage chatMessage = messageQueue.poll();
                int messageType = chatMessage.getItemType();

                // Item types come from onAdapterMessageReceived: 1 is user text, 2 is a gift, 3 is
                // system text, 4 is a user join and 5 is most_vip. Any other type is dropped here.
                if (messageType == 1) {
                    addMessageItem(chatMessage);
                } else if (messageType == 2) {
                    addGiftMessage(chatMessage);
                } else if (messageType == 3) {
                    appendMessageItem(chatMessage);
                } else if (messageType == 4) {
                    // Only viewers with a nonzero ranking get the sliding entry banner, but every
                    // join still becomes a plain line in the list.
                    if (chatMessage.getRanking() != 0) {
                        queueAudienceEntry(chatMessage);
                    }

                    chatMessage.setContent("来了");
                    // Retyped to 1 so the adapter renders the join as an ordinary text row.
                    chatMessage.setItemType(1);
                    addMessageItem(chatMessage);
                } else if (messageType == 5) {
                    showNewVip(chatMessage);
                }

                dispatchHandler.postDelayed(this, 200);
            } else {
                isDispatching = false;
            }
        }
    };

    /**
     * The two handlers keep slide-out timers apart from dispatch runs, and onDestroyView empties
     * both.
     */
    private final Handler animHandler = new Handler();

    private final Handler dispatchHandler = new Handler();
    private int giftCounter = 0;
    private boolean isLoaded = false;
    /**
     * True while messageDispatcher is posted or running; it stops startDispatch from posting a
     * second copy.
     */
    private boolean isDispatching = false;

    /**
     * The banner leaves 2000 ms after showAudienceEntry is called, and the 500 ms slide-in falls
     * inside that time.
     */
    private void scheduleSlideOut() {
        animHandler.postDelayed(this::slideOutAudienceMessage, 2000);
    }

    /**
     * A missing or non-numeric key yields 0 instead of throwing, so absent fields read as
     * defaults.
     */
    private int getIntOrDefault(JSONObject json, String key) {
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * Malformed or absent content yields an empty JSONObject, so every later lookup on it falls
     * back to its default.
     */
    private JSONObject parseJsonObject(AdapterMessage message, String key) {
        try {
            return new JSONObject(message.getStringAttribute(key, ""));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private long getLongOrDefault(JSONObject json, String key) {
        try {
            return json.getLong(key);
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * A missing key yields an empty string instead of an exception.
     */
    private String getStringOrDefault(JSONObject json, String key) {
        try {
            return json.getString(key);
        } catch (JSONException e) {
            return "";
        }
    }
    /**
     * Moves the banner from its resting offset of 16 dp to minus its own width, past the left
     * edge. The listener then hides it and shows the next queued entry.
     */
    private void slideOutAudienceMessage() {
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(audienceMessageLayout, "translationX",
                CommonUtils.dpToPx(16), -audienceMessageLayout.getWidth());
        slideOut.setDuration(500);

        slideOut.addListener(new AudienceSlideListener(this));

        slideOut.start();
    }

    /**
     * Starts one layout width to the right, then slides in to the 16 dp resting offset that
     * slideOutAudienceMessage starts from.
     */
    private void slideInAudienceMessage() {
        audienceMessageLayout.setTranslationX(audienceMessageLayout.getWidth());
        audienceMessageLayout.setVisibility(View.VISIBLE);

        ObjectAnimator slideIn = ObjectAnimator.ofFloat(audienceMessageLayout, "translationX",
                CommonUtils.dpToPx(16));
        slideIn.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(slideIn);
        animatorSet.start();
    }

    /**
     * Runs when a top gift view reports its removal; freeing the container lets the next waiting
     * gift take the slot.
     */
    private void removeTopGiftView(FrameLayout container, LiveChatTopGiftAdapter giftView) {
        container.removeView(giftView);

        if (!topGiftWaitQueue.isEmpty()) {
            showTopGift(topGiftWaitQueue.poll());
        }
    }

    /**
     * Run 6000 ms after showNewVip through the container's postDelayed.
     */
    private void hideNewVip() {
        newVipContainer.setVisibility(View.GONE);
    }

    FrameLayout chatContainer;

    View chatDivider;

    RecyclerView chatRecyclerView;

    FrameLayout topGiftContainer1;

    FrameLayout topGiftContainer2;

    Button sendMessageButton;

    Button sendMessage2Button;

    Button changeWidthButton;

    FrameLayout audienceMessageLayout;

    FrameLayout audienceMessageAniLayout;

    RichTextImageView audienceMessageView;

    LinearLayout bottomMessageLayout;

    RichTextImageView bottomMessageView;

    FrameLayout newVipContainer;

    ImageView newVipAvatar;

    TextView newVipName;

    TextView newVipTitle;

    /**
     * Set through setOnGetUserInfoListener; it receives the user id from avatar and username
     * clicks in the list.
     */
    private GetUserInfoListener userInfoListener;

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter();
    }

    /**
     * Shared by all three buttons and switched on view id. The second button builds a sample gift
     * message and the third a sample join message; both go through the same methods real messages
     * use.
     */
    private void onSendButtonClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_live_chat_send_message) {

        } else if (id == R.id.btn_live_chat_send_message2) {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setNickname("name_gift_" + giftCounter);
            chatMessage.setAvatar("");
            chatMessage.setContent("message_send_gift" + giftCounter);
            chatMessage.setRanking(1);
            chatMessage.setLevel(2);
            chatMessage.setItemType(2);
            chatMessage.setCount(1);

            addGiftMessage(chatMessage);

        } else if (id == R.id.btn_live_chat_change_width) {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setNickname("name_gift_" + giftCounter);
            chatMessage.setAvatar("");
            chatMessage.setMessageType("viewer_join");
            chatMessage.setContent("message_send_gift" + giftCounter);
            chatMessage.setItemType(1);
            chatMessage.setCount(1);
            chatMessage.setContent("来了");


            addMessageItem(chatMessage);

            // giftCounter advances only in this branch, so repeated gift clicks reuse the same
            // name suffix until a join sample is sent.
            giftCounter++;

            // The sample has ranking 0, yet it goes straight to queueAudienceEntry and so bypasses
            // the ranking check in messageDispatcher.
            queueAudienceEntry(chatMessage);

        }
    }
    /**
     * A combo message (combo 2 or more) is merged into the newest earlier gift row from the same
     * user with the same gift name. For example, a row with count 3 and 100 diamonds plus an
     * incoming count 1 with 20 diamonds becomes count 4 with 120 diamonds, and no row is added.
     * Otherwise the message is appended. Either way, it is also passed to showTopGift.
     */
    private void addGiftMessage(ChatMessage chatMessage) {
        if (chatMessage.getCombo() >= 2) {
            // Scans from the end so that the most recent matching row is the one updated.
            for (int i = messages.size() - 1; i >= 0; --i) {
                ChatMessage message = messages.get(i);
                if (message.getItemType() != 2) {
                    continue;
                }

                if (message.getUserId() != chatMessage.getUserId() || !message.getGiftName().equals(chatMessage.getGiftName())) {
                    continue;
                }

                message.setCount(message.getCount() + chatMessage.getCount());
                message.setDiamond(message.getDiamond() + chatMessage.getDiamond());
                chatAdapter.notifyItemChanged(i);

                // Scrolls to the end of the list, not to the merged row at i.
                chatRecyclerView.smoothScrollToPosition(messages.size() - 1);

                showTopGift(chatMessage);

                return;
            }
        }

        messages.add(chatMessage);
        chatAdapter.notifyItemInserted(messages.size() - 1);

        // The scroll is posted, so it runs on a later message loop turn after the insertion has
        // been notified.
        chatRecyclerView.post(() -> chatRecyclerView.smoothScrollToPosition(messages.size() - 1));

        showTopGift(chatMessage);
    }

    /**
     * Appends at the end, notifies that single insertion and scrolls to it; the steps are the same
     * as in appendMessageItem.
     */
    private void addMessageItem(ChatMessage chatMessage) {
        messages.add(chatMessage);

        chatAdapter.notifyItemInserted(messages.size() - 1);

        chatRecyclerView.smoothScrollToPosition(messages.size() - 1);
    }

    /**
     * Each container gets a fresh view, and its remove callback later frees the container and
     * pulls the next waiting gift.
     */
    private void addTopGift(ChatMessage chatMessage, FrameLayout container) {
        LiveChatTopGiftAdapter giftView = new LiveChatTopGiftAdapter(getContext());
        container.addView(giftView);
        giftView.bindGift(chatMessage);

        giftView.setOnGiftRemoveListener(() -> removeTopGiftView(container, giftView));
    }

    /**
     * There are two slots. A combo (2 or more) from the same user with the same gift name as a
     * showing banner updates that banner. Otherwise the first empty container takes the gift,
     * container 1 before container 2, and if both are full it waits in topGiftWaitQueue. Returns
     * at once if the views are not yet bound.
     */
    public void showTopGift(ChatMessage chatMessage) {
        if (topGiftContainer1 == null) return;

        int child1Count = topGiftContainer1.getChildCount();
        int child2Count = topGiftContainer2.getChildCount();

        if (child1Count >= 1) {
            LiveChatTopGiftAdapter existingGift = (LiveChatTopGiftAdapter) topGiftContainer1.getChildAt(0);
            if (existingGift.getLiveChatData().getUserId() == chatMessage.getUserId() &&
                    existingGift.getLiveChatData().getGiftName().equals(chatMessage.getGiftName()) &&
                    chatMessage.getCombo() >= 2) {

                existingGift.updateCombo(chatMessage);

                // If both slots are still taken, the polled gift either merges as a combo or is
                // offered back to the tail of the queue.
                if (!topGiftWaitQueue.isEmpty()) {
                    showTopGift(topGiftWaitQueue.poll());
                }
                return;
            }
        }

        if (child2Count >= 1) {
            LiveChatTopGiftAdapter existingGift = (LiveChatTopGiftAdapter) topGiftContainer2.getChildAt(0);
            if (existingGift.getLiveChatData().getUserId() == chatMessage.getUserId() &&
                    existingGift.getLiveChatData().getGiftName().equals(chatMessage.getGiftName()) &&
                    chatMessage.getCombo() >= 2) {

                existingGift.updateCombo(chatMessage);

                if (!topGiftWaitQueue.isEmpty()) {
                    showTopGift(topGiftWaitQueue.poll());
                }
                return;
            }
        }

        if (child1Count < 1) {
            addTopGift(chatMessage, topGiftContainer1);
        } else if (child2Count < 1) {
            addTopGift(chatMessage, topGiftContainer2);
        } else {
            topGiftWaitQueue.offer(chatMessage);
        }
    }

    /**
     * Stops dispatch and empties the list. Messages already in messageQueue are kept and are shown
     * on the next startDispatch.
     */
    public void clearMessages() {
        if (messageDispatcher != null) {
            isDispatching = false;
            dispatchHandler.removeCallbacks(messageDispatcher);
        }

        if (messages != null) {
            messages.clear();
            if (chatAdapter != null) {
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showToast(String message) {

    }

    /**
     * Hides every overlay, replaces messages with a new list bound to a new ChatAdapter, and
     * clears three of the queues. onCreateView calls this after binding the views; the binding
     * must come first because every view here is dereferenced.
     */
    @Override
    public void initChat() {
        super.initChat();

        bottomMessageLayout.setVisibility(View.GONE);
        newVipContainer.setVisibility(View.GONE);
        audienceMessageAniLayout.setVisibility(View.INVISIBLE);
        audienceMessageLayout.setVisibility(View.GONE);

        messages = new ArrayList<>();
        chatAdapter = new ChatAdapter(messages);
        chatRecyclerView.setAdapter(chatAdapter);

        topGiftWaitQueue.clear();
        audienceJoinQueue.clear();
        messageQueue.clear();

        LinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext(),
                300.0F);
        // stackFromEnd keeps a short list pinned to the bottom, next to the newest message.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(false);
        chatRecyclerView.setLayoutManager(layoutManager);
        // With no item animator, inserts and combo updates redraw without add or change
        // animations.
        chatRecyclerView.setItemAnimator(null);

        chatAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                new StringBuilder()
                        .append("Data changed, Adapter attached: ")
                        .append(chatRecyclerView.getAdapter() != null);
            }
        });

        chatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.video_iv_live_chat_avatar) {
                    userInfoListener.onUserInfoRequested(messages.get(position).getUserId());
                }
            }
        });

        chatAdapter.setOnUsernameClickListener(new ChatAdapter.OnUsernameClickListener() {
            @Override
            public void onUsernameClick(ChatMessage chatMessage, int position) {
                if (userInfoListener != null && messages.get(position) != null) {
                    userInfoListener.onUserInfoRequested(messages.get(position).getUserId());
                }
            }
        });

        sendMessageButton.setOnClickListener(this::onSendButtonClick);
        sendMessage2Button.setOnClickListener(this::onSendButtonClick);
        changeWidthButton.setOnClickListener(this::onSendButtonClick);
    }

    /**
     * Builds rich text from an optional rank badge (when ranking is nonzero), an optional level
     * badge chosen by gender (1 picks the male set, when level is positive), then the escaped name
     * and a fixed suffix. Setting the layout INVISIBLE rather than GONE makes queueAudienceEntry
     * queue later entries until the slide-out listener sets it GONE.
     */
    public void showAudienceEntry(ChatMessage chatMessage) {
        audienceMessageLayout.setVisibility(View.INVISIBLE);
        audienceMessageAniLayout.setVisibility(View.VISIBLE);

        String tagPart = "";
        if (chatMessage.getRanking() != 0) {
            // For example, ranking 3 puts the mipmap name video_tag_rank_3 into the markup.
            tagPart = "[img=res:mipmap/video_tag_rank_" + chatMessage.getRanking() + "] ";
        }

        String levelPart = "";
        if (chatMessage.getLevel() > 0) {
            if (chatMessage.getGender() == 1) {
                levelPart = "[img=res:mipmap/video_level_male_" + chatMessage.getLevel() + "] ";
            } else {
                levelPart = "[img=res:mipmap/video_level_female_" + chatMessage.getLevel() + "] ";
            }
        }

        String displayName = chatMessage.getNickname();
        // The name is masked only when the viewer is not an admin, the sender is not the host, the
        // anonymous flag is 1, and the sender is not the viewer.
        if (!UserSession.getInstance().isAdmin() &&
                chatMessage.getIsHost() == 0 &&
                chatMessage.getIsAnonymous() == 1 &&
                chatMessage.getUserId() != UserSession.getInstance().getUserId()) {
            displayName = "匿名用户";
        }

        String message = tagPart + levelPart + ChatAdapter.escapeMarkup(displayName) + "进入了直播间";

        audienceMessageView.setRichText(message, "");

        // Posted, so the animation starts on a later message loop turn than the text update.
        audienceMessageLayout.post(this::slideInAudienceMessage);

        // Slide-out is timed from this call, not from the end of slide-in, so the 2000 ms cover
        // the 500 ms slide-in and about 1500 ms at rest.
        scheduleSlideOut();
    }

    /**
     * Shows the VIP card with a two-colour gradient title for 6000 ms, then turns the same message
     * into a type-3 congratulation line in the list. Under the same anonymity rule as
     * showAudienceEntry, the sender gets a placeholder avatar and a placeholder name.
     */
    public void showNewVip(ChatMessage chatMessage) {
        if (newVipContainer == null) return;

        newVipContainer.setVisibility(View.VISIBLE);
        newVipName.setVisibility(View.VISIBLE);

        String title = chatMessage.getContent();
        String nickname = chatMessage.getNickname();

        SpannableString titleSpan = new SpannableString(title);
        SpannableString nameSpan = new SpannableString(nickname);
        int startColor = 0xFFFFFFFF;
        int endColor = 0xFFFFE167;
        titleSpan.setSpan(new GradientTextSpan(startColor, endColor), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameSpan.setSpan(new GradientTextSpan(startColor, endColor), 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        newVipTitle.setText(titleSpan);

        if (!UserSession.getInstance().isAdmin() &&
                chatMessage.getIsHost() == 0 &&
                chatMessage.getIsAnonymous() == 1 &&
                chatMessage.getUserId() != UserSession.getInstance().getUserId()) {
            Glide.with(getContext())
                    .load(R.mipmap.video_icon_no_name_guard)
                    .circleCrop()
                    .into(newVipAvatar);

            nickname = "匿名用户";
            newVipName.setText(nickname);
        } else {

            // Avatars that are not anonymized load at 80 dp square and are cropped to a circle.
            Glide.with(getContext())
                    .load(chatMessage.getAvatar())
                    .override(CommonUtils.dpToPx(80), CommonUtils.dpToPx(80))
                    .circleCrop()
                    .into(newVipAvatar);

            newVipName.setText(nickname);
        }

        newVipContainer.postDelayed(this::hideNewVip, 6000);

        // This mutates the incoming message, so the card's data and the new list row are the same
        // object.
        chatMessage.setItemType(3);
        chatMessage.setContent("恭喜 " + ChatAdapter.escapeMarkup(nickname) + " 成为本场最豪气的贵宾，感谢捧场");
        appendMessageItem(chatMessage);
    }

    /**
     * Posts the dispatcher only when none is pending; messageDispatcher clears the flag itself
     * when the queue runs dry.
     */
    public void startDispatch() {
        if (!isDispatching) {
            isDispatching = true;
            dispatchHandler.post(messageDispatcher);
        }
    }

    /**
     * An entry that arrives before the views are bound is dropped. A GONE layout means no banner
     * is active, so the entry shows now; otherwise it waits until AudienceSlideListener polls it.
     */
    public void queueAudienceEntry(ChatMessage chatMessage) {
        if (audienceMessageLayout == null) return;

        if (audienceMessageLayout.getVisibility() == View.GONE) {
            showAudienceEntry(chatMessage);
        } else {
            audienceJoinQueue.offer(chatMessage);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_fragment_live_chat;
    }

    @Override
    public void onFragmentHidden() {

    }

    /**
     * Converts a raw adapter message into a ChatMessage and hands it to the dispatcher. The sender
     * live_system_message gives text or warning_text (type 3) or most_vip (type 5). Other senders
     * have their user info read and give user_join (4), gift (2) or text (1). Missing attributes
     * or keys fall back to empty or zero through the helper methods.
     */
    public void onAdapterMessageReceived(AdapterMessage adapterMessage) {
        ChatMessage chatMessage = new ChatMessage();
        String nickname = "";
        String avatar = "";
        String messageContent = "";
        // Defaults to anonymous; system text and warning messages keep this value because they
        // never read the flag.
        int isAnonymous = 1;
        int ranking = 0;

        if (adapterMessage.getFrom().equals("live_system_message")) {
            String msgType = adapterMessage.getStringAttribute("message_type", "");
            chatMessage.setMessageType(msgType);

            if (msgType.equals("text")) {
                JSONObject json = parseJsonObject(adapterMessage,"message_content");
                messageContent = getStringOrDefault(json,"text");

                chatMessage.setItemType(3);

            } else {
                if (msgType.equals("warning_text")) {
                    JSONObject json= parseJsonObject(adapterMessage,"message_content");
                    messageContent =getStringOrDefault(json,"text");

                    chatMessage.setItemType(3);

                } else if (!msgType.equals("most_vip")) {
                    // 不处理
                } else {
                    JSONObject json = parseJsonObject(adapterMessage,"message_content");
                    nickname = getStringOrDefault(json,"nickname");
                    avatar = getStringOrDefault(json,"avatar");
                    messageContent = getStringOrDefault(json,"text");
                    isAnonymous = getIntOrDefault(json,"is_anonymous");
                    long id = getLongOrDefault(json,"id");

                    chatMessage.setUserId(id);
                    chatMessage.setIsAnonymous(isAnonymous);
                    chatMessage.setNickname(nickname);
                    chatMessage.setAvatar(avatar);
                    chatMessage.setContent(messageContent);
                    chatMessage.setItemType(5);

                }
            }
        } else {
            String msgType = adapterMessage.getStringAttribute("message_type", "");
            chatMessage.setMessageType(msgType);

            JSONObject jsonContent = parseJsonObject(adapterMessage,"message_content");
            JSONObject userInfo = parseJsonObject(adapterMessage,"message_userinfo");

            nickname = getStringOrDefault(userInfo,"nickname");
            avatar = getStringOrDefault(userInfo,"avatar");
            long id = getLongOrDefault(userInfo,"id");
            int gender = getIntOrDefault(userInfo,"gender");
            int level = getIntOrDefault(userInfo,"level");
            isAnonymous = getIntOrDefault(userInfo,"is_anonymous");

            chatMessage.setUserId(id);
            chatMessage.setIsAnonymous(isAnonymous);
            chatMessage.setGender(gender);
            chatMessage.setLevel(level);

            if (msgType.equals("user_join")) {
                ranking = getIntOrDefault(jsonContent,"ranking");

                chatMessage.setRanking(ranking);
                chatMessage.setItemType(4);

            } else if (msgType.equals("gift")) {
                int combo = getIntOrDefault(jsonContent,"combo");
                int diamond = getIntOrDefault(jsonContent,"diamond");
                String giftUrl = getStringOrDefault(jsonContent,"gift_url");
                String cartoonUrl = getStringOrDefault(jsonContent,"cartoonUrl");
                int count = getIntOrDefault(jsonContent,"count");
                String giftName = getStringOrDefault(jsonContent,"gift_name");

                chatMessage.setCombo(combo);
                chatMessage.setDiamond(diamond);
                chatMessage.setGiftUrl(giftUrl);
                chatMessage.setCartoonUrl(cartoonUrl);
                chatMessage.setCount(count);
                chatMessage.setGiftName(giftName);
                chatMessage.setItemType(2);

            } else if (msgType.equals("text")) {
                ranking = getIntOrDefault(jsonContent,"ranking");
                int isHost = getIntOrDefault(jsonContent,"is_host");
                messageContent = getStringOrDefault(jsonContent,"text");

                chatMessage.setRanking(ranking);
                chatMessage.setIsHost(isHost);
                chatMessage.setItemType(1);
            }
        }

        // These four fields are written for every branch and overwrite the earlier setters with
        // the local values. A branch that never sets a local passes on its default; for example, a
        // user_join keeps empty content, which the dispatcher later replaces.
        chatMessage.setIsAnonymous(isAnonymous);
        chatMessage.setNickname(nickname);
        chatMessage.setAvatar(avatar);
        chatMessage.setContent(messageContent);

        // Parsing can run at any rate; the display pace is set by the 200 ms dispatcher.
        messageQueue.offer(chatMessage);
        startDispatch();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(getLayoutId(), container, false);
        chatRecyclerView = view.findViewById(R.id.rv_live_chat);
        chatContainer = view.findViewById(R.id.video_fl_chat);
        chatDivider = view.findViewById(R.id.video_view_live_chat_divider);
        topGiftContainer1 = view.findViewById(R.id.fl_top_gift_container_1);
        topGiftContainer2 = view.findViewById(R.id.fl_top_gift_container_2);
        audienceMessageLayout = view.findViewById(R.id.video_fl_audience_in_message);
        audienceMessageView = view.findViewById(R.id.video_rtiv_audience_in_message);
        audienceMessageAniLayout = view.findViewById(R.id.video_fl_audience_in_message_ani);
        bottomMessageLayout = view.findViewById(R.id.video_bottom_message);
        bottomMessageView = view.findViewById(R.id.video_rtiv_bottom_message);
        newVipContainer = view.findViewById(R.id.video_fl_new_vip_container);
        newVipAvatar = view.findViewById(R.id.video_iv_new_vip_avatar);
        newVipName = view.findViewById(R.id.video_tv_new_vip_name);
        newVipTitle = view.findViewById(R.id.video_tv_new_vip_title);
        sendMessageButton = view.findViewById(R.id.btn_live_chat_send_message);
        sendMessage2Button = view.findViewById(R.id.btn_live_chat_send_message2);
        changeWidthButton = view.findViewById(R.id.btn_live_chat_change_width);

        // The queues are emptied before initChat, so nothing left over from a previous view is
        // dispatched into the new list.
        topGiftWaitQueue.clear();
        pendingQueue.clear();
        audienceJoinQueue.clear();
        messageQueue.clear();
        initChat();
        return view;
    }

    public interface GetUserInfoListener {
        void onUserInfoRequested(long userId);
    }

    /**
     * Removes every pending callback on both handlers, so no dispatch run or slide-out touches the
     * destroyed views. Resetting isDispatching lets a later startDispatch post again. messageQueue
     * is kept here and is emptied in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        topGiftWaitQueue.clear();
        audienceJoinQueue.clear();
        pendingQueue.clear();

        animHandler.removeCallbacksAndMessages(null);
        dispatchHandler.removeCallbacksAndMessages(null);
        isDispatching = false;
    }

    /**
     * Entry point for ready-made messages; it skips parsing but otherwise follows the same path as
     * onAdapterMessageReceived.
     */
    public void addToMessageQueue(ChatMessage chatMessage) {
        messageQueue.offer(chatMessage);
        startDispatch();
    }

    @Override
    public void onRetry() {

    }

    public void setOnGetUserInfoListener(GetUserInfoListener listener) {
        this.userInfoListener = listener;
    }

    /**
     * Used for type-3 system lines and the VIP congratulation line; its steps are the same as in
     * addMessageItem.
     */
    public void appendMessageItem(ChatMessage chatMessage) {
        messages.add(chatMessage);

        chatAdapter.notifyItemInserted(messages.size() - 1);

        chatRecyclerView.smoothScrollToPosition(messages.size() - 1);
    }
}
