/*
 * An empty serializable type with no fields or methods.
 */
package com.norviza.clubprogram.entiy.summon;

import java.io.Serializable;

public class ChatTypeBean implements Serializable {
}
