/*
 * Holds a store's profile as untyped fields: location, contact, pictures, ratings, opening hours,
 * and charge and distance values. Its getters substitute defaults when a field is null: "" for
 * text fields, "0" for numeric ones, and Integer 0 for free_money. The grade getters parse the
 * stored value, pass it through MathUtils.format, and fall back to "0" on null or unparseable
 * input. getShophours builds a display string from three other getters and also writes it into
 * shophours, so reading it changes state.
 */
package com.belvivo.bean;

import com.belvivo.common.MathUtils;

import java.io.Serializable;

public class Supermarket  implements Serializable{
	/**
	 * 超市实体类
	 */
	private static final long serialVersionUID = 1L;
	private Object [] lnglat;
	private Object address;
	private Object type;
	private Object	add_uid;
	private Object	area;
	private Object	city;
	private Object	community;
	private Object	description;
	private Object	grade;
	private Object	grade_1;
	private Object	grade_2;
	private Object	grade_3;
	private Object	id;
	private Object	picture_path;
	private Object	picture_hd;
	private Object	phone_number;
	private Object	title;
	private Object	street;
	private Object	province;
	private Object	begin_open_time;
	private Object	end_open_time;
	private Object	charge_money;
	private Object	free_money;
	private Object	charge_distance;
	private Object	charge_distance_money;
	private Object	small_charge_money;
	private Object	max_distance;
	private Object	open_time_mode;
	private Object	night_begin_time;
	private Object	night_end_time;
	private Object	night_charge_money;
	private Object meanTime;
	private Object shophours;
	private Object distance;
	

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Null-safe getters from here on return "" for missing text-like fields, so callers can
	 * display or concatenate without checks; non-null values come back unchanged.
	 */
	public Object getAdd_uid() {
		if(add_uid==null)
			return "";
		return add_uid;
	}
	/**
	 * Returns the toString() form, so any stored type comes out as text.
	 */
	public String getAddress() {
		if(address==null)
			return "";
		return address.toString();
	}
	public Object getArea() {
		if(area==null)
		{
			return "";
		}
		return area;
	}
	/**
	 * Time and money fields default to the string "0", so they can still be fed to
	 * Double.parseDouble, as getShophours does.
	 */
	public Object getBegin_open_time() {
		if(begin_open_time==null)
			return "0";
		return begin_open_time;
	}
	public Object getCharge_distance() {
		if(charge_distance==null)
			return "0";
		return charge_distance;
	}
	public Object getCharge_distance_money() {
		if(charge_distance_money==null)
			return "0";
		return charge_distance_money;
	}
	public Object getCharge_money() {
		if(charge_money==null)
			return "0";
		return charge_money;
	}
	public Object getCity() {
		if(city==null)
		{
			return "";
		}
		return city;
	}
    public Object getCommunity() {
    	if(community==null)
    	{
    		return "";
    	}
		return community;
	}
	public String getDescription() {
		if(description==null)
		{
			return "";
		}
		return description.toString();
	}
	
	/**
	 * Distance comes back as text, and as "0" when unset.
	 */
	public String getDistance() {
		if(distance==null)
		{
			return "0";
		}
		return distance.toString();
	}
	public Object getEnd_open_time() {
		if(end_open_time==null)
			return "0";
		return end_open_time;
	}
	/**
	 * Unlike the other money getters, a null here yields Integer 0 rather than the string "0", so
	 * callers that cast to String or compare with equals see a different type.
	 */
	public Object getFree_money() {
		if(free_money==null)
			return 0;
		return free_money;
	}
	/**
	 * Parses the stored grade's text as a double, formats it with MathUtils.format and turns the
	 * result into a String. Any exception, such as NumberFormatException for "abc", is swallowed
	 * and leaves grade_ null, so the method returns "0". A stored "4" parses to 4.0 before
	 * formatting.
	 */
	public String getGrade() {
		String grade_ = null;
		if(grade!=null)
		{
			try {
				grade_ = String.valueOf(MathUtils.format(Double.parseDouble(grade.toString())));
			} catch (Exception ex) {
			} 
		}
		if(grade_==null)
		{
			return "0";
		}
		return grade_;
	}
	/**
	 * Uses the same parse, format and fallback steps as getGrade, applied to grade_1; grade_2 and
	 * grade_3 below repeat it.
	 */
	public String getGrade_1() {
		
		String grade_1_ = null;
		if(grade_1!=null)
		{
			try {
				grade_1_ = String.valueOf(MathUtils.format(Double.parseDouble(grade_1.toString())));
				
			} catch (Exception ex) {
			} 
		}
		if(grade_1_==null)
		{
			return "0";
		}
		return grade_1_;
	}
	public String getGrade_2() {
		
		String grade_2_ = null;
		if(grade_2!=null)
		{
			try {
				grade_2_ = String.valueOf(MathUtils.format(Double.parseDouble(grade_2.toString())));
				
			} catch (Exception ex) {
			} 
		}
		if(grade_2_==null)
		{
			return "0";
		}
		return grade_2_;
	}
	public String getGrade_3() {
		
		String grade_3_ = null;
		if(grade_3!=null)
		{
			try {
				grade_3_ = String.valueOf(MathUtils.format(Double.parseDouble(grade_3.toString())));
				
			} catch (Exception ex) {
			} 
		}
		if(grade_3_==null)
		{
			return "0";
		}
		return grade_3_;
	}
	public String getId() {
		if(id==null)
		{
			return "";
		}
		return id.toString();
	}
	
	/**
	 * Has no default: returns null when unset, otherwise the stored array itself.
	 */
	public Object[] getLnglat() {
		return lnglat;
	}
	public Object getMax_distance() {
		if(max_distance==null)
			return "0";
		return max_distance;
	}
	public String getMeanTime() {
		return "0";
	}
	public Object getNight_begin_time() {
		if(night_begin_time==null)
			return "0";
		return night_begin_time;
	}
	public Object getNight_charge_money() {
		if(night_charge_money==null)
			return "0";
		return night_charge_money;
	}
	public Object getNight_end_time() {
		if(night_end_time==null)
			return "0";
		return night_end_time;
	}
	/**
	 * Read by getShophours, where the text "2" switches the display to the 24-hour label.
	 */
	public Object getOpen_time_mode() {
		if(open_time_mode == null)
		{
			return "0";
		}
		return open_time_mode;
	}
	public String getPhone_number() {
		if(phone_number==null)
		{
			return "";
		}
		return phone_number.toString();
	}
	public Object getPicture_hd() {
		if(picture_hd==null)
		{
			return "";
		}
		return picture_hd;
	}
	public String getPicture_path() {
		
		if(picture_path==null)
		{
			return "";
		}
		return picture_path.toString();
	}
	public Object getProvince() {
		if(province==null)
			return "";
		return province;
	}
	/**
	 * Converts seconds since midnight into an "H:MM-H:MM" range. Trace: begin 30600 gives
	 * 30600/3600 = 8 hours and (30600%3600)/60 = 30 minutes, so "8:30-". End 79200 gives 22 hours
	 * and 0 minutes, so "22:00", making "8:30-22:00". A null time reads as "0" and becomes "0:00".
	 * Non-numeric text makes parseDouble throw NumberFormatException out of this getter.
	 */
	public String getShophours() {
		// opening times are seconds since midnight
		double begintime = Double.parseDouble(getBegin_open_time().toString());
		
		int beginhours = (int) (begintime/(60*60));
		int beginminute = (int)((begintime%(60*60))/60);
		// Only a zero minute is written as "00"; any other minute is appended as its plain int
		// value.
		String startTime = beginhours+":"+(beginminute==0?"00":beginminute)+"-";
		
		double endttime = Double.parseDouble(getEnd_open_time().toString());
		int endhours = (int) (endttime/(60*60));
		int endminute = (int)((endttime%(60*60))/60);
		startTime += endhours+":"+(endminute==0?"00":endminute);
		// Mode "2" replaces the computed range with the fixed label meaning open 24 hours. Both
		// times are still parsed first, so bad time values throw even in this mode.
		if ("2".equals(getOpen_time_mode().toString())) {
			startTime = "24小时营业";
		}
		// Stores the result in shophours on every call, replacing anything setShophours was given,
		// so the value returned is always the freshly computed string.
		setShophours(startTime);
		return shophours==null?"":shophours.toString();
	}
	public Object getSmall_charge_money() {
		if(small_charge_money == null)
			return "0";
		return small_charge_money;
	}
	public Object getStreet() {
		if(street==null)
			return "";
		return street;
	}
	public String getTitle() {
		if(title==null)
		{
			return "";
		}
		return title.toString();
	}
	public Object getType() {
		if(type == null)
		{
			return "";
		}
		return type;
	}
	/**
	 * Setters store values as given, with no conversion; defaults are applied only when reading.
	 */
	public void setAdd_uid(Object add_uid) {
		this.add_uid = add_uid;
	}
	public void setAddress(Object address) {
		this.address = address;
	}
	public void setArea(Object area) {
		this.area = area;
	}
	public void setBegin_open_time(Object begin_open_time) {
		this.begin_open_time = begin_open_time;
	}
	public void setCharge_distance(Object charge_distance) {
		this.charge_distance = charge_distance;
		
	}
	public void setCharge_distance_money(Object charge_distance_money) {
		this.charge_distance_money = charge_distance_money;
		
	}
	public void setCharge_money(Object charge_money) {
		this.charge_money = charge_money;
	}
	public void setCity(Object city) {
		this.city = city;
		
	}
	public void setCommunity(Object community) {
		this.community = community;
		
	}
	public void setDescription(Object description) {
		this.description = description;
		
	}
	public void setDistance(Object distance) {
		this.distance = distance;
	}
	public void setEnd_open_time(Object end_open_time) {
		this.end_open_time = end_open_time;
	}
	public void setFree_money(Object free_money) {
		this.free_money = free_money;
		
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
	/**
	 * Keeps the caller's array reference rather than a copy.
	 */
	public void setLnglat(Object[] lnglat) {
		this.lnglat = lnglat;
	}
	public void setMax_distance(Object max_distance) {
		this.max_distance = max_distance;
		
	}
	public void setMeanTime(Object meanTime) {
		this.meanTime = meanTime;
		
	}
	public void setNight_begin_time(Object night_begin_time) {
		this.night_begin_time = night_begin_time;
		
	}
	public void setNight_charge_money(Object night_charge_money) {
		this.night_charge_money = night_charge_money;
	
	}
	public void setNight_end_time(Object night_end_time) {
		this.night_end_time = night_end_time;
		
	}
	public void setOpen_time_mode(Object open_time_mode) {
		this.open_time_mode = open_time_mode;
		
	}
	public void setPhone_number(Object phone_number) {
		this.phone_number = phone_number;
		
	}
	public void setPicture_hd(Object picture_hd) {
		this.picture_hd = picture_hd;
	}
	/**
	 * Takes a String although the field is Object; getPicture_path returns its toString().
	 */
	public void setPicture_path(String picture_path) {
		this.picture_path = picture_path;
		
	}
	public void setProvince(Object province) {
		this.province = province;
		
	}
	/**
	 * Any value set here is overwritten the next time getShophours runs.
	 */
	public void setShophours(Object shophours) {
		this.shophours = shophours;
		
	}
	public void setSmall_charge_money(Object small_charge_money) {
		this.small_charge_money = small_charge_money;
		
	}
	public void setStreet(Object street) {
		this.street = street;
		
	}
	public void setTitle(Object title) {
		this.title = title;
		
	}
	public void setType(Object type) {
		this.type = type;
		
	}

}
