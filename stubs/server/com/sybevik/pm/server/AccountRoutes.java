/*
 * Part of the backend stand-in (see Backend): the shared core every screen leans on — companies, login,
 * the contact data (departments, staff, customers, member groups, IM groups), banners and announcements.
 *
 * Tables of seed.json used here:
 *   companies    {id, sysName, logImg}
 *   staff        colleagues, in the JSON names of model.db.Manager, plus companyId, projectId, and for
 *                the ones who can log in: password, ofPassword (IM), flag; login stores "token" here
 *   departments  {id, companyId, parentId (0: top), name, path ",1,2,", childsLength, sequence, status, operationTime}
 *   members      customers, in the names of model.db.Member, plus projectId, buildId, roomId
 *   memberGroups {id, projectId, parentId, name, path, childsLength, sequence, status, operationTime}
 *   imGroups     {id, companyId, name, photo, note, type, approval, owner, openId, members, operationTime}
 *   banners, ads {projectId, title, bigPic, sourceUrl}
 *   news         announcements {id, projectId (absent: the whole company), title, className, sourceSite,
 *                sourceUrl, editor, managerName, info (HTML), operationTime}
 */
package com.sybevik.pm.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class AccountRoutes {

    /** Fields of a staff row that only its own login answer carries. */
    private static final String[] SECRET = {"password", "token", "ofPassword"};

    private Store store;

    public void register(Backend b) {
        store = b.store;
        b.route("changeCompany", this::changeCompany);
        b.route("login", this::login);
        b.route("showBanner", f -> Backend.ok(store.where("banners", r -> Store.eq(r, "projectId", f.integer("projectId")))));
        b.route("showAd", f -> Backend.ok(store.where("ads", r -> Store.eq(r, "projectId", f.integer("projectId")))));
        b.route("getNewsApp", this::newsApp);
        b.route("getNewsAPPByid", f -> Backend.ok(store.where("news", r -> Store.eq(r, "id", f.integer("id")))));
        b.route("departmentList", this::departmentList);
        b.route("getManagerByDepartId", this::managersOfDepartment);
        b.route("memberList", this::memberList);
        b.route("departBasicData", this::departBasicData);
        b.route("managerBasicData", this::managerBasicData);
        b.route("memberBasicData", this::memberBasicData);
        b.route("memberGroupBasicData", this::memberGroupBasicData);
        b.route("ImGroupBasicData", this::imGroupBasicData);
    }

    // ---- the caller ----

    /** The staff row logged in with the form's token, or null (no token, or one the server does not know). */
    public static JsonObject caller(Store store, Form form) {
        return form.token() == null ? null : store.find("staff", "token", form.token());
    }

    /** The caller's company id; null (every company) when the caller is unknown. */
    public static Integer companyOf(Store store, Form form) {
        JsonObject me = caller(store, form);
        return me == null ? null : Store.integer(me, "companyId");
    }

    /** A staff row in the shape model.bean.User reads (login, getManagerByDepartId). */
    public static JsonObject user(Store store, JsonObject staff) {
        JsonObject u = new JsonObject();
        u.add("id", staff.get("id"));
        u.add("realName", staff.get("realName"));
        u.add("type", staff.get("type"));
        u.add("photo", staff.get("photo"));
        u.add("department_id", staff.get("departmentId"));
        u.add("department_name", staff.get("departmentName"));
        JsonObject depart = store.find("departments", "id", Store.text(staff, "departmentId"));
        u.add("departmentList", depart == null ? null : depart.get("path"));
        u.add("ofUserName", staff.get("oFUserName"));
        u.add("ofPassword", staff.get("ofPassword"));
        u.add("projectId", staff.get("projectId"));
        JsonObject project = store.find("projects", "id", Store.text(staff, "projectId"));
        u.add("projectName", project == null ? null : project.get("name"));
        u.add("companyId", staff.get("companyId"));
        u.add("token", staff.get("token"));
        u.add("flag", staff.get("flag"));
        u.add("role_Name", staff.get("roleName"));
        u.add("roleName", staff.get("roleName"));
        return u;
    }

    // ---- company and login ----

    private Object changeCompany(Form f) {
        return Backend.ok(store.where("companies", r -> Store.like(r, "sysName", f.str("companyName"))));
    }

    private Object login(Form f) {
        String name = f.str("username");
        String password = f.str("password");
        if (name == null || password == null) {
            return Backend.fail(1, "用户名和密码不能为空");
        }
        Integer companyId = f.integer("companyId");
        List<JsonObject> found = store.where("staff", r -> Store.eq(r, "loginName", name) && Store.eq(r, "companyId", companyId));
        JsonObject staff = found.isEmpty() ? null : found.get(0);
        if (staff == null || !password.equals(Store.text(staff, "password"))) {
            return Backend.fail(1, "用户名或密码错误");
        }
        // 每次登录换一个 token，之后的请求在 token 头里带着它
        staff.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return Backend.ok(user(store, staff));
    }

    // ---- banners and announcements ----

    /** The project's announcements and the company-wide ones, newest first. */
    private Object newsApp(Form f) {
        Integer projectId = f.integer("projectId");
        List<JsonObject> rows = store.where("news", r -> r.get("projectId") == null || r.get("projectId").isJsonNull()
                || Store.eq(r, "projectId", projectId));
        rows.sort(newestFirst());
        return Backend.ok(rows);
    }

    // ---- departments and staff ----

    /** The company's departments as a tree: the top ones, each with its sub-departments in childList. */
    private Object departmentList(Form f) {
        Integer companyId = companyOf(store, f);
        List<JsonObject> all = store.where("departments", r -> Store.eq(r, "companyId", companyId) && !isOff(r));
        all.sort(Comparator.comparing(r -> Store.integer(r, "sequence"), Comparator.nullsLast(Comparator.naturalOrder())));
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject d : all) {
            String parentId = Store.text(d, "parentId");
            boolean hasParent = false;
            for (JsonObject p : all) hasParent |= parentId != null && Store.eq(p, "id", parentId);
            if (!hasParent) top.add(tree(d, all));
        }
        return Backend.ok(top);
    }

    private static JsonObject tree(JsonObject depart, List<JsonObject> all) {
        JsonObject node = new JsonObject();
        node.add("id", depart.get("id"));
        node.add("name", depart.get("name"));
        node.add("parentId", depart.get("parentId"));
        JsonArray children = new JsonArray();
        for (JsonObject d : all) if (Store.eq(d, "parentId", Store.text(depart, "id"))) children.add(tree(d, all));
        node.add("childList", children);
        return node;
    }

    /** The department's own staff (not those of its sub-departments), as User rows. */
    private Object managersOfDepartment(Form f) {
        Integer companyId = companyOf(store, f);
        Integer departId = f.integer("departId");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject s : store.where("staff", r -> Store.eq(r, "companyId", companyId) && Store.eq(r, "departmentId", departId) && !isOff(r))) {
            JsonObject u = user(store, s);
            for (String k : SECRET) u.remove(k);
            users.add(u);
        }
        return Backend.ok(users);
    }

    // ---- customers ----

    /** 客户搜索：the project's customers whose name, mobile or address holds the key words, a page at a time. */
    private Object memberList(Form f) {
        Integer projectId = f.integer("projectId");
        String key = f.str("keyWords");
        List<JsonObject> rows = store.where("members", r -> Store.eq(r, "projectId", projectId) && !isOff(r)
                && (Store.like(r, "realName", key) || Store.like(r, "mobile", key) || Store.like(r, "address", key)));
        return Backend.page(rows, f);
    }

    // ---- contact sync: rows changed after OperationTime (model.db tables) ----

    private Object departBasicData(Form f) {
        Integer companyId = companyOf(store, f);
        return changedSince(f, store.where("departments", r -> Store.eq(r, "companyId", companyId)), "name");
    }

    private Object managerBasicData(Form f) {
        Integer companyId = companyOf(store, f);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : store.where("staff", r -> Store.eq(r, "companyId", companyId))) {
            JsonObject copy = s.deepCopy();
            for (String k : SECRET) copy.remove(k);
            rows.add(copy);
        }
        return changedSince(f, rows, "realName");
    }

    private Object memberBasicData(Form f) {
        Integer projectId = f.integer("projectId");
        return changedSince(f, store.where("members", r -> Store.eq(r, "projectId", projectId)), "realName");
    }

    private Object memberGroupBasicData(Form f) {
        Integer projectId = f.integer("projectId");
        return changedSince(f, store.where("memberGroups", r -> Store.eq(r, "projectId", projectId)), "name");
    }

    private Object imGroupBasicData(Form f) {
        Integer companyId = companyOf(store, f);
        return changedSince(f, store.where("imGroups", r -> Store.eq(r, "companyId", companyId)), "name");
    }

    /**
     * The rows whose operationTime (milliseconds) is after the form's OperationTime ("yyyy-MM-dd HH:mm:ss.SSS",
     * as DBManager writes it; absent: every row) and whose name field holds the keyWords, oldest first.
     * Rows switched off (status false) are sent too, so that the app's copy learns of it.
     */
    private static Object changedSince(Form f, List<JsonObject> rows, String nameField) {
        long since = time(f.str("OperationTime"));
        String key = f.str("keyWords");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            if (millis(r) > since && Store.like(r, nameField, key)) out.add(r);
        }
        out.sort(Comparator.comparing(AccountRoutes::millis));
        return Backend.ok(out);
    }

    static long time(String text) {
        if (text == null) return Long.MIN_VALUE;
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern).parse(text.trim()).getTime();
            } catch (ParseException ignored) {
            }
        }
        return Long.parseLong(text.trim());
    }

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparing(AccountRoutes::millis).reversed();
    }

    /** The row's operationTime in milliseconds (0 when it has none). */
    static long millis(JsonObject row) {
        String t = Store.text(row, "operationTime");
        return t == null ? 0L : Long.parseLong(t);
    }

    /** status false: switched off (left, dissolved); rows without status count as on. */
    static boolean isOff(JsonObject row) {
        return "false".equals(Store.text(row, "status"));
    }
}
