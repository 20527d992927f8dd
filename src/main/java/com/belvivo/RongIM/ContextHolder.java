/*
 * Keeps one process-wide Context in a static instance. init must run first, otherwise instance is
 * null.
 */
package com.belvivo.RongIM;

import android.content.Context;

public class ContextHolder {
	
	public static ContextHolder instance;
	
	public Context context;
	
	private ContextHolder(){
		
	}
	
	private ContextHolder(Context context){
		this.context = context;
		instance = this;
	}
	
	public static void init(Context context){
		instance = new ContextHolder(context);
	}

}
