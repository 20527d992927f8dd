/*
 * Serializable bean for an address with Object fields for its text parts, plus Double latitude and
 * longitude. Every Object getter returns an empty string when its field is null, so those never
 * yield null. The two coordinate getters return null when unset.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class CarAddress implements Serializable{

	/**
	 * This fixed value lets serialized addresses be read back after compatible changes; altering
	 * it breaks reading older streams with InvalidClassException.
	 */
	private static final long serialVersionUID = -6416702118185357955L;
	private Object address;
	private Object area;
	// 市
	private Object city;
	// 小区
	private Object community;
	/**
	 * default is a reserved word in Java and can't name a field, so it is capitalised and used
	 * through getDefault and setDefault.
	 */
	private Object Default;
	private Object id;
	// 纬度
	private Double latitude;
	// 经度
	private Double longitude;
	private Object mobile;
	private Object name;
	private Object picture;
	private Object picture_id;
	private Object province;
	private Object status;
	private Object street;
	private Object user_id;

	
	public Object getAddress() {
		return address==null?"":address;
	}

	public Object getArea() {
		return area==null?"":area;
	}

	public Object getCity() {
		return city==null?"":city;
	}

	public Object getCommunity() {
		return community==null?"":community;
	}

	public Object getDefault() {
		return Default==null?"":Default;
	}

	/**
	 * id is mapped to "" too, unlike in Car.
	 */
	public Object getId() {
		return id==null?"":id;
	}

	/**
	 * Returns the boxed value untouched, so it is null when unset; unboxing that into a double
	 * throws NullPointerException.
	 */
	public Double getLatitude() {
		return latitude;
	}

	/**
	 * Same rule as getLatitude: null when no longitude was set.
	 */
	public Double getLongitude() {
		return longitude;
	}

	/**
	 * A set value keeps its own type; a mobile stored as Long 13800000000 comes back as that Long,
	 * not as text.
	 */
	public Object getMobile() {
		return mobile==null?"":mobile;
	}

	public Object getName() {
		return name==null?"":name;
	}

	public Object getPicture() {
		return picture==null?"":picture;
	}

	public Object getPicture_id() {
		return picture_id==null?"":picture_id;
	}

	public Object getProvince() {
		return province==null?"":province;
	}

	public Object getStatus() {
		return status==null?"":status;
	}

	public Object getStreet() {
		return street==null?"":street;
	}

	public Object getUser_id() {
		return user_id==null?"":user_id;
	}

	public void setAddress(Object address) {
		this.address = address;
	}

	public void setArea(Object area) {
		this.area = area;
	}

	public void setCity(Object city) {
		this.city = city;
	}

	public void setCommunity(Object community) {
		this.community = community;
	}

	public void setDefault(Object d) {
		Default = d;
	}

	public void setId(Object id) {
		this.id = id;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setMobile(Object mobile) {
		this.mobile = mobile;
	}

	public void setName(Object name) {
		this.name = name;
	}

	public void setPicture(Object picture) {
		this.picture = picture;
	}

	public void setPicture_id(Object pictureId) {
		picture_id = pictureId;
	}

	public void setProvince(Object province) {
		this.province = province;
	}

	public void setStatus(Object status) {
		this.status = status;
	}

	public void setStreet(Object street) {
		this.street = street;
	}

	public void setUser_id(Object userId) {
		user_id = userId;
	}


}
