/*
 * Part of the backend stand-in (see Backend): item release (物品放行) and resource requests (资源申请).
 *
 * An item release note moves through: status 0 with auditStatus 0 (待审核) -> scPassAudit: auditStatus 1 (待处理)
 * -> scPassCheck: status 1 (未放行, refused) or 2 (已放行). A resource request: status 1 / auditStatus 1 (待审批)
 * -> "Audit": auditStatus 2 (agreed, 待处理) or 0 (refused) -> "Check" on an agreed one: status 2 (已处理).
 *
 * Tables of seed.json used here:
 *   scPasses      rows in the JSON names of model.bean.ScPass (times in ms), plus projectId, memberId
 *   scPassItems   {id, scPassId, name, quantity}
 *   serviceTypes  {id, projectId, title}
 *   serviceOrders rows in the JSON names of model.bean.Servicerequest (beginTime, endTime "yyyy-MM-dd HH:mm" and
 *                 checkTime as text, as the screens show them), plus projectId, serviceId, memberId, auditTime,
 *                 auditManagerName, addDateTime (ms)
 * listMemberRoom reads the customers of AccountRoutes' members table.
 */
package com.sybevik.pm.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ReleaseRoutes {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private Store store;

    public void register(Backend b) {
        store = b.store;
        b.route("getAllScPass", this::passes);
        b.route("getScpassById", this::passById);
        b.route("getScPassItemById", f -> Backend.ok(store.where("scPassItems", r -> Store.eq(r, "scPassId", f.integer("id")))));
        b.route("scPassInsert", this::insertPass);
        b.route("scPassAudit", this::auditPass);
        b.route("scPassCheck", this::checkPass);
        b.route("listScServiceOrders", this::orders);
        b.route("getServiceList", f -> Backend.ok(store.where("serviceTypes",
                r -> Store.eq(r, "projectId", f.integer("projectId")) && Store.like(r, "title", f.str("keyWords")))));
        b.route("getServiceOrder", this::orderById);
        b.route("operateScServiceOrders", this::operateOrder);
        b.route("listMemberRoom", this::memberRooms);
    }

    // ---- item release ----

    /** The project's release notes, filtered by member, status and the day range of addDateTime, newest first. */
    private Object passes(Form f) {
        Integer projectId = f.integer("projectId");
        long from = f.str("startTime") == null ? Long.MIN_VALUE : AccountRoutes.time(f.str("startTime"));
        long to = f.str("endTime") == null ? Long.MAX_VALUE : AccountRoutes.time(f.str("endTime")) + DAY;
        List<JsonObject> rows = store.where("scPasses", r -> Store.eq(r, "projectId", projectId)
                && Store.eq(r, "memberId", f.integer("memberId")) && Store.eq(r, "status", f.integer("status"))
                && r.get("addDateTime").getAsLong() >= from && r.get("addDateTime").getAsLong() < to);
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("addDateTime").getAsLong()).reversed());
        return Backend.page(rows, f);
    }

    private JsonObject pass(Form f, String idField) {
        return f.integer(idField) == null ? null : store.find("scPasses", "id", f.integer(idField));
    }

    private Object passById(Form f) {
        JsonObject row = pass(f, "scpassId");
        return row == null ? Backend.fail(1, "放行单不存在") : Backend.ok(row);
    }

    /** A new note, waiting for its audit; itemList is "name$qty" entries joined by "§". */
    private Object insertPass(Form f) {
        JsonObject r = new JsonObject();
        r.addProperty("projectId", f.integer("projectId"));
        r.addProperty("memberId", f.integer("memberId"));
        r.addProperty("memberName", f.str("memberName"));
        r.addProperty("plateNumber", f.str("plateNumber"));
        r.addProperty("note", f.str("note"));
        r.addProperty("picture", f.str("picture"));
        r.addProperty("status", 0);
        r.addProperty("auditStatus", 0);
        r.addProperty("addDateTime", System.currentTimeMillis());
        store.insert("scPasses", r);
        String items = f.str("itemList");
        if (items != null) {
            for (String entry : items.split("§")) {
                int cut = entry.lastIndexOf('$');
                JsonObject item = new JsonObject();
                item.addProperty("scPassId", r.get("id").getAsInt());
                item.addProperty("name", cut < 0 ? entry : entry.substring(0, cut));
                item.addProperty("quantity", cut < 0 ? "" : entry.substring(cut + 1));
                store.insert("scPassItems", item);
            }
        }
        return Backend.ok(r);
    }

    private Object auditPass(Form f) {
        JsonObject r = pass(f, "id");
        if (r == null) return Backend.fail(1, "放行单不存在");
        if (Store.integer(r, "status") != 0 || Store.integer(r, "auditStatus") != 0) return Backend.fail(1, "该放行单已审核");
        r.addProperty("auditStatus", f.integer("status"));
        r.addProperty("auditNote", f.str("note"));
        r.addProperty("auditUserName", callerName(f));
        r.addProperty("auditTime", System.currentTimeMillis());
        return Backend.ok(null);
    }

    /** Release (status 2) or refuse (status 1) an audited note. */
    private Object checkPass(Form f) {
        JsonObject r = pass(f, "id");
        if (r == null) return Backend.fail(1, "放行单不存在");
        if (Store.integer(r, "status") != 0) return Backend.fail(1, "该放行单已处理");
        if (Store.integer(r, "auditStatus") != 1) return Backend.fail(1, "该放行单尚未审核");
        Integer status = f.integer("status");
        if (status == null || (status != 1 && status != 2)) return Backend.fail(1, "状态不正确");
        r.addProperty("status", status);
        r.addProperty("checkNote", f.str("note"));
        r.addProperty("checkManagerName", callerName(f));
        r.addProperty("checkTime", System.currentTimeMillis());
        return Backend.ok(null);
    }

    // ---- resource requests ----

    /** The project's requests by status and audit status, whose start day falls in beginTime..endTime, newest first. */
    private Object orders(Form f) {
        Integer projectId = f.integer("projectId");
        String from = f.str("beginTime");
        String to = f.str("endTime");
        List<JsonObject> rows = store.where("serviceOrders", r -> Store.eq(r, "projectId", projectId)
                && Store.eq(r, "status", f.integer("status")) && Store.eq(r, "auditStatus", f.integer("auditStatus"))
                && (from == null || day(r).compareTo(from) >= 0) && (to == null || day(r).compareTo(to) <= 0));
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("addDateTime").getAsLong()).reversed());
        return Backend.page(rows, f);
    }

    private static String day(JsonObject order) {
        String begin = Store.text(order, "beginTime");
        return begin == null ? "" : begin.substring(0, Math.min(10, begin.length()));
    }

    private JsonObject order(Form f) {
        return f.integer("id") == null ? null : store.find("serviceOrders", "id", f.integer("id"));
    }

    private Object orderById(Form f) {
        JsonObject row = order(f);
        return row == null ? Backend.fail(1, "申请单不存在") : Backend.ok(row);
    }

    private Object operateOrder(Form f) {
        String action = f.str("action");
        if ("Insert".equals(action)) return insertOrder(f);
        JsonObject r = order(f);
        if (r == null) return Backend.fail(1, "申请单不存在");
        if ("Audit".equals(action)) {
            if (Store.integer(r, "status") != 1 || Store.integer(r, "auditStatus") != 1) return Backend.fail(1, "该申请已审批");
            Integer audit = f.integer("auditStatus");
            if (audit == null || (audit != 0 && audit != 2)) return Backend.fail(1, "审批状态不正确");
            r.addProperty("auditStatus", audit);
            r.addProperty("auditNote", f.str("auditNote"));
            r.addProperty("auditManagerName", callerName(f));
            r.addProperty("auditTime", Store.now());
            return Backend.ok(null);
        }
        if ("Check".equals(action)) {
            if (Store.integer(r, "status") != 1 || Store.integer(r, "auditStatus") != 2) return Backend.fail(1, "该申请未通过审批或已处理");
            r.addProperty("status", f.integer("status") == null ? 2 : f.integer("status"));
            r.addProperty("checkNote", f.str("checkNote"));
            r.addProperty("checkPicture", f.str("checkPicture"));
            r.addProperty("checkManagerName", callerName(f));
            r.addProperty("checkTime", Store.now());
            return Backend.ok(null);
        }
        return Backend.fail(1, "不支持的操作：" + action);
    }

    private Object insertOrder(Form f) {
        if (f.str("beginTime") == null) return Backend.fail(1, "请选择开始时间");
        JsonObject type = f.str("serviceId") == null ? null : store.find("serviceTypes", "id", f.str("serviceId"));
        JsonObject r = new JsonObject();
        r.addProperty("projectId", f.integer("projectId"));
        r.addProperty("serviceId", f.str("serviceId"));
        r.addProperty("serviceTitle", type == null ? f.str("serviceTitle") : Store.text(type, "title"));
        r.addProperty("memberId", f.integer("memberId"));
        r.addProperty("memberName", f.str("memberName"));
        r.addProperty("beginTime", f.str("beginTime"));
        r.addProperty("endTime", f.str("endTime"));
        r.addProperty("tel", f.str("tel"));
        r.addProperty("contact", f.str("contact"));
        r.addProperty("note", f.str("note"));
        r.addProperty("status", 1);
        r.addProperty("auditStatus", 1);
        r.addProperty("addDateTime", System.currentTimeMillis());
        store.insert("serviceOrders", r);
        // the app reads this answer as a model.bean.CallListBean, whose times are numbers: no row goes back
        return Backend.ok(null);
    }

    /** 会员房间：the project's customers holding the key words, as model.bean.SelectManber rows. */
    private Object memberRooms(Form f) {
        Integer projectId = f.integer("projectId");
        String key = f.str("keyWords");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : store.where("members", r -> Store.eq(r, "projectId", projectId) && !AccountRoutes.isOff(r)
                && (Store.like(r, "realName", key) || Store.like(r, "mobile", key) || Store.like(r, "address", key)))) {
            JsonObject s = new JsonObject();
            s.add("memberId", m.get("id"));
            s.add("memberName", m.get("realName"));
            s.add("memberMobile", m.get("mobile"));
            s.add("contact", m.get("realName"));
            s.add("photo", m.get("photo"));
            rows.add(s);
        }
        return Backend.page(rows, f);
    }

    private String callerName(Form f) {
        JsonObject me = AccountRoutes.caller(store, f);
        return me == null ? null : Store.text(me, "realName");
    }
}
