// Backend stand-in (the app's REST server, see BackendServer): the route table.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes by method and path. A path is the Retrofit path as the app's interfaces write it, without
 * the base URL and without a leading slash, e.g. "users/v6" or "verfications/clickLogin".
 */
public class Router {

    static class Route {
        Handler handler;
        /** Data answered while no handler is set. */
        JsonElement empty = JsonNull.INSTANCE;
        /** Set by empty(): the scan of the interfaces no longer changes it. */
        boolean fixed;
        /** Seen in the scan; seen twice with different shapes. */
        boolean scanned, conflict;
        /** The live module's envelope {code, message, data}, code 0 for success. */
        boolean live;
    }

    private final Map<String, Route> routes = new HashMap<>();

    public void get(String path, Handler handler) {
        on("GET", path, handler);
    }

    public void post(String path, Handler handler) {
        on("POST", path, handler);
    }

    public void put(String path, Handler handler) {
        on("PUT", path, handler);
    }

    public void delete(String path, Handler handler) {
        on("DELETE", path, handler);
    }

    /** For every method that has no handler of its own on this path. */
    public void any(String path, Handler handler) {
        on("*", path, handler);
    }

    public void on(String method, String path, Handler handler) {
        route(method, path).handler = handler;
    }

    /** The data a route answers while no handler is set, as JSON text, e.g. empty("GET", "clubs", "[]"). */
    public void empty(String method, String path, String json) {
        Route route = route(method, path);
        route.empty = JsonParser.parseString(json);
        route.fixed = true;
    }

    Route find(String method, String path) {
        Route route = routes.get(method + " " + path);
        if (route == null || route.handler == null) {
            Route anyRoute = routes.get("* " + path);
            if (anyRoute != null && anyRoute.handler != null) {
                return anyRoute;
            }
        }
        return route;
    }

    boolean isLive(Route route) {
        return route != null && route.live;
    }

    /** Reads the empty data and the envelope of each method of a Retrofit interface. */
    void scan(Class<?> api) {
        for (Method m : api.getMethods()) {
            for (Annotation a : m.getAnnotations()) {
                String verb = a.annotationType().getSimpleName();
                if (!a.annotationType().getName().startsWith("retrofit2.http.")
                        || !(verb.equals("GET") || verb.equals("POST") || verb.equals("PUT") || verb.equals("DELETE"))) {
                    continue;
                }
                String path;
                try {
                    path = (String) a.annotationType().getMethod("value").invoke(a);
                } catch (Exception e) {
                    continue;
                }
                if (path == null || path.isEmpty()) {
                    continue;
                }
                Route route = route(verb, path);
                Type envelope = typeArgument(m.getGenericReturnType());
                route.live |= envelope != null && rawClass(envelope).getSimpleName().equals("HttpResultBean");
                if (route.fixed || route.conflict) {
                    continue;
                }
                JsonElement shape = shapeOf(typeArgument(envelope));
                if (!route.scanned) {
                    route.empty = shape;
                    route.scanned = true;
                } else if (!route.empty.equals(shape)) {
                    route.empty = JsonNull.INSTANCE;
                    route.conflict = true;
                }
            }
        }
    }

    private Route route(String method, String path) {
        String key = method.toUpperCase() + " " + normalize(path);
        Route route = routes.get(key);
        if (route == null) {
            route = new Route();
            routes.put(key, route);
        }
        return route;
    }

    static String normalize(String path) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    private static Type typeArgument(Type type) {
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : null;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return type instanceof Class ? (Class<?>) type : Object.class;
    }

    private static JsonElement shapeOf(Type data) {
        if (data == null) {
            return JsonNull.INSTANCE;
        }
        Class<?> c = rawClass(data);
        if (Collection.class.isAssignableFrom(c) || c.isArray()) {
            return new JsonArray();
        }
        if (c == Boolean.class || c == boolean.class) {
            return new JsonPrimitive(false);
        }
        if (Number.class.isAssignableFrom(c) || (c.isPrimitive() && c != void.class)) {
            return new JsonPrimitive(0);
        }
        if (c == String.class || c == Object.class || c == Void.class || c.getName().startsWith("okhttp3.")) {
            return JsonNull.INSTANCE;
        }
        return new JsonObject();
    }
}
