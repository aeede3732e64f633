package com.raltatec.crydcb.bean.taskcenter;

/**
 * One row of a single-choice list: an id and its name (TV entries keep their text in the name).
 */
public class TaskTypeBean {
    private String typeId;
    private String typeName;

    public TaskTypeBean(String typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
