/*
 * Holds one news item for a list. Only readStatus can change later, so a row can be marked read
 * locally without being reloaded.
 */
package com.solvelor.smartpeace.gathersx.entity;

/**
 * A news item of /mobi/newsList. readStatus is 1 once read.
 */
public class NewsEntity {
    private int newsId;
    private String newsTitle;
    private String createTime;
    /**
     * A primitive int, so it is 0 when never filled, which is not the read value 1.
     */
    private int readStatus;

    public int getNewsId() {
        return newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
}
