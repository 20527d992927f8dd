/* Stand-in for the RongCloud IM SDK (a chat server): a contact request notice. */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

@MessageTag("RC:ContactNtf")
public class ContactNotificationMessage extends MessageContent {
    private final String message;

    public ContactNotificationMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encode() {
        // Gives plain UTF-8 text here, or "null" when absent; RongCloud's encodes the notice as
        // JSON.
        return String.valueOf(message).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(message);
    }
}
