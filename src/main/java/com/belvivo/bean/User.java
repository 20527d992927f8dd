package com.belvivo.bean;

/**
 * The signed-in member, read from the server's user info with fastjson and kept in the local
 * User table. As in InterAddress, each Object getter turns null into "", so toString on the result
 * won't throw; the String getters may return null.
 */
public class User {

	public String islogin;

	private String id;
	private String uid;
	private String email;
	private Object mobile;
	private Object nickname;
	private Object qq;
	private Object reg_ip;
	private Object reg_time;
	private Object sex;
	private String token;
	private String username;
	private String real_name;
	private String password;
	private Object birthday;
	private String photo;
	private String passwordstrength;
	private InterAddress address;
	private CarAddress caraddress;
	private Car car;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Object getMobile() {
		return mobile == null ? "" : mobile;
	}

	public void setMobile(Object mobile) {
		this.mobile = mobile;
	}

	public Object getNickname() {
		return nickname == null ? "" : nickname;
	}

	public void setNickname(Object nickname) {
		this.nickname = nickname;
	}

	public Object getQq() {
		return qq == null ? "" : qq;
	}

	public void setQq(Object qq) {
		this.qq = qq;
	}

	public Object getReg_ip() {
		return reg_ip == null ? "" : reg_ip;
	}

	public void setReg_ip(Object reg_ip) {
		this.reg_ip = reg_ip;
	}

	public Object getReg_time() {
		return reg_time == null ? "" : reg_time;
	}

	public void setReg_time(Object reg_time) {
		this.reg_time = reg_time;
	}

	public Object getSex() {
		return sex == null ? "" : sex;
	}

	public void setSex(Object sex) {
		this.sex = sex;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Object getBirthday() {
		return birthday == null ? "" : birthday;
	}

	public void setBirthday(Object birthday) {
		this.birthday = birthday;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getPasswordstrength() {
		return passwordstrength;
	}

	public void setPasswordstrength(String passwordstrength) {
		this.passwordstrength = passwordstrength;
	}

	public Object getIslogin() {
		return islogin == null ? "" : islogin;
	}

	public void setIslogin(String islogin) {
		this.islogin = islogin;
	}

	public InterAddress getAddress() {
		return address;
	}

	public void setAddress(InterAddress address) {
		this.address = address;
	}

	public CarAddress getCaraddress() {
		return caraddress;
	}

	public void setCaraddress(CarAddress caraddress) {
		this.caraddress = caraddress;
	}

	public Car getCar() {
		return car;
	}

	public void setCar(Car car) {
		this.car = car;
	}
}
