/*
 * Handles replies for the car add/edit screen on the thread that owns this Handler. Each message
 * carries an Object[]: element 0 is the request tag and element 1 is the response body.
 * VolleyRequester.parseResponse decides success before the tag is read. Create, update and delete
 * results (what 8) update the car kept on AppState.user, set RESULT_OK and close
 * CarManageAddActivity, while failures close it without a result. Picture upload results (what 10)
 * only copy the returned picture id and path onto activity.car and leave the screen open.
 */
package com.belvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

class CarManageAddHandler  extends Handler{


	/**
	 * Screen whose car field the replies read and fill in.
	 */
	final CarManageAddActivity activity;

	CarManageAddHandler(CarManageAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 车辆添加、修改、删除请求返回
			case 8: {
				//判断http请求是否成功
				if (VolleyRequester.parseResponse(
						activity.getApplicationContext(), msg)) {
					// A tag that matches none of the branches below has no effect, so the screen
					// stays open.
					String recvTag = ((Object[]) msg.obj)[0].toString();
					if ("URL_CARCREATE".equals(recvTag)) {
						AppState.showToast(activity.getApplicationContext(), "添加成功");

						String data = JsonUtils.getJsonValue(((Object[]) msg.obj)[1]
								.toString(), "data");
						// The new id is read from data.id of the body, so {"data":{"id":"7"}}
						// gives "7"; it is set on the car before the car is stored on the user.
						String id = JsonUtils.getJsonValue(data, "id");
						activity.car.setId(id);
						AppState.user.setCar(activity.car);
						Intent intent = new Intent();
						activity.setResult(Activity.RESULT_OK, intent);
						activity.finish();
					} else if ("URL_CARUPDATE".equals(recvTag)) {
						AppState.showToast(activity.getApplicationContext(), "修改成功");
						AppState.user.setCar(activity.car);
						Intent intent = new Intent();
						activity.setResult(Activity.RESULT_OK, intent);
						activity.finish();
					} else if ("URL_CARDELETE".equals(recvTag)) {
						AppState.showToast(activity.getApplicationContext(), "删除成功");
						// Clearing the user's car records that no car remains after deletion.
						AppState.user.setCar(null);
						Intent intent = new Intent();
						activity.setResult(Activity.RESULT_OK, intent);
						activity.finish();
					}
				} else {
					String recvTag = ((Object[]) msg.obj)[0].toString();
					if ("URL_CARCREATE".equals(recvTag)) {
						AppState.showToast(activity.getApplicationContext(), "添加失败");
						activity.finish();
					} else if ("URL_CARUPDATE".equals(recvTag)) {
						// A failed update closes the screen with no toast and no result.
						activity.finish();
					} else if ("URL_CARDELETE".equals(recvTag)) {
						AppState.showToast(activity.getApplicationContext(), "删除失败");
						activity.finish();
					}


				}
				break;
			}
			// 图片上传请求返回
			case 10: {
				//判断http请求是否成功
				if (VolleyRequester.parseResponse(
						activity.getApplicationContext(), msg)) {
					String recvTag = ((Object[]) msg.obj)[0].toString();
					if ("uploadPicture".equals(recvTag)) {
						String data = JsonUtils.getJsonValue(((Object[]) msg.obj)[1]
								.toString(), "data");
						String filedata = JsonUtils
								.getJsonValue(data, "filedata");
						// The picture id and path sit two levels down, under data.filedata.
						String pictureId = JsonUtils.getJsonValue(filedata, "id");
						String picturePath = JsonUtils.getJsonValue(filedata,
								"path");

						activity.car.setPicture_id(pictureId);
						activity.car.setPicture_path(picturePath);
					}
				}
				break;
			}
			default:
				break;
		}
	}


}
