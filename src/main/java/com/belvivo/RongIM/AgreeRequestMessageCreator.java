/*
 * Rebuilds AgreeRequestMessage objects from a Parcel and allocates typed arrays of them for the
 * message's CREATOR field.
 */
package com.belvivo.RongIM;

import android.os.Parcel;
import android.os.Parcelable;

class AgreeRequestMessageCreator implements Parcelable.Creator {
    public AgreeRequestMessage createFromParcel(Parcel source) {
        return new AgreeRequestMessage(source);
    }

    public AgreeRequestMessage[] newArray(int size) {
        return new AgreeRequestMessage[size];
    }
}
