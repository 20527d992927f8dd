package com.belvivo.bean;

/**
 * One cart line as the order pretreatment call takes it: the stock row, the product, the count
 * and the shops that may deliver it.
 */
public class Cart {

	private String depot_id;
	private String product_id;
	private String total;
	private String[] shop_id;

	public String getDepot_id() {
		return depot_id;
	}

	public void setDepot_id(String depot_id) {
		this.depot_id = depot_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String[] getShop_id() {
		return shop_id;
	}

	public void setShop_id(String[] shop_id) {
		this.shop_id = shop_id;
	}
}
