/*
 * Local stub server, collections and local cache area: its endpoints.
 */
package localserver;

class CollectApi {

    static void register(StubServer s) {
    }
}
