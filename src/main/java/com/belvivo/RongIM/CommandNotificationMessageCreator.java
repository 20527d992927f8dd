/*
 * Parcelable.Creator that rebuilds a CommandNotificationMessage through its Parcel constructor and
 * makes typed arrays of the requested size for the platform.
 */
package com.belvivo.RongIM;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CommandNotificationMessage objects from a Parcel for the CREATOR field.
 */
class CommandNotificationMessageCreator implements Parcelable.Creator {
    public CommandNotificationMessage createFromParcel(Parcel source) {
        return new CommandNotificationMessage(source);
    }

    public CommandNotificationMessage[] newArray(int size) {
        return new CommandNotificationMessage[size];
    }
}
