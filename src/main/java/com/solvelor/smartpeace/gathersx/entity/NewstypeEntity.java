package com.solvelor.smartpeace.gathersx.entity;

/**
 * A news type with its number of unread items (/mobi/newsType).
 */
public class NewstypeEntity {
    private int count;

    public int getCount() {
        return count;
    }
}
