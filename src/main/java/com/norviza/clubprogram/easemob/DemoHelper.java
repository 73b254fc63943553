/*
 * Gives one app-wide instance for chat contacts and logout. Contact reads, contact writes and
 * logout go straight to the ConversationCache singleton. The list of joined clubs is kept in this
 * instance.
 */
package com.norviza.clubprogram.easemob;

import com.daltelix.AdapterCallBack;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.club.MemberData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.chat.ConversationCache;

/**
 * 聊天的联系人和账号：联系人资料存在 ConversationCache 里，退出时退出聊天账号并清掉缓存。
 */
public class DemoHelper {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final DemoHelper instance = new DemoHelper();

    private List<ClubData> clubList = new ArrayList<>();

    public static DemoHelper getInstance() {
        return instance;
    }

    /** 用户 id 到资料 */
    public Map<String, MemberData> getContactList() {
        return ConversationCache.getInstance().getMemberMap();
    }

    public void saveContact(MemberData member) {
        ConversationCache.getInstance().saveMember(member);
    }

    public void deleteContact(String userId) {
        ConversationCache.getInstance().removeMember(userId);
    }

    /** 我加入的社群 */
    public void setClubList(List<ClubData> list) {
        // A null list becomes an empty one, so the field is never null.
        clubList = list == null ? new ArrayList<ClubData>() : list;
    }

    /**
     * 退出聊天账号；unbindDeviceToken 为是否解绑推送（推送没有服务端，不用解绑）
     */
    public void logout(boolean unbindDeviceToken, AdapterCallBack callBack) {
        ConversationCache.getInstance().logoutIm(callBack);
    }
}
