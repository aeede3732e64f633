package com.raltatec.crydcb.bean.issuancerecord;

import java.io.Serializable;

/**
 * A column chosen for issuance: its id and name.
 */
public class SelectColumnsBean implements Serializable {
    private String id;
    private String name;
    /** Ticked in the column picker. */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
