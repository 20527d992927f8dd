package com.belvivo.bean;

/**
 * One search text of the search history and how often it was searched.
 */
public class Hunt {

	private String content;
	private int number;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
