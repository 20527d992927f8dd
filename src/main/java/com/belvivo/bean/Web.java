package com.belvivo.bean;

import java.io.Serializable;

/**
 * A community website near the user: its title and address.
 */
public class Web implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String website;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}
}
