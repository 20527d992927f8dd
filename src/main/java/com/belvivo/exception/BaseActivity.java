/*
 * Base activity that hides the title bar and registers each instance in the shared ActivityStack
 * on create, removing it on destroy.
 */
package com.belvivo.exception;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.belvivo.base.ActivityStack;

public class BaseActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().removeActivity(this);
	}

}
