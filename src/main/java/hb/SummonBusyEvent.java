package hb;

/**
 * Asks the summon page to tell the user what is already running.
 */
public class SummonBusyEvent {
    public SummonBusyEvent() {
    }
}
