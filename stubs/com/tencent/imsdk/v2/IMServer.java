// Stand-in only (no such class in Tencent IM): the IM service that the V2TIM stand-in talks to,
// kept in memory for the life of the process. It holds every account's one-to-one and group
// messages; what an account sees (its conversations, unread counts, history) is read from here.
// sendC2C / sendGroup stand for the service's server-side "send as account" call, which the app's
// backend (or a test, playing another user) uses; a message for the account signed in on this
// device reaches its listeners at once.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IMServer {
    private static final List<V2TIMMessage> messages = new ArrayList<>();
    private static final Map<String, Set<String>> groupMembers = new LinkedHashMap<>();
    /** Per account: conversations removed from its list up to a message seq (messages kept). */
    private static final Map<String, Map<String, Long>> hidden = new LinkedHashMap<>();
    private static long lastSeq = 0;
    private static long lastMsgId = 0;

    private IMServer() {
    }

    /** Delivers a one-to-one message from {@code from} to {@code to}; returns it. */
    public static V2TIMMessage sendC2C(String from, String to, byte[] data) {
        V2TIMMessage message = newCustomMessage(data);
        message.sender = from;
        message.receiver = to;
        store(message);
        V2TIMManager.getInstance().deliver(message);
        return message;
    }

    /** Delivers a group message from {@code from} to the members of {@code groupID}; returns it. */
    public static V2TIMMessage sendGroup(String from, String groupID, byte[] data) {
        V2TIMMessage message = newCustomMessage(data);
        message.sender = from;
        message.groupID = groupID;
        store(message);
        V2TIMManager.getInstance().deliver(message);
        return message;
    }

    /** The one-to-one messages between two accounts that {@code viewer} still has, oldest first. */
    public static List<V2TIMMessage> history(String viewer, String peer) {
        synchronized (IMServer.class) {
            List<V2TIMMessage> result = new ArrayList<>();
            for (V2TIMMessage m : messages) {
                if (visibleTo(viewer, m) && m.groupID == null && peer.equals(peerOf(viewer, m))) {
                    result.add(m);
                }
            }
            return result;
        }
    }

    /** How many one-to-one messages two accounts have sent each other (those kept on one phone only left out). */
    public static int countBetween(String a, String b) {
        synchronized (IMServer.class) {
            int count = 0;
            for (V2TIMMessage m : messages) {
                if (m.groupID == null && m.localOwner == null && (a.equals(m.sender) && b.equals(m.receiver)
                        || b.equals(m.sender) && a.equals(m.receiver))) {
                    count++;
                }
            }
            return count;
        }
    }

    /** Forgets every message and group (a fresh service). */
    public static void reset() {
        synchronized (IMServer.class) {
            messages.clear();
            groupMembers.clear();
            hidden.clear();
        }
    }

    // ---- used by the V2TIM stand-in ----

    static V2TIMMessage newCustomMessage(byte[] data) {
        V2TIMMessage message = new V2TIMMessage();
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(data);
        message.customElem = elem;
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        synchronized (IMServer.class) {
            message.msgID = "msg-" + (++lastMsgId);
        }
        message.timestamp = System.currentTimeMillis() / 1000;
        return message;
    }

    static void store(V2TIMMessage message) {
        synchronized (IMServer.class) {
            message.seq = ++lastSeq;
            if (message.timestamp == 0) {
                message.timestamp = System.currentTimeMillis() / 1000;
            }
            message.status = message.localOwner != null
                    ? V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED : V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            if (!messages.contains(message)) {
                messages.add(message);
            }
        }
    }

    static boolean visibleTo(String viewer, V2TIMMessage m) {
        if (viewer == null || m.deletedFor.contains(viewer)) {
            return false;
        }
        if (m.localOwner != null) {
            return m.localOwner.equals(viewer);
        }
        if (m.groupID != null) {
            Set<String> members = groupMembers.get(m.groupID);
            return viewer.equals(m.sender) || members != null && members.contains(viewer);
        }
        return viewer.equals(m.sender) || viewer.equals(m.receiver);
    }

    static String peerOf(String viewer, V2TIMMessage m) {
        return viewer.equals(m.sender) ? m.receiver : m.sender;
    }

    static String conversationIdOf(String viewer, V2TIMMessage m) {
        return m.groupID != null ? "group_" + m.groupID : "c2c_" + peerOf(viewer, m);
    }

    /** Messages older than {@code before} (all when null), newest first, at most count. */
    static List<V2TIMMessage> older(String viewer, String peer, String groupID, V2TIMMessage before, int count) {
        synchronized (IMServer.class) {
            List<V2TIMMessage> result = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
                V2TIMMessage m = messages.get(i);
                if (before != null && m.seq >= before.seq) {
                    continue;
                }
                if (!visibleTo(viewer, m)) {
                    continue;
                }
                if (groupID != null ? groupID.equals(m.groupID)
                        : m.groupID == null && peer.equals(peerOf(viewer, m))) {
                    result.add(m);
                }
            }
            return result;
        }
    }

    static List<V2TIMMessage> find(String viewer, List<String> ids) {
        synchronized (IMServer.class) {
            List<V2TIMMessage> result = new ArrayList<>();
            for (V2TIMMessage m : messages) {
                if (ids.contains(m.msgID) && visibleTo(viewer, m)) {
                    result.add(m);
                }
            }
            return result;
        }
    }

    static void delete(String viewer, List<V2TIMMessage> list) {
        synchronized (IMServer.class) {
            for (V2TIMMessage m : list) {
                m.deletedFor.add(viewer);
            }
        }
    }

    static void markRead(String viewer, String peer) {
        synchronized (IMServer.class) {
            for (V2TIMMessage m : messages) {
                if (m.groupID == null && viewer.equals(m.receiver) && peer.equals(m.sender)) {
                    m.read = true;
                }
            }
        }
    }

    /** Deletes a conversation ("c2c_x" or "group_x") with its messages on the viewer's side. */
    static boolean deleteConversation(String viewer, String conversationID) {
        synchronized (IMServer.class) {
            boolean found = false;
            for (V2TIMMessage m : messages) {
                if (visibleTo(viewer, m) && conversationIdOf(viewer, m).equals(conversationID)) {
                    m.deletedFor.add(viewer);
                    found = true;
                }
            }
            return found;
        }
    }

    /** Removes a conversation from the viewer's list but keeps its messages; a newer message brings it back. */
    static void hideConversation(String viewer, String conversationID) {
        synchronized (IMServer.class) {
            V2TIMMessage last = conversation(viewer, conversationID).getLastMessage();
            if (last == null) {
                return;
            }
            Map<String, Long> map = hidden.get(viewer);
            if (map == null) {
                map = new LinkedHashMap<>();
                hidden.put(viewer, map);
            }
            map.put(conversationID, last.seq);
        }
    }

    static V2TIMConversation conversation(String viewer, String conversationID) {
        synchronized (IMServer.class) {
            V2TIMMessage last = null;
            int unread = 0;
            for (V2TIMMessage m : messages) {
                if (visibleTo(viewer, m) && conversationIdOf(viewer, m).equals(conversationID)) {
                    last = m;
                    if (m.groupID == null && viewer.equals(m.receiver) && !viewer.equals(m.sender) && !m.read) {
                        unread++;
                    }
                }
            }
            boolean group = conversationID.startsWith("group_");
            String id = conversationID.substring(group ? 6 : 4);
            return new V2TIMConversation(group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C,
                    group ? null : id, group ? id : null, unread, last);
        }
    }

    /** The viewer's conversations, the latest first. */
    static List<V2TIMConversation> conversations(String viewer) {
        synchronized (IMServer.class) {
            Set<String> ids = new HashSet<>();
            List<String> ordered = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                V2TIMMessage m = messages.get(i);
                if (visibleTo(viewer, m)) {
                    String id = conversationIdOf(viewer, m);
                    if (ids.add(id)) {
                        ordered.add(id);
                    }
                }
            }
            List<V2TIMConversation> result = new ArrayList<>();
            Map<String, Long> hiddenUpTo = hidden.get(viewer);
            for (String id : ordered) {
                V2TIMConversation c = conversation(viewer, id);
                Long seq = hiddenUpTo == null ? null : hiddenUpTo.get(id);
                if (seq == null || c.getLastMessage().seq > seq) {
                    result.add(c);
                }
            }
            return result;
        }
    }

    static long totalUnread(String viewer) {
        long total = 0;
        for (V2TIMConversation c : conversations(viewer)) {
            total += c.getUnreadCount();
        }
        return total;
    }

    static void join(String user, String groupID) {
        synchronized (IMServer.class) {
            Set<String> members = groupMembers.get(groupID);
            if (members == null) {
                members = new HashSet<>();
                groupMembers.put(groupID, members);
            }
            members.add(user);
        }
    }

    static void quit(String user, String groupID) {
        synchronized (IMServer.class) {
            Set<String> members = groupMembers.get(groupID);
            if (members != null) {
                members.remove(user);
            }
        }
    }
}
