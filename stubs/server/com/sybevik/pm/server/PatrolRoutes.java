/*
 * Part of the backend stand-in (see Backend): patrols (巡更) — patrol classes, points and their checks,
 * tasks with one task item per point, the check results sent from a point, and the task reports.
 *
 * Tables of seed.json used here:
 *   patrolClasses   {id, projectId, name, note}
 *   patrolItems     points {id, projectId, patrolClassId, code (on the QR code / NFC tag), name, location,
 *                   itemType (" " for a plain point), guide ("#"-separated), checkFlag (1: no extra checks)}
 *   patrolChecks    {id, patrolItemId, title, sequence}: what is checked at a point
 *   patrolTasks     {id, projectId, patrolClassId, title, patrolLineName, managerId, managerName, beginTime,
 *                   endTime, addDateTime, status (1 pending, 2 handled), reportStatus (1 not reported,
 *                   2 reported), reportDateTime, reportNote, reportPicture}
 *   patrolTaskItems {id, taskId, itemId (the point), sequence, status (0 pending, 1 normal, 2 abnormal,
 *                   3 reported for repair), managerName, addDateTime, note, picture}
 *   patrolResults   {id, patrolTaskItemId, patrolItemId, patrolItemCheckId, patrolItemCheckTitle,
 *                   flag (0 normal, else abnormal), note, picture}
 * Times are epoch milliseconds.
 */
package com.sybevik.pm.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PatrolRoutes {

    private static final long DAY = 24L * 3600 * 1000;

    private Store store;

    public void register(Backend b) {
        store = b.store;
        b.route("listpatrolClass", f -> Backend.ok(store.where("patrolClasses", r -> Store.eq(r, "projectId", f.integer("projectId")))));
        b.route("dataPagePatrolTask", this::dataPagePatrolTask);
        b.route("listPatrolTaskItem", this::listPatrolTaskItem);
        b.route("getPatrolTaskItemById", this::getPatrolTaskItemById);
        b.route("listPatrolTaskItemResult", this::listPatrolTaskItemResult);
        b.route("mobileGetTask", this::mobileGetTask);
        b.route("getPatorlItemAndPatorCheckByPatorlItemIdOrCode", this::itemAndChecksByIdOrCode);
        b.route("listpatrolClassAndCheck", this::listpatrolClassAndCheck);
        b.route("mobileGetScPatrolItemCheck", f -> Backend.ok(checksOf(f.integer("patrolItemId"))));
        b.route("insertUpdatePatrolTaskItemResult", this::insertUpdateResult);
        b.route("getPitemByTaskId", this::getPitemByTaskId);
        b.route("listPatrolTaskReport", this::listPatrolTaskReport);
        b.route("operatePatrolTaskReport", this::operatePatrolTaskReport);
    }

    // ---- tasks ----

    /** The project's tasks of the status and class sent (absent: all), title holding keyWords, newest first. */
    private Object dataPagePatrolTask(Form f) {
        Integer projectId = f.integer("projectId");
        Integer status = f.integer("status");
        Integer classId = f.integer("patrolClassId");
        String key = f.str("keyWords");
        List<JsonObject> rows = store.where("patrolTasks", r -> Store.eq(r, "projectId", projectId) && Store.eq(r, "status", status)
                && Store.eq(r, "patrolClassId", classId) && Store.like(r, "title", key));
        rows.sort(newestFirst(f.str("orderFields") == null ? "addDateTime" : f.str("orderFields")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) out.add(task(t));
        return Backend.page(out, f);
    }

    /** A task in the shape of model.bean.ScPatrolTask, its counts worked out from its items. */
    private JsonObject task(JsonObject t) {
        JsonObject o = t.deepCopy();
        JsonObject project = store.find("projects", "id", Store.text(t, "projectId"));
        o.add("projectName", project == null ? null : project.get("name"));
        int all = 0, done = 0, fail = 0, repair = 0;
        for (JsonObject i : store.where("patrolTaskItems", r -> Store.eq(r, "taskId", Store.text(t, "id")))) {
            int s = Store.integer(i, "status");
            all++;
            if (s != 0) done++;
            if (s >= 2) fail++;
            if (s == 3) repair++;
        }
        o.addProperty("allCount", all);
        o.addProperty("doneCount", done);
        o.addProperty("failCount", fail);
        o.addProperty("repairCount", repair);
        return o;
    }

    // ---- task items ----

    private List<JsonObject> itemsOfTask(Object taskId) {
        List<JsonObject> rows = store.where("patrolTaskItems", r -> Store.eq(r, "taskId", taskId));
        rows.sort(Comparator.comparing(r -> Store.integer(r, "sequence"), Comparator.nullsLast(Comparator.naturalOrder())));
        return rows;
    }

    /** A task item in the shape of model.bean.PatrolItemData: the point's code, name and type beside it. */
    private JsonObject itemData(JsonObject ti) {
        JsonObject point = store.find("patrolItems", "id", Store.text(ti, "itemId"));
        JsonObject o = new JsonObject();
        o.add("id", ti.get("id"));
        o.add("itemId", ti.get("itemId"));
        o.add("itemCode", point == null ? null : point.get("code"));
        o.add("itemName", point == null ? null : point.get("name"));
        o.add("itemType", point == null ? null : point.get("itemType"));
        o.add("managerName", ti.get("managerName"));
        o.add("addDateTime", ti.get("addDateTime"));
        o.add("note", ti.get("note"));
        o.add("picture", ti.get("picture"));
        o.add("status", ti.get("status"));
        return o;
    }

    private Object listPatrolTaskItem(Form f) {
        Integer taskId = f.integer("patrolTaskId");
        if (store.find("patrolTasks", "id", taskId) == null) {
            return Backend.fail(1, "巡更任务不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ti : itemsOfTask(taskId)) out.add(itemData(ti));
        return Backend.ok(out);
    }

    private Object getPatrolTaskItemById(Form f) {
        JsonObject ti = store.find("patrolTaskItems", "id", f.integer("id"));
        return ti == null ? Backend.fail(1, "巡更记录不存在") : Backend.ok(itemData(ti));
    }

    /** The check results of one task item (and point, when sent). */
    private Object listPatrolTaskItemResult(Form f) {
        Integer taskItemId = f.integer("patrolTaskItemId");
        if (store.find("patrolTaskItems", "id", taskItemId) == null) {
            return Backend.fail(1, "巡更记录不存在");
        }
        Integer itemId = f.integer("itemId");
        return Backend.ok(store.where("patrolResults", r -> Store.eq(r, "patrolTaskItemId", taskItemId)
                && (itemId == null || itemId == 0 || Store.eq(r, "patrolItemId", itemId))));
    }

    /** The caller's task items in the project with the status sent, from tasks still pending. */
    private Object mobileGetTask(Form f) {
        JsonObject me = AccountRoutes.caller(store, f);
        Integer projectId = f.integer("projectId");
        Integer status = f.integer("status");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.where("patrolTasks", r -> Store.eq(r, "projectId", projectId) && Store.eq(r, "status", 1)
                && (me == null || Store.eq(r, "managerId", Store.text(me, "id"))))) {
            for (JsonObject ti : itemsOfTask(Store.text(t, "id"))) {
                if (Store.eq(ti, "status", status)) {
                    JsonObject o = itemData(ti);
                    o.add("taskId", t.get("id"));
                    out.add(o);
                }
            }
        }
        return Backend.ok(out);
    }

    // ---- points and their checks ----

    private List<JsonObject> checksOf(Object pointId) {
        List<JsonObject> rows = store.where("patrolChecks", r -> Store.eq(r, "patrolItemId", pointId));
        rows.sort(Comparator.comparing(r -> Store.integer(r, "sequence"), Comparator.nullsLast(Comparator.naturalOrder())));
        return rows;
    }

    /**
     * A scanned code (or a point id): the point, its checks and the task item waiting for it in a pending
     * task whose time covers now. A code of no point, or a point with nothing waiting, is refused.
     */
    private Object itemAndChecksByIdOrCode(Form f) {
        Integer projectId = f.integer("projectId");
        String code = f.str("code");
        String id = f.str("scPatrolItemId");
        List<JsonObject> found = store.where("patrolItems", r -> Store.eq(r, "projectId", projectId) && code != null && Store.eq(r, "code", code));
        if (found.isEmpty() && id != null) {
            found = store.where("patrolItems", r -> Store.eq(r, "projectId", projectId) && Store.eq(r, "id", id));
        }
        if (found.isEmpty()) {
            return Backend.fail(1, "未找到该巡更点");
        }
        JsonObject point = found.get(0);
        JsonObject waiting = waitingTaskItem(Store.text(point, "id"));
        if (waiting == null) {
            return Backend.fail(2, "该巡更点没有待巡更的任务");
        }
        JsonObject o = new JsonObject();
        o.add("code", point.get("code"));
        o.add("taskItemId", waiting.get("id"));
        o.add("taskId", waiting.get("taskId"));
        o.add("patrolItemId", point.get("id"));
        o.add("name", point.get("name"));
        o.add("guide", point.get("guide"));
        JsonArray checks = new JsonArray();
        for (JsonObject c : checksOf(Store.text(point, "id"))) {
            JsonObject cb = new JsonObject();
            cb.add("patrolItemCheckId", c.get("id"));
            cb.add("patrolItemCheckName", c.get("title"));
            cb.add("assetCheckId", c.get("id"));
            cb.add("sequence", c.get("sequence"));
            checks.add(cb);
        }
        o.add("patrolCheck", checks);
        return Backend.ok(o);
    }

    private JsonObject waitingTaskItem(String pointId) {
        long now = System.currentTimeMillis();
        for (JsonObject ti : store.where("patrolTaskItems", r -> Store.eq(r, "itemId", pointId) && Store.eq(r, "status", 0))) {
            JsonObject t = store.find("patrolTasks", "id", Store.text(ti, "taskId"));
            if (t != null && Store.eq(t, "status", 1)
                    && t.get("beginTime").getAsLong() <= now && now <= t.get("endTime").getAsLong()) {
                return ti;
            }
        }
        return null;
    }

    /** The points (of the class, or the id / code sent) with their checks, as model.bean.PatrolClassAndCheck. */
    private Object listpatrolClassAndCheck(Form f) {
        Integer projectId = f.integer("projectId");
        Integer itemId = f.integer("itemId");
        Integer classId = f.integer("patrolClassId");
        String itemCode = f.str("itemCode");
        List<JsonObject> points = store.where("patrolItems", r -> Store.eq(r, "projectId", projectId)
                && (classId == null || classId == 0 || Store.eq(r, "patrolClassId", classId))
                && (itemId != null && itemId != 0 ? Store.eq(r, "id", itemId) : Store.eq(r, "code", itemCode)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : points) {
            JsonObject o = new JsonObject();
            o.add("id", p.get("id"));
            o.add("name", p.get("name"));
            o.add("location", p.get("location"));
            o.add("checkFlag", p.get("checkFlag"));
            JsonArray list = new JsonArray();
            for (JsonObject c : checksOf(Store.text(p, "id"))) {
                JsonObject cb = new JsonObject();
                cb.add("id", c.get("id"));
                cb.add("title", c.get("title"));
                cb.add("sequence", c.get("sequence"));
                list.add(cb);
            }
            o.add("checkList", list);
            out.add(o);
        }
        return Backend.ok(out);
    }

    // ---- the result of a point ----

    /**
     * The checks of one task item, "id$title$flag$note$pictures" joined by "§", replace its earlier
     * results. The item becomes 1 (all normal), 2 (some check abnormal) or 3 (reported for repair); once no
     * item of the task waits, the task is handled.
     */
    private Object insertUpdateResult(Form f) {
        JsonObject ti = store.find("patrolTaskItems", "id", f.integer("patrolTaskItemId"));
        if (ti == null) {
            return Backend.fail(1, "巡更任务不存在");
        }
        if (f.integer("patrolTaskId") != null && !Store.eq(ti, "taskId", f.integer("patrolTaskId"))) {
            return Backend.fail(1, "巡更点不属于该任务");
        }
        List<JsonObject> results = new ArrayList<>();
        boolean abnormal = false;
        String checkList = f.str("checkList");
        if (checkList != null) {
            for (String one : checkList.split("§")) {
                String[] p = one.split("\\$", -1);
                if (p.length < 5) {
                    return Backend.fail(1, "检查结果格式错误");
                }
                JsonObject r = new JsonObject();
                r.add("patrolTaskItemId", ti.get("id"));
                r.add("patrolItemId", ti.get("itemId"));
                r.addProperty("patrolItemCheckId", Integer.valueOf(p[0]));
                r.addProperty("patrolItemCheckTitle", p[1]);
                r.addProperty("flag", Integer.valueOf(p[2]));
                r.addProperty("note", p[3]);
                r.addProperty("picture", p[4]);
                abnormal |= !"0".equals(p[2]);
                results.add(r);
            }
        }
        store.delete("patrolResults", "patrolTaskItemId", Store.text(ti, "id"));
        for (JsonObject r : results) store.insert("patrolResults", r);

        JsonObject me = AccountRoutes.caller(store, f);
        ti.addProperty("status", Boolean.TRUE.equals(f.bool("isRepair")) ? 3 : abnormal ? 2 : 1);
        ti.add("managerName", me == null ? null : me.get("realName"));
        ti.addProperty("addDateTime", System.currentTimeMillis());
        ti.addProperty("note", f.str("note"));
        ti.addProperty("picture", f.str("picture"));

        String taskId = Store.text(ti, "taskId");
        if (store.where("patrolTaskItems", r -> Store.eq(r, "taskId", taskId) && Store.eq(r, "status", 0)).isEmpty()) {
            store.find("patrolTasks", "id", taskId).addProperty("status", 2);
        }
        return Backend.ok(null);
    }

    // ---- reports ----

    /** A task's items in the shape of model.bean.PatrolItem. */
    private Object getPitemByTaskId(Form f) {
        JsonObject t = store.find("patrolTasks", "id", f.integer("taskId"));
        if (t == null) {
            return Backend.fail(1, "巡更任务不存在");
        }
        JsonObject project = store.find("projects", "id", Store.text(t, "projectId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ti : itemsOfTask(Store.text(t, "id"))) {
            JsonObject point = store.find("patrolItems", "id", Store.text(ti, "itemId"));
            JsonObject o = new JsonObject();
            o.add("id", ti.get("id"));
            o.add("patrolItemId", ti.get("itemId"));
            o.add("patrolItemName", point == null ? null : point.get("name"));
            o.add("projectName", project == null ? null : project.get("name"));
            o.add("location", point == null ? null : point.get("location"));
            o.add("managerName", ti.get("managerName"));
            o.add("addDateTime", ti.get("addDateTime"));
            o.add("status", ti.get("status"));
            out.add(o);
        }
        return Backend.ok(out);
    }

    /**
     * The project's reported tasks (reportStatus as sent, else 2), reported from startTime to endTime
     * (yyyy-MM-dd, both days included), title holding keyWords, newest report first.
     */
    private Object listPatrolTaskReport(Form f) {
        Integer projectId = f.integer("projectId");
        Integer reportStatus = f.integer("reportStatus") == null ? 2 : f.integer("reportStatus");
        Long from = day(f.str("startTime"));
        Long to = day(f.str("endTime"));
        String key = f.str("keyWords");
        List<JsonObject> rows = store.where("patrolTasks", r -> Store.eq(r, "projectId", projectId) && Store.eq(r, "reportStatus", reportStatus)
                && Store.like(r, "title", key) && inRange(r, "reportDateTime", from, to == null ? null : to + DAY));
        rows.sort(newestFirst("reportDateTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) out.add(task(t));
        return Backend.page(out, f);
    }

    /** "Report" writes a handled task's report; "UndoReport" takes a report back. */
    private Object operatePatrolTaskReport(Form f) {
        JsonObject t = store.find("patrolTasks", "id", f.integer("id"));
        if (t == null) {
            return Backend.fail(1, "巡更任务不存在");
        }
        String action = f.str("action");
        if ("Report".equals(action)) {
            if (!Store.eq(t, "status", 2)) {
                return Backend.fail(1, "任务尚未完成，不能提交报告");
            }
            if (Store.eq(t, "reportStatus", 2)) {
                return Backend.fail(1, "该任务已提交过报告");
            }
            if (f.str("note") == null) {
                return Backend.fail(1, "报告内容不能为空");
            }
            t.addProperty("reportStatus", 2);
            t.addProperty("reportNote", f.str("note"));
            t.addProperty("reportPicture", f.str("picture"));
            t.addProperty("reportDateTime", System.currentTimeMillis());
            return Backend.ok(null);
        }
        if ("UndoReport".equals(action)) {
            if (!Store.eq(t, "reportStatus", 2)) {
                return Backend.fail(1, "该任务没有报告");
            }
            t.addProperty("reportStatus", 1);
            t.add("reportNote", null);
            t.add("reportPicture", null);
            t.add("reportDateTime", null);
            return Backend.ok(null);
        }
        return Backend.fail(1, "未知操作: " + action);
    }

    // ---- helpers ----

    private static Comparator<JsonObject> newestFirst(String field) {
        return Comparator.comparing((JsonObject r) -> {
            String v = Store.text(r, field);
            return v == null ? null : Long.valueOf(v);
        }, Comparator.nullsLast(Comparator.reverseOrder()));
    }

    /** Midnight (local time) of a yyyy-MM-dd day, or null. */
    private static Long day(String text) {
        if (text == null) return null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private static boolean inRange(JsonObject row, String field, Long from, Long to) {
        String v = Store.text(row, field);
        if (v == null) return from == null && to == null;
        long t = Long.parseLong(v);
        return (from == null || t >= from) && (to == null || t < to);
    }
}
