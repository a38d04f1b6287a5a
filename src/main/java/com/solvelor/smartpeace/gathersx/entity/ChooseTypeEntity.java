package com.solvelor.smartpeace.gathersx.entity;

import java.io.Serializable;

/**
 * One choice of a ChooseTypeDialog list: the shown name and the id sent back.
 */
public class ChooseTypeEntity implements Serializable {
    private String name;
    private String sourceId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
