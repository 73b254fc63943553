// Stand-in for the Hyphenate (Easemob) chat SDK (no registry serves it): a command body (an action name, not shown in the chat).
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
