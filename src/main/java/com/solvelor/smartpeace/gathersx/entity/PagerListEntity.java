package com.solvelor.smartpeace.gathersx.entity;

import java.util.List;

/**
 * One page of a paged list: its rows and whether a further page exists.
 */
public class PagerListEntity<T> {
    private boolean hasNextPage;
    private List<T> data;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<T> getData() {
        return data;
    }
}
