package event;

/**
 * Posted when the balance is enough again for the running call.
 */
public class EnoughDiamondEvent {
    public EnoughDiamondEvent() {
    }
}
