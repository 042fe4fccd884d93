/*
 * Part of the backend stand-in (see Backend): assets — the asset class tree, the assets (品目) and their
 * items, placing an item in a room (设备投放), asset check orders (资产盘点) and the expiry reminders (到期提醒).
 *
 * Tables of seed.json used here:
 *   assetClasses    {id, companyId, parentId (0: top), name, isBatCheck}
 *   assets          {id, name, code, assetClassId, unitId, unitName}: the 品目 of a class
 *   assetItems      {id, code, assetId, projectId, buildId, roomId, location, qty, nextRepairTime}: one asset
 *                   item (for batch-checked classes a stock of qty pieces); roomId null: not yet placed
 *   assetOrders     {orderId, projectId, toProjectId, assetClassId, title, type, cycleType, belongDate, buildId,
 *                   roomId, managerId, managerName, addDateTime, status (0 草稿, 1 待审核, 2 已审核)}
 *   assetOrderItems {id, orderId, assetID, assetCode, assetName, stockQty, qty, flag, unitID, unitName}: the rows
 *                   to count; assetID is the item's id, or for a batch-checked class the asset's id
 */
package com.sybevik.pm.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AssetRoutes {

    private static final List<String> CYCLE_TYPES = Arrays.asList("month", "week", "day", "order");
    private static final long DAY = 24L * 60 * 60 * 1000;

    private Store store;

    public void register(Backend b) {
        store = b.store;
        b.route("listScAssetClassTree", this::classTree);
        b.route("listScAsset", this::assets);
        b.route("listScAssetItem", this::assetItems);
        b.route("operateScAssetItem", this::operateAssetItem);
        b.route("listScAssetOrder", this::orders);
        b.route("insertUpdateScAssetOrder", this::insertOrder);
        b.route("listScAssetOrderItem", this::orderItems);
        b.route("operateScAssetOrder", this::operateOrder);
        b.route("listReminding", this::reminding);
    }

    // ---- asset classes and assets ----

    /** The caller's company's classes under parentId (0: the top ones); grandson: with all their descendants. */
    private Object classTree(Form f) {
        Integer companyId = AccountRoutes.companyOf(store, f);
        Integer parentId = f.integer("parentId");
        boolean grandson = Boolean.TRUE.equals(f.bool("grandson"));
        List<JsonObject> all = store.where("assetClasses", r -> Store.eq(r, "companyId", companyId));
        return Backend.ok(children(all, parentId == null ? 0 : parentId, grandson));
    }

    private static List<JsonObject> children(List<JsonObject> all, int parentId, boolean deep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all) {
            if (!Store.eq(c, "parentId", parentId)) continue;
            JsonObject node = new JsonObject();
            node.add("id", c.get("id"));
            node.add("name", c.get("name"));
            node.add("isBatCheck", c.get("isBatCheck"));
            node.add("childList", Store.array(deep ? children(all, Store.integer(c, "id"), true) : new ArrayList<>()));
            out.add(node);
        }
        return out;
    }

    /** The class's id and the ids of all classes below it. */
    private Set<String> classAndBelow(Integer classId) {
        Set<String> ids = new HashSet<>();
        ids.add(String.valueOf(classId));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject c : store.table("assetClasses")) {
                if (ids.contains(Store.text(c, "parentId")) && ids.add(Store.text(c, "id"))) grew = true;
            }
        }
        return ids;
    }

    /** The assets of the class (and of the classes below it) whose name holds keyWords, a page at a time. */
    private Object assets(Form f) {
        Integer classId = f.integer("assetClassId");
        Set<String> classes = classId == null ? null : classAndBelow(classId);
        String key = f.str("keyWords");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : store.where("assets", r -> (classes == null || classes.contains(Store.text(r, "assetClassId")))
                && Store.like(r, "name", key))) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name", "assetClassId", "unitId", "unitName"}) o.add(k, a.get(k));
            rows.add(o);
        }
        return Backend.page(rows, f);
    }

    // ---- asset items and placing them ----

    /**
     * The project's items of an asset whose code or name holds keyWords. With a roomId: the items placed in
     * that room; without: the items not placed yet (the ones that can be placed).
     */
    private Object assetItems(Form f) {
        Integer projectId = f.integer("projectId");
        Integer assetId = f.integer("assetId");
        Integer roomId = f.integer("roomId");
        String key = f.str("keyWords");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : store.where("assetItems", r -> Store.eq(r, "projectId", projectId) && Store.eq(r, "assetId", assetId)
                && (roomId == null ? Store.text(r, "roomId") == null : Store.eq(r, "roomId", roomId)))) {
            String name = assetName(item);
            if (key != null && !Store.like(item, "code", key) && (name == null || !name.contains(key))) continue;
            JsonObject o = new JsonObject();
            o.add("id", item.get("id"));
            o.add("code", item.get("code"));
            o.addProperty("assetName", name);
            rows.add(o);
        }
        return Backend.page(rows, f);
    }

    /** action "Build": places the item (id) in the room (roomId). */
    private Object operateAssetItem(Form f) {
        if (!"Build".equals(f.str("action"))) {
            return Backend.fail(1, "不支持的操作：" + f.str("action"));
        }
        JsonObject item = store.find("assetItems", "id", f.integer("id"));
        if (item == null) {
            return Backend.fail(1, "设备不存在");
        }
        JsonObject room = store.find("rooms", "id", f.integer("roomId"));
        if (room == null) {
            return Backend.fail(1, "房间不存在");
        }
        if (Store.text(item, "roomId") != null) {
            return Backend.fail(1, "该设备已投放");
        }
        item.add("projectId", room.get("projectId"));
        item.add("buildId", room.get("buildId"));
        item.add("roomId", room.get("id"));
        item.add("location", room.get("name"));
        return Backend.ok(null);
    }

    // ---- asset check orders ----

    /** The project's orders in the given status whose title holds keyWords, newest first, a page at a time. */
    private Object orders(Form f) {
        Integer projectId = f.integer("projectId");
        Integer status = f.integer("status");
        String key = f.str("keyWords");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.where("assetOrders", r -> Store.eq(r, "projectId", projectId) && Store.eq(r, "status", status)
                && Store.like(r, "title", key))) {
            JsonObject cls = store.find("assetClasses", "id", Store.text(o, "assetClassId"));
            JsonObject head = new JsonObject();
            for (String k : new String[]{"orderId", "title", "cycleType", "belongDate", "managerName", "addDateTime", "status"}) {
                head.add(k, o.get(k));
            }
            head.add("assetClassName", cls == null ? null : cls.get("name"));
            head.add("isBatCheck", cls == null ? null : cls.get("isBatCheck"));
            rows.add(head);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Long.parseLong(Store.text(r, "addDateTime"))).reversed());
        return Backend.page(rows, f);
    }

    /**
     * Opens a check order (status 0) of the class for the project, optionally only for a building or room,
     * with one row per item of the class, or for a batch-checked class one row per asset with its stock.
     */
    private Object insertOrder(Form f) {
        Integer projectId = f.integer("projectId");
        if (projectId == null || store.find("projects", "id", projectId) == null) {
            return Backend.fail(1, "请选择项目");
        }
        JsonObject cls = store.find("assetClasses", "id", f.integer("assetClassId"));
        if (cls == null) {
            return Backend.fail(1, "资产分类不存在");
        }
        String cycleType = f.str("cycleType");
        if (!CYCLE_TYPES.contains(cycleType)) {
            return Backend.fail(1, "请选择上报周期");
        }
        String belongDate = f.str("belongDate");
        if (belongDate == null) {
            return Backend.fail(1, "请选择所属日期");
        }
        Integer buildId = f.integer("buildId");
        Integer roomId = f.integer("roomId");
        boolean batch = "true".equals(Store.text(cls, "isBatCheck"));
        Set<String> classes = classAndBelow(Store.integer(cls, "id"));

        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject asset : store.where("assets", r -> classes.contains(Store.text(r, "assetClassId")))) {
            List<JsonObject> items = store.where("assetItems", r -> Store.eq(r, "assetId", Store.text(asset, "id"))
                    && Store.eq(r, "projectId", projectId) && Store.eq(r, "buildId", buildId) && Store.eq(r, "roomId", roomId));
            if (batch) {
                int stock = 0;
                for (JsonObject item : items) stock += qty(item);
                if (stock > 0) rows.add(orderRow(asset, Store.integer(asset, "id"), Store.text(asset, "code"), stock));
            } else {
                for (JsonObject item : items) rows.add(orderRow(asset, Store.integer(item, "id"), Store.text(item, "code"), 1));
            }
        }
        if (rows.isEmpty()) {
            return Backend.fail(1, "该分类下没有可盘点的资产");
        }

        String orderId = nextOrderId();
        JsonObject me = AccountRoutes.caller(store, f);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("projectId", projectId);
        order.addProperty("toProjectId", f.integer("toProjectId"));
        order.add("assetClassId", cls.get("id"));
        order.add("title", cls.get("name"));
        order.addProperty("type", f.str("type"));
        order.addProperty("cycleType", cycleType);
        order.addProperty("belongDate", belongDate);
        order.addProperty("buildId", buildId);
        order.addProperty("roomId", roomId);
        order.add("managerId", me == null ? null : me.get("id"));
        order.add("managerName", me == null ? null : me.get("realName"));
        order.addProperty("addDateTime", System.currentTimeMillis());
        order.addProperty("status", 0);
        store.table("assetOrders").add(order);

        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            row.addProperty("orderId", orderId);
            store.insert("assetOrderItems", row);
            out.add(itemOut(order, row));
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        data.add("assetOrderItem", out);
        return Backend.ok(data);
    }

    private static JsonObject orderRow(JsonObject asset, Integer assetID, String code, int stockQty) {
        JsonObject row = new JsonObject();
        row.addProperty("assetID", assetID);
        row.addProperty("assetCode", code);
        row.add("assetName", asset.get("name"));
        row.addProperty("stockQty", stockQty);
        row.add("qty", null);
        row.add("unitID", asset.get("unitId"));
        row.add("unitName", asset.get("unitName"));
        return row;
    }

    /** "PD" + today + a number of three digits, one more than the day's last. */
    private String nextOrderId() {
        String prefix = "PD" + new SimpleDateFormat("yyyyMMdd").format(new Date());
        int n = 0;
        for (JsonObject o : store.table("assetOrders")) {
            String id = Store.text(o, "orderId");
            if (id != null && id.startsWith(prefix)) n = Math.max(n, Integer.parseInt(id.substring(prefix.length())));
        }
        return prefix + String.format("%03d", n + 1);
    }

    /** The order's rows in the shape of model.bean.ScAssetOrder, each carrying the order's head. */
    private Object orderItems(Form f) {
        JsonObject order = store.find("assetOrders", "orderId", f.str("orderId"));
        if (order == null) {
            return Backend.fail(1, "盘点单不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.where("assetOrderItems", r -> Store.eq(r, "orderId", Store.text(order, "orderId")))) {
            rows.add(itemOut(order, row));
        }
        return Backend.ok(rows);
    }

    private JsonObject itemOut(JsonObject order, JsonObject row) {
        JsonObject cls = store.find("assetClasses", "id", Store.text(order, "assetClassId"));
        JsonObject project = store.find("projects", "id", Store.text(order, "projectId"));
        JsonObject toProject = store.find("projects", "id", Store.text(order, "toProjectId"));
        JsonObject o = new JsonObject();
        o.add("id", row.get("id"));
        o.add("orderID", order.get("orderId"));
        for (String k : new String[]{"assetID", "assetName", "stockQty", "assetCode", "qty", "unitID", "unitName"}) o.add(k, row.get(k));
        o.add("projectName", project == null ? null : project.get("name"));
        o.add("toProjectName", toProject == null ? null : toProject.get("name"));
        o.add("className", cls == null ? null : cls.get("name"));
        o.add("cycleType", order.get("cycleType"));
        o.add("status", order.get("status"));
        o.add("belongDate", order.get("belongDate"));
        o.add("isBatCheck", cls == null ? null : cls.get("isBatCheck"));
        return o;
    }

    /**
     * action "Check": records the counted quantities of arrayId ("assetID,qty,assetCode[,flag]" joined by '#')
     * on an open order. isdraft 1 keeps the order open (a scan, a batch save); 0 hands it in (status 1 待审核).
     */
    private Object operateOrder(Form f) {
        if (!"Check".equals(f.str("action"))) {
            return Backend.fail(1, "不支持的操作：" + f.str("action"));
        }
        JsonObject order = store.find("assetOrders", "orderId", f.str("orderId"));
        if (order == null) {
            return Backend.fail(1, "盘点单不存在");
        }
        if (!Store.eq(order, "status", 0)) {
            return Backend.fail(2, "盘点单已提交，不能再盘点");
        }
        String orderId = Store.text(order, "orderId");
        List<JsonObject[]> changes = new ArrayList<>();
        String array = f.str("arrayId");
        for (String record : array == null ? new String[0] : array.split("#")) {
            String[] p = record.split(",", -1);
            if (p.length < 3) {
                return Backend.fail(1, "数据格式错误：" + record);
            }
            List<JsonObject> found = store.where("assetOrderItems", r -> Store.eq(r, "orderId", orderId)
                    && Store.eq(r, "assetID", p[0].trim()) && Store.eq(r, "assetCode", p[2].trim()));
            if (found.isEmpty()) {
                return Backend.fail(1, "资产" + p[2] + "不在本盘点单中");
            }
            JsonObject q = new JsonObject();
            String qty = p[1].trim();
            if (qty.isEmpty() || "null".equals(qty)) q.add("qty", null);
            else q.addProperty("qty", Integer.valueOf(qty));
            if (p.length > 3) q.addProperty("flag", p[3].trim());
            changes.add(new JsonObject[]{found.get(0), q});
        }
        // 全部检查过再改，一条不对整单不改
        for (JsonObject[] c : changes) {
            for (java.util.Map.Entry<String, JsonElement> e : c[1].entrySet()) c[0].add(e.getKey(), e.getValue());
        }
        if (Integer.valueOf(0).equals(f.integer("isdraft"))) {
            order.addProperty("status", 1);
        }
        return Backend.ok(null);
    }

    // ---- expiry reminders ----

    /**
     * The placed items of the caller's company with a next maintenance time, in the project and building
     * when given, due within dateRange days (0 or none: all; the overdue ones always count), soonest first.
     */
    private Object reminding(Form f) {
        Integer companyId = AccountRoutes.companyOf(store, f);
        Integer projectId = f.integer("projectId");
        Integer buildId = f.integer("buildId");
        Integer range = f.integer("dateRange");
        String key = f.str("keyWords");
        Long until = range == null || range <= 0 ? null : System.currentTimeMillis() + range * DAY;
        Set<String> projects = new HashSet<>();
        for (JsonObject p : store.where("projects", r -> Store.eq(r, "companyId", companyId))) projects.add(Store.text(p, "id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : store.where("assetItems", r -> projects.contains(Store.text(r, "projectId"))
                && Store.eq(r, "projectId", projectId) && Store.eq(r, "buildId", buildId)
                && Store.text(r, "roomId") != null && Store.text(r, "nextRepairTime") != null)) {
            long next = Long.parseLong(Store.text(item, "nextRepairTime"));
            String name = assetName(item);
            if (until != null && next > until) continue;
            if (key != null && !Store.like(item, "code", key) && (name == null || !name.contains(key))) continue;
            JsonObject o = new JsonObject();
            o.add("assetId", item.get("code"));
            o.addProperty("assetName", name);
            o.add("location", item.get("location"));
            o.addProperty("nextRepairTime", next);
            rows.add(o);
        }
        rows.sort(Comparator.comparing(r -> Long.parseLong(Store.text(r, "nextRepairTime"))));
        return Backend.page(rows, f);
    }

    // ---- helpers ----

    private String assetName(JsonObject item) {
        JsonObject asset = store.find("assets", "id", Store.text(item, "assetId"));
        return asset == null ? null : Store.text(asset, "name");
    }

    private static int qty(JsonObject item) {
        Integer q = Store.integer(item, "qty");
        return q == null ? 1 : q;
    }
}
