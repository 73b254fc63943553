/*
 * Process-wide map from string keys to resolvers that compute a string from connection options.
 * register overwrites an existing key, and getResolvers returns the backing map itself, so callers
 * see and can change the live entries.
 */
package app.config;

import java.util.HashMap;
import java.util.Map;

public final class ResolverRegistry {
    private static final Map<String, Resolver> resolvers = new HashMap<>();


    public static Map<String, Resolver> getResolvers() {
        return resolvers;
    }

    public static void register(String key, Resolver resolver) {
        ResolverRegistry.resolvers.put(key, resolver);
    }

    public interface Resolver {
        String resolve(ConnectOptions connectOptions);
    }
}
