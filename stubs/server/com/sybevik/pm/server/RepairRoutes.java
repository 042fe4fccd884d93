/*
 * Part of the backend stand-in (see Backend): repairs (报事报修) and the tasks dispatched from them (任务派单).
 * A repair keeps its row and moves through its states, each step leaving a line in its track:
 *   0 待派单 (filed) -> 1 待处理 (dispatched to a worker) -> 2 处理中 (the worker took the order)
 *   -> 3 已处理 (completed with a note and photos) -> 4 已点评 (the filer rated it).
 *
 * Tables of seed.json used here:
 *   repairs          rows in the JSON names of model.bean.Report (addDateTime in ms, name: the helpers' names),
 *                    plus buildId, roomId, itemId; orderId is the repair's own order number, under which its
 *                    led materials are kept
 *   repairTracks     {id, repairId, note, addDateTime}
 *   repairMaterials  rows of model.bean.Materials {id, orderID, assetID, assetName, unitID, unitName, qty}
 *                    plus belongDate, assetClassId
 *   repairRemarks    {id, repairId, speedScore, qualityScore, attitudeScore, note, userId, userName, addDateTime}
 * Material names are looked up in the assets table (model.bean.ScAsset rows: id, name, unitId, unitName).
 */
package com.sybevik.pm.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RepairRoutes {

    private Store store;

    public void register(Backend b) {
        store = b.store;
        b.route("insertUpdateRepair", this::insert);
        b.route("dataPageRepair", this::page);
        b.route("mobileGetRepairById", this::byId);
        b.route("mobileLookForRepair", this::track);
        b.route("mobileSetManagerRepair", this::dispatch);
        b.route("mobileOrderReceiving", this::receive);
        b.route("mobileRemarkRepair", this::complete);
        b.route("mobileInsertScRemark", this::rate);
        b.route("mobileGetRemark", this::remark);
        b.route("mobileLeadMaterials", f -> leadMaterials(f, false));
        b.route("mobileLeadMaterialsToo", f -> leadMaterials(f, true));
        b.route("mobileSearchMaterials", this::materials);
    }

    // ---- filing and listing ----

    private Object insert(Form f) {
        if (!"Insert".equals(f.str("action"))) {
            return Backend.fail(1, "不支持的操作：" + f.str("action"));
        }
        JsonObject r = new JsonObject();
        r.addProperty("type", f.integer("type"));
        r.addProperty("isPublic", f.bool("isPublic"));
        String added = f.str("addDateTime");
        r.addProperty("addDateTime", added == null ? System.currentTimeMillis() : Timestamp.valueOf(added).getTime());
        r.addProperty("userType", f.str("userType"));
        r.addProperty("userId", f.integer("userId"));
        r.addProperty("userName", f.str("userName"));
        r.addProperty("userTel", f.str("userTel") == null ? null : Long.valueOf(f.str("userTel")));
        r.addProperty("note", f.str("note"));
        r.addProperty("picture", f.str("picture"));
        r.addProperty("projectId", f.integer("projectId"));
        r.addProperty("projectName", f.str("projectName"));
        r.addProperty("buildId", f.integer("buildId"));
        r.addProperty("buildName", f.str("buildName"));
        r.addProperty("roomId", f.integer("roomId"));
        r.addProperty("roomName", f.str("roomName"));
        r.addProperty("location", f.str("location"));
        r.addProperty("itemType", f.str("itemType"));
        r.addProperty("itemId", f.integer("itemId"));
        // 资产报修时 itemName 是资产名
        r.addProperty("assetName", "资产".equals(f.str("itemType")) ? f.str("itemName") : null);
        r.addProperty("status", 0);
        r.addProperty("managerId", 0);
        r.add("name", new JsonArray());
        store.insert("repairs", r);
        r.addProperty("orderId", "BX" + new SimpleDateFormat("yyyyMMdd").format(new Date(r.get("addDateTime").getAsLong()))
                + String.format("%04d", r.get("id").getAsInt()));
        addTrack(r, f.str("userName") + "提交了报事：" + f.str("note"));
        return Backend.ok(r);
    }

    /**
     * The project's repairs, newest first, by state, filing date (yyyy-MM-dd, both ends included) and worker's name.
     * isReceive true: only the caller's tasks (those dispatched to the caller, as worker or as helper).
     */
    private Object page(Form f) {
        Integer projectId = f.integer("projectId");
        Integer status = f.integer("status");
        String managerName = f.str("managerName");
        long from = f.str("startTime") == null ? Long.MIN_VALUE : AccountRoutes.time(f.str("startTime"));
        long to = f.str("endTime") == null ? Long.MAX_VALUE : AccountRoutes.time(f.str("endTime")) + 24L * 3600 * 1000;
        boolean mine = Boolean.TRUE.equals(f.bool("isReceive"));
        JsonObject me = AccountRoutes.caller(store, f);
        List<JsonObject> rows = store.where("repairs", r -> {
            long at = r.get("addDateTime").getAsLong();
            return Store.eq(r, "projectId", projectId) && Store.eq(r, "status", status) && Store.like(r, "managerName", managerName)
                    && at >= from && at < to && (!mine || me != null && isWorker(r, me));
        });
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("addDateTime").getAsLong()).reversed());
        return Backend.page(rows, f);
    }

    private static boolean isWorker(JsonObject repair, JsonObject staff) {
        if (Store.eq(repair, "managerId", Store.text(staff, "id"))) return true;
        String name = Store.text(staff, "realName");
        for (int i = 0; repair.has("name") && repair.get("name").isJsonArray() && i < repair.getAsJsonArray("name").size(); i++) {
            if (repair.getAsJsonArray("name").get(i).getAsString().equals(name)) return true;
        }
        return false;
    }

    private Object byId(Form f) {
        JsonObject r = repair(f.integer("repairId"));
        return r == null ? notFound() : Backend.ok(r);
    }

    /** The repair's track, newest first. */
    private Object track(Form f) {
        Integer id = f.integer("repairId");
        if (repair(id) == null) return notFound();
        List<JsonObject> rows = store.where("repairTracks", t -> Store.eq(t, "repairId", id));
        rows.sort(Comparator.comparing((JsonObject t) -> t.get("addDateTime").getAsLong())
                .thenComparing(t -> t.get("id").getAsInt()).reversed());
        return Backend.ok(rows);
    }

    // ---- the steps ----

    /** 派单: arrayId is the worker's staff id, then the helpers' ("5,7,9"); a filed, waiting or running repair. */
    private Object dispatch(Form f) {
        JsonObject r = repair(f.integer("id"));
        if (r == null) return notFound();
        if (status(r) > 2) return Backend.fail(1, "该报事已处理，不能再派单");
        String ids = f.str("arrayId");
        if (ids == null) return Backend.fail(1, "请选择执行人");
        List<JsonObject> people = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject s = store.find("staff", "id", id.trim());
            if (s == null) return Backend.fail(1, "没有这个员工：" + id);
            people.add(s);
        }
        JsonObject worker = people.get(0);
        JsonArray helpers = new JsonArray();
        StringBuilder helperNames = new StringBuilder();
        for (JsonObject s : people.subList(1, people.size())) {
            helpers.add(Store.text(s, "realName"));
            helperNames.append(helperNames.length() == 0 ? "" : "、").append(Store.text(s, "realName"));
        }
        r.add("managerId", worker.get("id"));
        r.addProperty("managerName", Store.text(worker, "realName"));
        r.add("name", helpers);
        r.addProperty("status", 1);
        addTrack(r, callerName(f) + "派单给" + Store.text(worker, "realName") + " " + Store.text(worker, "mobile")
                + (helperNames.length() == 0 ? "" : "，协办：" + helperNames));
        return Backend.ok(null);
    }

    /** 接单: only the worker it was dispatched to, while it waits. */
    private Object receive(Form f) {
        JsonObject r = repair(f.integer("repairId"));
        if (r == null) return notFound();
        if (status(r) != 1) return Backend.fail(1, "该工单不是待处理状态");
        JsonObject me = AccountRoutes.caller(store, f);
        if (me == null || !Store.eq(r, "managerId", Store.text(me, "id"))) return Backend.fail(1, "只有负责人可以接单");
        r.addProperty("status", 2);
        addTrack(r, Store.text(me, "realName") + "已接单，正在处理");
        return Backend.ok(null);
    }

    /** 完成: the note and photos of the work done, while it runs. */
    private Object complete(Form f) {
        JsonObject r = repair(f.integer("id"));
        if (r == null) return notFound();
        if (status(r) != 2) return Backend.fail(1, "该工单不在处理中");
        r.addProperty("completeNote", f.str("note"));
        r.addProperty("completePicture", f.str("picture"));
        r.addProperty("status", 3);
        addTrack(r, callerName(f) + "处理完成" + (f.str("note") == null ? "" : "：" + f.str("note")));
        return Backend.ok(null);
    }

    /** 点评: speed, quality and attitude stars and a note, once the work is done. */
    private Object rate(Form f) {
        JsonObject r = repair(f.integer("reportId"));
        if (r == null) return notFound();
        if (status(r) != 3) return Backend.fail(1, "该报事还不能点评");
        JsonObject remark = new JsonObject();
        remark.add("repairId", r.get("id"));
        remark.addProperty("speedScore", Double.valueOf(f.str("tstar")));
        remark.addProperty("qualityScore", Double.valueOf(f.str("qstar")));
        remark.addProperty("attitudeScore", Double.valueOf(f.str("astar")));
        remark.addProperty("note", f.str("note"));
        remark.addProperty("userId", f.integer("userId"));
        remark.addProperty("userName", f.str("userName"));
        remark.addProperty("addDateTime", System.currentTimeMillis());
        store.insert("repairRemarks", remark);
        r.addProperty("status", 4);
        addTrack(r, callerName(f) + "点评了维修" + (f.str("note") == null ? "" : "：" + f.str("note")));
        return Backend.ok(null);
    }

    private Object remark(Form f) {
        JsonObject remark = f.integer("repairId") == null ? null : store.find("repairRemarks", "repairId", f.integer("repairId"));
        return remark == null ? Backend.fail(1, "该报事还没有点评") : Backend.ok(remark);
    }

    // ---- materials ----

    /**
     * 领料: scAssetList is "assetID,unitID,qty#…". The first lead adds the rows under the repair's order number;
     * the later one (mobileLeadMaterialsToo, with that order number) sends the whole list again and replaces them.
     */
    private Object leadMaterials(Form f, boolean again) {
        JsonObject r = repair(f.integer("repairId"));
        if (r == null) return notFound();
        if (status(r) != 2) return Backend.fail(1, "该工单不在处理中，不能领料");
        String orderId = Store.text(r, "orderId");
        if (again && !Store.eq(r, "orderId", f.str("orderId"))) return Backend.fail(1, "领料单号不对：" + f.str("orderId"));
        String list = f.str("scAssetList");
        if (list == null) return Backend.fail(1, "请先填写领料单");
        List<JsonObject> rows = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        for (String item : list.split("#")) {
            String[] p = item.split(",");
            if (p.length != 3) return Backend.fail(1, "领料单格式不对：" + item);
            JsonObject asset = store.find("assets", "id", p[0].trim());
            if (asset == null) return Backend.fail(1, "没有这个物料：" + p[0]);
            JsonObject m = new JsonObject();
            m.addProperty("orderID", orderId);
            m.addProperty("assetID", Integer.valueOf(p[0].trim()));
            m.add("assetName", asset.get("name"));
            m.addProperty("unitID", Integer.valueOf(p[1].trim()));
            m.add("unitName", asset.get("unitName"));
            m.addProperty("qty", Integer.valueOf(p[2].trim()));
            m.addProperty("belongDate", f.str("belongDate"));
            m.addProperty("assetClassId", f.integer("assetClassId"));
            rows.add(m);
            names.append(names.length() == 0 ? "" : "、").append(Store.text(asset, "name")).append("×").append(p[2].trim());
        }
        if (again) store.delete("repairMaterials", "orderID", orderId);
        for (JsonObject m : rows) store.insert("repairMaterials", m);
        addTrack(r, callerName(f) + "领料：" + names);
        return Backend.ok(null);
    }

    private Object materials(Form f) {
        String orderId = f.str("orderId");
        return Backend.ok(orderId == null ? new ArrayList<JsonObject>() : store.where("repairMaterials", m -> Store.eq(m, "orderID", orderId)));
    }

    // ---- helpers ----

    private JsonObject repair(Integer id) {
        return id == null ? null : store.find("repairs", "id", id);
    }

    private static int status(JsonObject repair) {
        return repair.get("status").getAsInt();
    }

    private static Object notFound() {
        return Backend.fail(1, "报事单不存在");
    }

    private String callerName(Form f) {
        JsonObject me = AccountRoutes.caller(store, f);
        return me == null ? "" : Store.text(me, "realName");
    }

    private void addTrack(JsonObject repair, String note) {
        JsonObject t = new JsonObject();
        t.add("repairId", repair.get("id"));
        t.addProperty("note", note);
        t.addProperty("addDateTime", System.currentTimeMillis());
        store.insert("repairTracks", t);
    }
}
