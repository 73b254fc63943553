package event;

/**
 * Asks the contact list to reload.
 */
public class ContactRefreshEvent {
    public ContactRefreshEvent() {
    }
}
