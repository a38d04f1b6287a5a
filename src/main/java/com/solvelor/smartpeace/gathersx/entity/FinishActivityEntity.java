/*
 * Carries a single string, finishName, as a Parcelable so it can be passed between Android
 * components. writeToParcel writes that one string, and the Parcel constructor, reached through
 * CREATOR, reads it back; a null name comes back as null.
 */
package com.solvelor.smartpeace.gathersx.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FinishActivityEntity implements Parcelable {
    private String finishName;

    public String getFinishName() {
        return finishName;
    }

    public void setFinishName(String finishName) {
        this.finishName = finishName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be written here and read in the Parcel constructor at the same
        // position.
        dest.writeString(this.finishName);
    }

    public FinishActivityEntity() {
    }

    protected FinishActivityEntity(Parcel in) {
        this.finishName = in.readString();
    }

    public static final Parcelable.Creator<FinishActivityEntity> CREATOR = new Parcelable.Creator<FinishActivityEntity>() {
        @Override
        public FinishActivityEntity createFromParcel(Parcel source) {
            return new FinishActivityEntity(source);
        }

        @Override
        public FinishActivityEntity[] newArray(int size) {
            return new FinishActivityEntity[size];
        }
    };
}
