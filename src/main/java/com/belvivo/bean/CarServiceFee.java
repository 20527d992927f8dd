/*
 * Bean for a fee, holding prices as doubles and a price range as text. getMin and getMax do not
 * read the min and max fields; they split priceRange at its first "~". The other getters return
 * fields as stored.
 */
package com.belvivo.bean;

public class CarServiceFee {
	private double discountPrice;
	private String max;
	private String min;
	private double originalPrice;
	private double preferential;

	private String priceDescription;
	private String priceRange;
	private String remark;

	public double getDiscountPrice() {
		return discountPrice;
	}

	public String getMax() {
		// Takes the text after the first "~", so "80~120" gives "120". With no "~", indexOf is -1,
		// so the whole range is returned. A null priceRange throws NullPointerException.
		return priceRange.substring(priceRange.indexOf("~")+1, priceRange.length());
	}

	public String getMin() {
		// Takes the text before the first "~", so "80~120" gives "80". With no "~", indexOf is -1
		// and substring throws StringIndexOutOfBoundsException.
		return priceRange.substring(0, priceRange.indexOf("~"));
	}

	public double getOriginalPrice() {
		return originalPrice;
	}

	public double getPreferential() {
		return preferential;
	}

	public String getPriceDescription() {
		return priceDescription;
	}

	public String getPriceRange() {
		return priceRange;
	}

	public String getRemark() {
		return remark;
	}

	public void setDiscountPrice(double discountPrice) {
		this.discountPrice = discountPrice;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public void setPreferential(double preferential) {
		this.preferential = preferential;
	}

	public void setPriceDescription(String priceDescription) {
		this.priceDescription = priceDescription;
	}

	public void setPriceRange(String priceRange) {
		this.priceRange = priceRange;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
