/*
 * Row model for a list mixing three kinds of entries, told apart by flag. A shop header is built
 * from name, state and time (1), a product from an OrderGoods (2), and a summary from goods count,
 * total money, state and appraisal text (3). Each constructor fills only its kind's fields and
 * leaves the rest null or zero.
 */
package com.belvivo.bean;

public class OrderItem {
	private int id;
	private String storeName;
	private String storeState;
	private String storeTime;
	private String State;
	private OrderGoods orderGoods;
	private int allGoodsCount;
	private double allGoodsmoney;
	private String appraised;
	public int getAllGoodsCount() {
		return allGoodsCount;
	}
	public double getAllGoodsmoney() {
		return allGoodsmoney;
	}
	public String getAppraised() {
		return appraised;
	}
	public int getFlag() {
		return flag;
	}
	public int getId() {
		return id;
	}
	public OrderGoods getOrderGoods() {
		return orderGoods;
	}
	public String getState() {
		return State;
	}
	public String getStoreName() {
		return storeName;
	}
	public String getStoreState() {
		return storeState;
	}
	public String getStoreTime() {
		return storeTime;
	}
	public void setAllGoodsCount(int allGoodsCount) {
		this.allGoodsCount = allGoodsCount;
	}
	public void setAllGoodsmoney(double allGoodsmoney) {
		this.allGoodsmoney = allGoodsmoney;
	}
	public void setAppraised(String appraised) {
		this.appraised = appraised;
	}
	/**
	 * Changing flag neither fills nor clears other fields, so the new kind's fields must be set
	 * separately.
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setOrderGoods(OrderGoods orderGoods) {
		this.orderGoods = orderGoods;
	}
	public void setState(String state) {
		State = state;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public void setStoreState(String storeState) {
		this.storeState = storeState;
	}
	public void setStoreTime(String storeTime) {
		this.storeTime = storeTime;
	}
	// 标识显示内容：1商铺，2商品，3汇总
	private int flag;
	/**
	 * Declaring these constructors leaves the class with no no-argument constructor, so every
	 * instance starts as one of the three kinds.
	 */
	public OrderItem(OrderGoods orderGoods) {
		this.flag=2;
		this.orderGoods = orderGoods;
	}
	public OrderItem(String storeName, String storeState, String storeTime) {
		this.flag=1;
		this.storeName = storeName;
		this.storeState = storeState;
		this.storeTime = storeTime;
	}
	public OrderItem( int allGoodsCount,
			double allGoodsmoney,String State,String appraised) {
		this.flag=3;
		this.setState(State);
		this.appraised = appraised;
		this.allGoodsCount = allGoodsCount;
		this.allGoodsmoney = allGoodsmoney;
	}
}
