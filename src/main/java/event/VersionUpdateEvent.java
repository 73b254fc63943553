package event;

/**
 * Posted after new version data was stored.
 */
public class VersionUpdateEvent {
    public VersionUpdateEvent() {
    }
}
