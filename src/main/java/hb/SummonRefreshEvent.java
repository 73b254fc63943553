package hb;

/**
 * Asks the summon page to reload the word order.
 */
public class SummonRefreshEvent {
    public SummonRefreshEvent() {
    }
}
