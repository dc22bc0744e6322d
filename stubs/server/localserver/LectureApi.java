/*
 * Local stub server, lectures, lessons and prayers area: its endpoints.
 */
package localserver;

class LectureApi {

    static void register(StubServer s) {
    }
}
