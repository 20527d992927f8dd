package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a list of goods in an intent's extras.
 */
public class Serializablegoodslist implements Serializable {

	private static final long serialVersionUID = 1L;

	private List goodslist;

	public Serializablegoodslist(List goodslist) {
		this.goodslist = goodslist;
	}

	public List getGoodslist() {
		return goodslist;
	}
}
