package com.norrorel.modulemain.home.entity.evenbus;

/**
 * 选中的经营品类 (posted by OperateTypeActivity). Java, as its poster sets a nullable id and its
 * readers store it unchecked.
 */
public class BusOperateType {
    private String id;
    private String typeName;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTypeName() { return typeName; }
    public void setTypeName(String typeName) { this.typeName = typeName; }
}
