/* Part of the backend stand-in (see Backend): named collections of JSON rows, seeded from seed.json. */
package com.sybevik.pm.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    public static Store seeded() {
        Store s = new Store();
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            JsonObject root = new JsonParser().parse(r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> t : root.entrySet()) {
                List<JsonObject> rows = s.table(t.getKey());
                for (JsonElement e : t.getValue().getAsJsonArray()) rows.add(e.getAsJsonObject());
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        return s;
    }

    public List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    public synchronized List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(name)) if (test.test(row)) out.add(row);
        return out;
    }

    /** The first row whose field equals the value, or null. */
    public synchronized JsonObject find(String name, String field, Object value) {
        for (JsonObject row : table(name)) if (eq(row, field, value)) return row;
        return null;
    }

    /** Adds the row with the next free "id" (unless it has one) and returns it. */
    public JsonObject insert(String name, JsonObject row) {
        if (!row.has("id") || row.get("id").isJsonNull()) {
            int max = 0;
            for (JsonObject r : table(name)) if (r.has("id") && !r.get("id").isJsonNull()) max = Math.max(max, r.get("id").getAsInt());
            row.addProperty("id", max + 1);
        }
        table(name).add(row);
        return row;
    }

    public boolean delete(String name, String field, Object value) {
        return table(name).removeIf(r -> eq(r, field, value));
    }

    /** Whether the row's field, as text, equals the value's text; a null value matches anything. */
    public static boolean eq(JsonObject row, String field, Object value) {
        if (value == null) return true;
        return Objects.equals(text(row, field), String.valueOf(value));
    }

    /** Whether the row's field contains the text; a null text matches anything. */
    public static boolean like(JsonObject row, String field, String text) {
        if (text == null) return true;
        String v = text(row, field);
        return v != null && v.contains(text);
    }

    public static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static Integer integer(JsonObject row, String field) {
        String t = text(row, field);
        return t == null ? null : Integer.valueOf(t);
    }

    /** Page pageIndex (from 1) of pageSize rows; all rows when either is missing. */
    public static List<JsonObject> page(List<JsonObject> all, Integer pageIndex, Integer pageSize) {
        if (pageIndex == null || pageSize == null || pageSize <= 0) return all;
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** A copy of the form's fields as a row (numbers stay text; gson reads them either way). */
    public static JsonObject row(Form form) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : form.all().entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }
}
