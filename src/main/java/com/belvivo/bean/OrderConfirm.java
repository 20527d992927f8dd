/*
 * Holds an order confirmation's totals as untyped values: key, product count, product subtotal,
 * delivery fee and grand total.
 */
package com.belvivo.bean;

public class OrderConfirm {
	
	/**
	 * Fields are package-private Objects, so callers must convert them, for example with toString,
	 * before arithmetic or display.
	 */
	Object key;	//键
	Object product_total;//商品总数
	Object price_product;//商品总计
	Object price_delivery;//配送费用
	Object price_total;//总计
	
	public Object getKey() {
		return key;
	}
	public Object getPrice_delivery() {
		return price_delivery;
	}
	public Object getPrice_product() {
		return price_product;
	}
	public Object getPrice_total() {
		return price_total;
	}
	public Object getProduct_total() {
		return product_total;
	}
	public void setKey(Object key) {
		this.key = key;
	}
	public void setPrice_delivery(Object price_delivery) {
		this.price_delivery = price_delivery;
	}
	public void setPrice_product(Object price_product) {
		this.price_product = price_product;
	}
	public void setPrice_total(Object price_total) {
		this.price_total = price_total;
	}
	public void setProduct_total(Object product_total) {
		this.product_total = product_total;
	}
	
	
}
