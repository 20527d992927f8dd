/*
 * Serializable bean for an address with Object fields for its text parts, plus Double latitude and
 * longitude. Every Object getter returns an empty string when its field is null, so those getters
 * never yield null. getLatitude and getLongitude hand back null when unset.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class InterAddress implements Serializable {

	/**
	 * A fixed id keeps serialized addresses readable across compatible changes; a new value makes
	 * older streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -5205299518219026340L;

	/**
	 * Static accessor declared ahead of the fields; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * A getter returns "" for null but otherwise the stored type; an id set as Integer 12 comes
	 * back as Integer 12, not "12".
	 */
	private Object address;
	private Object area;
	private Object city;
	private Object community;
	private Object id;
	/**
	 * Boxed Doubles, so null means not set, and unboxing a null into a double throws
	 * NullPointerException.
	 */
	private Double latitude;
	private Double longitude;
	private Object mobile;
	private Object name;
	/**
	 * Like the other Object fields, patientia reads as "" when unset.
	 */
	private Object patientia;
	private Object picture_id;
	private Object province;
	private Object region_id;
	private Object status;
	private Object street;
	private Object street_number;
	private Object uid;

	public Object getAddress() {
		return address == null ? "" : address;
	}

	public Object getArea() {
		return area == null ? "" : area;
	}

	public Object getCity() {
		return city == null ? "" : city;
	}

	public Object getCommunity() {
		return community == null ? "" : community;
	}

	public Object getId() {
		return id == null ? "" : id;
	}

	/**
	 * Unlike the Object getters, this returns null when unset.
	 */
	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public Object getMobile() {
		return mobile == null ? "" : mobile;
	}

	public Object getName() {
		return name == null ? "" : name;
	}

	public Object getPatientia() {
		return patientia == null ? "" : patientia;
	}

	public Object getPicture_id() {
		return picture_id == null ? "" : picture_id;
	}

	public Object getProvince() {
		return province == null ? "" : province;
	}

	public Object getRegion_id() {
		return region_id == null ? "" : region_id;
	}

	public Object getStatus() {
		return status == null ? "" : status;
	}

	public Object getStreet() {
		return street == null ? "" : street;
	}

	public Object getStreet_number() {
		return street_number == null ? "" : street_number;
	}

	public Object getUid() {
		return uid == null ? "" : uid;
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

	public void setPatientia(Object patientia) {
		this.patientia = patientia;
	}

	public void setPicture_id(Object pictureId) {
		picture_id = pictureId;
	}

	public void setProvince(Object province) {
		this.province = province;
	}

	public void setRegion_id(Object regionId) {
		region_id = regionId;
	}

	public void setStatus(Object status) {
		this.status = status;
	}

	public void setStreet(Object street) {
		this.street = street;
	}

	/**
	 * The camel-case argument is stored in street_number, which getStreet_number reads back.
	 */
	public void setStreet_number(Object streetNumber) {
		street_number = streetNumber;
	}

	public void setUid(Object uid) {
		this.uid = uid;
	}

}
