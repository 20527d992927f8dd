/*
 * Keeps one app-wide list of live activities. ManagedActivity adds each instance on create and
 * removes it on destroy, so the list holds only activities between those two calls.
 */
package com.belvivo.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 当前视图栈
 */
public class ActivityStack {
    
    private static ActivityStack instance = new ActivityStack();
    
    private List activities = new LinkedList();
    
    private ActivityStack() {
        
    }
    
    public static ActivityStack getInstance() {
        return instance;
    }
    
    public void addActivity(Activity activity) {
        activities.add(activity);
    }
    
    public void removeActivity(Activity activity) {
        // Only the first matching entry is removed; an activity that was never added leaves the
        // list unchanged.
        activities.remove(activity);
    }
}
