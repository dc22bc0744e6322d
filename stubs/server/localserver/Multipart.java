/*
 * multipart/form-data reader for the local stub server: text fields into params, files by field.
 */
package localserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

class Multipart {

    static void parse(byte[] raw, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // past the CRLF
            int next = indexOf(raw, delim, start);
            if (next < 0 || start >= raw.length) {
                break;
            }
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, headEnd + 4, next - 2); // less the CRLF
            String name = attr(head, "name");
            if (head.contains("filename=")) {
                files.put(name, content);
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            return "";
        }
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
