package com.solvelor.smartpeace.gathersx.entity;

/**
 * A page of DeliveryEntity rows.
 */
public class DeliveryEntityList extends PagerListEntity<DeliveryEntity> {
}
