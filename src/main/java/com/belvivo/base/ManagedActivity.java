/*
 * Base activity that hides the title bar and registers each instance in ActivityStack for as long
 * as it lives.
 */
package com.belvivo.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * 受ActivityStack管理的Activity，所有Activity要继承与该Activity
 */
public class ManagedActivity extends Activity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before any content view is set, as the platform requires; requesting it after
        // setContentView throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }
}
