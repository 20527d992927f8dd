/*
 * Plain bean with nine Object fields, each with a getter and setter. Getters return the stored
 * value as is, null included, with no substitution of an empty string.
 */
package com.belvivo.bean;

public class AppriseList {
	/**
	 * Object fields take a value of any type, so callers must check or convert it before use.
	 */
	private Object content;
	private Object grade;
	/**
	 * grade_1 to grade_3 sit beside grade as separate values; each has its own setter, which
	 * writes the underscore field from a camel-case parameter.
	 */
	private Object grade_1;
	private Object grade_2;
	private Object grade_3;
	private Object id;
	private Object nickname;
	private Object picture_path;
	private Object update_time;

	public Object getContent() {
		return content;
	}

	public Object getGrade() {
		return grade;
	}

	public Object getGrade_1() {
		return grade_1;
	}

	public Object getGrade_2() {
		return grade_2;
	}

	public Object getGrade_3() {
		return grade_3;
	}

	public Object getId() {
		return id;
	}

	public Object getNickname() {
		return nickname;
	}

	public Object getPicture_path() {
		return picture_path;
	}

	/**
	 * The value comes back untyped, with no date parsing or formatting.
	 */
	public Object getUpdate_time() {
		return update_time;
	}

	public void setContent(Object content) {
		this.content = content;
	}

	public void setGrade(Object grade) {
		this.grade = grade;
	}

	public void setGrade_1(Object grade1) {
		grade_1 = grade1;
	}

	public void setGrade_2(Object grade2) {
		grade_2 = grade2;
	}

	public void setGrade_3(Object grade3) {
		grade_3 = grade3;
	}

	public void setId(Object id) {
		this.id = id;
	}

	public void setNickname(Object nickname) {
		this.nickname = nickname;
	}

	public void setPicture_path(Object picturePath) {
		picture_path = picturePath;
	}

	public void setUpdate_time(Object updateTime) {
		update_time = updateTime;
	}

}
