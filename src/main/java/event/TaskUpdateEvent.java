package event;

/**
 * Posted after a task reward was claimed; the task float reloads.
 */
public class TaskUpdateEvent {
    public TaskUpdateEvent() {
    }
}
