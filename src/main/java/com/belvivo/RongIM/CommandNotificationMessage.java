/*
 * Carries a command notification as RongIM message content with a name and an optional data
 * string, tagged "RC:CmdNtf" with flag 0. encode writes these into a UTF-8 JSON object. The Parcel
 * constructor reads name then data, matching writeToParcel's order.
 */
package com.belvivo.RongIM;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sea_monster.common.ParcelUtils;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:CmdNtf", flag = 0)
public class CommandNotificationMessage extends MessageContent {

    private String data;

	private String name;

    public CommandNotificationMessage(Parcel in) {
		name = ParcelUtils.readFromParcel(in);
		data = ParcelUtils.readFromParcel(in);
    }

    /**
     * Leaves both name and data null, so encode would put only a null name.
     */
    protected CommandNotificationMessage() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public byte[] encode() {

		JSONObject jsonObj = new JSONObject();

		try {
			jsonObj.put("name", name);
			// A null or empty data string is left out, so the encoded JSON has no "data" key at
			// all. For example, name "x" with data "" encodes as {"name":"x"}.
			if (!TextUtils.isEmpty(data))
				jsonObj.put("data", data);

		}
        catch (JSONException e) {
		}

        try {
			return jsonObj.toString().getBytes("UTF-8");
		}
        catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        // Reached only when UTF-8 encoding fails.
        return null;

	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ParcelUtils.writeToParcel(parcel, name);
		ParcelUtils.writeToParcel(parcel, data);

	}

	public static final Parcelable.Creator CREATOR = new CommandNotificationMessageCreator();
}
