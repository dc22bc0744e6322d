/*
 * Local stub server, media area: its endpoints.
 */
package localserver;

class MediaApi {

    static void register(StubServer s) {
    }
}
