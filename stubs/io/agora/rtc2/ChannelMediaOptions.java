// Stand-in for Agora RTC SDK 4.x (io.agora.rtc:full-sdk): the channel options the app sets when
// joining.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Integer clientRoleType;
    public Integer channelProfile;
    public Integer audienceLatencyLevel;
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
}
