/*
 * Plain holder for one received push: when it arrived and its content, kept in public fields that
 * setters also assign.
 */
package push.im;

public class PushData {
    /**
     * 接收推送的时间
     */
    public long time;
    /**
     * 推送内容
     */
    public String content;

    /**
     * 设置时间
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * 设置推送内容
     */
    public void setContent(String content) {
        this.content = content;
    }
}
