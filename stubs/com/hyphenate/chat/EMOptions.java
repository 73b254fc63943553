// Stand-in for the Hyphenate (Easemob) chat SDK (no registry serves it): the init options the code sets.
package com.hyphenate.chat;

public class EMOptions {
    private boolean acceptInvitationAlways = true;
    private boolean autoLogin = true;
    private boolean requireAck;
    private boolean requireDeliveryAck;
    private boolean deleteMessagesAsExitGroup = true;
    private boolean autoAcceptGroupInvitation = true;
    private String appKey;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public boolean getAcceptInvitationAlways() {
        return acceptInvitationAlways;
    }

    public void setAutoLogin(boolean value) {
        autoLogin = value;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public boolean getRequireAck() {
        return requireAck;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }

    public boolean getRequireDeliveryAck() {
        return requireDeliveryAck;
    }

    public void setDeleteMessagesAsExitGroup(boolean value) {
        deleteMessagesAsExitGroup = value;
    }

    public void setAutoAcceptGroupInvitation(boolean value) {
        autoAcceptGroupInvitation = value;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
