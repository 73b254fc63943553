package hb;

/**
 * Posted when the pub summon was reset.
 */
public class SummonResetEvent {
    public SummonResetEvent() {
    }
}
