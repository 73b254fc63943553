// Backend stand-in (the app's REST server, see BackendServer): the one list of route classes.
package backend;

final class AllRoutes {
    /**
     * Every area's routes, registered in this order; a later class replaces an earlier one's
     * handler for the same method and path. Add one line per new area.
     */
    static final Routes[] ALL = {
            new StartRoutes(),
            new ChatRoutes(),
            new CallRoutes(),
            new LiveRoutes(),
            new WalletRoutes(),
            new MeRoutes(),
            new ClubRoutes(),
            new CommunityRoutes(),
            new SummonRoutes(),
    };

    /**
     * The app's Retrofit interfaces. The return type of each method gives the data that its route
     * answers while no handler computes it: [] for a list, {} for an object, 0, false or null.
     * A class missing from the class path is skipped.
     */
    static final String[] API_INTERFACES = {
            "api.ClubApiService",
            "com.norviza.clubprogram.model.https.api.RetrofitService",
            "api.LiveService",
    };

    private AllRoutes() {
    }
}
