/* Stand-in for RongCloud's helper library com.sea_monster: writes and reads nullable values in a Parcel. */
package com.sea_monster.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {
    public static void writeToParcel(Parcel parcel, String value) {
        parcel.writeInt(value == null ? 0 : 1);
        if (value != null) {
            parcel.writeString(value);
        }
    }

    public static <T extends Parcelable> void writeToParcel(Parcel parcel, T value) {
        parcel.writeInt(value == null ? 0 : 1);
        if (value != null) {
            parcel.writeParcelable(value, 0);
        }
    }

    public static String readFromParcel(Parcel parcel) {
        return parcel.readInt() == 0 ? null : parcel.readString();
    }

    public static <T extends Parcelable> T readFromParcel(Parcel parcel, Class<T> type) {
        return parcel.readInt() == 0 ? null : type.cast(parcel.readParcelable(type.getClassLoader()));
    }
}
