package app.event;

/**
 * Posted after a red point counter was cleared.
 */
public class RedPointClearedEvent {
    public RedPointClearedEvent() {
    }
}
