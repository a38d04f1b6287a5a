/*
 * Holds an organisation's code and display label. Private fields with no setters mean only
 * reflection or deserialisation fills them.
 */
package com.solvelor.smartpeace.gathersx.entity;

import java.io.Serializable;

/**
 * A police organisation of /mobi/police/policeList.
 */
public class DepEntity implements Serializable {
    private String orgCode;
    private String label;

    public String getOrgCode() {
        return orgCode;
    }

    public String getLabel() {
        return label;
    }
}
