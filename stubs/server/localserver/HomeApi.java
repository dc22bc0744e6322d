/*
 * Local stub server, home and browsing area: its endpoints.
 */
package localserver;

class HomeApi {

    static void register(StubServer s) {
    }
}
