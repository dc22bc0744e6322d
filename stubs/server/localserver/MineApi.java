/*
 * Local stub server, mine tab area: its endpoints.
 */
package localserver;

class MineApi {

    static void register(StubServer s) {
    }
}
