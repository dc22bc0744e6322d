/*
 * Local stub server, copying scriptures and posts area: its endpoints.
 */
package localserver;

class CopyApi {

    static void register(StubServer s) {
    }
}
