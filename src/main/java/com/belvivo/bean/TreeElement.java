package com.belvivo.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods category with its sub-categories.
 */
public class TreeElement {

	private String id;
	private String title;
	private List<TreeElement> childList = new ArrayList<TreeElement>();

	public TreeElement(String id, String title) {
		this.id = id;
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void addChild(TreeElement child) {
		childList.add(child);
	}

	public List<TreeElement> getChildList() {
		return childList;
	}

	public boolean isHasChild() {
		return !childList.isEmpty();
	}
}
