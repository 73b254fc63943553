// Backend stand-in (the app's REST server, see BackendServer): one area's routes.
package backend;

/**
 * One class per area (StartRoutes, ChatRoutes, ClubRoutes, ...) registers its handlers here; each
 * class is listed once in AllRoutes.
 */
public interface Routes {
    void register(Router r);
}
