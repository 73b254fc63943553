/*
 * Holds one live-room chat row as plain data. The adapter library reads getItemType to pick the
 * row layout, and every other getter simply returns the field that the matching setter last wrote.
 */
package chat;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 直播间聊天面板里的一条消息。
 * itemType：1 发言，2 礼物，3 系统消息，4 观众进场，5 新的最豪气贵宾。
 * messageType 是聊天群消息里的类型（text、gift、user_join、warning_text、most_vip ...）。
 * userRole 为 1 时是主播的消息。
 * 直播间页面用不同的名字设置同样的字段：setType / setMessageType(int) 即 itemType，
 * setEventType 即 messageType，setName 即 nickname，setStyle / setDisplayFlag 即 userRole。
 */
public class ChatMessage implements MultiItemEntity {
    /**
     * Starts as an empty string, but setId stores its argument unchanged, so a null passed in
     * stays null.
     */
    private String id = "";
    private int itemType;
    private String messageType = "";
    private long userId;
    private String nickname = "";
    private String avatar = "";
    private String content = "";
    private int gender;
    private int level;
    private int ranking;
    private int userRole;
    private int isHost;
    private int isAnonymous;
    private String giftName = "";
    private String giftUrl = "";
    private String cartoonUrl = "";
    private int count;
    private int combo;
    private int diamond;

    /**
     * The value comes from whichever of setItemType, setType or setMessageType(int) ran last,
     * because all three write the same field.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setType(int itemType) {
        setItemType(itemType);
    }

    /**
     * Java picks the overload by the argument's static type. setMessageType(3) sets itemType to 3,
     * while setMessageType("text") sets the messageType string and leaves itemType alone.
     */
    public void setMessageType(int itemType) {
        setItemType(itemType);
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        // Null becomes an empty string, so getMessageType never returns null. The nickname,
        // content and giftName setters below do the same, but the avatar, giftUrl and cartoonUrl
        // setters store null as given.
        this.messageType = messageType == null ? "" : messageType;
    }

    public void setEventType(String messageType) {
        setMessageType(messageType);
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname == null ? "" : nickname;
    }

    public void setName(String nickname) {
        setNickname(nickname);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public int getGender() {
        return gender;
    }

    /**
     * The long is narrowed to int by a plain cast, so an out-of-range value wraps. For example,
     * 4294967297L is stored as 1. setLevel behaves the same way.
     */
    public void setGender(long gender) {
        this.gender = (int) gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = (int) level;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getUserRole() {
        return userRole;
    }

    /**
     * setStyle and setDisplayFlag write the same userRole field, so the later call wins.
     */
    public void setStyle(int userRole) {
        this.userRole = userRole;
    }

    public void setDisplayFlag(int userRole) {
        this.userRole = userRole;
    }

    public int getIsHost() {
        return isHost;
    }

    public void setIsHost(int isHost) {
        this.isHost = isHost;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName == null ? "" : giftName;
    }

    /**
     * Returns the giftUrl field, which is set through setGiftUrl.
     */
    public String getGiftIcon() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setCartoonUrl(String cartoonUrl) {
        this.cartoonUrl = cartoonUrl;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the same count field as getCount.
     */
    public int getGiftCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCombo() {
        return combo;
    }

    /**
     * Returns the same combo field as getCombo.
     */
    public int getComboCount() {
        return combo;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }
}
