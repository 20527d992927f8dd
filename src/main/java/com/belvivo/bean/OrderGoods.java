/*
 * Describes one product line of an order: warehouse, spec, order id, picture, price, product id,
 * title and quantity, all as untyped Objects.
 */
package com.belvivo.bean;

import java.io.Serializable;

/**
 * Serializable because OrderShoplist, itself Serializable, keeps these in its orderGoods list, and
 * writing a shop order needs every element to be serializable.
 */
public class OrderGoods implements Serializable {
	
	private Object depot_id;//	仓库id
	private Object norms;	//规格
	private Object order_id;	//订单id
	private Object picture;	//商品图片
	private Object price;	//价格
	private Object product_id;	//商品id
	private Object title;	//商品名称
	/**
	 * Quantity of this line; Order's item count ignores it and counts lines instead.
	 */
	private Object total;	//商品数量
	public Object getDepot_id() {
		return depot_id;
	}
	public Object getNorms() {
		return norms;
	}
	public Object getOrder_id() {
		return order_id;
	}
	public Object getPicture() {
		return picture;
	}
	public Object getPrice() {
		return price;
	}
	public Object getProduct_id() {
		return product_id;
	}
	public Object getTitle() {
		return title;
	}
	public Object getTotal() {
		return total;
	}
	public void setDepot_id(Object depot_id) {
		this.depot_id = depot_id;
	}
	public void setNorms(Object norms) {
		this.norms = norms;
	}
	public void setOrder_id(Object order_id) {
		this.order_id = order_id;
	}
	public void setPicture(Object picture) {
		this.picture = picture;
	}
	public void setPrice(Object price) {
		this.price = price;
	}
	public void setProduct_id(Object product_id) {
		this.product_id = product_id;
	}
	public void setTitle(Object title) {
		this.title = title;
	}
	public void setTotal(Object total) {
		this.total = total;
	}
	

}
