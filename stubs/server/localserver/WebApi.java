/*
 * Local stub server, web pages area: its endpoints.
 */
package localserver;

class WebApi {

    static void register(StubServer s) {
    }
}
