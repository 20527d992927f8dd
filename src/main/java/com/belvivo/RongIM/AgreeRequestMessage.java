/*
 * Carries a friend-request acceptance as RongIM message content under the "RC:AgreeReq" tag. It
 * holds a friend id, a text message and the inherited sender user info. encode turns these into a
 * UTF-8 JSON object for sending. writeToParcel and the Parcel constructor move the same three
 * values across processes through CREATOR, and both must use the same order: friendId, message,
 * then user info.
 */
package com.belvivo.RongIM;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.sea_monster.common.ParcelUtils;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag("RC:AgreeReq")
public class AgreeRequestMessage extends MessageContent {

    private String message;
    private String friendId;

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping the first two reads would put the
     * friend id into the message field and the message into the friend id.
     */
    public AgreeRequestMessage(Parcel parcel) {
        setFriendId(ParcelUtils.readFromParcel(parcel));
        setMessage(ParcelUtils.readFromParcel(parcel));
        setUserInfo(ParcelUtils.readFromParcel(parcel, UserInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("friendId", friendId);
            jsonObj.put("message", message);
            // The "user" key is added only when sender info exists, so a message without user info
            // encodes to just friendId and message.
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            // A JSON error is only logged. Encoding goes on with whatever keys were already put.
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // This path is reached only if UTF-8 is unsupported, which every Java platform is
            // required to provide.
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, friendId);
        ParcelUtils.writeToParcel(parcel, message);
        ParcelUtils.writeToParcel(parcel, getUserInfo());
    }

    public static final Parcelable.Creator CREATOR = new AgreeRequestMessageCreator();
}
