/*
 * Holds process-wide session state (the current user, the cart, an image cache, login flags) and
 * the helpers that move it between memory, a local SQLite store reached through SqliteUtil, and
 * the network. The user record and its JSON-serialized address, car address and supermarket list
 * live in the row returned by getLastId("User"). Carts live in a "shopcard" table, one JSON array
 * of Goods per row, keyed by a type string. readinternetUser refreshes the user from the server
 * and writes it back through setUsertoDB, and countServiceFee prices delivery from the stored
 * carts and supermarkets. Most methods are static synchronized, so calls from different threads
 * run one at a time.
 */
package com.belvivo.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.belvivo.bean.CarAddress;
import com.belvivo.bean.Goods;
import com.belvivo.bean.InterAddress;
import com.belvivo.bean.InterProductList;
import com.belvivo.bean.Seek;
import com.belvivo.bean.ShopCard;
import com.belvivo.bean.Supermarket;
import com.belvivo.bean.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class StaticData {

	/**
	 * Shared current-user instance. exitUser and readinternetUser replace the object itself, so
	 * code must not keep a reference to an older instance.
	 */
	public static User user = new User();

	public static ShopCard shopCard = new ShopCard();

	public static SQLiteDatabase db = null;

	// 时间
	public static Long timeLag = 0L;

	// 版本
	public static Long versionTime = 0L;
	// 缓存的图片
	public static Map<String, Bitmap> imageMap = new HashMap<String, Bitmap>();

	public static final String DefaultGoodsType = "Default";

	// 对应message
	public static final int MSG_LOGIN = 20;

	// 常量
	// 正则
	// 判断号码
	public static final Pattern pattern = Pattern
					.compile("^((13[0-9])|(147)|(17[0-9])|(15[0-9])|(18[0-9]))\\d{8}");
	// 车牌号正则
	public static final Pattern CARNUMBER = Pattern
					.compile("^[\u4e00-\u9fa5|WJ]{1}[A-Z0-9]{6}$");

	public static String JPushRegistrationID;
	
	/**
	 * Written by the connect listener started from readinternetUser.
	 */
	public static boolean rongYunisLogin = false; 

	// 从sqlite获取User
	public static synchronized void setUserFromDB(Context context)
	{
		SqliteUtil sqliteUtil = new SqliteUtil(context);
		// The newest row of the User table is treated as the current user, and every column below
		// is read from that row.
		String id = sqliteUtil.getLastId("User");
		user.setId(id);
		user.setUid(sqliteUtil.readId("User", id, "uid"));
		user.setEmail(sqliteUtil.readId("User", id, "email"));
		user.setMobile(sqliteUtil.readId("User", id, "mobile"));
		user.setNickname(sqliteUtil.readId("User", id, "nickname"));
		user.setQq(sqliteUtil.readId("User", id, "qq"));
		user.setReg_ip(sqliteUtil.readId("User", id, "reg_ip"));
		user.setReg_time(sqliteUtil.readId("User", id, "reg_time"));
		user.setSex(sqliteUtil.readId("User", id, "sex"));
		user.setToken(sqliteUtil.readId("User", id, "token"));
		user.setUsername(sqliteUtil.readId("User", id, "username"));
		user.setReal_name(sqliteUtil.readId("User", id, "real_name"));
		user.setPassword(sqliteUtil.readId("User", id, "password"));
		user.setBirthday(sqliteUtil.readId("User", id, "birthday"));
		user.setPhoto(sqliteUtil.readId("User", id, "photo"));
		user.setPasswordstrength(sqliteUtil.readId("User", id,
						"passwordstrength"));
		// The field is assigned directly; islogin() later treats only the value "1" as logged in.
		user.islogin = sqliteUtil.readId("User", id, "islogin");
		// The address and car address are JSON stored in the same row; each helper re-reads the
		// last id and returns null when the column is empty.
		user.setAddress(getAdrressfdb(context));
		user.setCaraddress(getCarAdrressfdb(context));
	}

	// 保存User
	public static synchronized void setUsertoDB(Context context)
	{
		SqliteUtil sqliteUtil = new SqliteUtil(context);
		String id = sqliteUtil.getLastId("User");
		// Rewrites the row's id column to the in-memory id first, so every following update must
		// key on the new id. Example: last row id "5" and user id "12" turn the row into id 12,
		// and the later updates use "12".
		sqliteUtil.update("User", "id", id, "id",
						user.getId());
		id = user.getId();
		sqliteUtil.update("User", "id", id, "uid",
						user.getUid());
		sqliteUtil.update("User", "id", id, "email", user.getEmail());
		// toString is called on mobile, nickname, qq, reg_ip, reg_time, sex, birthday and islogin,
		// so each of these must be non-null before saving.
		sqliteUtil.update("User", "id", id, "mobile", user
						.getMobile().toString());
		sqliteUtil.update("User", "id", id, "nickname", user
						.getNickname().toString());
		sqliteUtil.update("User", "id", id, "qq",
						user.getQq().toString());
		sqliteUtil.update("User", "id", id, "reg_ip", user
						.getReg_ip().toString());
		sqliteUtil.update("User", "id", id, "reg_time",
						user.getReg_time().toString());
		sqliteUtil.update("User", "id", id, "sex", user
						.getSex().toString());
		sqliteUtil.update("User", "id", id, "token", user.getToken());
		sqliteUtil.update("User", "id", id, "username",
						user.getUsername());
		sqliteUtil.update("User", "id", id, "real_name",
						user.getReal_name());
		sqliteUtil.update("User", "id", id, "password", user
						.getPassword());
		// 密码强度
		sqliteUtil.update("User", "id", id, "passwordstrength",
						user.getPasswordstrength());
		sqliteUtil.update("User", "id", id, "birthday", user
						.getBirthday().toString());
		sqliteUtil.update("User", "id", id, "photo",
						user.getPhoto());
		// 是否登陆
		sqliteUtil.update("User", "id", id, "islogin", user
						.getIslogin().toString());
		// 保存地址
		setAdrress2db(context, user.getAddress());
		// Address and car address are serialized as JSON into the same User row, and an empty
		// string is written when they are null.
		setCarAdrress2db(context, user.getCaraddress());
	}

	// 删除用户
	public static synchronized void exitUser(Context context)
	{
		// Replaces the object rather than clearing its fields; islogin "0" makes islogin() return
		// false until a new login.
		user = new User();
		user.islogin = "0";
		SqliteUtil sqliteUtil = new SqliteUtil(context);
		sqliteUtil.drop("User");
		sqliteUtil.close();

	}

	// 保存 百度地图信息
	public static synchronized void locationtoDB(Context context,
					BDLocation location)
	{

		// Every value goes to the row with id "0", so each fix overwrites the previous one. "" +
		// value turns a null into the text "null".
		SqliteUtil sqliteUtil = new SqliteUtil(context);
		// 纬度
		if (location.hasAddr())
		{
			sqliteUtil.update("location", "id", "0", "latitude", ""
							+ location.getLatitude());
			// 经度
			sqliteUtil.update("location", "id", "0", "longitude", ""
							+ location.getLongitude());
			// 地址信息
			sqliteUtil.update("location", "id", "0", "address", ""
							+ location.getAddrStr());
			// 省份
			sqliteUtil.update("location", "id", "0", "province", ""
							+ location.getProvince());
			// 城市
			sqliteUtil.update("location", "id", "0", "city", ""
							+ location.getCity());
			// 区/县
			sqliteUtil.update("location", "id", "0", "district", ""
							+ location.getDistrict());
			// 街道名称
			sqliteUtil.update("location", "id", "0", "street", ""
							+ location.getStreet());

			// 详细定位
			// 街道门牌号码
			sqliteUtil.update("location", "id", "0", "number", ""
							+ location.getStreetNumber());

			// 楼层
			sqliteUtil.update("location", "id", "0", "floor", ""
							+ location.getFloor());

			// 定位类型
			sqliteUtil.update("location", "id", "0", "networkLocationType", ""
							+ location.getNetworkLocationType());
			// 定位时间
			sqliteUtil.update("location", "id", "0", "time", ""
							+ location.getTime());

			// 运营商代码
			sqliteUtil.update("location", "id", "0", "operators", ""
							+ location.getOperators());
			// 卫星个数
			sqliteUtil.update("location", "id", "0", "satelliteNumber", ""
							+ location.getSatelliteNumber());
		}
	}

	// 判断是否登陆
	public static synchronized boolean islogin()
	{
		// Returns true only when the flag is exactly "1"; null or any other value counts as logged
		// out.
		if (!"0".equals(user.islogin) && "1".equals(user.islogin))
		{ // 登陆
			return true;
		} else
		{ // 未登陆
			return false;
		}
	}

	// 判断密码强度
	public static synchronized String checkPassword(String passwordStr)
	{

		// Tiers are checked from weakest to strongest. Examples: "123456" matches the digit rule
		// and is 弱. "abc123" matches the lowercase-plus-digit rule and is 中. "abcdefghij" has 10
		// letters, so it skips the 9-character lowercase rule and is 中. "Abc123" matches nothing
		// and is 强, as does an empty string. A null argument throws.
		String regexZSM = "^[0-9]{1,9}$";// 纯数字
		String regexXX = "^[a-z]{1,9}$";// 小写
		String regexDX = "^[A-Z]{1,9}$";// 大写

		String regexZM = "^[A-Za-z]{1,16}$";// 字母 字母组合
		String regexZMX = "^[A-Z0-9]{1,16}$";// 大写字母和数字组合
		String regexZXMX = "^[a-z0-9]{1,16}$";// 小写字母和数字组合
		if (passwordStr.matches(regexZSM) || passwordStr.matches(regexXX)
						|| passwordStr.matches(regexDX))
		{
			return "弱";
		} else
		{
			if (passwordStr.matches(regexZM) || passwordStr.matches(regexZMX)
							|| passwordStr.matches(regexZXMX))
			{
				return "中";
			} else
			{
				return "强";
			}
		}
	}

	// 取得当前应用程序的包名
	public static synchronized String getAppPackageName(Context context)
	{
		PackageInfo info;
		String packageNames = null;
		try
		{
			// Returns null when the lookup throws NameNotFoundException.
			info = context.getPackageManager().getPackageInfo(
							context.getPackageName(), 0);

			packageNames = info.packageName;
		} catch (PackageManager.NameNotFoundException e)
		{

			e.printStackTrace();
		}

		return packageNames;

	}

	// 取得当前应用程序的版本信息
	public static synchronized int getAppVersions(Context context)
	{
		PackageInfo info;
		int appversions = 0;
		try
		{
			// Returns 0 when the lookup throws NameNotFoundException.
			info = context.getPackageManager().getPackageInfo(
							context.getPackageName(), 0);

			appversions = info.versionCode;
		} catch (PackageManager.NameNotFoundException e)
		{

			e.printStackTrace();
		}

		return appversions;

	}

	// 取得当前应用程序的版本名称
	public static synchronized String getAppversionName(Context context)
	{
		PackageInfo info;
		String appversionName = null;
		try
		{
			// Returns null when the lookup throws NameNotFoundException.
			info = context.getPackageManager().getPackageInfo(
							context.getPackageName(), 0);

			appversionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e)
		{

			e.printStackTrace();
		}

		return appversionName;

	}

	// 保存购物车到DB
	public static synchronized void shopCard2Db(Context context, String type,
					List<Goods> shopcard)
	{
		// The whole list is stored as one pretty-printed JSON array. updateOrInsert keeps a single
		// row per type, so saving a type replaces its previous cart.
		String cardstr = JSON.toJSONString(shopcard, true);
		if (cardstr != null)
		{
			SqliteUtil sqliteUtil = new SqliteUtil(context);
			sqliteUtil.updateOrInsert("shopcard", "type", type, "shopcard",
							cardstr);
		}

	}

	// 从DB获取购物车
	public static synchronized List<Goods> db2ShopCard(Context context,
					String type)
	{
		String cardstr = new SqliteUtil(context).readvalue("shopcard", "type",
						type, "shopcard");
		List<Goods> shopcardTmp = null;
		// A missing row yields an empty list rather than null.
		if (cardstr != null)
		{
			shopcardTmp = JSON.parseArray(cardstr, Goods.class);
		} else
		{
			Log.i("数据库购物车", "空");
			shopcardTmp = new ArrayList<Goods>();
		}
		return shopcardTmp;

	}

	// 从DBAll获取购物车
	public static synchronized List<Goods> db2ShopCardAll(Context context)
	{
		// Reads rows by position 0..count-1 and merges the goods of every type into one list, so
		// the type of each item is lost.
		List<Goods> shopcardall = new ArrayList<Goods>(); // 整个购物车
		List<Goods> shopcardTmp = null;
		SqliteUtil sqliteUtil = new SqliteUtil(context);
		int index = sqliteUtil.count("shopcard");
		for (int i = 0; i < index; i++)
		{
			shopcardTmp = new ArrayList<Goods>();
			String cardstr = sqliteUtil.readvalue("shopcard", i, "shopcard");
			if (cardstr != null)
			{
				shopcardTmp = JSON.parseArray(cardstr, Goods.class);
				for (int j = 0; j < shopcardTmp.size(); j++)
				{
					shopcardall.add(shopcardTmp.get(j));
				}
			} else
			{
				Log.i("数据库购物车", "空");
				shopcardTmp = new ArrayList<Goods>();
			}
		}
		return shopcardall;
	}

	// 保存地址
	public static synchronized void setAdrress2db(Context context,
					InterAddress interAddress)
	{
		SqliteUtil sqliteUtil = new SqliteUtil(context);
		String id = sqliteUtil.getLastId("User");
		// A null address is stored as an empty string, which getAdrressfdb reads back as null.
		if (interAddress != null)
		{
			String str = JSON.toJSONString(interAddress, true);
			sqliteUtil.updateOrInsert("User", "id", id, "address", str);
		} else
		{
			sqliteUtil.updateOrInsert("User", "id", id, "address", "");
		}
	}

	// 获取地址
	public static synchronized InterAddress getAdrressfdb(Context context)
	{
		SqliteUtil sqliteUtil = new SqliteUtil(context);
		String id = sqliteUtil.getLastId("User");
		String str = sqliteUtil.readvalue("User", "id", id, "address");
		InterAddress interAddress = null;
		// Both a missing column and an empty string give null.
		if (str == null || str.isEmpty())
		{

		} else
		{
			interAddress = JSON.parseObject(str, InterAddress.class);
		}
		return interAddress;

	}

	/**
	 * 保存车辆地址
	 * 
	 * @param context
	 * @param carAddress
	 *            void
	 */
	public static synchronized void setCarAdrress2db(Context context,
					CarAddress carAddress)
	{
		SqliteUtil sqliteUtil = new SqliteUtil(context);
		String id = sqliteUtil.getLastId("User");
		// Stored the same way as the address: JSON, or an empty string for null.
		if (carAddress != null)
		{
			String str = JSON.toJSONString(carAddress, true);
			sqliteUtil.updateOrInsert("User", "id", id, "caraddress", str);
		} else
		{
			sqliteUtil.updateOrInsert("User", "id", id, "caraddress", "");
		}
	}

	/**
	 * 获取车辆地址
	 * 
	 * @param context
	 * @return CarAddress
	 */
	public static synchronized CarAddress getCarAdrressfdb(Context context)
	{
		SqliteUtil sqliteUtil = new SqliteUtil(context);
		String id = sqliteUtil.getLastId("User");
		String str = sqliteUtil.readvalue("User", "id", id, "caraddress");
		CarAddress carAddress = null;
		if (str == null || str.isEmpty())
		{

		} else
		{
			carAddress = JSON.parseObject(str, CarAddress.class);
		}
		return carAddress;
	}

	// 保存超市
	public static synchronized void setSupermarket2db(Context context,
					List<Supermarket> supermarkets)
	{
		SqliteUtil sqliteUtil = new SqliteUtil(context);
		String id = sqliteUtil.getLastId("User");
		// The supermarket list shares the current User row with the address fields.
		if (supermarkets != null)
		{
			String str = JSON.toJSONString(supermarkets, true);
			sqliteUtil.updateOrInsert("User", "id", id, "supermarket", str);
		} else
		{
			sqliteUtil.updateOrInsert("User", "id", id, "supermarket", "");
		}
	}

	// 获取超市
	public static synchronized List<Supermarket> getSupermarketfdb(
					Context context)
	{
		List<Supermarket> supermarkets = new ArrayList<Supermarket>();
		SqliteUtil sqliteUtil = new SqliteUtil(context);
		String id = sqliteUtil.getLastId("User");
		String str = sqliteUtil.readvalue("User", "id", id, "supermarket");

		// Only a null column yields a fresh empty list; any stored text goes to parseArray.
		if (str != null)
		{
			supermarkets = JSON.parseArray(str, Supermarket.class);
		} else
		{
			supermarkets = new ArrayList<Supermarket>();
		}
		return supermarkets;

	}

	// 保存搜索记录
	public static synchronized void setSeek2db(Context context, Seek seek)
	{
		SqliteUtil sqliteUtil = new SqliteUtil(context);
		// Only the newest row of the seek table is written, so each save replaces the previous
		// record.
		String id = sqliteUtil.getLastId("seek");
		if (seek != null)
		{
			String str = JSON.toJSONString(seek, true);
			sqliteUtil.updateOrInsert("seek", "id", id, "seekcontent", str);
		} else
		{
			sqliteUtil.updateOrInsert("seek", "id", id, "seekcontent", "");
		}
	}

	// 获取搜索记录
	public static synchronized Seek getSeekfdb(Context context)
	{
		SqliteUtil sqliteUtil = new SqliteUtil(context);
		String id = sqliteUtil.getLastId("seek");
		String str = sqliteUtil.readvalue("seek", "id", id, "seekcontent");
		Seek seek = null;
		// Missing or empty content gives null.
		if (str == null || str.isEmpty())
		{

		} else
		{
			seek = JSON.parseObject(str, Seek.class);
		}
		return seek;
	}

	// 获取所有超市购物车
	public static synchronized List<Object[]> dbcard2listAll(Context context)
	{
		// Each entry is an Object[2] holding the row's type String and its non-empty List<Goods>;
		// countServiceFee depends on this shape. Rows with empty or missing carts are left out.
		List<Object[]> shopcardall = new ArrayList<Object[]>(); // 整个购物车
		List<Goods> shopcardTmp;

		SqliteUtil sqliteUtil = new SqliteUtil(context);
		int index = sqliteUtil.count("shopcard");

		for (int i = 0; i < index; i++)
		{
			String cardstr = sqliteUtil.readvalue("shopcard", i, "shopcard");
			if (cardstr != null)
			{
				shopcardTmp = new ArrayList<Goods>();
				shopcardTmp = JSON.parseArray(cardstr, Goods.class);
				if (shopcardTmp.size() > 0)
				{
					// 超市id
					String type = sqliteUtil.readvalue("shopcard", i, "type");
					Object[] obj = new Object[2];
					obj[0] = type;// 超市商品类型
					obj[1] = shopcardTmp;

					shopcardall.add(obj);
				}

			} else
			{
				Log.i("数据库购物车", "空");
			}

		}
		return shopcardall;
	}

	/**
	 * 读取网络数据 user
	 */
	public static synchronized void readinternetUser(final Activity activity,
					final Handler loginHandler)
	{
		// The no-argument Handler binds to the calling thread's Looper, so this method must be
		// called from a thread that has one, such as the UI thread.
		Handler mHandler = new Handler()
		{
			@SuppressLint("HandlerLeak")
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				// 静态常量直接获取 user
					case 8:
					{
						// loginmsg is always sent with what MSG_LOGIN. obj stays null when the
						// reply tag is not "user".
						Message loginmsg = new Message();
						loginmsg.what = MSG_LOGIN;
						if (InterUtil.InterIsNormal(activity,
										msg))
						{
							// 获取Tag
							String flag = ((Object[]) msg.obj)[0].toString();
							if ("user".equals(flag))
							{
								String data = FastjsonUtil.jsonkey2string(
												((Object[]) msg.obj)[1]
																.toString(),
												"data");
								// 解析 对象不为空
								if (data != null)
								{

									// token, password, password strength and uid are kept from the
									// current object and copied onto the parsed one, so the server
									// copy does not overwrite them.
									String token = user.getToken();
									String password = user.getPassword();
									String passwordstrength = user
													.getPasswordstrength();
									String uid = user.getUid();
									user = JSON
													.parseObject(data,
																	User.class);
									// 保存token 非网络获取
									user.setToken(token);
									user.setPassword(password);
									user.setPasswordstrength(passwordstrength);
									// The server returns a relative photo path, which is made
									// absolute here by prefixing the API host.
									user.setPhoto("http://api.store.example/"
													+ user.getPhoto());
									user.setUid(uid);

									// Set before saving so the stored row also reads as logged in.
									user.islogin = "1";
									// 保存User
									setUsertoDB(activity);
									loginmsg.obj = true;
									
									
									// 连接融云
									new Thread(new Runnable() {
										
										@Override
										public void run() {
											// run() is called directly on the Thread, so this body
											// executes on the handler's thread before the login
											// message is sent.
											RongYunLoginUtil rongYunLoginUtil = new  RongYunLoginUtil(activity);
											rongYunLoginUtil.setConnectListener(new RongYunLoginUtil.ConnectListener() {
												
												@Override
												public void IsConnect(boolean isconnect) {
													StaticData.rongYunisLogin = isconnect;
												}
											});
										}
									}).run();

								} else
								{
									user.islogin = "0";// 没有登陆
									loginmsg.obj = false;
								}
							}
						} else
						{
							// 登陆错误的话 改为没有登陆状态
							user.islogin = "0";// 没有登陆
							loginmsg.obj = false;
						}
						loginHandler.sendMessage(loginmsg);
						break;
					}
				}
			}
		};
		String url = "https://api.store.example/apimber.php?s=/user/getUserInfo/accesstoken/";
		// A request is made only when a token is present. Otherwise mHandler never fires and
		// loginHandler receives nothing. The token is appended to the request path.
		if (user.getToken() != null && !user.getToken().isEmpty())
		{
			// 获取用户信息
			Map<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("accesstoken", user.getToken());
			InterUtil interUtil = new InterUtil();
			interUtil.volley_getNoDialog(activity, mHandler, url
							+ user.getToken(), "user");
		}

	}

	/**
	 * productList转 Goods
	 * 
	 * @param interProductListtTmp
	 * @return Goods
	 */
	public static synchronized Goods productList2Goods(
					InterProductList interProductListtTmp)
	{
		Goods goodstmp = new Goods();
		// Every copied field except description and norm has toString called on it and must be
		// non-null. Price is parsed as a double, and the count starts at 0.
		goodstmp.setGoodsproduct_id(interProductListtTmp.getProduct_id()
						.toString());
		goodstmp.setGoodsID(interProductListtTmp.getId().toString());
		goodstmp.setGoodsCost(Double.parseDouble(interProductListtTmp
						.getPrice().toString()));
		goodstmp.setGoodsNames(interProductListtTmp.getProduct().toString());
		goodstmp.setShop(interProductListtTmp.getShop().toString());
		goodstmp.setShopId(interProductListtTmp.getShop_id().toString());
		goodstmp.setGoodspicUrl(interProductListtTmp.getPicture_path()
						.toString());
		goodstmp.setDescription(interProductListtTmp.getDescription() == null ? ""
						: interProductListtTmp.getDescription().toString());
		goodstmp.setGoodsCont(0);
		// 增加注意事项
		goodstmp.setAlters(interProductListtTmp.getAlters());
		// 商品单位
		goodstmp.setGoodsUnit(interProductListtTmp.getNorm() == null ? ""
						: interProductListtTmp.getNorm().toString());
		return goodstmp;
	}

	/**
	 * One Toast is reused, so rapid calls replace the shown text instead of queueing new toasts.
	 * The Toast is created with the first caller's context.
	 */
	private static Toast mToast;

	public static void showToast(Context context, String text)
	{
		if (mToast == null)
		{
			mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else
		{
			mToast.setText(text);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	/**
	 * 计算订单服务费
	 * 
	 * @param context
	 * @return double
	 */
	@SuppressLint("SimpleDateFormat")
	public static synchronized double countServiceFee(
					final Context context)
	{

		// For each cart whose type equals a supermarket id, buy is the sum of cost times count. A
		// buy above free_money is free. Otherwise three fees are added: a distance fee, a
		// small-order fee when buy is below charge_money, and a night fee. Example: free_money 50,
		// buy 30, distance 3000, charge_distance 2, max_distance 5, charge_distance_money 5,
		// charge_money 20. Then 3000 ≥ 2000 and < 5000 adds 5, 30 ≥ 20 adds nothing, and daytime
		// gives a fee of 5. Carts without a matching supermarket add 0.
		double serviceFeeall = 0;

		List<Supermarket> supermarketArraydb = getSupermarketfdb(context);

		List<Object[]> allgoods = dbcard2listAll(context);
		for (int i = 0; i < allgoods.size(); i++)
		{
			String type = (String) allgoods.get(i)[0];
			// Unchecked cast that relies on the [type, goods] shape built by dbcard2listAll.
			List<Goods> Goodslisttemp = (List<Goods>) allgoods.get(i)[1];
			if (Goodslisttemp.size() > 0)
			{
				// 计算运费
				double serviceFee = 0;

				// 比对 计算哪个超市

				for (int k = 0; k < supermarketArraydb.size(); k++)
				{

					if (supermarketArraydb.get(k).getId().equals(type))
					{

						// 计算购买总额
						double buy = 0;
						for (int j = 0; j < Goodslisttemp.size(); j++)
						{
							buy += Goodslisttemp.get(j).getGoodsCost()
											* Goodslisttemp.get(j).getGoodsCont();
						}
						// 免费额度
						double freebuy = Double.parseDouble(supermarketArraydb
										.get(k).getFree_money().toString());
						// 未达到免费额度 计算公式
						if (buy > freebuy)
						{ // 免费
							serviceFee = 0;
						} else
						{
							// 获取距离
							double distance = Double
											.parseDouble(supermarketArraydb
															.get(k)
															.getDistance()
															.toString());
							// The supermarket thresholds are multiplied by 1000 before comparing.
							// Beyond max_distance no distance fee is added; only a log line is
							// written.
							if (distance < Double.parseDouble(supermarketArraydb
											.get(k).getCharge_distance()
											.toString()) * 1000)
							{// 免费配送距离内
								serviceFee += 0;
							} else if (distance < Double
											.parseDouble(supermarketArraydb
															.get(k)
															.getMax_distance()
															.toString()) * 1000)
							{// 最大配送距离内
								serviceFee += Double
												.parseDouble(supermarketArraydb
																.get(k)
																.getCharge_distance_money()
																.toString());
							} else
							{// 比距离还远
								// 不配送
								Log.e("提示", "距离太远不送货");
							}

							// 小额订单加价
							// 获取小额订单 信息
							double charge_money = Double
											.parseDouble(supermarketArraydb
															.get(k)
															.getCharge_money()
															.toString());

							if (buy < charge_money)
							{
								// 获取小额订单加价金额
								serviceFee += Double
												.parseDouble(supermarketArraydb
																.get(k)
																.getSmall_charge_money()
																.toString());

							}

							// 计算夜间费用
							SimpleDateFormat today = new SimpleDateFormat("HH");
							// Current hour converted to seconds since midnight; minutes are
							// ignored, so 23:59 counts as 82800.
							Long timeNewHH = Long.parseLong(today
											.format(new Date())) * 3600L;
							// 获取夜间费用
							double night_charge_money = Double
											.parseDouble(supermarketArraydb
															.get(k)
															.getNight_charge_money()
															.toString());
							// 超市
							Long night_begin_time = Long
											.parseLong(supermarketArraydb
															.get(k)
															.getNight_begin_time()
															.toString());
							Long night_end_time = Long
											.parseLong(supermarketArraydb
															.get(k)
															.getNight_end_time()
															.toString());
							// Handles windows that wrap past midnight. Example: begin 79200 and
							// end 21600 (22:00–06:00). Hour 23 gives 82800 > 79200, so the fee
							// applies. Hour 22 gives exactly 79200, which fails the strict > and
							// adds no fee.
							if (night_begin_time <= night_end_time
											? timeNewHH > night_begin_time && timeNewHH < night_end_time
											: timeNewHH > night_begin_time || timeNewHH < night_end_time)
							{
								// 夜间
								serviceFee += night_charge_money;
							}
							// 计算完成
						}
					}

				}
				serviceFeeall += serviceFee;

			}
		}

		// The sum over all carts is rounded to two decimal places by NumberUtil.radixpoint.
		return NumberUtil.radixpoint(serviceFeeall, 2);
	}

	public static String cartype(String i)
	{
		// Maps "1" and "0" to their labels, any other code to 其他, and null to 空.
		if (i != null)
		{
			switch (i)
			{
				case "1":
					return "轿车";

				case "0":
					return "SUV";

				default:
					return "其他";
			}
		} else
		{
			return "空";
		}
	}
}
