/*
 * Serializable bean for a goods entry with typed fields. Strings hold the ids, names, unit, brand,
 * pictures and shop, a double holds the cost, and an int count starts at 0. Getters return values
 * as stored, so unset strings come back null and unset numbers as zero.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class Goods implements Serializable {
	/**
	 * Changing this id makes goods serialized earlier fail to read with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * alters is the only Object field, so it may hold any value type while the rest are typed.
	 */
	private Object alters;
	private String description;
	/**
	 * Explicitly 0, the default for an int anyway, so a new Goods has a count of zero until set.
	 */
	private int goodsCont = 0;
	/**
	 * A double, so sums of costs can carry binary rounding; 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double goodsCost;
	private String goodsID;
	private String goodsNames;
	private String goodsUnit;
	private String goodsbrand;
	private String goodspicUrl;

	private String goodsproduct_id;
	private String picture_hd;
	private String shop;
	private String shopId;

	/**
	 * Static accessor for the serialization id; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public Object getAlters() {
		return alters;
	}

	public String getDescription() {
		return description;
	}

	public int getGoodsCont() {
		return goodsCont;
	}

	public double getGoodsCost() {
		return goodsCost;
	}

	public String getGoodsID() {
		return goodsID;
	}

	public String getGoodsNames() {
		return goodsNames;
	}

	public String getGoodsUnit() {
		return goodsUnit;
	}

	public String getGoodsbrand() {
		return goodsbrand;
	}

	public String getGoodspicUrl() {
		return goodspicUrl;
	}

	public String getGoodsproduct_id() {
		return goodsproduct_id;
	}

	public String getPicture_hd() {
		return picture_hd;
	}

	public String getShop() {
		return shop;
	}

	public String getShopId() {
		return shopId;
	}

	public void setAlters(Object alters) {
		this.alters = alters;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGoodsCont(int goodsCont) {
		this.goodsCont = goodsCont;
	}

	public void setGoodsCost(double goodsCost) {
		this.goodsCost = goodsCost;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public void setGoodsNames(String goodsNames) {
		this.goodsNames = goodsNames;
	}

	public void setGoodsUnit(String goodsUnit) {
		this.goodsUnit = goodsUnit;
	}

	public void setGoodsbrand(String goodsbrand) {
		this.goodsbrand = goodsbrand;
	}

	public void setGoodspicUrl(String goodspicUrl) {
		this.goodspicUrl = goodspicUrl;
	}

	/**
	 * Writes the underscore field from a camel-case parameter, matching getGoodsproduct_id.
	 */
	public void setGoodsproduct_id(String goodsproductId) {
		goodsproduct_id = goodsproductId;
	}

	public void setPicture_hd(String pictureHd) {
		picture_hd = pictureHd;
	}

	public void setShop(String shop) {
		this.shop = shop;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

}
