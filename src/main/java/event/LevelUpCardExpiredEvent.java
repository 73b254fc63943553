package event;

/**
 * Posted when the level-up card has expired.
 */
public class LevelUpCardExpiredEvent {
    public LevelUpCardExpiredEvent() {
    }
}
