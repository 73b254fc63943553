// Stand-in for the Hyphenate (Easemob) chat SDK (no registry serves it): conversation events (the SDK spells the first one "Coversation").
package com.hyphenate;

public interface EMConversationListener {
    void onCoversationUpdate();

    default void onConversationRead(String from, String to) {
    }
}
