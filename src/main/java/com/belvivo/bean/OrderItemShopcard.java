/*
 * Row model pairing a caller-chosen flag with either a store name-or-id string or a Goods object.
 * Each constructor sets one of the two and leaves the other null.
 */
package com.belvivo.bean;

public class OrderItemShopcard {

	public OrderItemShopcard(int flag,String StroeNameOrId) {
		this.setFlag(flag);
		this.setStroeNameOrId(StroeNameOrId);
	}
	public OrderItemShopcard(int flag, Goods goods) {
		this.setFlag(flag);
		this.goods = goods;
	}
	public int getFlag() {
		return flag;
	}
	public Goods getGoods() {
		return goods;
	}
	public String getStroeNameOrId() {
		return StroeNameOrId;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public void setGoods(Goods goods) {
		this.goods = goods;
	}
	public void setStroeNameOrId(String stroeNameOrId) {
		StroeNameOrId = stroeNameOrId;
	}
	private int flag;
	private Goods goods;
	private String StroeNameOrId;
}
