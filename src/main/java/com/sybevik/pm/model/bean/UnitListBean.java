/*
 * Holds one unit entry with an id and name. The building, floor and door fields are typed Object,
 * so any value type can be stored and readers must check or cast it themselves.
 */
package com.sybevik.pm.model.bean;

public class UnitListBean {

    /**
     * Stays 0 until setId is called.
     */
    private int id;
    private String name;
    private Object buildId;
    private Object buildName;
    private Object floors;
    private Object doors;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getBuildId() {
        return buildId;
    }

    public void setBuildId(Object buildId) {
        this.buildId = buildId;
    }

    public Object getBuildName() {
        return buildName;
    }

    public void setBuildName(Object buildName) {
        this.buildName = buildName;
    }

    public Object getFloors() {
        return floors;
    }

    public void setFloors(Object floors) {
        this.floors = floors;
    }

    public Object getDoors() {
        return doors;
    }

    public void setDoors(Object doors) {
        this.doors = doors;
    }
}
