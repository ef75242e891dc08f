/* Replacement for the AndroidPicker fork (cn.addapp.pickers): id and name shared by the address
   entities (JavaBean, so fastjson can fill it from city.json). */
package cn.addapp.pickers.entity;

public abstract class Area {
    private String areaId;
    private String areaName;

    public String getAreaId() { return areaId; }

    public void setAreaId(String areaId) { this.areaId = areaId; }

    public String getAreaName() { return areaName; }

    public void setAreaName(String areaName) { this.areaName = areaName; }

    @Override
    public String toString() { return areaName; }
}
