package event;

/**
 * Carries the newly bound Alipay account.
 */
public class AliPayAccountEvent {
    private final String account;

    public AliPayAccountEvent(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
