// Stand-in server's data: named tables of JSON records in memory, seeded from seed/<area>.json on the class path.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each seed file is a JSON object of table name to an array of records; files that name the same
 * table add to it. Records keep their values as strings, ids included.
 */
public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();

    Store() {
        for (String area : Backend.AREAS) {
            try (InputStream in = Store.class.getResourceAsStream("seed/" + area.toLowerCase() + ".json")) {
                if (in == null) continue;
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> table : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        for (JsonElement row : table.getValue().getAsJsonArray()) table(table.getKey()).add(row.getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The table itself (created empty when new), for the server's thread. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The rows whose fields equal the given field, value pairs. */
    public synchronized List<JsonObject> where(String table, String... pairs) {
        List<JsonObject> out = new ArrayList<>();
        rows:
        for (JsonObject row : table(table)) {
            for (int i = 0; i < pairs.length; i += 2) if (!str(row, pairs[i]).equals(pairs[i + 1])) continue rows;
            out.add(row);
        }
        return out;
    }

    public synchronized JsonObject find(String table, String... pairs) {
        List<JsonObject> rows = where(table, pairs);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds the row with the next free number in its id field, and returns it. */
    public synchronized JsonObject insert(String table, String idField, JsonObject row) {
        long max = 0;
        for (JsonObject r : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(r, idField)));
            } catch (NumberFormatException ignored) {
            }
        }
        row.addProperty(idField, String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    public synchronized void remove(String table, JsonObject row) {
        table(table).removeIf(r -> r == row);
    }

    /** The field as a string; "" when the row or field is missing or null. */
    public static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
