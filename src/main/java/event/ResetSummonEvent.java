package event;

/**
 * Posted when the pub summon was reset.
 */
public class ResetSummonEvent {
    public ResetSummonEvent() {
    }
}
