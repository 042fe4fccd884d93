/*
 * Part of the backend stand-in (see Backend): staff changes (人员变更), visitors (访客管理) and parcels (邮包代收).
 *
 * A staff change is added pending (isAudit false), then audited ("Audit") or deleted ("Delete"). A visitor record
 * has status 1 未确认, 2 已确认, 3 已验证 (released by setCall), 4 已谢绝. A parcel is added unsigned (status false)
 * and signed off by operateExpress "Receive", which stores the signature picture and the receive time.
 *
 * Tables of seed.json used here:
 *   managerChanges rows in the JSON names of model.bean.ManageChange (addDateTime in ms), plus projectId,
 *                  auditManagerName, auditTime
 *   visitors       rows in the JSON names of model.bean.CallListBean (times in ms), plus projectId
 *   expresses      rows in the JSON names of model.bean.Mailpackage (times in ms, 0: none), plus projectId,
 *                  companyId, type (1 代收, 2 代发), expressCompany
 * The people of a staff change come from AccountRoutes' staff and departments tables.
 */
package com.sybevik.pm.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PeopleRoutes {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private Store store;

    public void register(Backend b) {
        store = b.store;
        b.route("managerChangeList", this::changes);
        b.route("managerChangeInsert", this::insertChange);
        b.route("managerChangeDel", this::operateChange);
        b.route("getCallList", this::visitors);
        b.route("getCallById", this::visitorById);
        b.route("setCall", this::releaseVisitor);
        b.route("dataPageExpress", this::expresses);
        b.route("setExpress", this::saveExpress);
        b.route("operateExpress", this::operateExpress);
    }

    // ---- staff changes ----

    /**
     * The project's staff changes, newest first: isAudit 0 pending, 1 audited, absent all; departmentId limits
     * them to changes whose old or new person works in that department or below it; keyWords searches names.
     */
    private Object changes(Form f) {
        Integer projectId = f.integer("projectId");
        Integer isAudit = f.integer("isAudit");
        String key = f.str("keyWords");
        String departmentId = f.str("departmentId");
        List<JsonObject> rows = store.where("managerChanges", r -> Store.eq(r, "projectId", projectId)
                && (isAudit == null || (isAudit == 1) == r.get("isAudit").getAsBoolean())
                && (key == null || Store.like(r, "managerName", key) || Store.like(r, "newManagerName", key))
                && (departmentId == null || inDepartment(Store.text(r, "managerDepartmentId"), departmentId)
                || inDepartment(Store.text(r, "newManagerDepartmentId"), departmentId)));
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("addDateTime").getAsLong()).reversed());
        return Backend.page(rows, f);
    }

    /** Whether the department is the given one or lies below it (its path holds ",id,"). */
    private boolean inDepartment(String departmentId, String top) {
        JsonObject d = departmentId == null ? null : store.find("departments", "id", departmentId);
        return d != null && Store.like(d, "path", "," + top + ",");
    }

    /** A new pending change from one staff member to another; both must exist. */
    private Object insertChange(Form f) {
        if (!"Insert".equals(f.str("action"))) {
            return Backend.fail(1, "未知的操作");
        }
        JsonObject before = f.integer("managerId") == null ? null : store.find("staff", "id", f.integer("managerId"));
        JsonObject after = f.integer("newManagerId") == null ? null : store.find("staff", "id", f.integer("newManagerId"));
        if (before == null || after == null) {
            return Backend.fail(1, "变更人员不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("projectId", f.integer("projectId"));
        person(r, "manager", before);
        person(r, "newManager", after);
        r.addProperty("transferMember", Boolean.TRUE.equals(f.bool("transferMember")));
        r.addProperty("transferTask", Boolean.TRUE.equals(f.bool("transferTask")));
        r.addProperty("note", f.str("note"));
        r.addProperty("picture", f.str("picture"));
        r.addProperty("addDateTime", System.currentTimeMillis());
        r.addProperty("isAudit", false);
        store.insert("managerChanges", r);
        return Backend.ok(null);
    }

    private static void person(JsonObject change, String prefix, JsonObject staff) {
        change.addProperty(prefix + "Id", Store.integer(staff, "id"));
        change.addProperty(prefix + "Name", Store.text(staff, "realName"));
        change.addProperty(prefix + "Role", Store.text(staff, "roleName"));
        change.addProperty(prefix + "DepartmentId", Store.integer(staff, "departmentId"));
        change.addProperty(prefix + "DepartmentName", Store.text(staff, "departmentName"));
    }

    /** "Audit": the change id is audited by the caller; "Delete": the changes of arrayId ("1,2") go. */
    private Object operateChange(Form f) {
        String action = f.str("action");
        if ("Audit".equals(action)) {
            JsonObject r = f.integer("id") == null ? null : store.find("managerChanges", "id", f.integer("id"));
            if (r == null) {
                return Backend.fail(1, "人员变更记录不存在");
            }
            if (r.get("isAudit").getAsBoolean()) {
                return Backend.fail(1, "该记录已审核");
            }
            JsonObject me = AccountRoutes.caller(store, f);
            r.addProperty("isAudit", true);
            r.addProperty("auditManagerName", me == null ? null : Store.text(me, "realName"));
            r.addProperty("auditTime", System.currentTimeMillis());
            return Backend.ok(null);
        }
        if ("Delete".equals(action)) {
            String ids = f.str("arrayId");
            if (ids == null) {
                return Backend.fail(1, "请选择要删除的记录");
            }
            List<String> found = new ArrayList<>();
            for (String id : ids.split(",")) {
                if (store.find("managerChanges", "id", id.trim()) == null) {
                    return Backend.fail(1, "人员变更记录不存在：" + id.trim());
                }
                found.add(id.trim());
            }
            for (String id : found) store.delete("managerChanges", "id", id);
            return Backend.ok(null);
        }
        return Backend.fail(1, "未知的操作");
    }

    // ---- visitors ----

    /**
     * The project's visitors, latest visit first, filtered by host, guest, car licence and status, and by the
     * day range (startTime, endTime as yyyy-MM-dd, both days included) of the visit's start.
     */
    private Object visitors(Form f) {
        Integer projectId = f.integer("projectId");
        long from = f.str("startTime") == null ? Long.MIN_VALUE : AccountRoutes.time(f.str("startTime"));
        long to = f.str("endTime") == null ? Long.MAX_VALUE : AccountRoutes.time(f.str("endTime")) + DAY;
        List<JsonObject> rows = store.where("visitors", r -> Store.eq(r, "projectId", projectId)
                && Store.like(r, "hostName", f.str("hostName")) && Store.like(r, "guestName", f.str("guestName"))
                && Store.like(r, "guestCarLicense", f.str("guestCarLicense")) && Store.eq(r, "status", f.integer("status"))
                && r.get("startTime").getAsLong() >= from && r.get("startTime").getAsLong() < to);
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("startTime").getAsLong()).reversed());
        return Backend.page(rows, f);
    }

    private JsonObject visitor(Form f) {
        return f.integer("id") == null ? null : store.find("visitors", "id", f.integer("id"));
    }

    private Object visitorById(Form f) {
        JsonObject r = visitor(f);
        return r == null ? Backend.fail(1, "访客记录不存在") : Backend.ok(r);
    }

    /** Releases the visitor: status 3 (已验证), checked by the caller now. Refused ones and released ones stay. */
    private Object releaseVisitor(Form f) {
        JsonObject r = visitor(f);
        if (r == null) {
            return Backend.fail(1, "访客记录不存在");
        }
        int status = Store.integer(r, "status");
        if (status == 3) {
            return Backend.fail(1, "该访客已验证放行");
        }
        if (status == 4) {
            return Backend.fail(1, "该访客已谢绝");
        }
        JsonObject me = AccountRoutes.caller(store, f);
        r.addProperty("status", 3);
        r.addProperty("checkManagerName", me == null ? null : Store.text(me, "realName"));
        r.addProperty("checkTime", System.currentTimeMillis());
        return Backend.ok(r);
    }

    // ---- parcels ----

    /**
     * The project's parcels, latest first: status true signed, false unsigned, absent all; keyWords finds the
     * express number, names and phone; receiveMobile is exact; the day range applies to sendTime.
     */
    private Object expresses(Form f) {
        Integer projectId = f.integer("projectId");
        Boolean signed = f.bool("status");
        String key = f.str("keyWords");
        long from = f.str("startTime") == null ? Long.MIN_VALUE : AccountRoutes.time(f.str("startTime"));
        long to = f.str("endTime") == null ? Long.MAX_VALUE : AccountRoutes.time(f.str("endTime")) + DAY;
        List<JsonObject> rows = store.where("expresses", r -> Store.eq(r, "projectId", projectId)
                && (signed == null || signed == r.get("status").getAsBoolean())
                && (key == null || Store.like(r, "expressNo", key) || Store.like(r, "receiveName", key)
                || Store.like(r, "sendName", key) || Store.like(r, "receiveMobile", key) || Store.like(r, "sendMobile", key))
                && Store.eq(r, "receiveMobile", f.str("receiveMobile"))
                && r.get("sendTime").getAsLong() >= from && r.get("sendTime").getAsLong() < to);
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("sendTime").getAsLong()).reversed());
        return Backend.page(rows, f);
    }

    private static final String[] EXPRESS_TEXT = {"expressNo", "expressCompany", "sendName", "sendAddress", "sendMobile",
            "receiveName", "receiveAddress", "receiveMobile", "picture"};

    /**
     * Without id: a new unsigned parcel (express number required), logged now unless sendTime is sent.
     * With id: the sent fields of that parcel are changed. Answers the parcel's id.
     */
    private Object saveExpress(Form f) {
        JsonObject r;
        if (f.integer("id") != null) {
            r = store.find("expresses", "id", f.integer("id"));
            if (r == null) {
                return Backend.fail(1, "邮包不存在");
            }
        } else {
            if (f.str("expressNo") == null) {
                return Backend.fail(1, "快递单号不能为空");
            }
            r = new JsonObject();
            r.addProperty("projectId", f.integer("projectId"));
            r.addProperty("status", false);
            r.addProperty("sendTime", System.currentTimeMillis());
            r.addProperty("receiveTime", 0L);
            store.insert("expresses", r);
        }
        for (String k : EXPRESS_TEXT) {
            if (f.str(k) != null) r.addProperty(k, f.str(k));
        }
        if (f.integer("type") != null) r.addProperty("type", f.integer("type"));
        if (f.integer("companyId") != null) r.addProperty("companyId", f.integer("companyId"));
        if (f.str("sendTime") != null) r.addProperty("sendTime", AccountRoutes.time(f.str("sendTime")));
        if (f.str("receiveTime") != null) r.addProperty("receiveTime", AccountRoutes.time(f.str("receiveTime")));
        JsonObject answer = new JsonObject();
        answer.add("id", r.get("id"));
        return Backend.ok(answer);
    }

    /** "Receive": the parcel is signed for now, its picture becomes the uploaded signature. */
    private Object operateExpress(Form f) {
        if (!"Receive".equals(f.str("action"))) {
            return Backend.fail(1, "未知的操作");
        }
        JsonObject r = f.integer("id") == null ? null : store.find("expresses", "id", f.integer("id"));
        if (r == null) {
            return Backend.fail(1, "邮包不存在");
        }
        if (r.get("status").getAsBoolean()) {
            return Backend.fail(1, "该邮包已签收");
        }
        if (f.str("picture") == null) {
            return Backend.fail(1, "请先签名");
        }
        r.addProperty("status", true);
        r.addProperty("receiveTime", System.currentTimeMillis());
        r.addProperty("picture", f.str("picture"));
        return Backend.ok(null);
    }
}
