/*
 * Tallies strings in a list of Hunt entries, each pairing a content string with a count.
 */
package com.belvivo.bean;

import java.util.ArrayList;
import java.util.List;

public class Seek { 
	
  public List huntList= new ArrayList();     	
  
  
    /**
     * Appends directly and skips the lookup in addseek, so the same content can end up in two
     * entries.
     */
    public void addHuntList(Hunt hunt)
    {
    	huntList.add(hunt);
    }
    
    /**
     * Does a linear search for content equal to makeupkey and increments the first match;
     * otherwise it adds a new entry at 1. For example, "a","b","a" gives a=2, b=1.
     */
    public void addseek(String makeupkey)
    {
    	 boolean finded=false;
    	 for(int i=0;i<huntList.size();i++)
         {
         	if(((Hunt)huntList.get(i)).getContent().equals(makeupkey))
         	{
         		((Hunt)huntList.get(i)).setNumber(((Hunt)huntList.get(i)).getNumber()+1);
         		finded=true;
         		break;
         	}
         }
    	
    	if(!finded)
    	{
    		Hunt hunt = new Hunt();
    		hunt.setContent(makeupkey);
    		hunt.setNumber(1);
    		huntList.add(hunt);
    	}
    }
    
    public List getHuntList() {
		return huntList;
	}
	public void setHuntList(List huntList) {
		this.huntList = huntList;
	}
	
}
