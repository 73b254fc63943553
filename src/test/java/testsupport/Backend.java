package testsupport;

import backend.BackendServer;
import backend.BackendState;

/**
 * The backend stand-in for a test: started once per JVM on a free port of 127.0.0.1 (the app's
 * base URLs follow it through system properties), and put back to its seed on every call.
 */
public final class Backend {

    private Backend() {
    }

    /** Starts the stand-in if needed, resets it to the seed and answers its state. */
    public static BackendState start() {
        BackendServer.start(0);
        BackendServer.reset();
        return BackendServer.state();
    }
}
