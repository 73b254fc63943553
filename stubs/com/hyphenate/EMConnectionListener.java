// Stand-in for the Hyphenate (Easemob) chat SDK (no registry serves it): connection events.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
