/*
 * Flattens either a shop order (OrderShoplist) or a car-wash order (OrderWashCar) into display
 * strings: date parts, shop name, amount, item count, status label and a picture. setOrderShoplist
 * or setOrderWashCar stores the source, records the caller's type and derives every other field
 * from it. Each of the two fills only its own source field, so the other keeps whatever it held
 * before.
 */
package com.belvivo.bean;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The formatters below use the default locale and time zone, so the same add_time can give
 * different strings on different devices.
 */
@SuppressLint("SimpleDateFormat")
public class Order {
	private String day;// 日期
	private String infos_money;// 订单总金额
	private String infos_count;// 订单商品数量
	private String infos_state;// 订单状态
	private String infos_time;// 订单时间
	private String user_name;// 商铺名称
	private String user_pic;// 头像
	private String product_pic;// 商品图片
	private String month;
	private String year;
	private OrderShoplist OrderShoplist;
	private OrderWashCar OrderWashCar;
	private String type;

	public String getDay() {
		return day;
	}

	public String getInfos_count() {
		return infos_count;
	}

	public String getInfos_money() {
		return infos_money;
	}

	public String getInfos_state() {
		return infos_state;
	}

	public String getInfos_time() {
		return infos_time;
	}

	public String getMonth() {
		return month;
	}

	public OrderShoplist getOrderShoplist() {
		return OrderShoplist;
	}

	public OrderWashCar getOrderWashCar() {
		return OrderWashCar;
	}

	public String getProduct_pic() {
		return product_pic;
	}

	public String getType() {
		return type;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_pic() {
		return user_pic;
	}

	public String getYear() {
		return year;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setInfos_count(String infos_count) {
		this.infos_count = infos_count;
	}

	public void setInfos_money(String infos_money) {
		this.infos_money = infos_money;
	}

	public void setInfos_state(String infos_state) {
		this.infos_state = infos_state;
	}

	public void setInfos_time(String infos_time) {
		this.infos_time = infos_time;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setOrderShoplist(OrderShoplist orderShoplist, String type) {
		this.setType(type);
		this.OrderShoplist = orderShoplist;
		// add_time 为秒级时间戳
		long time = Long.parseLong(orderShoplist.getAdd_time().toString());
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy");
		// Multiplying by 1000L turns seconds into milliseconds. For example, 86400 gives
		// 86,400,000 ms, which in a UTC zone yields year 1970, day 02, month 01 and infos_time
		// 1970-01-02 00:00.
		String year = sdr.format(new Date(time * 1000L));
		sdr = new SimpleDateFormat("dd");
		String day = sdr.format(new Date(time * 1000L));
		sdr = new SimpleDateFormat("MM");
		String month = sdr.format(new Date(time * 1000L));
		sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String infos_time = sdr.format(new Date(time * 1000L));
		this.setYear(year);
		this.setDay(day);
		this.setMonth(month);
		this.setUser_name(orderShoplist.getShop_title().toString());
		this.setInfos_money(orderShoplist.getPrice().toString());
		// Counts order lines, not units: two OrderGoods with total 3 each still give "2".
		this.setInfos_count(orderShoplist.orderGoods.size() + "");
		// Indexed by status, matching OrderShoplist's ORDER_STATUS_ codes 0 to 7. A fresh array
		// per call keeps the edit below from reaching later calls.
		String[] stateArr = { "已取消", "已下单", "请确认", "配送中", "已送达", "申请退款", "退款完成", "待付款" };
		// Compares the toString of pay_mode, so a numeric 0 also counts as cash and leaves entry 1
		// unchanged.
		if (!"0".equals(orderShoplist.getPay_mode().toString())) {
			// 非现金支付
			stateArr[1] = "待配送";
		}
		// A status outside 0 to 7 throws ArrayIndexOutOfBoundsException.
		this.setInfos_state(stateArr[Integer.parseInt(orderShoplist.getStatus().toString())]);
		this.setInfos_time(infos_time);
		this.setUser_pic("");
		// The cast is needed because orderGoods is a raw List. An empty list throws
		// IndexOutOfBoundsException.
		this.setProduct_pic(((OrderGoods) orderShoplist.orderGoods.get(0))
				.getPicture().toString());
	}

	/**
	 * Same flow as setOrderShoplist, except the count is fixed at "1" and status indexes the 0 to
	 * 6 table below with no pay-mode change. The picture is the first user picture, and an empty
	 * array throws.
	 */
	public void setOrderWashCar(OrderWashCar orderWashCar, String type) {
		this.setType(type);
		this.OrderWashCar = orderWashCar;
		// add_time 为秒级时间戳
		long time = Long.parseLong(orderWashCar.getAdd_time().toString());
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy");
		String year = sdr.format(new Date(time * 1000L));
		sdr = new SimpleDateFormat("dd");
		String day = sdr.format(new Date(time * 1000L));
		sdr = new SimpleDateFormat("MM");
		String month = sdr.format(new Date(time * 1000L));
		sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String infos_time = sdr.format(new Date(time * 1000L));
		this.setYear(year);
		this.setDay(day);
		this.setMonth(month);
		this.setUser_name(orderWashCar.getShop_title().toString());
		this.setInfos_money(orderWashCar.getPrice().toString());
		this.setInfos_count("1");
		String[] stateArr = { "未分配", "已分配", "已接单", "处理中", "处理完", "订单结束", "订单取消" };
		this.setInfos_state(stateArr[Integer.parseInt(orderWashCar.getStatus()
				.toString())]);
		this.setInfos_time(infos_time);
		this.setUser_pic("");
		this.setProduct_pic(orderWashCar.getUser_pictures()[0].toString());
	}

	public void setProduct_pic(String product_pic) {
		this.product_pic = product_pic;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setUser_pic(String user_pic) {
		this.user_pic = user_pic;
	}

	public void setYear(String year) {
		this.year = year;
	}

}
