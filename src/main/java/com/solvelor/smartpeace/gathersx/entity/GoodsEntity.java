/*
 * Holds a goods kind's id and name. The fields can be filled only by reflection or
 * deserialisation.
 */
package com.solvelor.smartpeace.gathersx.entity;

import java.io.Serializable;

/**
 * A kind of goods of /mobi/goodsList.
 */
public class GoodsEntity implements Serializable {
    /**
     * Being a primitive int, the id reads 0 if never filled.
     */
    private int goodsId;
    private String goodsName;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }
}
