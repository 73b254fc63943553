// Stand-in for the Hyphenate (Easemob) chat SDK (no registry serves it): the body of a message.
package com.hyphenate.chat;

import java.io.Serializable;

public abstract class EMMessageBody implements Serializable {
}
