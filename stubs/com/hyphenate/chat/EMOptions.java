// Stand-in for the Hyphenate (Easemob) chat SDK (no registry serves it): the init options the code
// sets; the stand-in acts on none of them.
package com.hyphenate.chat;

public class EMOptions {
    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setRequireAck(boolean value) {
    }

    public void setRequireDeliveryAck(boolean value) {
    }
}
