package event;

/**
 * Posted after a dynamic changed (deleted, pinned or unpinned).
 */
public class DynamicUpdateEvent {
    public DynamicUpdateEvent() {
    }
}
