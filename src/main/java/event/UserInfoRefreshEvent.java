package event;

/**
 * Asks the profile tab to redraw from the cached user.
 */
public class UserInfoRefreshEvent {
    public UserInfoRefreshEvent() {
    }
}
