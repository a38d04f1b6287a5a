package com.solvelor.smartpeace.gathersx.entity;

/**
 * A page of StaffEntity rows.
 */
public class StaffEntityList extends PagerListEntity<StaffEntity> {
}
