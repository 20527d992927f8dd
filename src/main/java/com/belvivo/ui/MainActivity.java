/*
 * Runs the tabbed home screen, where four tab fragments share one container. Switching hides the
 * fragment on top and shows or adds the target, with currentFragmentTag ("f1" to "f4") naming the
 * one on top. onCreate sets up push receivers, requests for server time and version info answered
 * through mainHandler, location lookup with a one-minute timer and an auto-login task, then opens
 * the tab named by the "event" extra. The orders and chat tabs need a login; when logged out they
 * start LoginAndRegisterActivity for a result, and onStart reads static flags on that activity to
 * choose the tab afterwards.
 */
package com.belvivo.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.belvivo.activity.LoginAndRegisterActivity;
import com.belvivo.baidumap.AddressSelectorActivity;
import com.belvivo.baidumap.LocationHelper;
import com.belvivo.base.ActivityStack;
import com.belvivo.common.AppState;
import com.belvivo.common.CartBadge;
import com.belvivo.common.LocalDb;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.belvivo.dialog.AlertDialogUtil;
import com.belvivo.fragment.ConversationFragment;
import com.belvivo.fragment.HomeFragment;
import com.belvivo.fragment.OrderListFragment;
import com.belvivo.fragment.UserCenterFragment;
import com.almeren.user.R;

import java.util.Timer;

public class MainActivity extends FragmentActivity {

    private HomeFragment communityFragment;
    private OrderListFragment ordersFragment;
    private ConversationFragment chatFragment;
    private UserCenterFragment profileFragment;
    private FragmentManager fragmentManager;
    /**
     * Rebuilt by each switchTab call and passed to the attach methods, which commit it only when
     * the tab actually changes.
     */
    private FragmentTransaction fragmentTransaction;
    private RadioGroup tabGroup;
    private TextView titleView;
    private ImageView centerLogo;
    TextView leftTitleView;
    private ImageView titleDivider;
    private RelativeLayout actionBarLayout;
    private RelativeLayout actionBarTint;
    public static Timer locationTimer;
    /**
     * Tag of the fragment now shown in the container; null until the first fragment is added.
     */
    String currentFragmentTag;
    private RegistrationReceiver registrationReceiver;
    private JPushMessageReceiver jpushReceiver;
    /**
     * Count badge drawn on the orders tab button; created in bindViews.
     */
    private CartBadge unreadBadge;
    private RadioButton orderTab;
    /**
     * Passed to the silent GET requests, so their replies tagged "URL_GERTIME" and "VERSIONS"
     * arrive here.
     */
    @SuppressLint("HandlerLeak")
    Handler mainHandler = new MessageHandler(this);
    public static LocationHelper locationHelper;
    /**
     * Static, so the setters below replace any earlier listener, whichever MainActivity instance
     * is live.
     */
    public static OnOrdersTabListener ordersTabCallback;
    public static OnChatTabListener chatTabCallback;
    public static OnProfileTabListener profileTabCallback;

    public static void setOrdersTabCallback(OnOrdersTabListener callback) {
        ordersTabCallback = callback;
    }

    public static void setChatTabCallback(OnChatTabListener callback) {
        chatTabCallback = callback;
    }

    public static void setProfileTabCallback(OnProfileTabListener callback) {
        profileTabCallback = callback;
    }

    /**
     * Two-button dialog: the confirm button gets a NoOpClickListener and the cancel button gets no
     * listener.
     */
    void showMessageDialog(String content) {
        AlertDialogUtil.alertDialog(this, "\u6536\u5230\u4e00\u6761\u6d88\u606f", content,
                "\u786E\u5B9A", new NoOpClickListener(this), "\u53D6\u6D88", null);
    }

    static boolean firstRun = true;
    /**
     * Starts WelcomeActivity on top only when AppState reports a version change; this activity
     * keeps setting itself up underneath.
     */
    private void openWelcomeIfNeeded() {
        if (AppState.checkVersionChanged(this)) {
            Intent intent = new Intent();
            intent.setClass(this, WelcomeActivity.class);
            startActivity(intent);
        }
    }

    private void fetchServerTime() {
        VolleyRequester.getInstance().sendGetRequestSilently(this, mainHandler,
                "http://api.community.example/apimber.php/Datetime/getTimestamp/", "URL_GERTIME");
    }

    private void autoLogin() {
        new LoginAsyncTask(this).execute("");
    }

    private void initJPush() {
        JPushInterface.init(this);
    }

    /**
     * Registered at runtime with priority 1000; onDestroy unregisters the instance kept in
     * jpushReceiver, so the field must hold the receiver registered here.
     */
    public void initJPushReceiver() {
        jpushReceiver = new JPushMessageReceiver(this);
        IntentFilter registerFilter = new IntentFilter();
        registerFilter.setPriority(1000);
        registerFilter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        registerReceiver(jpushReceiver, registerFilter);
    }

    /**
     * Same pattern as initJPushReceiver for the "GET_MY_REGISTERATION" action, undone in
     * onDestroy.
     */
    public void initRegistrationReceiver() {
        registrationReceiver = new RegistrationReceiver(this);
        IntentFilter registerFilter = new IntentFilter();
        registerFilter.setPriority(1000);
        registerFilter.addAction("GET_MY_REGISTERATION");
        registerReceiver(registrationReceiver, registerFilter);
    }

    /**
     * Static count shown on the orders badge; onCreate adds one for a "gotofragment2" event, and a
     * tap on the orders tab resets it to 0.
     */
    public static int unreadCount = 0;

    /**
     * Needs bindViews to have run, since unreadBadge is made there; a count of 3 sets the text "3"
     * and shows the badge if hidden, while 0 or less hides it.
     */
    private void updateUnreadBadge() {
        if (unreadCount > 0) {
            if (unreadBadge.isShown()) {
                unreadBadge.setText("" + unreadCount);
            } else {
                unreadBadge.setText("" + unreadCount);
                unreadBadge.show();
            }
        } else {
            unreadBadge.hide();
        }
    }

    /**
     * Must run before switchTab and updateUnreadBadge, which use these fields; onCreate calls it
     * after initActionBar.
     */
    private void bindViews() {
        tabGroup = (RadioGroup) findViewById(R.id.btn_main_RadioGroup);
        centerLogo = (ImageView) findViewById(R.id.actionbar2_centerimageView);
        leftTitleView = (TextView) findViewById(R.id.action2_TextView_left);
        titleView = (TextView) findViewById(R.id.action2_textView_title);
        actionBarLayout = (RelativeLayout) findViewById(R.id.actionbar);
        actionBarTint = (RelativeLayout) findViewById(R.id.actionbar);
        titleDivider = (ImageView) findViewById(R.id.actionbar2_ImageViewLine);
        orderTab = (RadioButton) findViewById(R.id.indexRadioButton2);

        titleDivider.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));

        unreadBadge = new CartBadge(this, orderTab);
    }

    /**
     * The reply goes to mainHandler with the tag "VERSIONS".
     */
    private void checkVersionUpdate() {
        VolleyRequester.getInstance().sendGetRequestSilently(this, mainHandler,
                "http://api.community.example/apimber.php?s=/System/apkDownload/update/true", "VERSIONS");
    }

    /**
     * The helper is kept in a static field and reports through SaveLocationCallback; the timer is
     * kept static too.
     */
    private void initLocation() {
        locationHelper = new LocationHelper(getApplicationContext());
        locationHelper.setCallback(new SaveLocationCallback(this));

        // One-shot task that runs if locating has not finished after a minute
        locationTimer = new Timer();
        locationTimer.schedule(new ExitTimerTask(this), 60000L);
    }

    /**
     * Gives the bar the community tab's color and title at start, hides the back button and the
     * divider line, and wires the right-hand button to NearbyClickListener.
     */
    @SuppressLint("NewApi")
    private void initActionBar() {
        RelativeLayout actionBar = (RelativeLayout) findViewById(R.id.actionbar);
        actionBar.setBackgroundColor(getResources().getColor(R.color.indexorange));

        TextView tabTitle = (TextView) findViewById(R.id.action2_textView_title);
        tabTitle.setText("\u90BB\u91CC\u5E2E");
        tabTitle.setTextColor(getResources().getColor(R.color.white));

        findViewById(R.id.action2_imageButtonReturn).setVisibility(View.GONE);

        Button nearbyBtn = (Button) findViewById(R.id.action2_Button_titleRight);
        nearbyBtn.setText("\u793E\u533A\u7F51\u7AD9");
        nearbyBtn.setTextColor(getResources().getColor(R.color.white));
        nearbyBtn.setOnClickListener(new NearbyClickListener(this));

        ImageView actionDivider = (ImageView) findViewById(R.id.actionbar2_ImageViewLine);
        actionDivider.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
        actionDivider.setVisibility(View.GONE);
    }

    /**
     * Each flag turns true once its fragment has been added to the container, after which
     * switching to it uses show instead of add; none is reset in this class.
     */
    private boolean communityAdded = false;
    private boolean ordersAdded = false;
    private boolean chatAdded = false;
    private boolean profileAdded = false;

    /**
     * Start-up path for the community tab: on the first call it adds the fragment as "f1", makes
     * it current and commits, allowing state loss.
     */
    public synchronized void showCommunityFragment() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        if (communityFragment == null) {
            communityFragment = new HomeFragment();
        }

        if (communityAdded) {
            fragmentTransaction.show(communityFragment);
        } else {
            fragmentTransaction.add(R.id.FrameLayout_fragment, communityFragment, "f1");
            communityAdded = true;
            currentFragmentTag = "f1";
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void reverseGeocode(double lat, double lng) {
        // A new GeoCoder is made on every call, and the result arrives later through
        // GeoCoderListener.
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new GeoCoderListener(this));

        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lng)));
    }

    /**
     * Takes a tab index from 1 to 4; each branch sets the tab button, title and bar, then hands
     * the fresh transaction to the matching attach method. Any other index changes nothing on
     * screen.
     */
    public void switchTab(int index) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        if (index == 1) {
            tabGroup.check(R.id.indexRadioButton1);
            titleView.setText("\u90BB\u91CC\u5E2E");
            titleView.setTextColor(getResources().getColor(R.color.white));
            actionBarTint.setBackgroundColor(getResources().getColor(R.color.indexorange));
            actionBarLayout.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.GONE);
            attachCommunityFragment(fragmentManager, fragmentTransaction);
        } else if (index == 2) {
            tabGroup.check(R.id.indexRadioButton2);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText("\u6211\u7684\u8BA2\u5355");
            titleView.setTextColor(getResources().getColor(R.color.yujingtext));
            actionBarTint.setBackgroundColor(getResources().getColor(R.color.yujingtop));
            actionBarLayout.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.VISIBLE);
            leftTitleView.setVisibility(View.GONE);

            // When logged out, the header already shows the orders look but no fragment is
            // attached; awaitingLogin is set so onStart can open the orders tab once the user
            // returns logged in.
            if (!AppState.isLoggedIn()) {
                Intent intent = new Intent();
                intent.setClass(this, LoginAndRegisterActivity.class);
                awaitingLogin = true;
                intent.putExtra("fromActivity", 2);
                startActivityForResult(intent, 1002);
            } else {
                attachOrdersFragment(fragmentManager, fragmentTransaction);
            }
        } else if (index == 3) {
            // Unlike tab 2, a logged-out tap changes neither the title nor the bar and leaves
            // awaitingLogin alone before opening the login screen.
            if (!AppState.isLoggedIn()) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), LoginAndRegisterActivity.class);
                intent.putExtra("fromActivity", 3);
                startActivityForResult(intent, 1003);
            } else {
                tabGroup.check(R.id.indexRadioButton3);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText("\u70B9\u804A");
                titleView.setTextColor(getResources().getColor(R.color.yujingtext));
                actionBarTint.setBackgroundColor(getResources().getColor(R.color.yujingtop));
                actionBarLayout.setVisibility(View.VISIBLE);
                titleDivider.setVisibility(View.VISIBLE);
                leftTitleView.setVisibility(View.GONE);
                attachChatFragment(fragmentManager, fragmentTransaction);
            }
        } else if (index == 4) {
            tabGroup.check(R.id.indexRadioButton4);
            actionBarTint.setBackgroundColor(getResources().getColor(R.color.yujingtop));
            // The profile tab hides the action bar entirely.
            actionBarLayout.setVisibility(View.GONE);
            leftTitleView.setVisibility(View.GONE);
            attachProfileFragment(fragmentManager, fragmentTransaction);
        }

        // Runs after every call, whichever branch was taken, including when the login screen was
        // opened instead.
        new DelayDispatchTask(this).execute(index);
    }

    /**
     * Proceeds only when the target is not already on top. It hides the current fragment found by
     * tag, shows the target if it was added before or adds it as "f1", records "f1" as current and
     * commits. Example: with "f2" on top, f2 is hidden and f1 shown. When nothing changes, the
     * transaction is left uncommitted.
     */
    public synchronized void attachCommunityFragment(FragmentManager manager, FragmentTransaction transaction) {
        if (communityFragment == null) {
            communityFragment = new HomeFragment();
        }

        if (communityFragment != manager.findFragmentByTag(currentFragmentTag) && !"f1".equals(currentFragmentTag)) {
            if (communityAdded) {
                Fragment existingFragment = manager.findFragmentByTag(currentFragmentTag);
                if (existingFragment != null) {
                    transaction.hide(existingFragment);
                }
                transaction.show(communityFragment);
            } else {
                Fragment existingFragment = manager.findFragmentByTag(currentFragmentTag);
                if (existingFragment != null) {
                    transaction.hide(existingFragment);
                }
                transaction.add(R.id.FrameLayout_fragment, communityFragment, "f1");
                communityAdded = true;
            }
            currentFragmentTag = "f1";
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Same steps as attachCommunityFragment for the orders fragment under tag "f2"; for example,
     * on the first visit from "f1", f1 is hidden, the orders fragment is added as "f2" and
     * ordersAdded is set.
     */
    public synchronized void attachOrdersFragment(FragmentManager manager, FragmentTransaction transaction) {
        if (ordersFragment == null) {
            ordersFragment = new OrderListFragment();
        }

        if (ordersFragment != manager.findFragmentByTag(currentFragmentTag) && !"f2".equals(currentFragmentTag)) {
            if (ordersAdded) {
                Fragment existingFragment = manager.findFragmentByTag(currentFragmentTag);
                if (existingFragment != null) {
                    transaction.hide(existingFragment);
                }
                transaction.show(ordersFragment);
            } else {
                Fragment existingFragment = manager.findFragmentByTag(currentFragmentTag);
                if (existingFragment != null) {
                    transaction.hide(existingFragment);
                }
                transaction.add(R.id.FrameLayout_fragment, ordersFragment, "f2");
                ordersAdded = true;
            }
            currentFragmentTag = "f2";
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Same steps for the chat fragment under tag "f3".
     */
    public synchronized void attachChatFragment(FragmentManager manager, FragmentTransaction transaction) {
        if (chatFragment == null) {
            chatFragment = new ConversationFragment();
        }

        if (chatFragment != manager.findFragmentByTag(currentFragmentTag) && !"f3".equals(currentFragmentTag)) {
            if (chatAdded) {
                Fragment existingFragment = manager.findFragmentByTag(currentFragmentTag);
                if (existingFragment != null) {
                    transaction.hide(existingFragment);
                }
                transaction.show(chatFragment);
            } else {
                Fragment existingFragment = manager.findFragmentByTag(currentFragmentTag);
                if (existingFragment != null) {
                    transaction.hide(existingFragment);
                }
                transaction.add(R.id.FrameLayout_fragment, chatFragment, "f3");
                chatAdded = true;
            }
            currentFragmentTag = "f3";
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Same steps for the profile fragment under tag "f4".
     */
    public synchronized void attachProfileFragment(FragmentManager manager, FragmentTransaction transaction) {
        if (profileFragment == null) {
            profileFragment = new UserCenterFragment();
        }

        if (profileFragment != manager.findFragmentByTag(currentFragmentTag) && !"f4".equals(currentFragmentTag)) {
            if (profileAdded) {
                Fragment existingFragment = manager.findFragmentByTag(currentFragmentTag);
                if (existingFragment != null) {
                    transaction.hide(existingFragment);
                }
                transaction.show(profileFragment);
            } else {
                Fragment existingFragment = manager.findFragmentByTag(currentFragmentTag);
                if (existingFragment != null) {
                    transaction.hide(existingFragment);
                }
                transaction.add(R.id.FrameLayout_fragment, profileFragment, "f4");
                profileAdded = true;
            }
            currentFragmentTag = "f4";
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Set when the orders tab sends a logged-out user to the login screen; onStart clears it only
     * after a completed login.
     */
    public static boolean awaitingLogin = false;

    /**
     * Maps the tapped tab button's id to an index for switchTab, and other ids do nothing; the
     * orders tab clears the unread count and badge first.
     */
    @SuppressLint("CutPasteId")
    public void indexOnClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.indexRadioButton1) {
            switchTab(1);
        } else if (viewId == R.id.indexRadioButton2) {
            MainActivity.unreadCount = 0;
            updateUnreadBadge();
            switchTab(2);
        } else if (viewId == R.id.indexRadioButton3) {
            switchTab(3);
        } else if (viewId == R.id.indexRadioButton4) {
            switchTab(4);
        }
    }

    /**
     * Only request 10000 is handled; results for 1002 and 1003 are not read here, and onStart
     * handles the return from login through static flags instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 10000:
                // Location row "0" is written field by field from the address selector. A null
                // value is stored as the text "null".
                if (resultCode == RESULT_OK) {
                    LocalDb db = new LocalDb(getApplicationContext());
                    db.upsertField("location", "id", "0", "latitude", "" + AddressSelectorActivity.getSelectedLocation().latitude);
                    db.upsertField("location", "id", "0", "longitude", "" + AddressSelectorActivity.getSelectedLocation().longitude);
                    db.upsertField("location", "id", "0", "address", "" + AddressSelectorActivity.getAddress());
                    db.upsertField("location", "id", "0", "city", "" + AddressSelectorActivity.getSelectedPoi().city);
                    // Looks up the address for the point just stored; the answer arrives later.
                    reverseGeocode(AddressSelectorActivity.getSelectedLocation().latitude, AddressSelectorActivity.getSelectedLocation().longitude);
                }
                break;
        }
    }

    /**
     * Static, so it is true between onResume and onPause of any MainActivity instance.
     */
    public static boolean isResumed = false;
    /**
     * App version code as text, filled in by onCreate.
     */
    public static String versionCode = null;

    /**
     * Order matters here: requestWindowFeature must come before setContentView, and initActionBar
     * and bindViews must run before the tab switch and badge update at the end, which use the
     * views they find.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        new StatusBarTinter(this);

        versionCode = AppState.getVersionCode(getApplicationContext()) + "";
        openWelcomeIfNeeded();
        initJPush();
        initJPushReceiver();
        initRegistrationReceiver();
        fetchServerTime();
        initActionBar();
        bindViews();

        initLocation();

        checkVersionUpdate();
        autoLogin();

        // Tab fragments restored from a saved state are dropped: the tabs add their own again.
        for (String tag : new String[] {"f1", "f2", "f3", "f4"}) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
            if (restored != null) {
                getSupportFragmentManager().beginTransaction().remove(restored).commitAllowingStateLoss();
            }
        }
        // "gotofragment3" opens chat, which needs a login; "gotofragment2" sets
        // OrderListFragment.autoLoad, adds one to the unread count and opens orders; any other or
        // missing event shows the community tab.
        String event = getIntent().getStringExtra("event");
        if ("gotofragment3".equals(event)) {
            switchTab(3);
        } else if ("gotofragment2".equals(event)) {
            OrderListFragment.autoLoad = true;
            MainActivity.unreadCount++;
            switchTab(2);
        } else {
            showCommunityFragment();
        }
        // Called last so a count raised above shows: a count of 0 plus a "gotofragment2" event
        // displays "1", since only indexOnClick resets the count.
        updateUnreadBadge();
    }

    /**
     * Starts at 0, so the first back press falls outside the window and only shows the toast.
     */
    long lastBackPressTime = 0;

    /**
     * Undoes the two receiver registrations made in onCreate and drops this activity from
     * ActivityStack.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        unregisterReceiver(jpushReceiver);
        unregisterReceiver(registrationReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second back press within two seconds exits the app
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // 2000 ms window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), "\u518D\u6309\u4E00\u6B21\u9000\u51FA", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Example: a press at 10000 ms stores that time; a press at 11500 ms comes 1500 ms
                // later, inside the window, so the activity finishes and System.exit(0) ends the
                // process. A press at 13000 ms instead would show the toast again.
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key so the default back handling does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        isResumed = false;
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        isResumed = true;
        super.onResume();
        JPushInterface.onResume(this);
    }

    /**
     * Runs before super.onStart and acts on the return from the login screen. With fromActivity 2
     * it opens orders only if awaitingLogin, isFromLogin and a login are all true, after clearing
     * those flags and setting autoLoad; otherwise it falls back to the community tab. With
     * fromActivity 3 it opens chat when isFromLogin is set, else the community tab.
     */
    @Override
    protected void onStart() {
        if (LoginAndRegisterActivity.fromActivity == 2) {
            if (awaitingLogin && LoginAndRegisterActivity.isFromLogin && AppState.isLoggedIn()) {
                LoginAndRegisterActivity.fromActivity = 0;
                LoginAndRegisterActivity.isFromLogin = false;
                awaitingLogin = false;
                OrderListFragment.autoLoad = true;
                switchTab(2);
            } else {
                switchTab(1);
            }
        }

        if (LoginAndRegisterActivity.fromActivity == 3) {
            if (LoginAndRegisterActivity.isFromLogin) {
                LoginAndRegisterActivity.isFromLogin = false;
                LoginAndRegisterActivity.fromActivity = 0;
                switchTab(3);
            } else {
                switchTab(1);
            }
        }
        super.onStart();
    }
}
