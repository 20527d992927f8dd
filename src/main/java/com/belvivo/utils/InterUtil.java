/*
 * Sends Volley requests and delivers every outcome to the caller's Handler as a Message whose obj
 * is a four-element Object array. Index 0 is the caller's tag who. Index 1 is the response body or
 * the marker "InternetError". Index 2 is "成功", "没有网络连接" or the VolleyError. Index 3 is the request
 * URL. One static RequestQueue is created on first use and shared by all calls. Receivers hand the
 * Message to InterIsNormal, which reads indexes 1 and 3, checks the server's
 * success/data/error_code envelope and sends the user to the login screen on the two session error
 * codes.
 */
package com.belvivo.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvivo.activity.LoginAndRegisterActivity;
import com.belvivo.dialog.MyProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterUtil {
    /**
     * Shared by every request method and created by whichever method runs first, using that
     * caller's Context. volley_uploadImg creates it without OkHttpStack, so if an upload comes
     * first, all later requests use Volley's default stack.
     */
    public static RequestQueue requestQueue;

    /**
     * Values placed in Message.what: MSG_STRING for the get/post methods and MSG_UPLOADIMG for
     * uploads, so one Handler can tell the two reply kinds apart.
     */
    public static final int MSG_STRING = 0x8;
    public static final int MSG_PIC = 0x9;
    public static final int MSG_UPLOADIMG = 0xa;

    /**
     * Compared as strings with the error_code field in InterIsNormal. Both codes log the user out
     * and open LoginAndRegisterActivity; only the toast text differs.
     */
    public static final String ERR_CODE_LOGINED_BY_OTHER = "10001";
    public static final String ERR_CODE_FOR_LOGIN = "10002";

    /**
     * Endpoint paths under URL. The request methods here never join them with URL; they send res
     * exactly as given. Some paths use the ?s= query form and others the plain path form.
     */
    public static final String ALIPAYCREAT = "apimber.php/Alipay/createRsaSign";
    public static final String ALIPAYCALLBACK = "apimber.php/Alipay/callback";
    public static final String URL = "https://api.server.example/";
    /**
     * Paths that end in a parameter name, such as mobile/, leave that parameter's value to follow
     * after the slash.
     */
    public static final String SEND_VERTIFY_CODE_URL = "apimber.php?s=/User/getVerifyCode/mobile/"; //  获取验证码
    public static final String URL_USERINFO = "apimber.php?s=User/getUserInfo/";//获取登陆用户信息
    public static final String URL_LOGIN = "apimber.php?s=User/login/";
    public static final String URL_REGISTER = "apimber.php?s=User/register/";
    public static final String URL_AD = "apimber.php?s=Ad/getList/";//广告列表
    public static final String URL_GERTIME = "/apimber.php/Datetime/getTimestamp/";//获取服务器时间戳
    public static final String URL_LOGOUT = "apimber.php?s=User/logout/";//退出登录
    public static final String URL_SUBMITORDER = "apimber.php?s=Order/order/";//提交订单
    public static final String URL_GETORDER = "apimber.php?s=/Product/getOrderList/status/";
    public static final String URL_CARCREATE = "/apimber.php/Car/create/";
    public static final String URL_CARGETLIST = "/apimber.php/Car/getListByUser/";
    public static final String URL_CARFINDBYID = "/apimber.php/Car/findById/";
    public static final String URL_CARGETDEFAULT = "/apimber.php/Car/getDefault/";
    public static final String URL_CARDELETE = "/apimber.php/Car/delete/";
    public static final String URL_CARUPDATE = "/apimber.php/Car/update/";
    public static final String URL_GETAPPRISE = "apimber.php?s=Product/getAppriseList/shopId/";//获各店铺对应的评价
    public static final String URL_CLASSIFY = "apimber.php?s=Product/getDepotCategory/"; //获取仓库类型分类
    public static final String URL_uploadPicture = "apimber.php?s=File/uploadPicture/type/";//上传图片给服务器
    public static final String URL_GETNEARBYCARWASHERS = "apimber.php?s=Merchant/getCarWashers/";//获取周边的洗车人
    public static final String URL_DEFAULTADDRESSCAR = "apimber.php?s=/MemberAddressVehide/findDefault/";//获取车的默认地址
    public static final String URL_GETCARWASHAPPRAISE = "apimber.php?s=Merchant/getAppriseList/merchantId/";//获得洗车人评价
    public static final String URL_CARWASHAPPRAISE = "apimber.php?s=OrderVehicle/appraise/";//对洗车进行评价
    public static final String URL_WASHCARCREATE = "apimber.php?s=OrderVehicle/create/";//创建洗车订单
    public static final String URL_CANCELCARORDER = "apimber.php?s=OrderVehicle/cancel/";//取消洗车订单
    public static final String URL_UPDATEADDRESSCAR = "apimber.php?s=/MemberAddressVehide/update/";//编辑车地址
    public static final String URL_DELETEADDRESSCAR = "apimber.php?s=/MemberAddressVehide/delete/";//删除车地址
    public static final String URL_ADDADDRESSCAR = "/apimber.php/MemberAddressVehide/create";//添加车地址
    public static final String URL_GETCARADDRESS = "apimber.php?s=MemberAddressVehide/lists/";//获取车地址列表
    public static final String URL_MODIFYADDRESS = "/apimber.php/MemberAddress/update";         //修改地址
    public static final String URL_ADDADDRESS = "apimber.php?s=MemberAddress/create/";        //添加地址
    public static final String URL_GETWASHINGPERSON = "apimber.php?s=/Merchant/getCarWashers/";     //获取洗车人
    public static final String GETWASHCARPERSON = "apimber.php?s=Merchant/get/id/";   //获取单个洗车人
    public static final String URL_GETSTORELIST = "apimber.php/Product/getMerchantList/"; //获得店铺列表
    public static final String URL_GETCOMMENTSLIST = "apimber.php?s=Product/getAppriseList/shopIds/"; //根据店铺id获取评论列表
    public static final String URL_GETWATERLIST = "apimber.php?s=Product/getShopProductList/categoryId/41/shopIds/";
    //取消订单
    public static final String URL_CANCELORDER = "apimber.php?s=Order/cancelOrder/";
    //获得用户收货地址列表
    public static final String URL_GETADDRESSLIST = "apimber.php?s=MemberAddress/lists/";
    //删除用户地址
    public static final String URL_DELETEADDRESS = "apimber.php?s=MemberAddress/delete/";
    //获得用户默认地址
    public static final String URL_GETDEFAULTADDRESS = "apimber.php?s=MemberAddress/getDefault/";
    //确认订单预处理
    public static final String URL_ORDERCONFIRM = "apimber.php?s=Order/pretreatment/";
    //获取商品列表shopIds
    public static final String URL_GETGOODSLIST = "apimber.php?s=Product/getProductList/shopIds/";
    //店铺详情
    public static final String URL_STOREDETAIL = "apimber.php?s=/Product/getMerchantDetail/id/";

    //分享
    public static final String URL_SHARE = "apimber.php?s=User/register/reference/";
    //上传头像
    public static final String URL_UPLOAD_PICTURE = "apimber.php?s=user/editinfo/type/photo/";
    //修改用户名
    public static final String URL_MODIFYUSERNAME = "apimber.php?s=user/editInfo/real_name/";
    //意见反馈
    public static final String FEEDBACK = "apimber.php?s=/system/feedBack/";
    //融云token
    public static final String GET_RONGTOKEN = "apimber.php/RongCloud/token/";
    //获取用户头像的接口
    public static final String GET_RONGIM_USERNAME_HEAD = "apimber.php/User/getProfile/";
    //获取用户头像的接口
    public static final String GET_RONGIM_MCHART_HEAD = "apimchant.php/User/getProfile/";
    /**
     * Goes to the apimchant.php entry script, not apimber.php like most paths above.
     */
    public static final String GET_RONGIM_TOKEN = "apimchant.php/RongCloud/token/";
    //忘记密码_validation
    public static final String VALIDATIONFORGETPASSWORD1 = "apimber.php?s=user/forgetPassword/step/1/";
    /**
     * Second step of the password reset flow, after VALIDATIONFORGETPASSWORD1.
     */
    public static final String VALIDATIONFORGETPASSWORD2 = "apimber.php?s=user/forgetPassword/step/2/";
    //读取服务器版本号
    public static final String URL_READVERSIONS = "apimber.php?s=/System/apkDownload/update/true";

    /**
     * Checks connectivity before touching the queue. When offline it never creates a request: it
     * posts an "InternetError" message at once and shows a toast. When online it shows the shared
     * MyProgressDialog, queues an uncached GET and closes the dialog in whichever callback fires.
     */
    public void volley_get(final Context c, final Handler mHandler, final String res, final String who) {
        final NetWorkStateUtil net = new NetWorkStateUtil(c, mHandler);
        final boolean netstate = net.isNetworkConnected();
        if (netstate) {
            // Shown before queueing; both listeners call MyProgressDialog.finish, so the dialog
            // closes on success and on failure.
            MyProgressDialog.show(c, "请稍后");
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(c, new OkHttpStack(c));
            }
            // Volley delivers both listeners on the main thread, so mHandler receives the Message
            // from there.
            StringRequest stringrequest = new StringRequest(Request.Method.GET, res, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Success layout: body at index 1 and the literal "成功" at index 2.
                    // InterIsNormal relies on index 1 not being "InternetError" here.
                    Message msg = new Message();
                    msg.what = MSG_STRING;
                    String p1 = who;
                    String p2 = response;
                    Object s2 = (Object) "成功";
                    String p3 = res;
                    msg.obj = new Object[]{
                            p1, p2, s2, p3
                    };
                    mHandler.sendMessage(msg);
                    MyProgressDialog.finish();
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Error layout: index 2 holds the VolleyError instead of a string, so
                    // receivers must not cast index 2 to String. Index 3 is the URL that
                    // InterIsNormal logs.
                    Message msg = new Message();
                    msg.what = MSG_STRING;
                    String p1 = who;
                    String p2 = "InternetError";
                    VolleyError p3 = volleyError;
                    String p4 = res;
                    msg.obj = new Object[]{
                            p1, p2, p3, p4
                    };
                    mHandler.sendMessage(msg);
                    MyProgressDialog.finish();
                }
            });
            //关闭缓存
            stringrequest.setShouldCache(false);
            // 7000 ms timeout, zero retries and backoff multiplier 1.0: a single attempt, so a
            // slow server reaches onErrorResponse after about 7 s and is never resent.
            stringrequest.setRetryPolicy(new DefaultRetryPolicy(7000, 0, 1.0f));
            requestQueue.add(stringrequest);
            // newRequestQueue already starts the queue, so this call stops and restarts its
            // dispatcher threads on every request.
            requestQueue.start();
        } else {
            // Offline layout: the same "InternetError" marker as a Volley failure, but index 2 is
            // the string "没有网络连接". The Message is queued before the method returns, so the Handler
            // runs after the current main-thread work.
            Message msg = new Message();
            msg.what = MSG_STRING;
            String p1 = who;
            String p2 = "InternetError";
            Object s2 = (Object) "没有网络连接";
            String p3 = res;
            msg.obj = new Object[]{
                    p1, p2, s2, p3
            };
            mHandler.sendMessage(msg);
            MyProgressDialog.finish();
            StaticData.showToast(c, "网络连接异常，请检测网络设置！");
            MyProgressDialog.finish();
            return;
        }
    }

    /**
     * 没有dialog的get方法
     */
    public void volley_getNoDialog(final Context c, final Handler mHandler, final String res, final String who) {
        final NetWorkStateUtil net = new NetWorkStateUtil(c, mHandler);
        final boolean netstate = net.isNetworkConnected();
        if (netstate) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(c, new OkHttpStack(c));
            }
            StringRequest stringrequest = new StringRequest(Request.Method.GET, res, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Message msg = new Message();
                    msg.what = MSG_STRING;
                    String p1 = who;
                    String p2 = response;
                    Object s2 = (Object) "成功";
                    String p3 = res;
                    msg.obj = new Object[]{
                            p1, p2, s2, p3
                    };
                    mHandler.sendMessage(msg);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Message msg = new Message();
                    msg.what = MSG_STRING;
                    String p1 = who;
                    String p2 = "InternetError";
                    VolleyError p3 = volleyError;
                    String p4 = res;
                    msg.obj = new Object[]{
                            p1, p2, p3, p4
                    };
                    mHandler.sendMessage(msg);
                }
            });
            //关闭缓存
            stringrequest.setShouldCache(false);
            stringrequest.setRetryPolicy(new DefaultRetryPolicy(7000, 0, 1.0f));
            requestQueue.add(stringrequest);
            requestQueue.start();
        } else {
            Message msg = new Message();
            msg.what = MSG_STRING;
            String p1 = who;
            String p2 = "InternetError";
            Object s2 = (Object) "没有网络连接";
            String p3 = res;
            msg.obj = new Object[]{
                    p1, p2, s2, p3
            };
            mHandler.sendMessage(msg);
            MyProgressDialog.finish();
            return;
        }
    }

    /**
     * 没有dialog的post方法
     */
    public void volley_postNoDialog(Context c, final Handler mHandler, final String res, final String who, final HashMap<String, String> hashMap) {
        final NetWorkStateUtil net = new NetWorkStateUtil(c, mHandler);
        final boolean netstate = net.isNetworkConnected();
        if (netstate) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(c, new OkHttpStack(c));
            }
            StringRequest mStringRequest = new StringRequest(Request.Method.POST, res, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Message msg = new Message();
                    msg.what = MSG_STRING;
                    String p1 = who;
                    String p2 = response;
                    Object s2 = (Object) "成功";
                    String p3 = res;
                    msg.obj = new Object[]{
                            p1, p2, s2, p3
                    };
                    mHandler.sendMessage(msg);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Message msg = new Message();
                    msg.what = MSG_STRING;
                    String p1 = who;
                    String p2 = "InternetError";
                    VolleyError p3 = error;
                    String p4 = res;
                    msg.obj = new Object[]{
                            p1, p2, p3, p4
                    };
                    mHandler.sendMessage(msg);
                }
            }) {
                @Override
                protected HashMap<String, String> getParams() throws AuthFailureError {
                    return hashMap;
                }
            };
            // 关闭缓存
            mStringRequest.setShouldCache(false);
            requestQueue.add(mStringRequest);
            requestQueue.start();
        } else {
            Message msg = new Message();
            msg.what = MSG_STRING;
            String p1 = who;
            String p2 = "InternetError";
            Object s2 = (Object) "没有网络连接";
            String p3 = res;
            msg.obj = new Object[]{
                    p1, p2, s2, p3
            };
            mHandler.sendMessage(msg);
            MyProgressDialog.finish();
            return;
        }
    }

    /**
     * volley的post方法的封装好的方法
     *
     * @param hashMap 提交的参数
     */
    public void volley_post(final Context c, final Handler mHandler, final String res, final String who, final HashMap<String, String> hashMap) {
        final NetWorkStateUtil net = new NetWorkStateUtil(c, mHandler);
        final boolean netstate = net.isNetworkConnected();
        if (netstate) {
            MyProgressDialog.show(c, "请稍后");
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(c, new OkHttpStack(c));
            }
            StringRequest mStringRequest = new StringRequest(Request.Method.POST, res, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Message msg = new Message();
                    msg.what = MSG_STRING;
                    String p1 = who;
                    String p2 = response;
                    Object s2 = (Object) "成功";
                    String p3 = res;
                    msg.obj = new Object[]{
                            p1, p2, s2, p3
                    };
                    mHandler.sendMessage(msg);
                    MyProgressDialog.finish();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Message msg = new Message();
                    msg.what = MSG_STRING;
                    String p1 = who;
                    String p2 = "InternetError";
                    VolleyError p3 = error;
                    String p4 = res;
                    msg.obj = new Object[]{
                            p1, p2, p3, p4
                    };
                    mHandler.sendMessage(msg);
                    MyProgressDialog.finish();
                }
            }) {
                @Override
                protected HashMap<String, String> getParams() throws AuthFailureError {
                    return hashMap;
                }
            };
            // 关闭缓存
            mStringRequest.setShouldCache(false);
            mStringRequest.setRetryPolicy(new DefaultRetryPolicy(7000, 0, 1.0f));
            requestQueue.add(mStringRequest);
            requestQueue.start();
        } else {
            Message msg = new Message();
            msg.what = MSG_STRING;
            String p1 = who;
            String p2 = "InternetError";
            Object s2 = "没有网络连接";
            String p3 = res;
            msg.obj = new Object[]{
                    p1, p2, s2, p3
            };
            mHandler.sendMessage(msg);
            MyProgressDialog.finish();

            StaticData.showToast(c, "网络连接异常，请检测网络设置！");
            MyProgressDialog.finish();
            return;
        }
    }

    /**
     * 上传照片
     *
     * @param res       url地址
     * @param who       唯一标识码
     * @param files     上传的map文件
     * @param hashMap   上传的值
     */
    public static void volley_uploadImg(final Context c, final Handler mHandler, final String res, final String who,
                                        Map<String, File> files, Map<String, String> hashMap) {
        NetWorkStateUtil net = new NetWorkStateUtil(c, mHandler);
        boolean netState = net.isNetworkConnected();
        if (netState) {
            // The last argument makes the dialog cancelable: the user can close it, but the upload
            // keeps running and its reply is still delivered.
            final ProgressDialog progressDialog = ProgressDialog.show(c, "请稍后", "正在上传...", false, true);
            List<File> fileList = new ArrayList<File>();
            // Only the entry under the key "file" is sent; other entries in files are ignored. If
            // that key is absent, the list holds a single null.
            fileList.add(files.get("file"));
            PostUploadRequest uploadRequest = new PostUploadRequest(res,
                    fileList,
                    hashMap, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The dialog is dismissed before the Message is sent, so the Handler never
                    // runs while it is still on screen.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Message msg = new Message();
                    msg.what = MSG_UPLOADIMG;
                    String p1 = who;
                    String p2 = response;
                    Object s2 = (Object) "成功";
                    String p3 = res;
                    msg.obj = new Object[]{
                            p1, p2, s2, p3
                    };
                    mHandler.sendMessage(msg);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Message msg = new Message();
                    msg.what = MSG_UPLOADIMG;
                    // Same error layout as the other methods: VolleyError at index 2 and the URL
                    // at index 3.
                    msg.obj = new Object[]{
                            who, "InternetError", volleyError, res
                    };
                    mHandler.sendMessage(msg);
                }
            });
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(c);
            }
            requestQueue.add(uploadRequest);
            requestQueue.start();
        } else {
            MyProgressDialog.finish();
            StaticData.showToast(c, "网络连接异常，请检测网络设置！");
            return;
        }
    }

    /**
     * 判断消息内容是不是正确
     * 其一：json内容是否存在
     * 其二：json内容是否说明为true
     **/
    public static boolean InterIsNormal(Context c, Message msg) {
        // A body whose text is exactly "InternetError" is indistinguishable from a network
        // failure.
        String str = ((Object[]) msg.obj)[1].toString();
        if ("InternetError".equals(str)) {
            Log.e("网络连接错误", ((Object[]) msg.obj)[3].toString());
            StaticData.showToast(c, "网络连接超时，请检测网络");
            return false;
        } else {
            try {
                // success is compared as text, so both true and "true" pass. If the success key is
                // missing, jsonkey2string returns null, toString throws, and the catch below
                // returns false.
                if (FastjsonUtil.isJson(str) && "true".equals(FastjsonUtil.jsonkey2string(str, "success").toString())) {
                    String data = FastjsonUtil.jsonkey2string(str, "data");
                    // All three branches return true. The data value only decides which log line
                    // is written and is never checked further.
                    if (data == null) {//判断数据是否正常
                        Log.e("提示", "json没有data部分");
                        return true;
                    } else if (FastjsonUtil.isJson(data)) {
                        return true;
                    } else {
                        Log.e("提示：data不是JSON！", str);
                        return true;
                    }
                } else {
                    if (FastjsonUtil.isJson(str)) {
                        //判断是不是异地登陆
                        String error_code = FastjsonUtil.jsonkey2string(str, "error_code");
                        // Other error codes skip the session handling and go straight to the
                        // message logging below.
                        if (error_code != null) {
                            if (ERR_CODE_LOGINED_BY_OTHER.equals(error_code)) {//判断异地登陆
                                StaticData.exitUser(c);
                                StaticData.showToast(c, "您的账号已在其它地方登陆，请您重新登陆");
                                Intent intent = new Intent(c, LoginAndRegisterActivity.class);
                                // The flag is needed because c may not be an Activity, and
                                // starting an Activity from another kind of Context requires a new
                                // task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                c.startActivity(intent);
                            } else if (ERR_CODE_FOR_LOGIN.equals(error_code)) {//判断是否登陆
                                StaticData.exitUser(c);
                                StaticData.showToast(c, "请您先登录");
                                Intent intent = new Intent(c, LoginAndRegisterActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                c.startActivity(intent);
                            }
                        }
                    } else {
                        // Reached only when the body is not JSON, because a JSON body with success
                        // not true lands in the branch above; such text is accepted as normal.
                        Log.e("提示：消息不是JSON！", str);
                        return true;
                    }// 判断json是否正常

                    // Reached for every JSON reply whose success is not true, even after the login
                    // redirect. message only changes the log line; the result is false either way.
                    String mes = FastjsonUtil.jsonkey2string(str,
                            "message");//获取错误消息
                    if (mes != null) {
                        Log.e("数据错误", "JSON内容为:" + str + "\r\nMessage内容为:" + mes);
                        return false;
                    } else {
                        Log.e("数据错误", "success不为true" + str);
                        return false;
                    }
                }// 判断返回的是否正常
            } catch (Exception e) {
                // Catches parse failures and the null success case above, and reports them as an
                // abnormal reply.
                Log.e("数据格式错误", str);
                return false;
            }
        }
    }
}
