/*
 * Adds plain colored views behind a translucent status bar and navigation bar so an activity can
 * tint them. The constructor works out which bars are translucent from the theme and the window
 * flags. It then asks StatusBarConfig for bar sizes and positions and adds the matching views to
 * the decor view. The public setters change only the status-bar view.
 */
package com.belvivo.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class StatusBarTintHelper {
  /**
   * Read once when the class loads, through reflection on android.os.SystemProperties; it stays
   * null below API 19 or if any step throws.
   */
  static String mainKeysProperty;
  private final StatusBarConfig config;
  private View navBarView, statusBarView;
  private boolean navBarTranslucent;

  private boolean statusBarTranslucent;
  private boolean statusBarVisible;

  static {
    if (Build.VERSION.SDK_INT >= 19)
      try {
        // 通过反射读取系统属性 qemu.hw.mainkeys
        Class<?> systemProperties = Class.forName("android.os.SystemProperties");
        Method get = systemProperties.getDeclaredMethod("get", String.class);
        get.setAccessible(true);
        mainKeysProperty = (String) get.invoke(null, "qemu.hw.mainkeys");
      } catch (Throwable throwable) {
        mainKeysProperty = null;
      }
  }

  @TargetApi(19)
  public StatusBarTintHelper(Activity activity) {
    Window window = activity.getWindow();
    ViewGroup decorView = (ViewGroup) window.getDecorView();
    if (Build.VERSION.SDK_INT >= 19) {
      TypedArray typedArray = activity.obtainStyledAttributes(new int[] { android.R.attr.windowTranslucentStatus,
          android.R.attr.windowTranslucentNavigation });
      try {
        // Theme attributes are read first; the window flags below can only turn a flag on, never
        // off.
        this.statusBarTranslucent = typedArray.getBoolean(0, false);
        this.navBarTranslucent = typedArray.getBoolean(1, false);
      }
      finally {
        typedArray.recycle();
      }

      WindowManager.LayoutParams attributes = window.getAttributes();
      if ((attributes.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0)
        this.statusBarTranslucent = true;
      if ((attributes.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0)
        this.navBarTranslucent = true;
    }
        // Built on every API level; below 19 both flags are false, so no view is added.
        this.config = new StatusBarConfig(activity, this.statusBarTranslucent, this.navBarTranslucent);
        // Cleared before the views are added, because addStatusBarView reads it to decide the
        // right margin.
        if (!this.config.hasNavigationBar())
            this.navBarTranslucent = false;
        if (this.statusBarTranslucent)
            addStatusBarView(activity, decorView);
        if (this.navBarTranslucent)
          addNavBarView(activity, decorView);
  }

  private void addStatusBarView(Context context, ViewGroup parent) {
    this.statusBarView = new View(context);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, this.config.getStatusBarHeight());
    params.gravity = 48;
    // With a translucent bar on the side, the status tint stops short of it by that bar's width.
    if ((this.navBarTranslucent) && (!this.config.isNavigationAtBottom()))
      params.rightMargin = this.config.getNavigationBarWidth();
    this.statusBarView.setLayoutParams(params);
    this.statusBarView.setBackgroundColor(-1728053248);
    // The tint stays hidden until setStatusBarVisible(true).
    this.statusBarView.setVisibility(View.GONE);
    parent.addView(this.statusBarView);
  }

  private void addNavBarView(Context context, ViewGroup parent) {
    this.navBarView = new View(context);
    FrameLayout.LayoutParams params;
    // A bottom bar gets a full-width strip of the bar's height; a side bar gets a full-height
    // strip of its width.
    if (this.config.isNavigationAtBottom()) {
      params = new FrameLayout.LayoutParams(-1, this.config.getNavigationBarHeight());
      params.gravity = 80;
    } else {
      params = new FrameLayout.LayoutParams(this.config.getNavigationBarWidth(), -1);
      params.gravity = 5;
    }
    this.navBarView.setLayoutParams(params);
    this.navBarView.setBackgroundColor(-1728053248);
    this.navBarView.setVisibility(View.GONE);
    parent.addView(this.navBarView);
  }

  public void setStatusBarColor(int color) {
    // statusBarView exists only when the status bar is translucent, so these setters do nothing
    // otherwise.
    if (this.statusBarTranslucent)
      this.statusBarView.setBackgroundColor(color);
  }

  public void setStatusBarVisible(boolean visible) {
    // The flag is recorded even when there is no view to show.
    this.statusBarVisible = visible;
    if (this.statusBarTranslucent)
      this.statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setStatusBarResource(int resId) {
    if (this.statusBarTranslucent)
      this.statusBarView.setBackgroundResource(resId);
  }
}
