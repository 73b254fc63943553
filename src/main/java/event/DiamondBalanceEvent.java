package event;

/**
 * Carries the current diamond balance as text.
 */
public class DiamondBalanceEvent {
    private final String balance;

    public DiamondBalanceEvent(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }
}
