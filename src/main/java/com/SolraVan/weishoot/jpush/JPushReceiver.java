/*
 * Handles JPush callbacks. Connection and alias results are only logged, while arriving and tapped
 * notifications are parsed from their JSON extras and routed. On arrival it records the message
 * type, a live id and an official-message bean, and for weishootMsg it posts a JPushWeiBean(true,
 * 5) on EventBus. On a tap it parses the same extras again and checks whether the top task's
 * activity belongs to the app's package. It then runs one of two switch trees on the type, which
 * start detail, web, login or list screens. Both handlers write the same instance fields and the
 * static LIVE_ID, and an exception while handling a tap is logged and falls back to MainActivity.
 */
package com.SolraVan.weishoot.jpush;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.LogUtils;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.SolraVan.weishoot.bean.JPushOfficialBean;
import com.SolraVan.weishoot.bean.JPushWeiBean;
import com.SolraVan.weishoot.bean.LiveIListBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.CampNewActivity;
import com.SolraVan.weishoot.view.LiveListActivity;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MainActivity;
import com.SolraVan.weishoot.view.MyVideoActivity;
import com.SolraVan.weishoot.view.OfficialActivity;
import com.SolraVan.weishoot.view.PhotoliveDetailActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.SolraVan.weishoot.view.SquareDetailActivity;
import com.SolraVan.weishoot.view.SquareNewActivity;
import com.SolraVan.weishoot.view.VideoDetailsActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.SolraVan.weishoot.view.ZhuanPicDetailActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 极光推送JPush
 */

public class JPushReceiver extends JPushMessageReceiver {
    /**
     * Log tag shared by the connection callback and both notification handlers.
     */
    private static final String TAG = "JIGUANG";
    /**
     * Live-list entry that gets its head URL when a live_in notification is parsed. Only the
     * live_in branches of the two handlers assign it, and the TopicTalkIndex routes below put this
     * same field into their intent as "topiclist".
     */
    private LiveIListBean.DataBean dataBean;
    /**
     * Value of the "type" key from the most recently parsed extras. Both handlers overwrite it,
     * and the tap handler switches on it.
     */
    private String type;
    /**
     * Holds the APPMADE value of the latest system_redirect tap, which is also sent to
     * WebViewActivity as its "mUrl" extra.
     */
    private String redirectUrl;
    /**
     * Live id from the latest live_in message. It is static and public, so it outlives this
     * receiver instance, and it is passed to MainActivity.getLiveInfo. It stays an empty string
     * until a live_in message is parsed.
     */
    public static String LIVE_ID = "";
    //微摄短消息
    public static final String MSGKEY = "countMsg";
    //微摄消息
    public static final String MSGWEISHOOT = "weiShootMsg";
    /**
     * Official message decoded by Gson from the JumpJson string of a weishootMsg notification.
     * Only the weishootMsg cases read it.
     */
    private JPushOfficialBean jPushOfficialBean;

    /**
     * Connection changes are only logged; the flag is neither stored nor acted on.
     */
    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        Log.e(TAG, "onConnected");
    }

    /**
     * Reports the outcome of alias operations. Only the error code is logged, so a failed alias
     * call leaves no other trace here.
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.e("别名回调ErrorCode", jPushMessage.getErrorCode() + "");
    }

    /**
     * Runs when a notification is shown, before any tap. It records the message data and, for
     * weishootMsg messages, tells subscribers to refresh.
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        Log.e(TAG, message.toString());
        try {
            // Extras arrive as a JSON string. Null or empty extras skip all parsing, so type and
            // the other fields keep the values from earlier messages.
            if (message.notificationExtras != null && !"".equals(message.notificationExtras)) {
                String s = message.notificationExtras.toString();
                JSONObject object = new JSONObject(s);
                // getString throws JSONException when "type" is absent, and the catch below logs
                // it, so type is never null past this line.
                type = object.getString("type");
                // For live_in, the head URL goes into a fresh dataBean and the live id into the
                // static LIVE_ID. A missing headUrl or liveId key throws and stops the rest of the
                // method.
                if (type.equals("live_in")) {
                    dataBean = new LiveIListBean.DataBean();
                    dataBean.setHeadUrl(object.getString("headUrl"));
                    LIVE_ID = object.getString("liveId");
                }
                // For weishootMsg, the nested JumpJson string is decoded into jPushOfficialBean.
                // The refresh event is posted only after decoding returns, because a Gson syntax
                // error jumps to the catch first.
                if (type.equals("weishootMsg")) {
                    Gson gson = new Gson();
                    Log.e(TAG, "内容:" + object.getString("JumpJson"));
                    // Gson.fromJson returns null for an empty JSON string, so the bean can be null
                    // here. The (true, 5) event is still posted, since it does not read the bean.
                    jPushOfficialBean = gson.fromJson(object.getString("JumpJson"), JPushOfficialBean.class);
                    //官方后台推送过来的进入这里执行刷新操作
                     EventBus.getDefault().post(new JPushWeiBean(true, 5));
                }
            }
        } catch (Exception e) {
            // Any parse failure, such as malformed extras or a missing key, ends the method after
            // this log. Nothing is posted, and no field is updated after the failing step.
            Log.e("推送异常：", e.getMessage());
        }
    }

    //消息点击效果
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // Runs when the user taps a notification and decides which screen to open, based on the
        // extras and on whether the app is on top.
        super.onNotifyMessageOpened(context, message);
        //获取当钱Activity
        ActivityManager mAm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Everything, including the task lookup, is inside one try, so any exception ends in the
        // catch that opens MainActivity.
        try {
            // The extras are parsed again here rather than read from what onNotifyMessageArrived
            // stored, so the routing always uses the data of the tapped message.
            if (message.notificationExtras != null && !"".equals(message.notificationExtras)) {
                String s = message.notificationExtras.toString();
                JSONObject object = new JSONObject(s);
                // Same key rules as on arrival. A missing "type" throws and lands in the catch,
                // which opens MainActivity instead of a detail screen.
                type = object.getString("type");
                // For live_in, LIVE_ID is refreshed from this message, so both live_in cases below
                // pass the tapped live's id.
                if (type.equals("live_in")) {
                    dataBean = new LiveIListBean.DataBean();
                    dataBean.setHeadUrl(object.getString("headUrl"));
                    LIVE_ID = object.getString("liveId");
                }
                // jPushOfficialBean is reassigned only for weishootMsg. Both weishootMsg cases
                // check it for null, which is the case when JumpJson is empty.
                if (type.equals("weishootMsg")) {
                    Gson gson = new Gson();
                    Log.e(TAG, "内容:" + object.getString("JumpJson"));
                    jPushOfficialBean = gson.fromJson(object.getString("JumpJson"), JPushOfficialBean.class);
                }
                // Reads only the most recent task. An empty list throws IndexOutOfBoundsException
                // and ends in the catch that opens MainActivity.
                ActivityManager.RunningTaskInfo runningTaskInfo = mAm.getRunningTasks(1).get(0);
                // Foreground here means the top activity's class name contains the app package
                // string. For example, com.SolraVan.weishoot.view.MainActivity matches, while a
                // launcher activity from another package takes the else branch.
                if (runningTaskInfo.topActivity.getClassName().contains("com.SolraVan.weishoot")) {
                    //判断当前是否在前台
                    LogUtils.i("1");
                    // Shared intent used by the system_redirect and app_in cases. The other cases
                    // start screens through their own static helpers or new intents.
                    Intent intent = new Intent();
                    // Starting an activity from a receiver's non-activity Context needs
                    // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    switch (type) {
                        // system_redirect opens the web view on the address taken from the APPMADE
                        // key. A missing APPMADE key throws before the screen starts.
                        case "system_redirect":
                            intent.setClass(context, WebViewActivity.class);
                            redirectUrl = object.getString("APPMADE");
                            intent.putExtra("mUrl", redirectUrl);
                            context.startActivity(intent);
                            break;
                        // app_in opens the live list and passes NickName and Title from the extras
                        // as intent extras of the same names. Either key missing sends control to
                        // the catch.
                        case "app_in":
                            String NickName = object.getString("NickName");
                            String Title = object.getString("Title");
                            intent.setClass(context, LiveListActivity.class);
                            intent.putExtra("NickName", NickName);
                            intent.putExtra("Title", Title);
                            context.startActivity(intent);
                            break;
                        // system_message opens a picture detail only when message_type is exactly
                        // topic_@; any other value leaves the case without starting anything. The
                        // topic type is fixed at "1" and the code comes from the Code key.
                        case "system_message":
                            if (TextUtils.equals(object.getString("message_type"), "topic_@")) {
                                BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                dataBean.setTType("1");
                                dataBean.setTCode(object.getString("Code"));
                                PicDetailActivity.toThis(context, dataBean);
                            }
                            break;
                        // Uses the LIVE_ID set from this message above. The "2" argument is passed
                        // through unchanged to MainActivity.getLiveInfo.
                        case "live_in":
                            MainActivity.getLiveInfo(context, LIVE_ID, "2");
                            break;
                        // weishootMsg routes on the decoded bean's own type string. Each if below
                        // compares it with a different literal, so at most one of them runs for a
                        // given message.
                        case "weishootMsg":
                            //类型不为空就做判断
                            if (jPushOfficialBean == null) {
                                break;
                            }
                            // Repeats the refresh event posted on arrival, so subscribers refresh
                            // again when the user taps while the app is on top. The background
                            // branch does not post it.
                            EventBus.getDefault().post(new JPushWeiBean(true, 5 ));
                            // Types that need a payload are handled while data is present; without
                            // data, only UserAttention is handled, in the else branch. A null bean
                            // type throws at the first equals and falls to the catch.
                            if (jPushOfficialBean.getData() != null) {
                                //跳转到评论
                                if (jPushOfficialBean.getType().equals("Comment")) {
                                    //视频评论
                                    if (jPushOfficialBean.getData().getType().equals("VideoDetail")) {
                                        // A comment on a video opens the video detail, with data
                                        // code as the id.
                                        VideoDetailsActivity.tothis(context, jPushOfficialBean.getData().getCode());
                                      //图片图集评论
                                    } else if (jPushOfficialBean.getData().getType().equals("TopicDetail")) {
                                        // A comment on a topic opens PicDetailActivity when
                                        // originalType is "1" and ZhuanPicDetailActivity for any
                                        // other value. Both get the topic's TType and data code,
                                        // and a missing topic object throws into the catch.
                                        if (jPushOfficialBean.getData().getTopic().getOriginalType().equals("1")) {
                                            BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                            dataBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                            dataBean.setTCode(jPushOfficialBean.getData().getCode());
                                            PicDetailActivity.toThis(context, dataBean);
                                        } else {
                                            BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                            dataBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                            dataBean.setTCode(jPushOfficialBean.getData().getCode());
                                            ZhuanPicDetailActivity.toThis(context, dataBean);
                                        }
                                        //广场评论
                                    } else if (jPushOfficialBean.getData().getType().equals("TopicTalk")) {
                                        // A comment on a square talk opens its detail by data
                                        // code. Any other data type opens nothing.
                                        SquareDetailActivity.toThis(context, jPushOfficialBean.getData().getCode());
                                    }
                                }
                                //根据类型跳转到对应页面
                                if (jPushOfficialBean.getType().equals("actionJump")) {
                                    //是否必须登录
                                    if (jPushOfficialBean.getData().getIsLogin() == 1) {
                                        //判断登录状态
                                        if (APP.mApp.getLoginIfo() != null) {
                                            // Reached only when isLogin is 1 and login info
                                            // exists. Without login info LoginActivity opens.
                                            if (jPushOfficialBean.getData().getAndroid() != null) {
                                                //判断传过来的类型
                                                switch (jPushOfficialBean.getData().getAndroid().getType()) {
                                                    //图片或者图集
                                                    case "topic":
                                                        // topic always opens PicDetailActivity with topic
                                                        // type "1", taking the code from android.data.TCode
                                                        // rather than from data code.
                                                        BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                                        dataBean.setTType("1");
                                                        dataBean.setTCode(jPushOfficialBean.getData().getAndroid().getData().getTCode());
                                                        PicDetailActivity.toThis(context, dataBean);
                                                        break;
                                                    // match appends the CId value directly to the match
                                                    // page address as its cid parameter.
                                                    case "match":
                                                        //跳转到链接看 所以直接跳转到链接即可
                                                        WebViewActivity.toThisActivity(context, "http://photo-app.example/matchNewH5details.html?cid="
                                                                + jPushOfficialBean.getData().getAndroid().getData().getCId());
                                                        break;
                                                    //微说
                                                    case "shoot":
                                                        // shoot passes the base address and the SCode
                                                        // separately to the four-argument
                                                        // WebViewActivity.toThisActivity, with null and 1 as
                                                        // the last two arguments.
                                                        WebViewActivity.toThisActivity(context, "https://photo-app.example/shootNumberDetailsPublishWeb.html?SCode=",
                                                                jPushOfficialBean.getData().getAndroid().getData().getSCode(), null, 1);
                                                        break;
                                                    //图片直播
                                                    case "photoLive":
                                                        // photoLive and video hand BPId and VId from the
                                                        // android payload to their screens' static starters.
                                                        PhotoliveDetailActivity.goThis(context, jPushOfficialBean.getData().getAndroid().getData().getBPId());
                                                        break;
                                                    case "video":
                                                        VideoDetailsActivity.tothis(context, jPushOfficialBean.getData().getAndroid().getData().getVId());
                                                        break;
                                                    // talk and TopicTalkIndex exist only in this
                                                    // login-required switch. The switch for no required
                                                    // login and both background switches have no case
                                                    // for them, so those types open nothing there.
                                                    case "talk":
                                                        SquareDetailActivity.toThis(context, jPushOfficialBean.getData().getAndroid().getData().getTCode());
                                                        break;
                                                    case "TopicTalkIndex":
                                                        // Opens the square list with its own new-task
                                                        // intent, since the receiver's context is not an
                                                        // activity.
                                                        Intent intent1 = new Intent(context, SquareNewActivity.class);
                                                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        context.startActivity(intent1);
                                                        break;
                                                }
                                            }
                                        } else {
                                            //登录页面
                                            Intent intent1 = new Intent(context, LoginActivity.class);
                                            // Without login info, the user is sent to
                                            // LoginActivity, and this method does not open the
                                            // target page afterwards.
                                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent1);
                                        }
                                        //不是强制必须要做判断
                                    } else {
                                        // Any isLogin value other than 1 skips the login check. A
                                        // null android object opens nothing.
                                        if (jPushOfficialBean.getData().getAndroid() != null) {
                                            //判断传过来的类型
                                            switch (jPushOfficialBean.getData().getAndroid().getType()) {
                                                //图片或者图集
                                                case "topic":
                                                    // Same topic routing as in the login-required
                                                    // switch: type "1" and the code from
                                                    // android.data.TCode.
                                                    BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                                    dataBean.setTType("1");
                                                    dataBean.setTCode(jPushOfficialBean.getData().getAndroid().getData().getTCode());
                                                    PicDetailActivity.toThis(context, dataBean);
                                                    break;

                                                case "match":
                                                    //跳转到链接看 所以直接跳转到链接即可
                                                    WebViewActivity.toThisActivity(context, "http://photo-app.example/matchNewH5details.html?cid="
                                                            + jPushOfficialBean.getData().getAndroid().getData().getCId());
                                                    break;
                                                //微说
                                                case "shoot":
                                                    WebViewActivity.toThisActivity(context, "https://photo-app.example/shootNumberDetailsPublishWeb.html?SCode=",
                                                            jPushOfficialBean.getData().getAndroid().getData().getSCode(), null, 1);
                                                    break;
                                                //图片直播
                                                case "photoLive":
                                                    PhotoliveDetailActivity.goThis(context, jPushOfficialBean.getData().getAndroid().getData().getBPId());
                                                    break;
                                                case "video":
                                                    VideoDetailsActivity.tothis(context, jPushOfficialBean.getData().getAndroid().getData().getVId());
                                                    break;

                                            }
                                        }
                                    }
                                }
                                //图片图集
                                if (jPushOfficialBean.getType().equals("TopicDetail")) {
                                    // TopicDetail uses the same originalType rule as the Comment
                                    // route: "1" goes to PicDetailActivity, and anything else goes
                                    // to ZhuanPicDetailActivity.
                                    if (jPushOfficialBean.getData().getTopic().getOriginalType().equals("1")) {
                                        BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                        dataBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                        dataBean.setTCode(jPushOfficialBean.getData().getCode());
                                        PicDetailActivity.toThis(context, dataBean);
                                    } else {
                                        BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                        dataBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                        dataBean.setTCode(jPushOfficialBean.getData().getCode());
                                        ZhuanPicDetailActivity.toThis(context, dataBean);
                                    }
                                }
                                // H5 treats data code as the full address to load in the web view.
                                if (jPushOfficialBean.getType().equals("H5")) {
                                    //检测是否需要登录跳转界面
                                    if (jPushOfficialBean.getData().getIsLogin() == 1) {
                                        // With isLogin 1, a user without login info gets
                                        // LoginActivity instead of the page.
                                        if (APP.mApp.getLoginIfo() == null) {
                                            LoginActivity.start(context);
                                        } else if (jPushOfficialBean.getData().getCode() != null && !jPushOfficialBean.getData().getCode().equals("")) {
                                            // With login info present, the page opens only if code
                                            // is non-null and non-empty.
                                            WebViewActivity.toThisActivity(context, jPushOfficialBean.getData().getCode());
                                        }
                                    } else {
                                        // When login is not required, the same null and empty
                                        // check on code decides whether the page opens at all.
                                        if (jPushOfficialBean.getData().getCode() != null && !jPushOfficialBean.getData().getCode().equals("")) {
                                            WebViewActivity.toThisActivity(context, jPushOfficialBean.getData().getCode());
                                        }
                                    }
                                }
                                // StoryDetail reads the SCode from the android payload, not from
                                // data code. A null android object throws, and the catch opens
                                // MainActivity.
                                if (jPushOfficialBean.getType().equals("StoryDetail")) {
                                    WebViewActivity.toThisActivity(context, "https://photo-app.example/shootNumberDetailsPublishWeb.html?SCode=",
                                            jPushOfficialBean.getData().getAndroid().getData().getSCode(), null, 1);
                                }
                                // VideoDetail reads the id from android.data.VId, whereas the
                                // Comment route for videos uses data code.
                                if (jPushOfficialBean.getType().equals("VideoDetail")) {
                                    VideoDetailsActivity.tothis(context, jPushOfficialBean.getData().getAndroid().getData().getVId());
                                }
                                // MatchDetail uses data code as the cid value, unlike the
                                // actionJump match case, which uses android.data.CId.
                                if (jPushOfficialBean.getType().equals("MatchDetail")) {
                                    //跳转到链接看 所以直接跳转到链接即可
                                    WebViewActivity.toThisActivity(context, "http://photo-app.example/matchNewH5details.html?cid="
                                            + jPushOfficialBean.getData().getCode());
                                }
                                // MatchGetPrize and MyVideoList open fixed screens and read
                                // nothing from the payload beyond the type.
                                if (jPushOfficialBean.getType().equals("MatchGetPrize")) {
                                    Intent intent1 = new Intent(context, CampNewActivity.class);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent1);
                                }
                                if (jPushOfficialBean.getType().equals("MyVideoList")) {
                                    Intent intent1 = new Intent(context, MyVideoActivity.class);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent1);
                                }
                                //跳转到照片点赞和评论
                                if (jPushOfficialBean.getType().equals("PhotoDetail")) {
                                    // PhotoDetail opens PicDetailActivity whatever the
                                    // originalType, with the topic's TType and data code.
                                    BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                    dataBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                    dataBean.setTCode(jPushOfficialBean.getData().getCode());
                                    PicDetailActivity.toThis(context, dataBean);

                                }
                                // ForwardTopic uses the same originalType split as TopicDetail.
                                if (jPushOfficialBean.getType().equals("ForwardTopic")) {
                                    if (jPushOfficialBean.getData().getTopic().getOriginalType().equals("1")) {
                                        BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                        dataBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                        dataBean.setTCode(jPushOfficialBean.getData().getCode());
                                        PicDetailActivity.toThis(context, dataBean);
                                    } else {
                                        BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                        dataBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                        dataBean.setTCode(jPushOfficialBean.getData().getCode());
                                        ZhuanPicDetailActivity.toThis(context, dataBean);
                                    }
                                }
                                // TopicTalk opens the square detail for data code.
                                if (jPushOfficialBean.getType().equals("TopicTalk")) {
                                    SquareDetailActivity.toThis(context, jPushOfficialBean.getData().getCode());
                                }
                                if (jPushOfficialBean.getType().equals("TopicTalkIndex")) {
                                    Intent intent1 = new Intent(context, SquareNewActivity.class);
                                    // dataBean here resolves to the LiveIListBean field, since the
                                    // topic locals above are scoped to their own blocks. For a
                                    // weishootMsg tap it holds whatever an earlier live_in message
                                    // stored on this instance, or null.
                                    intent1.putExtra("topiclist",dataBean);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent1);
                                }
                                //没有Data是 UserAttention 表示跳转到互动主页
                            } else {
                                // Without data, only UserAttention is routed, by calling
                                // OfficialActivity.startActivity with "hudong". Other types open
                                // nothing.
                                if (jPushOfficialBean.getType().equals("UserAttention")) {
                                    OfficialActivity.startActivity(context, "hudong");
                                }
                            }


                        // The weishootMsg case has no break of its own and falls into default,
                        // which only breaks. Types not listed open nothing.
                        default:
                            break;
                    }
                } else {//不在前台运行
                    // Background routing handles only live_in and weishootMsg. A system_redirect,
                    // app_in or system_message tap opens nothing when the app is not on top.
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    switch (type) {
                        case "live_in":
                            // Same live fetch as in the foreground, using the LIVE_ID set from
                            // this message.
                            MainActivity.getLiveInfo(context, LIVE_ID, "2");
                            break;
                        case "weishootMsg":
                            //类型不为空就做判断
                            if (jPushOfficialBean == null) {
                                // An empty JumpJson leaves a null bean and the case ends here.
                                // This branch never posts the refresh event.
                                break;
                            }
                            // The routing below mirrors the foreground tree. Comment opens a
                            // screen only for VideoDetail and TopicDetail, and actionJump has no
                            // talk or TopicTalkIndex case.
                            if (jPushOfficialBean.getData() != null) {
                                //跳转到评论
                                if (jPushOfficialBean.getType().equals("Comment")) {
                                    // Video comments open the video detail by data code, as in the
                                    // foreground.
                                    if (jPushOfficialBean.getData().getType().equals("VideoDetail")) {
                                        VideoDetailsActivity.tothis(context, jPushOfficialBean.getData().getCode());
                                    } else if (jPushOfficialBean.getData().getType().equals("TopicDetail")) {
                                        // Same originalType split as the foreground Comment route:
                                        // "1" goes to PicDetailActivity, and anything else goes to
                                        // ZhuanPicDetailActivity.
                                        if (jPushOfficialBean.getData().getTopic().getOriginalType().equals("1")) {
                                            BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                            dataBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                            dataBean.setTCode(jPushOfficialBean.getData().getCode());
                                            PicDetailActivity.toThis(context, dataBean);
                                        } else {
                                            BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                            dataBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                            dataBean.setTCode(jPushOfficialBean.getData().getCode());
                                            ZhuanPicDetailActivity.toThis(context, dataBean);
                                        }
                                    } else if (jPushOfficialBean.getData().getType().equals("talkTopic")) {
                                    }
                                }
                                //根据类型跳转到对应页面
                                if (jPushOfficialBean.getType().equals("actionJump")) {
                                    //是否必须登录
                                    if (jPushOfficialBean.getData().getIsLogin() == 1) {
                                        //判断登录状态
                                        if (APP.mApp.getLoginIfo() != null) {
                                            // With login info and a non-null android payload, the
                                            // android type picks the screen. Without login info,
                                            // LoginActivity opens in the else branch.
                                            if (jPushOfficialBean.getData().getAndroid() != null) {
                                                //判断传过来的类型
                                                switch (jPushOfficialBean.getData().getAndroid().getType()) {
                                                    //图片或者图集
                                                    case "topic":
                                                        // topic uses fixed type "1" and the code from
                                                        // android.data.TCode.
                                                        BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                                        dataBean.setTType("1");
                                                        dataBean.setTCode(jPushOfficialBean.getData().getAndroid().getData().getTCode());
                                                        PicDetailActivity.toThis(context, dataBean);
                                                        break;
                                                    //比赛
                                                    case "match":
                                                        //跳转到链接看 所以直接跳转到链接即可
                                                        WebViewActivity.toThisActivity(context, "http://photo-app.example/matchNewH5details.html?cid="
                                                                + jPushOfficialBean.getData().getAndroid().getData().getCId());
                                                        break;
                                                    //微说
                                                    case "shoot":
                                                        // shoot makes the same two-part call, with the base
                                                        // address, SCode, null and 1.
                                                        WebViewActivity.toThisActivity(context, "https://photo-app.example/shootNumberDetailsPublishWeb.html?SCode=",
                                                                jPushOfficialBean.getData().getAndroid().getData().getSCode(), null, 1);
                                                        break;
                                                    //图片直播
                                                    case "photoLive":
                                                        // photoLive and video pass BPId and VId from the
                                                        // android payload.
                                                        PhotoliveDetailActivity.goThis(context, jPushOfficialBean.getData().getAndroid().getData().getBPId());
                                                        break;
                                                    case "video":
                                                        VideoDetailsActivity.tothis(context, jPushOfficialBean.getData().getAndroid().getData().getVId());
                                                        break;
                                                }
                                            }
                                        } else {
                                            //登录页面
                                            Intent intent1 = new Intent(context, LoginActivity.class);
                                            // A required login with no stored login info opens
                                            // LoginActivity in a new task.
                                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent1);
                                        }
                                        //不是强制必须要做判断
                                    } else {
                                        // Any isLogin other than 1 skips the login check, and the
                                        // same five android types are routed.
                                        if (jPushOfficialBean.getData().getAndroid() != null) {
                                            //判断传过来的类型
                                            switch (jPushOfficialBean.getData().getAndroid().getType()) {
                                                //图片或者图集
                                                case "topic":
                                                    // topic here uses type "1" and android.data.TCode,
                                                    // the same as in every actionJump switch.
                                                    BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                                    dataBean.setTType("1");
                                                    dataBean.setTCode(jPushOfficialBean.getData().getAndroid().getData().getTCode());
                                                    PicDetailActivity.toThis(context, dataBean);
                                                    break;
                                                //比赛
                                                case "match":
                                                    //跳转到链接看 所以直接跳转到链接即可
                                                    WebViewActivity.toThisActivity(context, "http://photo-app.example/matchNewH5details.html?cid="
                                                            + jPushOfficialBean.getData().getAndroid().getData().getCId());
                                                    break;
                                                //微说
                                                case "shoot":
                                                    WebViewActivity.toThisActivity(context, "https://photo-app.example/shootNumberDetailsPublishWeb.html?SCode=",
                                                            jPushOfficialBean.getData().getAndroid().getData().getSCode(), null, 1);
                                                    break;
                                                //图片直播
                                                case "photoLive":
                                                    PhotoliveDetailActivity.goThis(context, jPushOfficialBean.getData().getAndroid().getData().getBPId());
                                                    break;
                                                case "video":
                                                    VideoDetailsActivity.tothis(context, jPushOfficialBean.getData().getAndroid().getData().getVId());
                                                    break;
                                            }
                                        }
                                    }
                                }
                                //图片图集
                                if (jPushOfficialBean.getType().equals("TopicDetail")) {
                                    // TopicDetail uses originalType "1" for PicDetailActivity and
                                    // any other value for ZhuanPicDetailActivity, with the topic's
                                    // TType and data code.
                                    if (jPushOfficialBean.getData().getTopic().getOriginalType().equals("1")) {
                                        BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                        dataBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                        dataBean.setTCode(jPushOfficialBean.getData().getCode());
                                        PicDetailActivity.toThis(context, dataBean);
                                    } else {
                                        BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                        dataBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                        dataBean.setTCode(jPushOfficialBean.getData().getCode());
                                        ZhuanPicDetailActivity.toThis(context, dataBean);
                                    }
                                }
                                // H5 follows the foreground rules: data code is the address, and
                                // an empty or null code opens nothing.
                                if (jPushOfficialBean.getType().equals("H5")) {
                                    //检测是否需要登录跳转界面
                                    if (jPushOfficialBean.getData().getIsLogin() == 1) {
                                        // When isLogin is 1 and no login info is stored,
                                        // LoginActivity is started through its static start method
                                        // instead of a new intent.
                                        if (APP.mApp.getLoginIfo() == null) {
                                            LoginActivity.start(context);
                                        } else if (jPushOfficialBean.getData().getCode() != null && !jPushOfficialBean.getData().getCode().equals("")) {
                                            WebViewActivity.toThisActivity(context, jPushOfficialBean.getData().getCode());
                                        }
                                    } else {
                                        if (jPushOfficialBean.getData().getCode() != null && !jPushOfficialBean.getData().getCode().equals("")) {
                                            WebViewActivity.toThisActivity(context, jPushOfficialBean.getData().getCode());
                                        }
                                    }
                                }
                                // StoryDetail needs the android payload. A null payload throws,
                                // and the catch opens MainActivity.
                                if (jPushOfficialBean.getType().equals("StoryDetail")) {
                                    WebViewActivity.toThisActivity(context, "https://photo-app.example/shootNumberDetailsPublishWeb.html?SCode=",
                                            jPushOfficialBean.getData().getAndroid().getData().getSCode(), null, 1);
                                }
                                // VideoDetail reads VId from android.data, so it also depends on
                                // the android payload being present.
                                if (jPushOfficialBean.getType().equals("VideoDetail")) {
                                    VideoDetailsActivity.tothis(context, jPushOfficialBean.getData().getAndroid().getData().getVId());
                                }
                                // MatchDetail appends data code as the cid value.
                                if (jPushOfficialBean.getType().equals("MatchDetail")) {
                                    //跳转到链接看 所以直接跳转到链接即可
                                    WebViewActivity.toThisActivity(context, "http://photo-app.example/matchNewH5details.html?cid="
                                            + jPushOfficialBean.getData().getCode());
                                }
                                // MatchGetPrize opens a fixed screen with no payload fields.
                                if (jPushOfficialBean.getType().equals("MatchGetPrize")) {
                                    Intent intent1 = new Intent(context, CampNewActivity.class);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent1);
                                }
                                if (jPushOfficialBean.getType().equals("MyVideoList")) {
                                    Intent intent1 = new Intent(context, MyVideoActivity.class);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent1);
                                }
                                //跳转到照片点赞和评论
                                if (jPushOfficialBean.getType().equals("PhotoDetail")) {
                                    // PhotoDetail always goes to PicDetailActivity, with the
                                    // topic's TType and data code.
                                    BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                    dataBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                    dataBean.setTCode(jPushOfficialBean.getData().getCode());
                                    PicDetailActivity.toThis(context, dataBean);
                                }
                                // ForwardTopic splits on originalType the same way as TopicDetail.
                                if (jPushOfficialBean.getType().equals("ForwardTopic")) {
                                    if (jPushOfficialBean.getData().getTopic().getOriginalType().equals("1")) {
                                        BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                        dataBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                        dataBean.setTCode(jPushOfficialBean.getData().getCode());
                                        PicDetailActivity.toThis(context, dataBean);
                                    } else {
                                        BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                                        dataBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                        dataBean.setTCode(jPushOfficialBean.getData().getCode());
                                        ZhuanPicDetailActivity.toThis(context, dataBean);
                                    }
                                }
                                // TopicTalk opens the square detail for data code.
                                if (jPushOfficialBean.getType().equals("TopicTalk")) {
                                    SquareDetailActivity.toThis(context, jPushOfficialBean.getData().getCode());
                                }
                                // Opens the square list with the LiveIListBean field as
                                // "topiclist", the same as in the foreground branch.
                                if (jPushOfficialBean.getType().equals("TopicTalkIndex")) {
                                    Intent intent1 = new Intent(context, SquareNewActivity.class);
                                    intent1.putExtra("topiclist",dataBean);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent1);
                                }
                                //没有Data是 UserAttention 表示跳转到互动主页
                            } else {
                                // Without data, only UserAttention opens a screen, through
                                // OfficialActivity.startActivity with "hudong".
                                if (jPushOfficialBean.getType().equals("UserAttention")) {
                                    OfficialActivity.startActivity(context, "hudong");
                                }
                            }
                        // weishootMsg falls into default here too, which only breaks.
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // This catch covers JSON and Gson errors, a missing running task and null payload
            // fields. After logging, it opens MainActivity, so a failed tap still brings the app
            // up.
            Log.e("推送异常：", e.getMessage());
            // NEW_TASK is needed here for the same reason as elsewhere: the receiver's context is
            // not an activity.
            context.startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
