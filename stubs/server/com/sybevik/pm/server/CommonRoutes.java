/*
 * Part of the backend stand-in (see Backend): small lookups that many modules share — projects, buildings,
 * units, rooms, and the meter-type dictionary.
 *
 * Tables of seed.json used here:
 *   projects  {id, companyId, name, picture}
 *   buildings {id, projectId, name}
 *   units     {id, buildId, buildName, name, floors, doors}
 *   rooms     {id, projectId, buildId, name, isPublic (true: a common area)}
 *   dicts     {id, text}: the meter types
 */
package com.sybevik.pm.server;

import com.google.gson.JsonObject;

import java.util.List;

public class CommonRoutes {

    private Store store;

    public void register(Backend b) {
        store = b.store;
        b.route("listScProject", this::projects);
        b.route("listScBuild", this::buildings);
        b.route("listScRoom", this::rooms);
        b.route("getUnitList", f -> Backend.ok(store.where("units", r -> Store.eq(r, "buildId", f.integer("buildId")))));
        b.route("getDictList", f -> Backend.ok(store.table("dicts")));
    }

    /**
     * The caller's company's projects whose name holds keyWords. The projectId that the app sends along is
     * its current project, not a filter: the list is where another project is chosen.
     */
    private Object projects(Form f) {
        Integer companyId = AccountRoutes.companyOf(store, f);
        String key = f.str("keyWords");
        List<JsonObject> rows = store.where("projects", r -> Store.eq(r, "companyId", companyId) && Store.like(r, "name", key));
        return Backend.page(rows, f);
    }

    private Object buildings(Form f) {
        Integer projectId = f.integer("projectId");
        String key = f.str("keyWords");
        List<JsonObject> rows = store.where("buildings", r -> Store.eq(r, "projectId", projectId) && Store.like(r, "name", key));
        return Backend.page(rows, f);
    }

    private Object rooms(Form f) {
        Integer projectId = f.integer("projectId");
        Integer buildId = f.integer("buildId");
        Boolean isPublic = f.bool("isPublic");
        String key = f.str("keyWords");
        List<JsonObject> rows = store.where("rooms", r -> Store.eq(r, "projectId", projectId) && Store.eq(r, "buildId", buildId)
                && Store.eq(r, "isPublic", isPublic) && Store.like(r, "name", key));
        return Backend.page(rows, f);
    }
}
