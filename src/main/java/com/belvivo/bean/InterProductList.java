/*
 * Bean for a product list entry with Object fields and one Object[] price_range, each with a plain
 * getter and setter. Getters return fields as stored, null included, and nothing is converted or
 * checked. Unlike several other beans here, it is not Serializable.
 */
package com.belvivo.bean;

public class InterProductList {
	// 规格
	private Object norm;
	// 规格id
	private Object norm_id;
	// 商品id
	private Object product_id;
	private Object shop_id;
	private Object alters;
	private Object brand;
	private Object brand_id;
	private Object description;
	private Object id;
	private Object picture_hd;
	private Object picture_id;
	private Object picture_path;
	/**
	 * price is an Object, so it may hold a number or a string, depending on what was set; check
	 * with instanceof or convert through toString before arithmetic.
	 */
	private Object price;
	private Object product;
	private Object shop;
	/**
	 * The array itself is stored and returned, not a copy, so writes to the caller's array show up
	 * in this object.
	 */
	private Object[] price_range;

	public Object getAlters() {
		return alters;
	}

	public Object getBrand() {
		return brand;
	}

	public Object getBrand_id() {
		return brand_id;
	}

	public Object getDescription() {
		return description;
	}

	public Object getId() {
		return id;
	}

	public Object getNorm() {
		return norm;
	}

	public Object getNorm_id() {
		return norm_id;
	}

	public Object getPicture_hd() {
		return picture_hd;
	}

	public Object getPicture_id() {
		return picture_id;
	}

	public Object getPicture_path() {
		return picture_path;
	}

	public Object getPrice() {
		return price;
	}

	/**
	 * Returns null when no range was set, and an empty array when one was set with no entries.
	 */
	public Object[] getPrice_range() {
		return price_range;
	}

	public Object getProduct() {
		return product;
	}

	public Object getProduct_id() {
		return product_id;
	}

	public Object getShop() {
		return shop;
	}

	public Object getShop_id() {
		return shop_id;
	}

	public void setAlters(Object alters) {
		this.alters = alters;
	}

	public void setBrand(Object brand) {
		this.brand = brand;
	}

	public void setBrand_id(Object brandId) {
		brand_id = brandId;
	}

	public void setDescription(Object description) {
		this.description = description;
	}

	public void setId(Object id) {
		this.id = id;
	}

	public void setNorm(Object norm) {
		this.norm = norm;
	}

	public void setNorm_id(Object normId) {
		norm_id = normId;
	}

	public void setPicture_hd(Object pictureHd) {
		picture_hd = pictureHd;
	}

	public void setPicture_id(Object pictureId) {
		picture_id = pictureId;
	}

	public void setPicture_path(Object picturePath) {
		picture_path = picturePath;
	}

	public void setPrice(Object price) {
		this.price = price;
	}

	/**
	 * Takes the caller's array as is; later changes to it change what getPrice_range returns.
	 */
	public void setPrice_range(Object[] priceRange) {
		price_range = priceRange;
	}

	public void setProduct(Object product) {
		this.product = product;
	}

	public void setProduct_id(Object productId) {
		product_id = productId;
	}

	public void setShop(Object shop) {
		this.shop = shop;
	}

	public void setShop_id(Object shopId) {
		shop_id = shopId;
	}
}
