package com.solvelor.smartpeace.gathersx.entity;

/**
 * A page of NewsEntity rows.
 */
public class NewsEntityList extends PagerListEntity<NewsEntity> {
}
