/*
 * Holds one shop order as received: ids, times, shop and consignee details, delivery and payment
 * codes, price and its product lines, all as untyped Objects. Codes are compared with the String
 * constants declared here. The alias methods turn a code string into a display label and return an
 * empty string for codes they do not know. getOrderStatusAlias also reads this order's pay_mode,
 * so that field must be set first. Order turns instances into list rows, reading add_time, status,
 * pay_mode, price, shop_title and the first orderGoods entry.
 */
package com.belvivo.bean;

import android.content.Context;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderShoplist implements Serializable {
	/**
	 * 付款方式：PAY_MODE_
	 */
	public static final String PAY_MODE_CASH = "0";// 现金支付
	public static final String PAY_MODE_WECHAT = "1";// 微信支付
	public static final String PAY_MODE_ALIPAY = "2";// 支付宝支付
	public static final String PAY_MODE_ONLINE_BANKING_PAY = "3";// 网银支付

	/**
	 * 支付状态：PAY_STATUS_
	 */
	public static final String PAY_STATUS_NO = "0";// 未付款
	public static final String PAY_STATUS_YES = "1";// 已付款

	/**
	 * 配送方式：DELIVERY_MODE_
	 */
	public static final String DELIVERY_MODE_SELF = "0";// 自提
	/**
	 * Only these two delivery codes have a label in getDeliveryModeAlias.
	 */
	public static final String DELIVERY_MODE_SELLER = "1";// 商家配送

	/**
	 * 订单状态：ORDER_STATUS_
	 */
	public static final String ORDER_STATUS_CANCELED = "0";// 已取消
	public static final String ORDER_STATUS_ORDERED = "1";// 已下单
	public static final String ORDER_STATUS_CONFIRM = "2";// 请确认
	public static final String ORDER_STATUS_ONWAY = "3";// 配送中
	public static final String ORDER_STATUS_ARRIVED = "4";// 已送达
	public static final String ORDER_STATUS_ASK_FOR_DRAWBACK = "5";// 申请退款
	public static final String ORDER_STATUS_DRAWBACK_DONE = "6";// 退款完成
	/**
	 * Codes 0 to 7 are also the indexes of Order's status table, so adding a code means extending
	 * that table as well.
	 */
	public static final String ORDER_STATUS_WAIT_DISTRIBUTION = "7";// 待付款

	/**
	 * An explicit value stops the serialization identifier from being recomputed from the class
	 * shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Fields are package-private Objects; code fields such as status and pay_mode must be turned
	 * into strings before comparison with the constants.
	 */
	Object id;// 订单ID
	Object update_time;// 订单更新时间
	Object add_time;// 订单添加时间
	Object status;// 订单状态：ORDER_STATUS_

	Object order_type;// 订单类型
	Object order_code;// 订单号
	Object pid;// 父订单ID
	Object shop_id;// 商铺ID
	Object shop_title;// 商铺名称
	Object shop_picture;// 商铺头像
	Object shop_phone_number;// 商铺电话
	Object user_id;// 下单用户ID
	Object consignee;// 收货人
	Object mobile;// 联系电话
	Object delivery_mode;// 配送方式：DELIVERY_MODE_
	Object delivery_time;// 配送时间
	Object delivery_price;// 配送费用
	Object address;// 收货地址
	Object pay_status;// 是否付款：PAY_STATUS_
	Object pay_mode;// 付款方式：PAY_MODE_
	Object price;// 订单实付金额
	Object appraised;// 是否已经评价

	// 多个订单商品
	public List orderGoods = new ArrayList();

	public Object getAdd_time() {
		return add_time;
	}

	public Object getAddress() {
		return address;
	}

	public Object getAppraised() {
		return appraised;
	}

	public Object getConsignee() {
		return consignee;
	}

	/**
	 * Putting the constant on the left of equals makes a null or unknown key return the empty
	 * string instead of throwing.
	 */
	public String getDeliveryModeAlias(Context context, String key) {
		String strDeliveryMode = "";
		if (DELIVERY_MODE_SELF.equals(key)) {
			strDeliveryMode = "自提";
		} else if (DELIVERY_MODE_SELLER.equals(key)) {
			strDeliveryMode = "商家配送";
		}
		return strDeliveryMode;
	}

	public Object getDelivery_mode() {
		return delivery_mode;
	}

	public Object getDelivery_price() {
		return delivery_price;
	}

	public Object getDelivery_time() {
		return delivery_time;
	}

	public Object getId() {
		return id;
	}

	public Object getMobile() {
		return mobile;
	}

	/**
	 * Status 1 splits on pay mode: it gets the cash label only when pay_mode equals the String
	 * "0". Because equals compares the raw Object, a pay_mode held as a number gets the non-cash
	 * label, whereas Order compares its toString. A null or unknown key gives an empty string.
	 */
	public String getOrderStatusAlias(Context context, String key) {
		String strOrderStatus = "";
		if (ORDER_STATUS_CANCELED.equals(key)) {
			strOrderStatus = "已取消";
		} else if (ORDER_STATUS_ORDERED.equals(key)) {
			if (PAY_MODE_CASH.equals(this.getPay_mode())) {
				strOrderStatus = "已下单";
			} else {
				strOrderStatus = "待配送";
			}
		} else if (ORDER_STATUS_CONFIRM.equals(key)) {
			strOrderStatus = "请确认";
		} else if (ORDER_STATUS_ONWAY.equals(key)) {
			strOrderStatus = "配送中";
		} else if (ORDER_STATUS_ARRIVED.equals(key)) {
			strOrderStatus = "已送达";
		} else if (ORDER_STATUS_ASK_FOR_DRAWBACK.equals(key)) {
			strOrderStatus = "申请退款";
		} else if (ORDER_STATUS_DRAWBACK_DONE.equals(key)) {
			strOrderStatus = "已退款";
		} else if (ORDER_STATUS_WAIT_DISTRIBUTION.equals(key)) {
			strOrderStatus = "待付款";
		}
		return strOrderStatus;
	}

	public Object getOrder_code() {
		return order_code;
	}

	public Object getOrder_type() {
		return order_type;
	}

	/**
	 * Labels payment codes 0 to 3; anything else, including null, gives an empty string.
	 */
	public String getPayModeAlias(Context context, String key) {
		String strPayMode = "";
		if (PAY_MODE_CASH.equals(key)) {
			strPayMode = "现金支付";
		} else if (PAY_MODE_WECHAT.equals(key)) {
			strPayMode = "微信支付";
		} else if (PAY_MODE_ALIPAY.equals(key)) {
			strPayMode = "支付宝支付";
		} else if (PAY_MODE_ONLINE_BANKING_PAY.equals(key)) {
			strPayMode = "网银支付";
		}
		return strPayMode;
	}

	/**
	 * Labels codes 0 and 1 only; other keys give an empty string.
	 */
	public String getPayStatusAlias(Context context, String key) {
		String strPayStatus = "";
		if (PAY_STATUS_NO.equals(key)) {
			strPayStatus = "未支付";
		} else if (PAY_STATUS_YES.equals(key)) {
			strPayStatus = "已支付";
		}
		return strPayStatus;
	}

	public Object getPay_mode() {
		return pay_mode;
	}

	public Object getPay_status() {
		return pay_status;
	}

	public Object getPid() {
		return pid;
	}

	public Object getPrice() {
		return price;
	}

	public Object getShop_id() {
		return shop_id;
	}

	public Object getShop_phone_number() {
		return shop_phone_number;
	}

	public Object getShop_picture() {
		return shop_picture;
	}

	public Object getShop_title() {
		return shop_title;
	}

	public Object getStatus() {
		return status;
	}

	/**
	 * Formats a delivery time given in seconds, except key "0", which gets a fixed label. Other
	 * keys go through Long.parseLong, so null or non-digits throw NumberFormatException. Example:
	 * "3600" becomes 3,600,000 ms, shown as 1970-01-01 01:00:00 in a UTC default zone.
	 */
	public String getTimeAlias(Context context, String key) {
		String strTime = "";
		if ("0".equals(key)) {
			strTime = "即时";
		} else {
			SimpleDateFormat pubDatefmt = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			long pubDate = Long.parseLong(key);
			String pubDateStr = pubDatefmt.format(new Date(pubDate * 1000L));
			strTime = pubDateStr;
		}
		return strTime;
	}

	public Object getUpdate_time() {
		return update_time;
	}

	public Object getUser_id() {
		return user_id;
	}

	public void setAdd_time(Object add_time) {
		this.add_time = add_time;
	}

	public void setAddress(Object address) {
		this.address = address;
	}

	public void setAppraised(Object appraised) {
		this.appraised = appraised;
	}

	public void setConsignee(Object consignee) {
		this.consignee = consignee;
	}

	public void setDelivery_mode(Object delivery_mode) {
		this.delivery_mode = delivery_mode;
	}

	public void setDelivery_price(Object delivery_price) {
		this.delivery_price = delivery_price;
	}

	public void setDelivery_time(Object delivery_time) {
		this.delivery_time = delivery_time;
	}

	public void setId(Object id) {
		this.id = id;
	}

	public void setMobile(Object mobile) {
		this.mobile = mobile;
	}

	public void setOrder_code(Object order_code) {
		this.order_code = order_code;
	}

	public void setOrder_type(Object order_type) {
		this.order_type = order_type;
	}

	public void setPay_mode(Object pay_mode) {
		this.pay_mode = pay_mode;
	}

	public void setPay_status(Object pay_status) {
		this.pay_status = pay_status;
	}

	public void setPid(Object pid) {
		this.pid = pid;
	}

	public void setPrice(Object price) {
		this.price = price;
	}

	public void setShop_id(Object shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_phone_number(Object shop_phone_number) {
		this.shop_phone_number = shop_phone_number;
	}

	public void setShop_picture(Object shop_picture) {
		this.shop_picture = shop_picture;
	}

	public void setShop_title(Object shop_title) {
		this.shop_title = shop_title;
	}

	public void setStatus(Object status) {
		this.status = status;
	}

	public void setUpdate_time(Object update_time) {
		this.update_time = update_time;
	}

	public void setUser_id(Object user_id) {
		this.user_id = user_id;
	}

}
