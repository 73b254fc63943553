package event;

/**
 * Posted after a dynamic was deleted.
 */
public class DynamicDeletedEvent {
    public DynamicDeletedEvent() {
    }
}
