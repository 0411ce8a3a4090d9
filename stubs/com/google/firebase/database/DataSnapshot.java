// Stand-in for Firebase Realtime Database's snapshot: a read-only view over a Gson JSON tree.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private static final Gson GSON = new Gson();

    private final String key;
    private final JsonElement element; // null or JsonNull when there is no data

    DataSnapshot(String key, JsonElement element) {
        this.key = key;
        this.element = element;
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (element != null && element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                children.add(new DataSnapshot(e.getKey(), e.getValue()));
            }
        } else if (element != null && element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                children.add(new DataSnapshot(String.valueOf(i), array.get(i)));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        if (element != null && element.isJsonObject()) {
            return element.getAsJsonObject().size();
        }
        if (element != null && element.isJsonArray()) {
            return element.getAsJsonArray().size();
        }
        return 0;
    }

    /** Walks a '/'-separated path; a missing location gives a snapshot whose value is null. */
    public DataSnapshot child(String path) {
        // No path check is made here: Firebase rejects a path holding '.', '#', '$', '[' or ']'
        // with a DatabaseException, while this stub just looks each segment up.
        JsonElement current = element;
        String lastKey = key;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            lastKey = segment;
            current = step(current, segment);
        }
        return new DataSnapshot(lastKey, current);
    }

    private static JsonElement step(JsonElement from, String segment) {
        if (from == null) {
            return null;
        }
        if (from.isJsonObject()) {
            return from.getAsJsonObject().get(segment);
        }
        if (from.isJsonArray()) {
            JsonArray array = from.getAsJsonArray();
            try {
                int index = Integer.parseInt(segment);
                return index >= 0 && index < array.size() ? array.get(index) : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** String/Long/Double/Boolean for primitives, Map for objects, List for arrays, null if absent. */
    public Object getValue() {
        return toPlain(element);
    }

    /**
     * Objects are built with Gson's field-based mapping here, while Firebase uses its own class
     * mapper over public getters, setters and fields, so Firebase annotations such as PropertyName
     * have no effect.
     */
    public <T> T getValue(Class<T> cls) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return GSON.fromJson(element, cls);
    }

    private static Object toPlain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) e).entrySet()) {
                map.put(entry.getKey(), toPlain(entry.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) e) {
                list.add(toPlain(item));
            }
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            BigDecimal number = p.getAsBigDecimal();
            try {
                return number.longValueExact();
            } catch (ArithmeticException notIntegral) {
                return number.doubleValue();
            }
        }
        return p.getAsString();
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + element + " }";
    }
}
