/*
 * Holds a place type's id and name. With private fields and no setters, only reflection or
 * deserialisation can fill them.
 */
package com.solvelor.smartpeace.gathersx.entity;

import java.io.Serializable;

/**
 * A place type of /mobi/placeType.
 */
public class DeptTypeEntity implements Serializable {
    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
