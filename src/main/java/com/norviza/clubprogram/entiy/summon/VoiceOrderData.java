/*
 * Holds one VoiceData from the community package as the voice order, which its getter returns as
 * is.
 */
package com.norviza.clubprogram.entiy.summon;

import com.norviza.clubprogram.entiy.community.VoiceData;
import java.io.Serializable;

public class VoiceOrderData implements Serializable {

    private VoiceData voiceOrder;

    public VoiceData getVoiceOrder() {
        return voiceOrder;
    }
}
