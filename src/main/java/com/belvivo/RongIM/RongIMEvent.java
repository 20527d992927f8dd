/*
 * Keeps one process-wide instance that registers itself with RongIM as user-info, group-info,
 * location and conversation-behavior provider, and supplies chat names and avatars fetched from
 * the shop profile API. getUserInfo blocks its caller. It starts one profile request through
 * getUsernameHead and installs a ReceiveListener, then sleeps 50 ms and recurses until that
 * listener sets isSucceed or 20 polls pass. The response arrives at mHandler, which stores id,
 * name and avatar URL in the uri, userIdString and usernameString fields and notifies the static
 * receiveListener. init must run before getInstance returns anything but null.
 */
package com.belvivo.RongIM;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.sea_monster.exception.BaseException;
import com.sea_monster.network.AbstractHttpRequest;
import com.sea_monster.network.ApiCallback;
import com.belvivo.common.AppState;
import com.belvivo.common.VolleyRequester;
import com.belvivo.utils.FastjsonUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.notification.PushNotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

/** RongCloud Event Helper class */
public class RongIMEvent implements RongIM.OnSendMessageListener,
		RongIM.UserInfoProvider, RongIM.GroupInfoProvider,
		RongIM.ConversationBehaviorListener,
		RongIMClient.ConnectionStatusListener, RongIM.LocationProvider,
		RongIMClient.OnReceiveMessageListener,
		RongIMClient.OnReceivePushMessageListener,
		RongIM.ConversationListBehaviorListener, ApiCallback, Handler.Callback {

	/**
	 * Set once by init and null until then, so getInstance returns null before the first init
	 * call.
	 */
	private static RongIMEvent mRongCloudInstance;
	public static final String GET_RONGIM_USERNAME_HEAD = "getrongimusernamehead";
	private Context mContext;

	private RongIMEvent(Context context) {

		mContext = context;
		initDefaultListener();
	}

	public static void init(Context context) {

		// Double-checked creation: only the first init call builds the instance and registers the
		// listeners. Later calls, even with another Context, keep the first Context.
		if (mRongCloudInstance == null) {

			synchronized (RongIMEvent.class) {

				if (mRongCloudInstance == null) {

					mRongCloudInstance = new RongIMEvent(context);
				}
			}
		}
	}

	/**
	 * Runs once, from the constructor, so every RongIM hook listed here is bound to the single
	 * instance.
	 */
	private void initDefaultListener() {

		RongIM.setUserInfoProvider(this, true); // 设置用户信息提供者。
		RongIM.setGroupInfoProvider(this, true); // 设置群组信息提供者。
		RongIM.setConversationBehaviorListener(this); // 设置会话界面操作的监听器。
		RongIM.setLocationProvider(this); // 设置地理位置提供者
		RongIM.setConversationListBehaviorListener(this); // 设置会话列表界面操作的监听器。
		RongIM.getInstance().setMessageAttachedUserInfo(true); // 消息中携带用户信息。
	}

	public static RongIMEvent getInstance() {

		return mRongCloudInstance;
	}

	/**
	 * 监听
	 * 
	 */
	@Override
	public void onComplete(AbstractHttpRequest abstractHttpRequest,
			Object obj) {
	}

	/**
	 * 失败
	 */
	@Override
	public void onFailure(AbstractHttpRequest abstractHttpRequest,
			BaseException baseException) {
	}

	/**
	 * Handler.Callback hook that claims no message by returning false; the profile responses go to
	 * mHandler instead.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	/**
	 * 处理聊天个人信息请求的返回结果
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what 8 is handled; msg.obj is read as an Object[] with the requesting id at
			// index 0 and the JSON body at index 1. Other what values are ignored.
			switch (msg.what) {
			// 获取用户或商户的聊天个人信息

			case 8:
				// On success the three fields are overwritten. On failure they keep their earlier
				// values and the listener is still called with them, so a waiting getUserInfo is
				// released either way.
				if (VolleyRequester.parseResponse(mContext, msg)) {
					// 1,首先得到可以判断的标识接口标签标识符
					String idString = ((Object[]) msg.obj)[0].toString();
					// 2,其次得到返回的json
					String jsonString = ((Object[]) msg.obj)[1].toString();
					String photoUrl = null;
					try {
						JSONObject jsonObject = new JSONObject(jsonString);
						// 4, 取出需要的数据
						String data = jsonObject.getString("data");

						// The id comes from the message, not from the JSON, so getUserInfo can
						// match the stored result against the id it asked for.
						userIdString = idString;

						String nameString = FastjsonUtil.jsonkey2string(data,
								"nickname");
						String title = FastjsonUtil.jsonkey2string(data,
								"title");

						photoUrl = "http://api.shop.example/"
								+ FastjsonUtil.jsonkey2string(data, "path");

						uri = photoUrl;

						// A missing nickname falls back to title, so a data object with only title
						// set yields that title as the display name.
						if (nameString == null) {
							usernameString = title;
						} else {
							usernameString = nameString;
						}

						// 6,根据返回的json 刷新界面
						if (receiveListener != null) {
							receiveListener.access(uri,userIdString,usernameString);
				
						}

					} catch (JSONException e) {
						// A malformed body or a missing data key lands here before the listener is
						// called, so getUserInfo keeps polling until its limit of 20.
						e.printStackTrace();
					}

				} else {
					if (receiveListener != null) {

						Log.e("提示", "获取聊天个人信息失败");
						receiveListener.access(uri,userIdString,usernameString);
					}
				}
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Last profile result written by mHandler and read by getUserInfo. They hold one user at a
	 * time, so a newer response replaces an older one.
	 */
	private String uri;
	private String userIdString;
	private String usernameString;

	/** 处理用户信息的提供者接口实现 */
	@Override
	public UserInfo getUserInfo(String userId) {

		// Only the first pass of a round sends the request and installs a listener that ends the
		// wait; every pass counts one poll, sleeps 50 ms and retries by recursion. With no reply,
		// pass 20 sets isSucceed, so after about 20 × 50 ms = 1000 ms the 21st call takes the else
		// branch.
		if (!isSucceed) {
			number++;
			if (number == 20) {
				isSucceed = true;
			}
			// startBack keeps later polls in the same round from sending a second request or
			// replacing the listener.
			if(!startBack){
				startBack=true;
				getUsernameHead(userId);
				setReceiveListener(new ReceiveListener() {
					
					@Override
					public void access(String uri, String userId,
							String nickname) {
						isSucceed= true;
						
					}
				});
			}
			
			// 睡眠50毫秒，等待请求返回后再次尝试
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			

			return getUserInfo(userId);
		} else {
			// Reset all three flags so the next lookup starts a new round. The result is built
			// from the fields the handler last wrote, and only if they are this userId's.
			isSucceed = false;
			startBack=false;
			number = 0;

			// A stored result for a different id yields null instead of that user's data, and
			// getUserInfoById also yields null when the name is null.
			return userIdString != null && userIdString.equals(userId) ? getUserInfoById(userIdString, usernameString,uri) : null;
		}
	}

	/**
	 * Wait state shared by getUserInfo calls: isSucceed ends the current wait, startBack marks
	 * that the round's request is out, and number counts polls toward the limit of 20.
	 */
	boolean isSucceed = false;
	boolean startBack = false;
	int number = 0;
	/** 处理群组信息的提供者接口实现 */
	@Override
	public Group getGroupInfo(String groupId) {

		return null;
	}

	/** 会话界面 监听事件实现 */
	@Override
	public boolean onUserPortraitClick(Context context,
			Conversation.ConversationType conversationType, UserInfo user) {

		return false;
	}

	@Override
	public boolean onUserPortraitLongClick(Context context,
			Conversation.ConversationType conversationType, UserInfo user) {

		return false;
	}

	@Override
	public boolean onMessageClick(Context context, View view,
			io.rong.imlib.model.Message message) {

		// Image messages open PhotoActivity with the local URI when present, else the remote one,
		// and add the thumbnail extra only when a thumbnail URI exists. Location messages pass
		// their whole content as the location extra. Other content types start nothing, and false
		// is returned in every case.
		if (message.getContent() instanceof ImageMessage) {
			ImageMessage imageMessage = (ImageMessage) message.getContent();
			Intent intent = new Intent(context, PhotoActivity.class);

			intent.putExtra(
					"photo",
					imageMessage.getLocalUri() == null ? imageMessage
							.getRemoteUri() : imageMessage.getLocalUri());
			if (imageMessage.getThumUri() != null)
				intent.putExtra("thumbnail", imageMessage.getThumUri());

			context.startActivity(intent);
		} else if (message.getContent() instanceof LocationMessage) {
			Intent intent = new Intent(context,
					CheckRongIMLocationMapActivity.class);

			intent.putExtra("location", message.getContent());
			context.startActivity(intent);
		}

		return false;
	}

	@Override
	public boolean onMessageLinkClick(String link) {

		return false;
	}

	@Override
	public boolean onMessageLongClick(Context context, View view,
			io.rong.imlib.model.Message message) {

		return false;
	}

	@Override
	public io.rong.imlib.model.Message onSend(io.rong.imlib.model.Message message) {

		return null;
	}

	@Override
	public boolean onSent(io.rong.imlib.model.Message message,
			RongIM.SentMessageErrorCode sentMessageErrorCode) {

		return false;
	}

	/** 消息到达的监听事件实现 */
	@Override
	public boolean onReceived(io.rong.imlib.model.Message message, int left) {

		return false;
	}

	/** 会话列表 监听事件实现 */
	@Override
	public boolean onConversationClick(Context context, View view,
			UIConversation conversation) {

		return false;
	}

	@Override
	public boolean onConversationLongClick(Context context, View view,
			UIConversation conversation) {

		return false;
	}

	/** 地理位置提供者和定位功能监听实现 */
	@Override
	public void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback callback) {

	}

	/** 推送消息 监听事件实现 */
	@Override
	public boolean onReceivePushMessage(PushNotificationMessage pushMessage) {

		return false;
	}

	/** 网络连接状态 监听事件实现 */
	@Override
	public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {

	}
	/**
	 * 获取聊天个人信息
	 */
	public void getUsernameHead(String userId) {

		// A null id sends nothing, so no response arrives and getUserInfo waits out its 20 polls.
		// The signed-in user's own id goes to the apimber.php profile path, any other id to
		// apimchant.php.
		if (userId != null) {
			VolleyRequester requester = VolleyRequester.getInstance();
		
			if (userId.equals(AppState.user.getId())) {
				requester.sendGetRequestSilently(mContext, mHandler,
						"http://api.shop.example/" + "apimber.php/User/getProfile/id/"
								+ userId, userId);
			} else {
				requester.sendGetRequestSilently(mContext, mHandler,
						"http://api.shop.example/" + "apimchant.php/User/getProfile/id/"
								+ userId, userId);
			}

		}

	}
	
	/** 根据获得的编号、名称和头像地址生成用户信息 */
	public UserInfo getUserInfoById(String userIdString ,String usernameString,String uri) {
		// Both id and name are required. The avatar string is handed to Uri.parse as it is.
		if (userIdString != null&&usernameString!=null) {
			return new UserInfo(userIdString, usernameString,
					Uri.parse(uri));
		} else {

			return null;
		}
	}

	/** 聊天个人信息获取结束时的回调接口 */
	public interface ReceiveListener {

		public void access(String uri,String userId, String nickname);
	}

	/**
	 * Static, so one listener serves the whole process. Each setReceiveListener call replaces the
	 * previous one, and getUserInfo installs its own at the start of each round.
	 */
	public static ReceiveListener receiveListener;

	public void setReceiveListener(ReceiveListener listener) {

		receiveListener = listener;
	}
}
