/*
 * Keeps the app's process-wide session state in static fields, such as the current user, the cart
 * and the login flags, and moves it between memory, the local SQLite store (through LocalDb) and
 * the user-info endpoint. The logged-in user lives in one User table row. Its address, car address
 * and supermarket list are JSON columns on that row, while carts sit one row per shop in the
 * shopcard table, keyed by the type column. loadUser rebuilds AppState.user from that row and
 * saveUser writes it back. refreshUserInfo fetches a fresh copy that LoginHandler merges and
 * saves. calculateDeliveryFee combines the stored supermarkets with the grouped carts. Most
 * methods are static synchronized, so callers on different threads run them one at a time.
 */
package com.belvivo.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.belvivo.bean.CarAddress;
import com.belvivo.bean.Goods;
import com.belvivo.bean.Hunt;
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

public class AppState {

	public static String registrationId;

	/**
	 * A single Toast that showToast reuses; it keeps the context passed on the first call.
	 */
	private static Toast toast;

	/**
	 * The in-memory current user. loadUser, logout and LoginHandler each replace the whole object,
	 * so a reference held elsewhere keeps pointing at the old one.
	 */
	public static User user = new User();
	public static ShopCard shopCard = new ShopCard();
	public static Long startTime = 0l;
	public static Long endTime = 0l;
	public static Map cache = new HashMap();



	// 手机号正则
	public static final Pattern phonePattern = Pattern
			.compile("^((13[0-9])|(147)|(17[0-9])|(15[0-9])|(18[0-9]))\\d{8}");
	/**
	 * The whole string must be one character from the bracket class followed by exactly six ASCII
	 * letters or digits, seven characters in all.
	 */
	public static final Pattern plateNumberPattern = Pattern
			.compile("^[\u4E00-\u9FA5|WJ]{1}[A-Za-z0-9]{6}$");
	/**
	 * LoginCallback sets this from the connection result; it stays false until that callback runs.
	 */
	public static boolean loginSuccess = false;

	//将商品信息拷贝到Goods中去
	public synchronized static Goods toGoods(InterProductList interProductList){
		Goods good = new Goods();
		// Each field read with toString() must be non-null or this throws NullPointerException;
		// only description and norm fall back to an empty string.
		good.setGoodsproduct_id(interProductList.getProduct_id().toString());
		good.setGoodsID(interProductList.getId().toString());
		// The price is parsed from its text form, so a non-numeric price throws
		// NumberFormatException.
		good.setGoodsCost(Double.parseDouble(interProductList.getPrice().toString()));
		good.setGoodsNames(interProductList.getProduct().toString());
		good.setShop(interProductList.getShop().toString());
		good.setShopId(interProductList.getShop_id().toString());
		good.setGoodspicUrl(interProductList.getPicture_path().toString());
		good.setDescription(interProductList.getDescription()==null?"":interProductList.getDescription().toString());
		// The count starts at 0, so a fresh Goods adds nothing to cart totals in
		// calculateDeliveryFee until its count is set.
		good.setGoodsCont(0);
		good.setAlters(interProductList.getAlters());
		good.setGoodsUnit(interProductList.getNorm()==null?"":interProductList.getNorm().toString());
		good.setPicture_hd(interProductList.getPicture_hd().toString());
		return good;
	}

	public synchronized static User loadUser(Context context) {
		LocalDb db = new LocalDb(context);
		// Takes the last row of User in scan order; after logout this is the default row with id
		// "0".
		String id = db.getLastId("User");
		// If no row matches, the map is empty and every field set below is null.
		HashMap userData = db.getRowMap("User", "id", id);
		User u = new User();
		u.setId(id);
		u.setUid((String)userData.get("uid"));
		u.setEmail((String)userData.get("email"));
		u.setMobile(userData.get("mobile"));
		u.setNickname(userData.get("nickname"));
		u.setQq(userData.get("qq"));
		u.setReg_ip(userData.get("reg_ip"));
		u.setReg_time(userData.get("reg_time"));
		u.setSex(userData.get("sex"));
		u.setToken((String)userData.get("token"));
		u.setUsername((String)userData.get("username"));
		u.setReal_name((String)userData.get("real_name"));
		u.setPassword((String)userData.get("password"));
		u.setBirthday(userData.get("birthday"));
		u.setPhoto((String)userData.get("photo"));
		u.setPasswordstrength((String)userData.get("passwordstrength"));
		u.setIslogin((String)userData.get("islogin"));
		// The address and car address come from their own JSON columns through separate queries,
		// and each is null when its column is empty.
		u.setAddress(AppState.loadAddress(context));
		u.setCaraddress(AppState.loadCarAddress(context));
		// Replaces the shared user as a side effect, besides returning it.
		AppState.user = u;

		return u;
	}

	public synchronized static String passwordStrength(String password) {
		// Up to 9 characters of one class (all digits, all lowercase or all uppercase) is weak. Up
		// to 16 letters only, or one case plus digits, is medium. Everything else is strong,
		// including the empty string, which no pattern accepts. For example, "abc123" gives 中, a
		// 10-letter lowercase word fails the first test on length and gives 中, and "Ab1" gives 强.
		// A null password throws NullPointerException.
		if ((password.matches("^[0-9]{1,9}$") || password.matches("^[a-z]{1,9}$") || password.matches("^[A-Z]{1,9}$"))) {
			return "弱";
		} else if ((password.matches("^[A-Za-z]{1,16}$") || password.matches("^[A-Z0-9]{1,16}$") || password.matches("^[a-z0-9]{1,16}$"))) {
			return "中";
		} else {
			return "强";
		}
	}

	@SuppressWarnings("unchecked")
	public synchronized static List loadShopCard(Context context,String type) {
		List goodsList = new ArrayList();
		LocalDb db = new LocalDb(context);
		// The cart row is found by its type column, which saveShopCard fills with the shop name; a
		// missing row or a null column yields an empty list.
		String shopCardS = (String) db.queryValue("shopcard", "type", type, "shopcard");
		if (shopCardS != null) {
			goodsList = JSON.parseArray(shopCardS, Goods.class);
		} else {
			Log.i("数据库购物车", "空");
			goodsList = new ArrayList();
		}
		return goodsList;
	}

	@SuppressWarnings({ "rawtypes" })
	public synchronized static void refreshUserInfo(final Activity activity, Handler handler) {
		LoginHandler loginHandler = new LoginHandler(activity, handler);
		// Only a non-empty token sends a request; otherwise nothing is sent and the caller's
		// handler receives no message.
		if (AppState.user.getToken() != null&&!AppState.user.getToken().isEmpty()){
			VolleyRequester requester = new VolleyRequester();

			// The "user" tag comes back with the response, and LoginHandler checks it before
			// merging.
			requester.sendGetRequestSilently(activity, loginHandler,"https://api.shop.example/apimber.php?s=/user/getUserInfo/accesstoken/"+AppState.user.getToken(), "user");
		}
	}

	public synchronized static void saveLocation(Context context,BDLocation location){
		// Without address information nothing is stored, so the previous location row stays as it
		// was.
		if(location.hasAddr()){//判断是否有地址信息
			ContentValues values = new ContentValues();
			// The "" + prefix turns each value into text; a null value is stored as the string
			// "null".
			values.put("latitude", "" + location.getLatitude());
			values.put("longitude", "" + location.getLongitude());
			values.put("address", "" + location.getAddrStr());
			values.put("province", "" + location.getProvince());
			values.put("city", "" + location.getCity());
			values.put("district", "" + location.getDistrict());
			values.put("street", "" + location.getStreet());
			values.put("number", "" + location.getStreetNumber());
			values.put("floor", "" + location.getFloor());
			values.put("networkLocationType", "" + location.getNetworkLocationType());
			values.put("time", "" + location.getTime());
			values.put("operators", "" + location.getOperators());
			values.put("satelliteNumber", "" + location.getSatelliteNumber());
			LocalDb db = new LocalDb(context);
			// The key is always "0", so the table holds one location row that each call
			// overwrites.
			db.upsert("location", "id", "0", values);
		}

	}
	public synchronized static void saveCarAddress(Context context, CarAddress carAddress) {
		LocalDb db = new LocalDb(context);
		// Writes to whichever User row is last. A null carAddress clears the column to an empty
		// string, which loadCarAddress reads back as no car address.
		String userId =  db.getLastId("User");
		if (carAddress!=null){
			// The true flag makes fastjson write pretty-printed JSON; loadCarAddress parses it
			// back into a CarAddress.
			db.upsertField("User", "id", userId, "caraddress",JSON.toJSONString(carAddress,true));
		}else {
			db.upsertField("User", "id", userId, "caraddress","");
		}
	}

	public synchronized static void saveAddress(Context context, InterAddress address) {
		LocalDb db = new LocalDb(context);
		// Follows the same pattern for the address column; the empty string written for null is
		// read back as null by loadAddress.
		String userId =  db.getLastId("User");
		if (address!=null){
			db.upsertField("User", "id", userId, "address",JSON.toJSONString(address,true));
		}else {
			db.upsertField("User", "id", userId, "address","");
		}
	}

	public synchronized static void saveSeek(Context context, Seek seek) {
		LocalDb db = new LocalDb(context);
		// Uses the last seek row, which is row "0" as seeded by initDefaultRows; loadSeek restores
		// only huntList from this JSON.
		String seekId = db.getLastId("seek");
		if (seek!=null){
			db.upsertField("seek", "id",seekId, "seekcontent", JSON.toJSONString(seek,true));
		}else {
			db.upsertField("seek", "id",seekId, "seekcontent", "");
		}
	}


	/**
	 *根据店铺id存储购物车
	 */
	public synchronized static void saveShopCard(Context context,String shopName,List list) {
		LocalDb db = new LocalDb(context);
		
		// There is one row per shop name, and an existing row's shopcard column is replaced
		// wholesale, so the list passed in is the shop's entire cart.
		String json = JSON.toJSONString(list,true);
		if (json!=null) {
			db.upsertField("shopcard", "type", shopName, "shopcard", json);
		}

	}
	
	

	public synchronized static void saveSupermarkets(Context context,List supermarkets) {
		LocalDb db = new LocalDb(context);
		String userId =  db.getLastId("User");
		if (supermarkets!=null){
			// Stored as a JSON array that loadSupermarkets parses into Supermarket objects for
			// calculateDeliveryFee.
			db.upsertField("User", "id", userId, "supermarket",JSON.toJSONString(supermarkets,true));
		}else {
			db.upsertField("User", "id", userId, "supermarket","");
		}
	}

	public synchronized static boolean isLoggedIn() {
		boolean success = false;
		// Only "1" counts as logged in; "0", null or any other value returns false.
		if ("0".equals(user.getIslogin())){
			success = false;
		}else if ("1".equals(user.getIslogin())){
			success = true;
		}
		return success;
	}

	public static String carTypeName(String identify){
		String result = "其他";
		// A null code gives "空", "0" gives SUV, "1" gives 轿车, and any other code keeps the default
		// "其他".
		if(identify == null){
			result = "空";
			return result;
		}
		switch (identify){
			case "0" :
				result = "SUV";
				break;
			case "1" :
				result = "轿车";
				break;
		}
		return result;
	}

	public synchronized static void saveUser(Context context) {
		ContentValues values = new ContentValues();
		// The id column comes from the in-memory user, while the row updated is the one getLastId
		// finds, so that row's id becomes the user's id.
		values.put("id", user.getId());
		values.put("uid", user.getUid());
		values.put("email", user.getEmail());
		// The toString() calls need non-null mobile, nickname, qq, reg_ip, reg_time, sex, birthday
		// and islogin values, or this throws NullPointerException before anything is written.
		values.put("mobile", user.getMobile().toString());
		values.put("nickname", user.getNickname().toString());
		values.put("qq", user.getQq().toString());
		values.put("reg_ip", user.getReg_ip().toString());
		values.put("reg_time", user.getReg_time().toString());
		values.put("sex", user.getSex().toString());
		values.put("token", user.getToken());
		values.put("username", user.getUsername());
		values.put("real_name", user.getReal_name());
		values.put("password", user.getPassword());
		values.put("passwordstrength", user.getPasswordstrength());
		values.put("birthday", user.getBirthday().toString());
		values.put("photo", user.getPhoto());
		values.put("islogin", user.getIslogin().toString());
		LocalDb db = new LocalDb(context);
		String userId =  db.getLastId("User");
		db.upsert("User", "id", userId, values);
		// These are written after the upsert because both calls look up the last User row again;
		// on an empty table the upsert has just inserted that row.
		AppState.saveAddress(context, user.getAddress());
		AppState.saveCarAddress(context,user.getCaraddress());
	}

	public synchronized static void saveOldAccount(Context context,String account) {
		LocalDb db = new LocalDb(context);
		String oldId =  db.getLastId("oldUser");
		if (account!=null){
			// Stores the account in the last oldUser row, which loadOldAccount reads back; null is
			// stored as an empty string.
			db.upsertField("oldUser", "id", oldId, "oldaccount",account);
		}else {
			db.upsertField("oldUser", "id", oldId, "oldaccount","");
		}
	}

	public synchronized static void logout(Context context) {
		// A fresh User with islogin "0" makes isLoggedIn return false at once.
		AppState.user = new User();
		AppState.user.islogin = "0";
		// Uses the static connection, so some LocalDb must have been constructed earlier. Clearing
		// must come first because initDefaultRows only seeds empty tables. This leaves exactly one
		// User row with id "0" and islogin "0", which also drops the address, car address and
		// supermarket columns.
		LocalDb.clearTable("User");
		LocalDb.initDefaultRows(LocalDb.db);

	}
	public static void showToast(Context context, String msg) {
		// Reusing one Toast makes a new message replace the visible text instead of queueing
		// behind the previous one.
		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	public synchronized static String getAppPackage(Context context) {
		String packageName = null;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			packageName = info.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the lookup fails, the method returns null.
			e.printStackTrace();
		}
		return packageName;
	}

	public synchronized static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// If the lookup fails, the method returns 0, which checkVersionChanged then compares
			// as "0".
			e.printStackTrace();
		}
		return versionCode;

	}

	public synchronized static String getVersionName(Context context) {
		String versionName = null;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the lookup fails, the method returns null.
			e.printStackTrace();
		}
		return versionName;
	}

	public synchronized static List loadAllGoods(Context context) {
		List goodsList = new ArrayList();
		LocalDb db = new LocalDb(context);
		// Concatenates every shop's cart in the row order of an unsorted scan; rows with a null
		// column add nothing.
		int rowCount = db.countRows("shopcard");
		for (int j = 0; j < rowCount; j++) {
			List<Goods> shopGoods = new ArrayList();
			// Each getValueAt call runs a full query again and reads position j.
			String shopcard = (String) db.getValueAt("shopcard", j,
					"shopcard");
			if (shopcard !=null) {
				shopGoods = JSON.parseArray(shopcard, Goods.class);
			} else {
				Log.i("数据库购物车", "空");
				shopGoods = new ArrayList();
			}
			for (int i = 0; i < shopGoods.size(); i++) {
				goodsList.add(shopGoods.get(i));
			}
		}
		return goodsList;
	}

	public synchronized static InterAddress loadAddress(Context context) {
		LocalDb db = new LocalDb(context);
		String id = db.getLastId("User");
		// An empty string, which saveAddress writes for null, is read as no address.
		String address = db.queryValue("User", "id", id, "address");
		if (address != null && !address.isEmpty()) {

			return JSON.parseObject(address, InterAddress.class);
		} else {
			return null;
		}
	}
	public synchronized static CarAddress loadCarAddress(Context context) {
		LocalDb db = new LocalDb(context);
		String id = db.getLastId("User");
		String carAddressS = db.queryValue("User", "id", id, "caraddress");
		if (carAddressS != null && !carAddressS.isEmpty()) {
			CarAddress carAddress = JSON.parseObject(carAddressS, CarAddress.class);
			return carAddress;
		} else {
			return null;
		}
	}

	public synchronized static List loadSupermarkets(Context context) {
		List fillList = new ArrayList();
		LocalDb db = new LocalDb(context);
		String id = db.getLastId("User");
		String supermarketS = db.queryValue("User", "id", id, "supermarket");
		// Only a null column falls back to an empty list here.
		if (supermarketS != null) {
			fillList = JSON.parseArray(supermarketS, Supermarket.class);
		} else {
			fillList = new ArrayList();
		}

		return fillList;
	}

	public synchronized static Seek loadSeek(Context context) {
		LocalDb db = new LocalDb(context);
		String id = db.getLastId("seek");
		String seekS = db.queryValue("seek", "id", id, "seekcontent");
		Log.e("seek", "" + seekS);
		if (seekS != null && !seekS.isEmpty()) {
			Seek u = new Seek();
			// Only the huntList entries are restored: each element is turned back into text and
			// parsed as a Hunt, and no other Seek field is read.
			Object[] hunt = JsonUtils.parseJsonArray(JsonUtils.getJsonValue(seekS, "huntList"));
			for (int i = 0; i < hunt.length; i++) {
				u.addHuntList(JSON.parseObject(hunt[i].toString(), Hunt.class));
			}
			return u;
		} else {
			return null;
		}
	}

	public synchronized static String loadOldAccount(Context context) {
		LocalDb db = new LocalDb(context);
		String id = db.getLastId("oldUser");
		// Returns null when the row or the column value is absent.
		String account = db.queryValue("oldUser", "id", id, "oldaccount");
		return account;
	}



	/**
	 * 根据店铺id为key 商品列表为value返回type和商品列表
     */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public synchronized static List loadShopCartGroups(Context context) {
		// Each entry is Object[]{type, List<Goods>}, where element 0 is the row's type column (the
		// shop key) and element 1 is its parsed goods. Rows with a null or empty list are skipped.
		List result = new ArrayList();
		LocalDb db = new LocalDb(context);
		int rowCount = db.countRows("shopcard");
		for (int j = 0; j < rowCount; j++) {
			List<Goods> shopGoods = new ArrayList<Goods>();
			String s = (String) db.getValueAt("shopcard", j, "shopcard");
			if (s != null) {
				shopGoods = JSON.parseArray(s, Goods.class);
				if (shopGoods.size()>0){
					// A second query reads the type at the same position, which relies on both
					// scans returning rows in the same order.
					result.add(new Object[] {db.getValueAt("shopcard", j, "type"), shopGoods});
				}
			} else {
				Log.i("数据库购物车", "空");
			}
		}
		return result;
	}

	/**
	 * 根据店铺id对订单计算送货费用
	 */
	@SuppressLint("SimpleDateFormat")
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public synchronized static double calculateDeliveryFee(Context context) {
		double fee = 0d;
		List fillList = AppState.loadSupermarkets(context);
		List map = AppState.loadShopCartGroups(context);
		for(int i = 0;i<map.size();i++){
			double onefee = 0d;
			String shopId = (String) ((Object[])map.get(i))[0];
			List goodsList = (List) ((Object[])map.get(i))[1];
			if (goodsList.size()>0){
				for (int j = 0; j < fillList.size(); j++) {
					// Every supermarket whose id equals the group's key adds its charges; a group
					// with no matching supermarket adds no fee.
					if (((Supermarket) fillList.get(j)).getId().equals(shopId)){
						double price = 0d;//商品总金额
						for (int k = 0; k < goodsList.size(); k++) {
							// The cart total is unit cost times count; for example, 3 items at 10
							// give 30.
							price += ((Goods) goodsList.get(k)).getGoodsCost()*((Goods) goodsList.get(k)).getGoodsCont();
						}
						//商品大于免费配送金额，无配送费
						if(price > Double.parseDouble(((Supermarket)fillList.get(j)).getFree_money().toString())){
							onefee=0d;
						}else {
							double distance = Double
									.parseDouble(((Supermarket) fillList.get(j)).getDistance().toString());
							// The thresholds are multiplied by 1000 before comparison. With
							// charge_distance 1 and max_distance 3, the limits are 1000 and 3000,
							// so a distance of 800 adds nothing, 1500 adds charge_distance_money,
							// and 3000 or more only logs and adds no distance fee.
							if (distance < Double.parseDouble(((Supermarket)fillList.get(j)).getCharge_distance().toString())*1000) {
								onefee+=0d;
							} else if (distance < Double.parseDouble(((Supermarket)fillList.get(j)).getMax_distance().toString())*1000){
								onefee+=Double.parseDouble(((Supermarket)fillList.get(j)).getCharge_distance_money().toString());
							} else {
								Log.e("提示", "距离太远不送货");
							}
							//起送价格判断
							if(price < Double.parseDouble(((Supermarket)fillList.get(j)).getCharge_money().toString())){
								onefee+=Double.parseDouble(((Supermarket)fillList.get(j)).getSmall_charge_money().toString());
							}
							//夜间配送判断
							long nowHour = Long
									.parseLong(new SimpleDateFormat("HH").format(new Date())) *3600;
							double moneyn = Double.parseDouble(((Supermarket)fillList.get(j)).getNight_charge_money().toString());
							Long startn = Long.parseLong(((Supermarket)fillList.get(j)).getNight_begin_time().toString());
							Long endn = Long.parseLong(((Supermarket)fillList.get(j)).getNight_end_time().toString());
							// A window that starts later than it ends runs over midnight.
							if (startn <= endn ? nowHour > startn && nowHour < endn : nowHour > startn || nowHour < endn){
								onefee+=moneyn;
							}
						}
					}
				}
				// Fees add up per shop across all cart groups.
				fee+=onefee;
			}
		}

		fee = MathUtils.truncate(fee, 2);
		return fee;
	}

public static boolean checkVersionChanged(Context context) {
SharedPreferences settings = context.getSharedPreferences("data", 0);// 判断用户是否是第一次来用该版本

// The version code as text, or "0" if the lookup failed.
final String versionDataKey = "" + getVersionCode(context);
String savedVersionData = settings.getString("Versions", "");

// Returns true once per new version code. The first call after an update, or after install when
// nothing is stored yet, records the code, so later calls return false until it changes again.
if (!versionDataKey.equals(savedVersionData)) {
	SharedPreferences.Editor editor = context.getSharedPreferences("data", 0).edit();
	editor.putString("Versions", versionDataKey);
	// commit writes synchronously, so the new value is persisted before the method returns.
	editor.commit();
	return true;
}
return false;
}
}
