/*
 * Serializable bean with eleven Object fields. Every getter except getId returns an empty string
 * in place of null, so callers get "" rather than null for an unset field.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class Car implements Serializable{
	/**
	 * A fixed serialVersionUID keeps streams readable across compatible changes; a new value makes
	 * older serialized cars fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 5192411613528412481L;
	   
	//id 车辆ID
	private Object id;
	//is_default  是否是默认车辆
	private Object is_default;
	//number  车牌号码
	private Object  number;
	//picture_id   图片ID
	private Object  picture_id;
	//picture_path    图片路径
	private Object  picture_path;
	/**
	 * remark carries no note, but its getter maps null to "" like the others.
	 */
	private Object  remark;
	//series  车辆系列
	private Object  series;
	//status  状态
	private Object  status;
	//title  车名称
	private Object  title;
	//type   车辆类型
	private Object  type;
	//user_id   用户ID
	private Object  user_id;
	
	/**
	 * Static accessor for the serialization id; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * The only getter that passes null through when no id is set.
	 */
	public Object getId() {
		return id;
	}
	public Object getIs_default() {
		// An unset value comes back as the String "", while a set one keeps its own type; a
		// Boolean true stays Boolean, so test with instanceof or toString before casting.
		return is_default==null?"":is_default;
	}
	public Object getNumber() {
		return number==null?"":number;
	}
	public Object getPicture_id() {
		return picture_id==null?"":picture_id;
	}
	public Object getPicture_path() {
		return picture_path==null?"":picture_path;
	}
	public Object getRemark() {
		return remark==null?"":remark;
	}
	public Object getSeries() {
		return series==null?"":series;
	}
	public Object getStatus() {
		return status==null?"":status;
	}
	public Object getTitle() {
		return title==null?"":title;
	}
	public Object getType() {
		return type==null?"":type;
	}
	public Object getUser_id() {
		return user_id==null?"":user_id;
	}
	public void setId(Object id) {
		this.id = id;
	}
	public void setIs_default(Object isDefault) {
		is_default = isDefault;
	}
	public void setNumber(Object number) {
		this.number = number;
	}
	public void setPicture_id(Object pictureId) {
		picture_id = pictureId;
	}
	public void setPicture_path(Object picturePath) {
		picture_path = picturePath;
	}
	public void setRemark(Object remark) {
		this.remark = remark;
	}
	public void setSeries(Object series) {
		this.series = series;
	}
	public void setStatus(Object status) {
		this.status = status;
	}
	public void setTitle(Object title) {
		this.title = title;
	}
	public void setType(Object type) {
		this.type = type;
	}
	public void setUser_id(Object userId) {
		user_id = userId;
	}
	
	
	
	
}
