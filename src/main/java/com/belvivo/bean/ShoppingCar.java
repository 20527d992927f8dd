/*
 * Serializable wrapper for a list of Goods. data stays null until setData copies the given list's
 * elements into a new ArrayList.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShoppingCar implements Serializable {
	private static final long serialVersionUID = 6768168350222667549L;
	List data = null;

	public List getData() {
		return data;
	}

	public void setData(List dList) {
		data = new ArrayList();
		Iterator<Goods> items=	((List<Goods>)dList).iterator();
		  
		  while(items.hasNext())
		  {
			  Goods good=	items.next();
			  data.add(good);
		  }
	}

}
