/* Part of the backend stand-in (see Backend): the fields of one form post. */
package com.sybevik.pm.server;

import java.util.Map;

public class Form {
    private final Map<String, String> fields;
    private final String token;

    public Form(Map<String, String> fields) {
        this(fields, null);
    }

    /** token: the "token" header the app adds once logged in (null before). */
    public Form(Map<String, String> fields, String token) {
        this.fields = fields;
        this.token = token == null || token.isEmpty() ? null : token;
    }

    /** The caller's login token, or null. */
    public String token() {
        return token;
    }

    /** The field's text, or null when it is absent or empty. */
    public String str(String name) {
        String v = fields.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    public Integer integer(String name) {
        String v = str(name);
        return v == null ? null : Integer.valueOf(v.trim());
    }

    public Boolean bool(String name) {
        String v = str(name);
        return v == null ? null : Boolean.valueOf(v.trim());
    }

    public Map<String, String> all() {
        return fields;
    }
}
