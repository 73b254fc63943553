// Backend stand-in (the app's REST server, see BackendServer): one route's handler.
package backend;

/**
 * Answers one request. The returned object is the envelope's data (a Gson JsonElement, a Map, a
 * List, a String, a number or any object Gson serializes; null for none). Throw ApiError to answer
 * a failure.
 */
public interface Handler {
    Object handle(Request req);
}
