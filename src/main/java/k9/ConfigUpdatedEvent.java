package k9;

/**
 * Posted when the server asks for the configuration to be reloaded.
 */
public class ConfigUpdatedEvent {
    public ConfigUpdatedEvent() {
    }
}
