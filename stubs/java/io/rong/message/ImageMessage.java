/* Stand-in for the RongCloud IM SDK (a chat server): a picture message (the stand-in chat screen sends none). */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

@MessageTag("RC:ImgMsg")
public class ImageMessage extends MessageContent {
    private final Uri localUri;
    private final Uri remoteUri;
    private final Uri thumUri;

    public ImageMessage(Uri thumUri, Uri localUri, Uri remoteUri) {
        this.thumUri = thumUri;
        this.localUri = localUri;
        this.remoteUri = remoteUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    @Override
    public byte[] encode() {
        // Gives only the remote Uri as text here, or "null" when absent; RongCloud's encodes a
        // JSON body with the thumbnail and the image Uri.
        return String.valueOf(remoteUri).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(thumUri, flags);
        parcel.writeParcelable(localUri, flags);
        parcel.writeParcelable(remoteUri, flags);
    }
}
