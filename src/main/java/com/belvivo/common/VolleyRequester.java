/*
 * Sends GET, POST and multipart upload requests through one static Volley queue and reports
 * results to a caller's Handler. Each method first checks the network. When it is down, the GET
 * and POST methods post a what = 8 message whose slot 1 is InternetError. Otherwise each method
 * builds its request with its own listener pair and queues it. parseResponse then checks a handled
 * message's JSON for success and logs out on session error codes.
 */
package com.belvivo.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvivo.activity.LoginAndRegisterActivity;
import com.belvivo.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用volley来进行请求的封装
 */
public class VolleyRequester {

	/**
	 * 请求队列，volley的核心
	 */
	public static RequestQueue requestQueue;
	/**
	 * 为了实现单例模式
	 */
	public static  VolleyRequester instance;
	
	/**
	 * 获得一个单例
	 * @return
	 */
	public static VolleyRequester getInstance(){
		// Created on first call; the static requestQueue is separate and is built by whichever
		// request method runs first.
		if(instance == null){
			instance = new VolleyRequester();
		}
		return instance;
	}
	/**
	 * 上传的服务端函数进行封装
	 * @param context
	 * @param handler
	 * @param url
	 * @param requestTag
	 * @param fileKey 以"file"为键存放待上传文件
	 * @param params 请求所带的参数
	 */
	public static void uploadFile(Context context,Handler handler,String url,String requestTag,Map fileKey,Map params){
		NetworkChecker networkChecker = new NetworkChecker(context,handler);
		if (networkChecker.isNetworkAvailable()) {
			ProgressDialog progressDialog = ProgressDialog.show(context, "请稍后", "正在上传...", false, true);
			List fileList = new ArrayList();
			// Only the entry under "file" is sent, as a one-item list; other keys in fileKey are
			// ignored.
			fileList.add((File) fileKey.get("file"));
			MultipartRequest request = new MultipartRequest(url,fileList , params, new UploadResponseListener(progressDialog,requestTag,url,handler));
			// Unlike the other methods, this builds the queue without a CertificateHelper. Since
			// the queue is shared and created once, the first method called decides which stack
			// every later request uses.
			if (requestQueue == null) {
				requestQueue = Volley.newRequestQueue(context);
			}
			requestQueue.add(request);
		}else{
			LoadingDialog.dismissLoading();
			AppState.showToast(context, "网络连接异常，请检测网络设置！");
		}
	}
	/**
	 * 对响应结果进行判断，主要判断json数据结构是否符合要求
	 * @param message 待判断的消息
	 * @return 该消息是否符合规范
	 */
	public static boolean parseResponse(Context context,Message message) {
		// Expects the Object[] built by the listeners: slot 1 is the body and slot 3 the url.
		Object[] msgObj = (Object[]) message.obj;
		String result = msgObj[1].toString();
		if (!"InternetError".equals(result)) {
			try {
				// {"success":true} yields "true". If success is missing, getJsonValue returns null
				// and toString throws, which the catch below turns into false.
				if (JsonUtils.isJson(result)
						&& "true".equals(JsonUtils.getJsonValue(result, "success").toString())) {
					String data = JsonUtils.getJsonValue(result, "data");
					// All three branches return true; they differ only in what is logged.
					if (data == null) {// 没有data部分
						Log.e("提示", "json没有data部分");
						return true;
					} else if (!JsonUtils.isJson(data)) {
						Log.e("提示：data不是JSON！", result);
						return true;
					} else {
						return true;
					}
				} else {
					if (JsonUtils.isJson(result)) {
						String errorCode = JsonUtils.getJsonValue(result, "error_code");
						if (errorCode != null) {
							// Both session codes clear the login through AppState and open the
							// login screen; NEW_TASK lets this start from a non-activity context.
							if ("10001".equals(errorCode)) {
								AppState.logout(context);
								AppState.showToast(context, "您的账号已在其它地方登陆，请您重新登陆");
								Intent intent = new Intent(context, LoginAndRegisterActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							} else if ("10002".equals(errorCode)) {
								AppState.logout(context);
								AppState.showToast(context, "请您先登录");
								Intent intent = new Intent(context, LoginAndRegisterActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							}
						}
						String message1 = JsonUtils.getJsonValue(result, "message");
						if (message1 != null) {
							Log.e("数据错误", "JSON内容为:" + result + "\r\n" + "Message内容为:" + message1);
						} else {
							Log.e("数据错误", "success不为true" + result);
						}
					} else {
						// A body that is not JSON at all counts as valid and returns true.
						Log.e("提示：消息不是JSON！", result);
						return true;
					}
					// Reached only for JSON whose success is not "true", including the
					// session-error cases.
					return false;
				}

			} catch (Exception e) {
				Log.e("数据格式错误", result);
				return false;
			}
		} else {
			// Slot 3 carries the url, or the no-network note plus url from sendGetRequestSilently.
			result = msgObj[3].toString();
			Log.e("网络连接错误", result);
			AppState.showToast(context, "网络连接超时，请检测网络");
			return false;
		}
	}
	/**
	 * 用get方法进行网络请求，并用Loading来显示
	 * @param url
	 */
	public void sendGetRequest(Context context,Handler handler,String url,final String requestTag) {
		NetworkChecker networkChecker = new NetworkChecker(context,handler);
		if(!networkChecker.isNetworkAvailable()){
			Message msgObj = new Message();
			msgObj.what = 8;
			// This uses the same code and slot layout as a success; parseResponse tells them apart
			// by the InternetError body.
			msgObj.obj = new Object[] { requestTag, "InternetError", "没有网络连接", url };
			handler.sendMessage(msgObj);
			LoadingDialog.dismissLoading();
			LoadingDialog.dismissLoading();
			AppState.showToast(context, "网络连接异常，请检测网络设置！");
			return ;
		}
		// Shown only after the network check passes; SuccessResponseListener dismisses it.
		LoadingDialog.showLoading(context,"请稍后");
		
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context,new CertificateHelper(context));
		}
		
		StringRequest request = new StringRequest(Request.Method.GET, url, new SuccessResponseListener(this,requestTag,url,handler),new GetErrorListener(this,requestTag,url,handler));
		request.setShouldCache(false);
		// A 7000 ms timeout, zero retries and backoff multiplier 1, so each request is tried once
		// for at most about 7 seconds.
		request.setRetryPolicy(new DefaultRetryPolicy(7000, 0, 1f));
		requestQueue.add(request);
	}

	/**
	 * 用post方法进行请求，不显示等待框
	 * @param url
	 * @param params
	 */
	public void sendPostRequest(Context context,Handler handler,String url,String requestTag,final HashMap params) {
		NetworkChecker networkChecker = new NetworkChecker(context,handler);
		// Unlike sendGetRequest, no toast is shown here; the loading dialog is still dismissed.
		if(!networkChecker.isNetworkAvailable()){
			Message msgObj = new Message();
			msgObj.what = 8;
			msgObj.obj = new Object[] { requestTag, "InternetError", "没有网络连接", url };
			handler.sendMessage(msgObj);
			LoadingDialog.dismissLoading();
			return ;
		}

		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context,new CertificateHelper(context));
		}
		StringRequest request = new PostRequest(Request.Method.POST, url, new PostSuccessListener(this,requestTag,url,handler),new PostErrorListener(this,requestTag,url,handler),params);
		request.setShouldCache(false);
		request.setRetryPolicy(new DefaultRetryPolicy(7000, 0, 1f));
		requestQueue.add(request);
	}
	/**
	 * 静默请求，不做等待提示，一般结果不需要弹出提示
	 * @param context
	 * @param handler
	 * @param url
	 * @param requestTag
	 */
	public void sendGetRequestSilently(Context context,Handler handler,String url,String requestTag) {
		NetworkChecker networkChecker = new NetworkChecker(context,handler);
		if(!networkChecker.isNetworkAvailable()){
			Message msgObj = new Message();
			msgObj.what = 8;
			// Slot 3 here carries a note plus the url, and no toast or dialog call follows, so the
			// failure stays silent.
			msgObj.obj = new Object[] { requestTag, "InternetError", "没有网络连接", "没有网络连接:"+url  };
			handler.sendMessage(msgObj);
		}else{
			if (requestQueue == null) {
				requestQueue = Volley.newRequestQueue(context,new CertificateHelper(context));
			}
			StringRequest request = new StringRequest(Request.Method.GET, url, new SilentGetSuccessListener(this,requestTag,url,handler),new SilentGetErrorListener(this,requestTag,url,handler));
			request.setShouldCache(false);
			request.setRetryPolicy(new DefaultRetryPolicy(7000, 0, 1f));
			requestQueue.add(request);
		}
	}
	/**
	 * 以Post方式发送，并带有等待框
	 * @param context
	 * @param handler
	 * @param url
	 * @param requestTag
	 * @param params
	 */
	public void sendPostRequestWithDialog(Context context, Handler handler, String url, final String requestTag, final Map params) {
		NetworkChecker networkChecker = new NetworkChecker(context, handler);
		if (!networkChecker.isNetworkAvailable()) {
			Message msgObj = new Message();
			msgObj.what = 8;
			msgObj.obj = new Object[] { requestTag, "InternetError", "没有网络连接", url };
			handler.sendMessage(msgObj);
			LoadingDialog.dismissLoading();
		} else {
			// The dialog is shown only when the request is actually queued.
			LoadingDialog.showLoading(context,"请稍后");

			if (requestQueue == null) {
				requestQueue = Volley.newRequestQueue(context,new CertificateHelper(context));
			}
			StringRequest request = new DialogPostRequest(Request.Method.POST, url, new DialogPostSuccessListener(this,requestTag,url,handler),new DialogPostErrorListener(this,requestTag,url,handler), params);
			request.setShouldCache(false);
			request.setRetryPolicy(new DefaultRetryPolicy(7000, 0, 1f));
			requestQueue.add(request);
		}
	}
}
