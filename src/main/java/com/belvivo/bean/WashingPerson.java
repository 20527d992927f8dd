/*
 * Carries a car-wash worker's profile as Serializable untyped fields: identity, contact, shop,
 * photos, ratings, order counts, distance and position. Getters substitute a default for null,
 * Integer 0 for the four grade fields and "" for the rest. getPhoto_path_hd and getLnglat are the
 * exceptions and return null when unset. Setters store values unchanged.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class WashingPerson implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps serialized workers readable across class edits; changing it
	 * breaks deserialization of stored copies.
	 */
	private static final long serialVersionUID = 6481643383477943445L;
    private Object id;
    private Object grade;
    private Object grade_1;
    private Object grade_2;
    private Object grade_3;
    private Object times;
    private Object number;
    private Object real_name;
    private Object shop_id;  //门店所属ID
    private Object mobile;  //手机号码
    private Object photo;
    private Object photo_path; // 图片地址（小图）
    private Object photo_path_hd; //图片地址 大图
    private Object distance;
    private Object lnglat[];  //工人位置
    private Object orders;
    private Object total_orders;
	public Object getDistance() {
		if(distance == null) {
			return "";
		}
		return distance;
	}
	/**
	 * Grades default to Integer 0 rather than the string "0" that Supermarket uses, so callers
	 * must not assume they get a String.
	 */
	public Object getGrade() {
		if(grade == null) {
			return 0;
		}
		return grade;
	}
	public Object getGrade_1() {
		if(grade_1 == null) {
			return 0;
		}
		return grade_1;
	}
	public Object getGrade_2() {
		if(grade_2 == null) {
			return 0;
		}
		return grade_2;
	}
	public Object getGrade_3() {
		if(grade_3 == null) {
			return 0;
		}
		return grade_3;
	}
	public Object getId() {
		if(id == null) {
			return "";
		}
		return id;
	}
	/**
	 * Returns the stored array itself, or null when unset; there is no empty-array default.
	 */
	public Object[] getLnglat() {
		return lnglat;
	}
	public Object getMobile() {
		if(mobile == null) {
			return "";
		}
		return mobile;
	}
	public Object getNumber() {
		if(number == null) {
			return "";
		}
		return number;
	}
	public Object getOrders() {
		if(orders == null) {
			return "";
		}
		return orders;
	}
	public Object getPhoto() {
		if(photo == null) {
			return "";
		}
		return photo;
	}
	public Object getPhoto_path() {
		if(photo_path == null) {
			return "";
		}
		return photo_path;
	}
	/**
	 * Has no null check, unlike getPhoto_path, so an unset large picture reads as null.
	 */
	public Object getPhoto_path_hd() {
		return photo_path_hd;
	}
	public Object getReal_name() {
		if(real_name == null) {
			return "";
		}
		return real_name;
	}
	public Object getShop_id() {
		if(shop_id == null) {
			return "";
		}
		return shop_id;
	}
	public Object getTimes() {
		if(times == null) {
			return "";
		}
		return times;
	}
	public Object getTotal_orders() {
		if(total_orders == null) {
			return "";
		}
		return total_orders;
	}
	/**
	 * Setters accept null, which the getters turn back into their defaults on read.
	 */
	public void setDistance(Object distance) {
		this.distance = distance;
	}
	public void setGrade(Object grade) {
		this.grade = grade;
	}
	public void setGrade_1(Object grade_1) {
		this.grade_1 = grade_1;
	}
	public void setGrade_2(Object grade_2) {
		this.grade_2 = grade_2;
	}
	public void setGrade_3(Object grade_3) {
		this.grade_3 = grade_3;
	}
	public void setId(Object id) {
		this.id = id;
	}
	public void setLnglat(Object[] lnglat) {
		this.lnglat = lnglat;
	}
	public void setMobile(Object mobile) {
		this.mobile = mobile;
	}
	public void setNumber(Object number) {
		this.number = number;
	}
	public void setOrders(Object orders) {
		this.orders = orders;
	}
	public void setPhoto(Object photo) {
		this.photo = photo;
	}
	public void setPhoto_path(Object photo_path) {
		this.photo_path = photo_path;
	}
	public void setPhoto_path_hd(Object photo_path_hd) {
		this.photo_path_hd = photo_path_hd;
	}
	public void setReal_name(Object real_name) {
		this.real_name = real_name;
	}
	public void setShop_id(Object shop_id) {
		this.shop_id = shop_id;
	}
	public void setTimes(Object times) {
		this.times = times;
	}
	public void setTotal_orders(Object total_orders) {
		this.total_orders = total_orders;
	}
}
