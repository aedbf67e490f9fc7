/*
 * Turns JsonEvent objects into Gson JSON text for upload. A single event becomes one line. A batch
 * becomes newline-separated lines, each event stamped with a running sequence number. The batch
 * method appends the ids of the events it wrote to the caller's list. It returns the text with the
 * next free sequence number, so the caller can continue numbering from there.
 */
package unified.vpn.sdk;

import java.util.List;

import com.google.gson.Gson;

class EventsSerializer {
    private static final int MAX_UPLOAD_LENGTH = 3 * 1024 * 1024;
    private static final int MAX_UPLOAD_COUNT = 100;
    private final Gson gson;

    public EventsSerializer(Gson gson) {
        this.gson = gson;
    }

    /**
     * Serializes an event into a single-line JSON string.
     *
     * @param event event
     * @return json string
     */
    public String serialize(JsonEvent event) {
        // Removes escaped tab, CR and LF sequences, the double-escaped forms first, then single,
        // then any raw characters, so each event fits on one line. The characters are dropped, not
        // replaced, so string values lose them.
        return gson.toJson(event)
                .replace("\\\\t", "")
                .replace("\\\\r", "")
                .replace("\\\\n", "")
                .replace("\\t", "")
                .replace("\\r", "")
                .replace("\\n", "")
                .replaceAll("[\r\n\t]", "");
    }

    public SerializeResult serialize(int seq, List<JsonEvent> events, List<String> serializedIds) {
        int totalCount = 0;
        // Preallocates the builder's capacity at the length limit.
        final StringBuilder eventsData = new StringBuilder(MAX_UPLOAD_LENGTH);
        for (JsonEvent entry : events) {
            // The check runs before each event and uses >, so a batch stops after 101 events, and
            // the last event appended can carry the text past 3 MiB.
            if (totalCount > MAX_UPLOAD_COUNT || eventsData.length() > MAX_UPLOAD_LENGTH) {
                break;
            }
            // Writes the number into the event's own properties, so the event object keeps it. For
            // example, seq 5 with three events stamps 5, 6 and 7 and returns 8.
            entry.getProperties().put("seq_no", seq);
            eventsData.append(serialize(entry));
            eventsData.append("\n");
            totalCount += 1;
            seq += 1;
            // Ids are added in the same order as the lines in the data.
            serializedIds.add(entry.getId());
        }
        return new SerializeResult(
                eventsData.toString(),
                seq
        );
    }


    public static final class SerializeResult {
        private final String data;
        private final int seq;

        public SerializeResult(String data, int seq) {
            this.data = data;
            this.seq = seq;
        }

        @Override
        public String toString() {
            return "SerializeResult{" +
                    "data='" + data + '\'' +
                    ", seq=" + seq +
                    '}';
        }

        public String getData() {
            return data;
        }

        public int getSeq() {
            return seq;
        }
    }

}
