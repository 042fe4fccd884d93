/*
 * Part of the backend stand-in (see Backend): door access (门禁), meter reading (抄表) and shift handover (交接班).
 *
 * Tables of seed.json used here:
 *   passages      {id, projectId, name}: the door channels (门岗/通道)
 *   passLogs      {id, projectId, roomId, roomName, passageId, passageName, cardCode, note, addDateTime "yyyy-MM-dd HH:mm:ss"}
 *   doorCards     {id, projectId, roomId, recordId, code, status}: status "1" 已激活, "0" 未激活, "2" 失效
 *   cardRecords   {id, projectId, roomId, roomName, auditManagerName, auditTime (ms)}: one card issue (领卡) each;
 *                 its cards are the doorCards with its recordId
 *   memberIdCards {memberId, IDNumber}: the owners' ID numbers (the owners are AccountRoutes' members)
 *   meterReads    rows in the JSON names of model.bean.MaterReadingBean (times in ms, currentTime 0: not read yet),
 *                 plus projectId, buildId, unitId, usedNum, money
 *   shiftTasks    {id, projectId, title, status}: the unfinished tasks a shift hands on (status 0), done ones 1
 *   shiftChecks   {id, projectId, title, type, sequence, template}: the project's check items (template true) and
 *                 the items a worker added to one handover (template false)
 *   shifts        rows in the JSON names of model.bean.ShiftingOfDuty (addDateTime ms), plus projectId, managerId,
 *                 taskArray, confirmTime
 *   shiftResults  {id, shiftId, checkId, title, type, flag, note, picture}: the abnormal checks of a handover
 * Door logs and card issues are made all the time, so seed rows may give "minutesAgo" instead of a time: they
 * are placed that long before the stand-in starts (never before the current month's first day).
 */
package com.sybevik.pm.server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class DoorMeterShiftRoutes {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** listCard's answer: the page of records, and in allCount the cards of all the records found. */
    static class CardReply extends Backend.Reply {
        Integer allCount;
    }

    private Store store;

    public void register(Backend b) {
        store = b.store;
        placeRecentRows();
        // 门禁
        b.route("listPassage", f -> Backend.ok(store.where("passages", r -> Store.eq(r, "projectId", f.integer("projectId")))));
        b.route("listPassLog", this::passLogs);
        b.route("getRoomCardInfo", this::roomCardInfo);
        b.route("operateCard", this::operateCard);
        b.route("listCard", this::cardRecords);
        // 抄表
        b.route("getListMeterRead", this::meters);
        b.route("getMetterRead", this::meterById);
        b.route("updateMeterRead", this::readMeter);
        // 交接班
        b.route("getUnfinishedTask", this::unfinishedTasks);
        b.route("getShiftCheck", this::shiftChecks);
        b.route("addShiftItem", this::addShiftItem);
        b.route("addShiftingOfDutyMsg", this::addShift);
        b.route("lookShiftingOfDutyController", this::shifts);
        b.route("lookShiftCheckByNew", this::shiftResults);
        b.route("operateShift", this::operateShift);
    }

    private void placeRecentRows() {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        long now = System.currentTimeMillis();
        for (JsonObject r : store.table("passLogs")) {
            if (r.has("minutesAgo")) {
                long t = Math.max(month.getTimeInMillis(), now - r.remove("minutesAgo").getAsLong() * 60000);
                r.addProperty("addDateTime", format(t, "yyyy-MM-dd HH:mm:ss"));
            }
        }
        for (JsonObject r : store.table("cardRecords")) {
            if (r.has("minutesAgo")) {
                r.addProperty("auditTime", Math.max(month.getTimeInMillis(), now - r.remove("minutesAgo").getAsLong() * 60000));
            }
        }
    }

    // ---- 门禁 ----

    /** 开门记录: the project's door log of the month dateTime ("yyyy-MM"), by room and channel (0: any), newest first. */
    private Object passLogs(Form f) {
        Integer roomId = idOrNull(f.integer("roomId"));
        Integer passageId = idOrNull(f.integer("passageId"));
        String month = f.str("dateTime");
        List<JsonObject> rows = store.where("passLogs", r -> Store.eq(r, "projectId", f.integer("projectId"))
                && Store.eq(r, "roomId", roomId) && Store.eq(r, "passageId", passageId)
                && (month == null || Store.text(r, "addDateTime").startsWith(month)));
        rows.sort(Comparator.comparing((JsonObject r) -> Store.text(r, "addDateTime")).reversed());
        return Backend.page(rows, f);
    }

    /** The room with its owner and its cards (null codeInfo: none ever issued); no data when it has no owner. */
    private Object roomCardInfo(Form f) {
        JsonObject room = f.integer("roomId") == null ? null : store.find("rooms", "id", f.integer("roomId"));
        if (room == null) return Backend.fail(1, "房间不存在");
        return Backend.ok(cardInfo(room));
    }

    private JsonObject cardInfo(JsonObject room) {
        Integer roomId = Store.integer(room, "id");
        List<JsonObject> owners = store.where("members", r -> Store.eq(r, "roomId", roomId) && Store.eq(r, "parentId", 0)
                && !AccountRoutes.isOff(r));
        if (owners.isEmpty()) return null;
        JsonObject owner = owners.get(0);
        JsonObject id = store.find("memberIdCards", "memberId", Store.text(owner, "id"));
        JsonObject info = new JsonObject();
        info.add("id", room.get("id"));
        info.add("name", room.get("name"));
        info.add("ownerName", owner.get("realName"));
        info.add("IDNumber", id == null ? null : id.get("IDNumber"));
        info.add("ownerMobile", owner.get("mobile"));
        List<JsonObject> cards = store.where("doorCards", r -> Store.eq(r, "roomId", roomId));
        if (!cards.isEmpty()) {
            List<JsonObject> codes = new ArrayList<>();
            for (JsonObject c : cards) {
                if ("2".equals(Store.text(c, "status"))) continue;
                JsonObject code = new JsonObject();
                code.add("code", c.get("code"));
                code.add("status", c.get("status"));
                codes.add(code);
            }
            info.add("codeInfo", Store.array(codes));
        }
        return info;
    }

    /** "Receive": the cards of codeList ("A1,B2") are issued to the room, not yet activated, as one card record. */
    private Object operateCard(Form f) {
        if (!"Receive".equals(f.str("action"))) return Backend.fail(1, "不支持的操作：" + f.str("action"));
        JsonObject room = f.integer("roomId") == null ? null : store.find("rooms", "id", f.integer("roomId"));
        if (room == null) return Backend.fail(1, "房间不存在");
        String codeList = f.str("codeList");
        if (codeList == null) return Backend.fail(1, "请先扫一扫领卡");
        List<String> codes = Arrays.asList(codeList.split(","));
        for (String code : codes) {
            for (JsonObject c : store.where("doorCards", r -> Store.eq(r, "code", code))) {
                if (!"2".equals(Store.text(c, "status"))) return Backend.fail(1, "门卡 " + code + " 已被领取");
            }
        }
        JsonObject me = AccountRoutes.caller(store, f);
        JsonObject record = new JsonObject();
        record.addProperty("projectId", f.integer("projectId"));
        record.add("roomId", room.get("id"));
        record.addProperty("roomName", f.str("roomName") == null ? Store.text(room, "name") : f.str("roomName"));
        record.addProperty("auditManagerName", me == null ? null : Store.text(me, "realName"));
        record.addProperty("auditTime", System.currentTimeMillis());
        store.insert("cardRecords", record);
        for (String code : codes) {
            JsonObject card = new JsonObject();
            card.addProperty("projectId", f.integer("projectId"));
            card.add("roomId", room.get("id"));
            card.add("recordId", record.get("id"));
            card.addProperty("code", code);
            card.addProperty("status", "0");
            store.insert("doorCards", card);
        }
        return Backend.ok(cardInfo(room));
    }

    /**
     * 领卡记录 of the project by room, record status (0 失效: every card invalid; 1 未激活: a card waits for
     * activation; 2 已激活) and the month of auditTime ("yyyy-MM"), newest first.
     */
    private Object cardRecords(Form f) {
        Integer roomId = f.integer("roomId");
        Integer status = f.integer("status");
        String month = f.str("auditTime");
        List<JsonObject> rows = new ArrayList<>();
        int cards = 0;
        List<JsonObject> records = new ArrayList<>(store.where("cardRecords", r -> Store.eq(r, "projectId", f.integer("projectId"))
                && Store.eq(r, "roomId", roomId) && (month == null || format(r.get("auditTime").getAsLong(), "yyyy-MM").equals(month))));
        records.sort(Comparator.comparing((JsonObject r) -> r.get("auditTime").getAsLong()).reversed());
        for (JsonObject r : records) {
            int active = 0, unActive = 0, invalid = 0;
            for (JsonObject c : store.where("doorCards", c -> Store.eq(c, "recordId", Store.text(r, "id")))) {
                String s = Store.text(c, "status");
                if ("1".equals(s)) active++;
                else if ("2".equals(s)) invalid++;
                else unActive++;
            }
            int recordStatus = active + unActive == 0 ? 0 : unActive > 0 ? 1 : 2;
            if (status != null && status != recordStatus) continue;
            JsonObject row = new JsonObject();
            row.addProperty("roomId", Store.text(r, "roomId"));
            row.add("roomName", r.get("roomName"));
            row.add("auditManagerName", r.get("auditManagerName"));
            row.add("auditTime", r.get("auditTime"));
            row.addProperty("invalid", invalid);
            row.addProperty("unActive", unActive);
            row.addProperty("active", active);
            rows.add(row);
            cards += active + unActive + invalid;
        }
        Backend.Reply page = Backend.page(rows, f);
        CardReply reply = new CardReply();
        reply.message = page.message;
        reply.data = page.data;
        reply.recordCount = page.recordCount;
        reply.isSuccssed = true;
        reply.allCount = cards;
        return reply;
    }

    // ---- 抄表 ----

    /** The project's meters of type 1 (已抄: read this period) or 2 (未抄), by building, unit (0: any), meter type and period. */
    private Object meters(Form f) {
        Integer type = f.integer("type");
        Integer unitId = idOrNull(f.integer("unitId"));
        List<JsonObject> rows = store.where("meterReads", r -> Store.eq(r, "projectId", f.integer("projectId"))
                && (type == null || (type == 1) == (r.get("currentTime").getAsLong() != 0))
                && Store.eq(r, "buildId", f.integer("buildId")) && Store.eq(r, "unitId", unitId)
                && Store.eq(r, "meterType", f.str("meterType")) && Store.eq(r, "period", f.str("period")));
        return Backend.page(rows, f);
    }

    private Object meterById(Form f) {
        List<JsonObject> rows = store.where("meterReads", r -> Store.eq(r, "id", f.integer("readId"))
                && Store.eq(r, "projectId", f.integer("projectId")) && Store.eq(r, "meterType", f.str("meterType")));
        return f.integer("readId") == null || rows.isEmpty() ? Backend.fail(1, "码表不存在") : Backend.ok(rows);
    }

    /** The reading of this period: the new number (above the last one), the usage and the money, by the caller. */
    private Object readMeter(Form f) {
        JsonObject r = f.integer("id") == null ? null : store.find("meterReads", "id", f.integer("id"));
        if (r == null) return Backend.fail(1, "码表不存在");
        String current = f.str("currentNum");
        if (current == null || Double.parseDouble(current) <= r.get("lastNum").getAsDouble()) {
            return Backend.fail(1, "本月读数不能小于上月读数");
        }
        JsonObject me = AccountRoutes.caller(store, f);
        r.addProperty("currentNum", Double.parseDouble(current));
        r.addProperty("usedNum", Double.parseDouble(f.str("usedNum")));
        r.addProperty("money", f.str("money"));
        r.addProperty("currentTime", f.str("currentTime") == null ? System.currentTimeMillis()
                : time(f.str("currentTime"), "yyyy-MM-dd HH:mm:ss"));
        r.addProperty("operationName", me == null ? null : Store.text(me, "realName"));
        return Backend.ok(null);
    }

    // ---- 交接班 ----

    private Object unfinishedTasks(Form f) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : store.where("shiftTasks", r -> Store.eq(r, "projectId", f.integer("projectId")) && Store.eq(r, "status", 0))) {
            JsonObject row = t.deepCopy();
            row.addProperty("finish", false);
            rows.add(row);
        }
        return Backend.ok(rows);
    }

    /** The project's check items in order, each "normal" (flag 1) until the worker marks it otherwise. */
    private Object shiftChecks(Form f) {
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> items = store.where("shiftChecks", r -> Store.eq(r, "projectId", f.integer("projectId")) && Store.eq(r, "template", true));
        items.sort(Comparator.comparing(r -> Store.integer(r, "sequence")));
        for (JsonObject c : items) {
            JsonObject row = new JsonObject();
            row.add("id", c.get("id"));
            row.add("title", c.get("title"));
            row.add("type", c.get("type"));
            row.addProperty("flag", 1);
            rows.add(row);
        }
        return Backend.ok(rows);
    }

    /** "Insert": a check item of the worker's own for one handover; answers its id. */
    private Object addShiftItem(Form f) {
        if (!"Insert".equals(f.str("action"))) return Backend.fail(1, "不支持的操作：" + f.str("action"));
        if (f.str("title") == null) return Backend.fail(1, "请先填写检查项标题");
        JsonObject me = AccountRoutes.caller(store, f);
        JsonObject r = new JsonObject();
        r.addProperty("projectId", f.integer("projectId"));
        r.addProperty("title", f.str("title"));
        r.addProperty("type", me == null ? null : Store.text(me, "flag"));
        r.addProperty("sequence", f.integer("sequence"));
        r.addProperty("template", false);
        store.insert("shiftChecks", r);
        JsonObject id = new JsonObject();
        id.add("id", r.get("id"));
        return Backend.ok(id);
    }

    /**
     * "Insert": the caller hands the shift to newManagerId. checkList holds the abnormal checks as
     * "id$type$note$picture" joined by "§"; TaskArray the ids ("3,7") of the tasks still unfinished: the
     * project's other unfinished tasks were done in this shift.
     */
    private Object addShift(Form f) {
        if (!"Insert".equals(f.str("action"))) return Backend.fail(1, "不支持的操作：" + f.str("action"));
        JsonObject me = AccountRoutes.caller(store, f);
        if (me == null) return Backend.fail(-99, "请重新登录");
        Integer next = f.integer("newManagerId");
        JsonObject successor = next == null ? null : store.find("staff", "id", next);
        if (successor == null) return Backend.fail(1, "请先选择接班人");
        if (f.str("note") == null && f.str("picture") == null) return Backend.fail(1, "请先输入值班情况");
        Integer projectId = f.integer("projectId");
        JsonObject r = new JsonObject();
        r.addProperty("projectId", projectId);
        r.add("managerId", me.get("id"));
        r.add("managerName", me.get("realName"));
        r.addProperty("newManagerId", next);
        r.add("newManagerName", successor.get("realName"));
        r.addProperty("note", f.str("note"));
        r.addProperty("picture", f.str("picture"));
        r.addProperty("status", 0);
        r.addProperty("addDateTime", System.currentTimeMillis());
        r.addProperty("taskArray", f.str("TaskArray"));
        store.insert("shifts", r);
        String checks = f.str("checkList");
        if (checks != null) {
            for (String entry : checks.split("§")) {
                String[] p = entry.split("\\$", -1);
                JsonObject item = store.find("shiftChecks", "id", p[0]);
                JsonObject res = new JsonObject();
                res.add("shiftId", r.get("id"));
                res.addProperty("checkId", Integer.valueOf(p[0]));
                res.addProperty("title", item == null ? null : Store.text(item, "title"));
                res.addProperty("type", text(p, 1));
                res.addProperty("flag", 0);
                res.addProperty("note", text(p, 2));
                res.addProperty("picture", text(p, 3));
                store.insert("shiftResults", res);
            }
        }
        List<String> stillOpen = f.str("TaskArray") == null ? new ArrayList<>() : Arrays.asList(f.str("TaskArray").split(","));
        for (JsonObject t : store.where("shiftTasks", t -> Store.eq(t, "projectId", projectId) && Store.eq(t, "status", 0))) {
            if (!stillOpen.contains(Store.text(t, "id"))) t.addProperty("status", 1);
        }
        return Backend.ok(null);
    }

    /** The project's handovers by status, successor, giver and the day range (yyyy/MM/dd) of addDateTime, newest first. */
    private Object shifts(Form f) {
        long from = f.str("begintime") == null ? Long.MIN_VALUE : time(f.str("begintime"), "yyyy/MM/dd");
        long to = f.str("endTime") == null ? Long.MAX_VALUE : time(f.str("endTime"), "yyyy/MM/dd") + DAY;
        List<JsonObject> rows = store.where("shifts", r -> Store.eq(r, "projectId", f.integer("projectId"))
                && Store.eq(r, "status", f.integer("status")) && Store.eq(r, "newManagerId", f.integer("successorId"))
                && Store.eq(r, "managerId", f.integer("managerId"))
                && r.get("addDateTime").getAsLong() >= from && r.get("addDateTime").getAsLong() < to);
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("addDateTime").getAsLong()).reversed());
        return Backend.page(rows, f);
    }

    /** The abnormal checks handed over with the shift shiftId. */
    private Object shiftResults(Form f) {
        JsonObject shift = f.integer("shiftId") == null ? null : store.find("shifts", "id", f.integer("shiftId"));
        if (shift == null) return Backend.fail(1, "交接班记录不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject res : store.where("shiftResults", r -> Store.eq(r, "shiftId", Store.text(shift, "id")))) {
            JsonObject row = new JsonObject();
            row.add("id", res.get("checkId"));
            row.add("title", res.get("title"));
            row.add("type", res.get("type"));
            row.add("flag", res.get("flag"));
            row.add("note", res.get("note"));
            row.add("picture", res.get("picture"));
            rows.add(row);
        }
        return Backend.ok(rows);
    }

    /** "Confirm": the successor takes over the shift (status 1). */
    private Object operateShift(Form f) {
        if (!"Confirm".equals(f.str("action"))) return Backend.fail(1, "不支持的操作：" + f.str("action"));
        JsonObject shift = f.integer("id") == null ? null : store.find("shifts", "id", f.integer("id"));
        if (shift == null) return Backend.fail(1, "交接班记录不存在");
        if (Store.integer(shift, "status") != 0) return Backend.fail(1, "该班次已接班");
        JsonObject me = AccountRoutes.caller(store, f);
        if (me == null || !Store.eq(shift, "newManagerId", Store.text(me, "id"))) return Backend.fail(1, "只有接班人可以接班");
        shift.addProperty("status", 1);
        shift.addProperty("confirmTime", System.currentTimeMillis());
        return Backend.ok(null);
    }

    // ---- helpers ----

    /** The app sends 0 for a filter not chosen. */
    private static Integer idOrNull(Integer id) {
        return id == null || id == 0 ? null : id;
    }

    /** The part of a "$"-joined entry; Java clients write an absent value as "null". */
    private static String text(String[] parts, int i) {
        return i >= parts.length || parts[i].isEmpty() || "null".equals(parts[i]) ? null : parts[i];
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    private static long time(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("time " + text, e);
        }
    }
}
