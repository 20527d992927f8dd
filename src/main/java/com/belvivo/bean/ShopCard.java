/*
 * Acts as a cart of Goods: items are appended singly or from a list, and setShopcard replaces the
 * whole contents.
 */
package com.belvivo.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShopCard {
	
	public List shopcard = new ArrayList();
	
   public void addShopcard(Goods goods)
   {
	   shopcard.add(goods);
   }
  public void addShopcardList(List list)
  {
	  // The raw list is cast to List<Goods>, so an element of another type throws
	  // ClassCastException when it is assigned.
	  Iterator<Goods> items=	((List<Goods>)list).iterator();
	  while(items.hasNext())
	  {
		  Goods good=	items.next();
		  shopcard.add(good);
	  }
  }
   
	public List getShopcard() {
		if(shopcard==null)
		{
			return new ArrayList();
		}
		return shopcard;
	}

	public void setShopcard(List dList) {
		
		// Builds a fresh ArrayList rather than keeping dList, so later changes to dList don't
		// reach the cart.
		shopcard = new ArrayList();
		Iterator<Goods> items=	((List<Goods>)dList).iterator();
		  
		  while(items.hasNext())
		  {
			  Goods good=	items.next();
			  shopcard.add(good);
		  }
	}

}
