/*
 * Holds one row pairing a person's identifiers with an int count, and makes it Parcelable so it
 * can cross Android component boundaries. writeToParcel writes the count first and then three
 * strings, and the Parcel constructor reads them back in that same order.
 */
package com.solvelor.smartpeace.gathersx.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * Description: 按管理员统计实体
 */

public class StatisticsEntity implements Parcelable {

    /**
     * count defaults to 0 and accepts any int, because no setter checks its range.
     */
    private int count;
    private String realname;
    private String staffNo;
    private String staffUid;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getStaffNo() {
        return staffNo;
    }

    public void setStaffNo(String staffNo) {
        this.staffNo = staffNo;
    }

    public String getStaffUid() {
        return staffUid;
    }

    public void setStaffUid(String staffUid) {
        this.staffUid = staffUid;
    }

    public StatisticsEntity() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is one int followed by three strings, and it must match the reads in the Parcel
     * constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeString(this.realname);
        dest.writeString(this.staffNo);
        dest.writeString(this.staffUid);
    }

    protected StatisticsEntity(Parcel in) {
        this.count = in.readInt();
        this.realname = in.readString();
        this.staffNo = in.readString();
        this.staffUid = in.readString();
    }

    /**
     * Looked up by name by Android to rebuild StatisticsEntity from a Parcel.
     */
    public static final Creator<StatisticsEntity> CREATOR = new Creator<StatisticsEntity>() {
        @Override
        public StatisticsEntity createFromParcel(Parcel source) {
            return new StatisticsEntity(source);
        }

        @Override
        public StatisticsEntity[] newArray(int size) {
            return new StatisticsEntity[size];
        }
    };
}
