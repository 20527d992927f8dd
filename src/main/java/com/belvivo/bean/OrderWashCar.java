/*
 * Carries one car-wash order between layers as a plain Serializable holder. It covers identifiers
 * and codes, status and payment flags, price, the customer's contact and address parts, a
 * coordinate array, booked and actual time windows, photo arrays from the customer and the worker,
 * and the assigned shop's and worker's display details. Every field is typed Object, so each
 * setter stores whatever it is handed and the matching getter hands the same reference back, with
 * no conversion, validation or default. An unset field therefore reads as null, unlike Supermarket
 * and WashingPerson, whose getters substitute "" or "0".
 */
package com.belvivo.bean;

import java.io.Serializable;

public class OrderWashCar implements Serializable  {
    /**
     * 洗车订单实体类
     */
    private static final long serialVersionUID = -1098431465107915624L;

    /**
     * Fields use snake_case names and are declared Object, so numbers, strings or any other type
     * pass through; callers must cast or call toString() themselves.
     */
    private Object id;
    private Object order_type;
    private Object order_code; //订单号
    /**
     * status and pay_status are separate values; nothing here ties one to the other, so either can
     * be set independently.
     */
    private Object status;
    private Object pay_status;
    private Object price;
    private Object user_id;
    /**
     * The location is split across province, city, area, street, community and address with no
     * combined form, so each part has to be read on its own.
     */
    private Object city;
    private Object name;
    /**
     * Coordinates are held as an untyped array; this class fixes neither its length nor its
     * element order.
     */
    private Object lnglat[];
    private Object mobile;
    private Object street;
    private Object add_uid;
    private Object area;
    private Object add_time;
    private Object update_time;
    private Object community;
    private Object address; //用户地址
    private Object consignee;
    private Object province;
    private Object shop_id;
    private Object worker_id;
    /**
     * Two time windows, expected and actual, each with a begin and an end, stored independently
     * with no check that begin comes before end.
     */
    private Object expected_begin_time;
    private Object expected_end_time;
    private Object actual_begin_time;
    private Object actual_end_time;
    private Object car_number;
    /**
     * Each picture list has a normal array and a parallel _hd array; nothing here requires the two
     * to have equal lengths.
     */
    private Object user_pictures[];
    private Object user_pictures_hd[];
    private Object worker_pictures[];
    private Object worker_pictures_hd[];
    /**
     * Shop and worker display fields are held on the order itself, alongside the shop_id and
     * worker_id values.
     */
    private Object shop_photo;
    private Object shop_title;
    private Object worker_photo;
    private Object worker_mobile;
    private Object reason;
    private Object worker_photo_hd;
    private Object worker_name;
    private Object shop_phone_number;

    /**
     * Getters return the stored value as is, null included, so callers must null-check before
     * calling toString() or casting.
     */
    public Object getActual_begin_time() {
        return actual_begin_time;
    }

    public Object getActual_end_time() {
        return actual_end_time;
    }

    public Object getAdd_time() {
        return add_time;
    }

    public Object getAdd_uid() {
        return add_uid;
    }

    public Object getAddress() {
        return address;
    }

    public Object getArea() {
        return area;
    }

    public Object getCar_number() {
        return car_number;
    }

    public Object getCity() {
        return city;
    }

    public Object getCommunity() {
        return community;
    }

    public Object getConsignee() {
        return consignee;
    }

    public Object getExpected_begin_time() {
        return expected_begin_time;
    }

    public Object getExpected_end_time() {
        return expected_end_time;
    }

    public Object getId() {
        return id;
    }

    /**
     * Returns the stored array reference itself, so element changes made through it are seen by
     * this order and by every other holder of that array.
     */
    public Object[] getLnglat() {
        return lnglat;
    }

    public Object getMobile() {
        return mobile;
    }

    public Object getName() {
        return name;
    }

    public Object getOrder_code() {
        return order_code;
    }

    public Object getOrder_type() {
        return order_type;
    }

    public Object getPay_status() {
        return pay_status;
    }

    public Object getPrice() {
        return price;
    }

    public Object getProvince() {
        return province;
    }

    public Object getReason() {
        return reason;
    }

    public Object getShop_id() {
        return shop_id;
    }

    public Object getShop_phone_number() {
        return shop_phone_number;
    }

    public Object getShop_photo() {
        return shop_photo;
    }

    public Object getShop_title() {
        return shop_title;
    }

    public Object getStatus() {
        return status;
    }

    public Object getStreet() {
        return street;
    }

    public Object getUpdate_time() {
        return update_time;
    }

    public Object getUser_id() {
        return user_id;
    }

    public Object[] getUser_pictures() {
        return user_pictures;
    }

    public Object[] getUser_pictures_hd() {
        return user_pictures_hd;
    }

    public Object getWorker_id() {
        return worker_id;
    }

    public Object getWorker_mobile() {
        return worker_mobile;
    }

    public Object getWorker_name() {
        return worker_name;
    }

    public Object getWorker_photo() {
        return worker_photo;
    }

    public Object getWorker_photo_hd() {
        return worker_photo_hd;
    }

    public Object[] getWorker_pictures() {
        return worker_pictures;
    }

    public Object[] getWorker_pictures_hd() {
        return worker_pictures_hd;
    }

    /**
     * Setters accept any Object, null included, and overwrite the previous value without checks.
     */
    public void setActual_begin_time(Object actual_begin_time) {
        this.actual_begin_time = actual_begin_time;
    }

    public void setActual_end_time(Object actual_end_time) {
        this.actual_end_time = actual_end_time;
    }

    public void setAdd_time(Object add_time) {
        this.add_time = add_time;
    }

    public void setAdd_uid(Object add_uid) {
        this.add_uid = add_uid;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public void setArea(Object area) {
        this.area = area;
    }

    public void setCar_number(Object car_number) {
        this.car_number = car_number;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public void setCommunity(Object community) {
        this.community = community;
    }

    public void setConsignee(Object consignee) {
        this.consignee = consignee;
    }

    public void setExpected_begin_time(Object expected_begin_time) {
        this.expected_begin_time = expected_begin_time;
    }

    public void setExpected_end_time(Object expected_end_time) {
        this.expected_end_time = expected_end_time;
    }

    public void setId(Object id) {
        this.id = id;
    }

    /**
     * Keeps the caller's array by reference, so the caller's later edits to it show through
     * getLnglat().
     */
    public void setLnglat(Object[] lnglat) {
        this.lnglat = lnglat;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public void setOrder_code(Object order_code) {
        this.order_code = order_code;
    }

    public void setOrder_type(Object order_type) {
        this.order_type = order_type;
    }

    public void setPay_status(Object pay_status) {
        this.pay_status = pay_status;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public void setProvince(Object province) {
        this.province = province;
    }

    public void setReason(Object reason) {
        this.reason = reason;
    }

    public void setShop_id(Object shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_phone_number(Object shop_phone_number) {
        this.shop_phone_number = shop_phone_number;
    }

    public void setShop_photo(Object shop_photo) {
        this.shop_photo = shop_photo;
    }

    public void setShop_title(Object shop_title) {
        this.shop_title = shop_title;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setStreet(Object street) {
        this.street = street;
    }

    public void setUpdate_time(Object update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(Object user_id) {
        this.user_id = user_id;
    }

    /**
     * Like the coordinates, all four picture setters keep the caller's arrays by reference.
     */
    public void setUser_pictures(Object[] user_pictures) {
        this.user_pictures = user_pictures;
    }

    public void setUser_pictures_hd(Object[] user_pictures_hd) {
        this.user_pictures_hd = user_pictures_hd;
    }

    public void setWorker_id(Object worker_id) {
        this.worker_id = worker_id;
    }

    public void setWorker_mobile(Object worker_mobile) {
        this.worker_mobile = worker_mobile;
    }

    public void setWorker_name(Object worker_name) {
        this.worker_name = worker_name;
    }

    public void setWorker_photo(Object worker_photo) {
        this.worker_photo = worker_photo;
    }

    public void setWorker_photo_hd(Object worker_photo_hd) {
        this.worker_photo_hd = worker_photo_hd;
    }

    public void setWorker_pictures(Object[] worker_pictures) {
        this.worker_pictures = worker_pictures;
    }

    public void setWorker_pictures_hd(Object[] worker_pictures_hd) {
        this.worker_pictures_hd = worker_pictures_hd;
    }
}
