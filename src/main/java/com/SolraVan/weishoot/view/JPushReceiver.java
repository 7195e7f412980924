/*
 * Routes push broadcasts by the JSON payload carried in the extra named cn.jpush.android.EXTRA.
 * Every broadcast is parsed first: a live_in payload stores its live id in the static LIVE_ID, and
 * a weishootMsg payload has its JumpJson string turned into a JPushOfficialBean by Gson. The
 * intent action then picks the handling. An opened notification starts a screen, using a wider
 * switch when the app's activity is on top of the running task than when it is not. A received
 * custom message posts an EventBus event, saves a preference flag or fetches live info. Any
 * exception stops handling at that point and is only logged.
 */
package com.SolraVan.weishoot.view;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.bean.JPushOfficialBean;
import com.SolraVan.weishoot.bean.JPushWeiBean;
import com.SolraVan.weishoot.bean.LiveIListBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.List;

/**
 * Handles the push actions named inside onReceive; the JSON fields are parsed again on every
 * broadcast, so no parsed state is needed across calls except LIVE_ID.
 */
public class JPushReceiver extends BroadcastReceiver {
    /**
     * Built only for live_in payloads and holds only the head image URL; nothing else in this
     * class reads it after it is set.
     */
    private LiveIListBean.DataBean dataBean;
    private String type;
    private String txt;
    /**
     * Static, so the live id from the latest live_in payload is kept after this instance and can
     * be read elsewhere; it changes only when another live_in payload arrives.
     */
    public static String LIVE_ID = "";
    private String uCode;
    /**
     * Set only when the payload type is weishootMsg; the weishootMsg branches below test it for
     * null because Gson can return null, for example when JumpJson holds the JSON literal null.
     */
    private JPushOfficialBean jPushOfficialBean;
    public static final String MSGKEY="countMsg";
    /**
     * Preference key that is set to true when a weishoot_send custom message arrives.
     */
    public static final String MSGWEISHOOT="weiShootMsg";
    boolean countMsg;

    @Override
    public void onReceive(Context context, Intent intent) {

        // A null intent or a bundle without the push extra ends handling before any parsing, so
        // broadcasts with no payload are ignored quietly.
        if (intent == null){
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null || bundle.getString("cn.jpush.android.EXTRA") == null){
            return;
        }
        // The extra is read a second time here; the check above has already shown that it is not
        // null.
        String json = bundle.getString("cn.jpush.android.EXTRA");
        try {
            JSONObject jsonObject = new JSONObject(json);
            Log.e("推送消息显示",json);
            // org.json getString throws when a key is missing, so a payload with no type field
            // goes straight to the catch block and nothing opens; the same holds for every later
            // getString call.
            String type = jsonObject.getString("type");
            this.type = type;
            // This runs for every action, so a live_in payload that merely arrives as a
            // notification still sets LIVE_ID before any screen is opened.
            if (type.equals("live_in")){
                dataBean = new LiveIListBean.DataBean();
                dataBean.setHeadUrl(jsonObject.getString("headUrl"));
                // LIVE_ID is assigned before recordId is read, so a payload that has liveId but no
                // recordId keeps its new LIVE_ID even though the exception thrown next skips the
                // rest of handling.
                LIVE_ID = jsonObject.getString("liveId");
                Log.e("recordId",jsonObject.getString("recordId"));
            }
            // JumpJson is itself a JSON string nested inside the payload, so it is read as a
            // string and then parsed a second time into the bean.
            if (type.equals("weishootMsg")){
                jPushOfficialBean = new Gson().fromJson(jsonObject.getString("JumpJson"), JPushOfficialBean.class);
            }

            // A notification tap is handled here; custom messages and notification arrivals are
            // handled in the branches near the end of the method.
            if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())){
                ActivityManager manager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
                // Asking for one task returns only the task in front, whose top activity decides
                // which of the two switches below runs.
                List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
                LogUtils.i("xxxx "+(tasks.isEmpty() ? "" : tasks.get(0).topActivity.getClassName()));
                // A class name such as com.SolraVan.weishoot.view.MainActivity contains the
                // package prefix and selects the foreground switch; an empty list or any other
                // app's activity selects the background switch.
                if (!tasks.isEmpty() && tasks.get(0).topActivity.getClassName().contains("com.SolraVan.weishoot")){
                    LogUtils.i("1");
                    // Starting an activity from a receiver's non-activity context needs
                    // FLAG_ACTIVITY_NEW_TASK, which is why this intent and every intent built
                    // below set it.
                    Intent intent1 = new Intent();
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The foreground switch handles five payload types; any other type opens
                    // nothing.
                    switch (type){

                        case "system_message":
                            // Only the message_type topic_@ opens a screen: the payload's Code
                            // becomes the topic code with topic type 1, and any other system
                            // message does nothing.
                            if (TextUtils.equals(jsonObject.getString("message_type"),"topic_@")){
                                BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                topicBean.setTType("1");
                                topicBean.setTCode(jsonObject.getString("Code"));
                                PicDetailActivity.toThis(context, topicBean);
                            }
                            break;
                        case "system_redirect":
                            intent1.setClass(context, WebViewActivity.class);
                            // The APPMADE value is kept in the txt field and passed unchanged as
                            // the mUrl extra for the web view.
                            txt = jsonObject.getString("APPMADE");
                            intent1.putExtra("mUrl", txt);
                            context.startActivity(intent1);
                            break;

                        //跳转h5直播
                        case "app_in":
                            // Both fields are required; if either is missing getString throws and
                            // the list screen is not started.
                            String NickName = jsonObject.getString("NickName");
                            String Title = jsonObject.getString("Title");
                            intent1.setClass(context, LiveListActivity.class);
                            intent1.putExtra("NickName", NickName);
                            intent1.putExtra("Title", Title);
                            context.startActivity(intent1);
                            break;
                        //跳转入直播
                        case "live_in":
                            // Uses the LIVE_ID stored while parsing above, so it opens the live
                            // given by this same payload.
                            MainActivity.getLiveInfo(context, LIVE_ID, "2");
                            break;
                        //微拍消息提醒
                        case "weishootMsg":
                            // A missing or null JumpJson leaves the bean null, and the case ends
                            // without posting the event.
                            if (jPushOfficialBean==null){
                                break;
                            }
                            // The event is posted before any routing, so subscribers hear of the
                            // tap even when no screen matches the bean type.
                            EventBus.getDefault().post(new JPushWeiBean(true,5));

                            // without data only the follow notice is handled
                            if (jPushOfficialBean.getData()==null){
                                // With no data object, UserAttention is the only type that opens a
                                // screen; the break stops the checks below, which would all read
                                // data.
                                if (jPushOfficialBean.getType().equals("UserAttention")){

                                    OfficialActivity.startActivity(context,"hudong");
                                }
                                break;
                            }

                            // These type checks are separate ifs, but a type string can equal only
                            // one of the distinct literals, so at most one block runs per tap.
                            if (jPushOfficialBean.getType().equals("Comment")){
                                if (jPushOfficialBean.getData().getType().equals("VideoDetail")){
                                    VideoDetailsActivity.tothis(context, jPushOfficialBean.getData().getCode());
                                }else if (jPushOfficialBean.getData().getType().equals("TopicDetail")){
                                    // For a topic comment, originalType 1 opens PicDetailActivity
                                    // and any other value opens ZhuanPicDetailActivity; both get
                                    // the topic type from the topic object and the code from data.
                                    if (jPushOfficialBean.getData().getTopic().getOriginalType().equals("1")){
                                        BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                        topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                        topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                        PicDetailActivity.toThis(context, topicBean);
                                    }else {
                                        BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                        topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                        topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                        ZhuanPicDetailActivity.toThis(context, topicBean);
                                    }
                                }
                            }

                            // actionJump takes its target from the android sub-object of data,
                            // whose own type field selects the screen.
                            if (jPushOfficialBean.getType().equals("actionJump")){

                                // An isLogin value of 1 means the jump needs a signed-in user; any
                                // other value skips the login check and jumps at once.
                                if (jPushOfficialBean.getData().getIsLogin()==1){

                                    // With no stored login info the user is sent to LoginActivity
                                    // instead, and the requested jump is not carried out after
                                    // signing in.
                                    if (APP.mApp.getLoginIfo()!=null){

                                        if (jPushOfficialBean.getData().getAndroid()!=null){
                                            // An android type other than the five cases below
                                            // opens nothing, and a null type throws in the switch
                                            // and ends in the catch block.
                                            switch (jPushOfficialBean.getData().getAndroid().getType()){
                                                case "topic":
                                                    BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                                    topicBean.setTType("1");
                                                    topicBean.setTCode(jPushOfficialBean.getData().getAndroid().getData().getTCode());
                                                    PicDetailActivity.toThis(context, topicBean);
                                                    break;
                                                // The cid value is added straight onto the match
                                                // page address, so the page opened depends only on
                                                // that id.
                                                case "match":
                                                    WebViewActivity.toThisActivity(context, "http://photoapp.example/matchNewH5details.html?cid=" +jPushOfficialBean.getData().getAndroid().getData().getCId() );
                                                    break;
                                                case "video":
                                                    VideoDetailsActivity.tothis(context, jPushOfficialBean.getData().getAndroid().getData().getVId());
                                                    break;
                                                case "shoot":
                                                    // The shoot page address and the SCode are passed as
                                                    // separate arguments, with null and 1 as the last
                                                    // two, so WebViewActivity receives them apart.
                                                    WebViewActivity.toThisActivity(context,
                                                            "https://photoapp.example/shootNumberDetailsPublishWeb.html?SCode=",
                                                            jPushOfficialBean.getData().getAndroid().getData().getSCode(), null, 1);
                                                    break;
                                                case "photoLive":
                                                    PhotoliveDetailActivity.goThis(context,jPushOfficialBean.getData().getAndroid().getData().getBPId());
                                                    break;
                                            }
                                        }
                                    }else {
                                        Intent loginintent = new Intent(context,LoginActivity.class);
                                        loginintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(loginintent);
                                    }
                                }else {
                                    // Same mapping as the signed-in branch above, used when the
                                    // jump does not need a login; a null android object opens
                                    // nothing.
                                    if (jPushOfficialBean.getData().getAndroid()!=null){
                                        switch (jPushOfficialBean.getData().getAndroid().getType()){
                                            case "topic":
                                                BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                                topicBean.setTType("1");
                                                topicBean.setTCode(jPushOfficialBean.getData().getAndroid().getData().getTCode());
                                                PicDetailActivity.toThis(context, topicBean);
                                                break;
                                            case "match":
                                                WebViewActivity.toThisActivity(context, "http://photoapp.example/matchNewH5details.html?cid=" +jPushOfficialBean.getData().getAndroid().getData().getCId() );
                                                break;
                                            case "video":
                                                VideoDetailsActivity.tothis(context, jPushOfficialBean.getData().getAndroid().getData().getVId());
                                                break;
                                            case "shoot":
                                                WebViewActivity.toThisActivity(context,
                                                        "https://photoapp.example/shootNumberDetailsPublishWeb.html?SCode=",
                                                        jPushOfficialBean.getData().getAndroid().getData().getSCode(), null, 1);
                                                break;
                                            case "photoLive":
                                                PhotoliveDetailActivity.goThis(context,jPushOfficialBean.getData().getAndroid().getData().getBPId());
                                                break;
                                        }
                                    }
                                }
                            }

                            // A top-level TopicDetail is sent the same way as a topic comment:
                            // originalType 1 opens PicDetailActivity, anything else opens
                            // ZhuanPicDetailActivity.
                            if (jPushOfficialBean.getType().equals("TopicDetail")){
                                if (jPushOfficialBean.getData().getTopic().getOriginalType().equals("1")){
                                    BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                    topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                    topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                    PicDetailActivity.toThis(context, topicBean);
                                }else {
                                    BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                    topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                    topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                    ZhuanPicDetailActivity.toThis(context, topicBean);
                                }
                            }
                            // For H5 the data code is the page address itself; a null or empty
                            // code opens nothing, while a needed login without a signed-in user
                            // opens LoginActivity.
                            if (jPushOfficialBean.getType().equals("H5")){
                                if (jPushOfficialBean.getData().getIsLogin()==1){
                                    if (APP.mApp.getLoginIfo()==null) {
                                        LoginActivity.start(context);
                                    }else if (jPushOfficialBean.getData().getCode()!=null&&!jPushOfficialBean.getData().getCode().equals("")) {
                                        WebViewActivity.toThisActivity(context, jPushOfficialBean.getData().getCode());
                                    }

                                }else {
                                    if (jPushOfficialBean.getData().getCode()!=null&&!jPushOfficialBean.getData().getCode().equals("")) {
                                        WebViewActivity.toThisActivity(context, jPushOfficialBean.getData().getCode());
                                    }

                                }

                            }

                            // StoryDetail reads its SCode from data.android.data, unlike
                            // MatchDetail, which uses data.code; without an android object the
                            // exception ends handling in the catch block.
                            if (jPushOfficialBean.getType().equals("StoryDetail")){

                                WebViewActivity.toThisActivity(context,
                                        "https://photoapp.example/shootNumberDetailsPublishWeb.html?SCode=",
                                        jPushOfficialBean.getData().getAndroid().getData().getSCode(), null, 1);
                            }
                            // The video id comes from the android sub-object here, whereas a video
                            // comment uses data.code.
                            if (jPushOfficialBean.getType().equals("VideoDetail")){
                                VideoDetailsActivity.tothis(context, jPushOfficialBean.getData().getAndroid().getData().getVId());
                            }
                            if (jPushOfficialBean.getType().equals("MatchDetail")){

                                WebViewActivity.toThisActivity(context, "http://photoapp.example/matchNewH5details.html?cid=" +jPushOfficialBean.getData().getCode() );
                            }
                            // The prize and video list screens take no data from the payload; only
                            // the type string decides that they open.
                            if (jPushOfficialBean.getType().equals("MatchGetPrize")){
                                Intent intent11 = new Intent(context, CampNewActivity.class);
                                intent11.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent11);
                            }

                            if (jPushOfficialBean.getType().equals("MyVideoList")){

                                Intent intent12 = new Intent(context, MyVideoActivity.class);
                                intent12.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent12);
                            }
                            // PhotoDetail always opens PicDetailActivity and does not check
                            // originalType the way TopicDetail and ForwardTopic do.
                            if (jPushOfficialBean.getType().equals("PhotoDetail")){
                                BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                PicDetailActivity.toThis(context, topicBean);
                            }

                            // ForwardTopic uses the same originalType choice as TopicDetail.
                            if (jPushOfficialBean.getType().equals("ForwardTopic")){
                                if (jPushOfficialBean.getData().getTopic().getOriginalType().equals("1")){
                                    BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                    topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                    topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                    PicDetailActivity.toThis(context, topicBean);
                                }else {
                                    BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                    topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                    topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                    ZhuanPicDetailActivity.toThis(context, topicBean);
                                }
                            }

                            // This break leaves the outer switch after the weishootMsg checks;
                            // each matched check has already started its screen.
                            break;
                    }
                }else {
                    // When another app is in front, only live_in and weishootMsg are handled;
                    // system_message, system_redirect and app_in taps open nothing.
                    Intent lIntent = new Intent();
                    lIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    switch (type){
                        case "live_in":
                            // As in the foreground case, this uses the LIVE_ID taken from this
                            // payload.
                            MainActivity.getLiveInfo(context, LIVE_ID, "2");
                            break;
                        case "weishootMsg":
                            if (jPushOfficialBean==null){
                                break;
                            }
                            // The same event as in the foreground branch is posted first, so
                            // subscribers hear of the tap in both cases.
                            EventBus.getDefault().post(new JPushWeiBean(true,5));

                            // without data only the follow notice is handled
                            if (jPushOfficialBean.getData()==null){
                                if (jPushOfficialBean.getType().equals("UserAttention")){

                                    OfficialActivity.startActivity(context,"hudong");
                                }
                                break;
                            }

                            // From here the weishootMsg handling matches the foreground branch
                            // check for check, so a change to one branch has to be made to the
                            // other as well to keep tap behaviour the same.
                            if (jPushOfficialBean.getType().equals("Comment")){
                                if (jPushOfficialBean.getData().getType().equals("VideoDetail")){
                                    VideoDetailsActivity.tothis(context, jPushOfficialBean.getData().getCode());
                                }else if (jPushOfficialBean.getData().getType().equals("TopicDetail")){
                                    if (jPushOfficialBean.getData().getTopic().getOriginalType().equals("1")){
                                        BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                        topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                        topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                        PicDetailActivity.toThis(context, topicBean);
                                    }else {
                                        BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                        topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                        topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                        ZhuanPicDetailActivity.toThis(context, topicBean);
                                    }
                                }

                            }
                            // actionJump follows the same login rule: isLogin 1 with no stored
                            // login opens LoginActivity, otherwise the android type picks one of
                            // the five screens.
                            if (jPushOfficialBean.getType().equals("actionJump")){

                                if (jPushOfficialBean.getData().getIsLogin()==1){

                                    if (APP.mApp.getLoginIfo()!=null){

                                        if (jPushOfficialBean.getData().getAndroid()!=null){
                                            switch (jPushOfficialBean.getData().getAndroid().getType()){
                                                case "topic":
                                                    BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                                    topicBean.setTType("1");
                                                    topicBean.setTCode(jPushOfficialBean.getData().getAndroid().getData().getTCode());
                                                    PicDetailActivity.toThis(context, topicBean);
                                                    break;
                                                case "match":
                                                    WebViewActivity.toThisActivity(context, "http://photoapp.example/matchNewH5details.html?cid=" +jPushOfficialBean.getData().getAndroid().getData().getCId() );
                                                    break;
                                                case "video":
                                                    VideoDetailsActivity.tothis(context, jPushOfficialBean.getData().getAndroid().getData().getVId());
                                                    break;
                                                case "shoot":
                                                    WebViewActivity.toThisActivity(context,
                                                            "https://photoapp.example/shootNumberDetailsPublishWeb.html?SCode=",
                                                            jPushOfficialBean.getData().getAndroid().getData().getSCode(), null, 1);
                                                    break;
                                                case "photoLive":
                                                    PhotoliveDetailActivity.goThis(context,jPushOfficialBean.getData().getAndroid().getData().getBPId());
                                                    break;
                                            }
                                        }
                                    }else {
                                        Intent loginintent = new Intent(context,LoginActivity.class);
                                        loginintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(loginintent);

                                    }
                                }else {
                                    if (jPushOfficialBean.getData().getAndroid()!=null){
                                        switch (jPushOfficialBean.getData().getAndroid().getType()){
                                            case "topic":
                                                BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                                topicBean.setTType("1");
                                                topicBean.setTCode(jPushOfficialBean.getData().getAndroid().getData().getTCode());
                                                PicDetailActivity.toThis(context, topicBean);
                                                break;
                                            case "match":
                                                WebViewActivity.toThisActivity(context, "http://photoapp.example/matchNewH5details.html?cid=" +jPushOfficialBean.getData().getAndroid().getData().getCId() );
                                                break;
                                            case "video":
                                                VideoDetailsActivity.tothis(context, jPushOfficialBean.getData().getAndroid().getData().getVId());
                                                break;
                                            case "shoot":
                                                WebViewActivity.toThisActivity(context,
                                                        "https://photoapp.example/shootNumberDetailsPublishWeb.html?SCode=",
                                                        jPushOfficialBean.getData().getAndroid().getData().getSCode(), null, 1);
                                                break;
                                            case "photoLive":
                                                PhotoliveDetailActivity.goThis(context,jPushOfficialBean.getData().getAndroid().getData().getBPId());
                                                break;
                                        }
                                    }
                                }
                            }

                            // originalType 1 opens PicDetailActivity and any other value opens
                            // ZhuanPicDetailActivity, the same as the foreground branch.
                            if (jPushOfficialBean.getType().equals("TopicDetail")){
                                if (jPushOfficialBean.getData().getTopic().getOriginalType().equals("1")){
                                    BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                    topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                    topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                    PicDetailActivity.toThis(context, topicBean);
                                }else {
                                    BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                    topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                    topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                    ZhuanPicDetailActivity.toThis(context, topicBean);
                                }
                            }

                            // The H5 page address is the data code, opened only when it is
                            // non-empty and, if isLogin is 1, only for a signed-in user.
                            if (jPushOfficialBean.getType().equals("H5")){
                                if (jPushOfficialBean.getData().getIsLogin()==1){
                                    if (APP.mApp.getLoginIfo()==null) {
                                        LoginActivity.start(context);
                                    }else if (jPushOfficialBean.getData().getCode()!=null&&!jPushOfficialBean.getData().getCode().equals("")) {
                                        WebViewActivity.toThisActivity(context, jPushOfficialBean.getData().getCode());
                                    }

                                }else {
                                    if (jPushOfficialBean.getData().getCode()!=null&&!jPushOfficialBean.getData().getCode().equals("")) {
                                        WebViewActivity.toThisActivity(context, jPushOfficialBean.getData().getCode());
                                    }

                                }

                            }

                            // As above, this needs data.android to be present; otherwise the
                            // exception stops handling in the catch block.
                            if (jPushOfficialBean.getType().equals("StoryDetail")){

                                WebViewActivity.toThisActivity(context,
                                        "https://photoapp.example/shootNumberDetailsPublishWeb.html?SCode=",
                                        jPushOfficialBean.getData().getAndroid().getData().getSCode(), null, 1);
                            }
                            // The video id is read from data.android.data, the same as the
                            // foreground branch.
                            if (jPushOfficialBean.getType().equals("VideoDetail")){
                                VideoDetailsActivity.tothis(context, jPushOfficialBean.getData().getAndroid().getData().getVId());
                            }
                            if (jPushOfficialBean.getType().equals("MatchDetail")){

                                WebViewActivity.toThisActivity(context, "http://photoapp.example/matchNewH5details.html?cid=" +jPushOfficialBean.getData().getCode() );
                            }
                            if (jPushOfficialBean.getType().equals("MatchGetPrize")){
                                Intent intent11 = new Intent(context, CampNewActivity.class);
                                intent11.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent11);
                            }

                            // Opens the user's video list with no payload data, only after the
                            // type test.
                            if (jPushOfficialBean.getType().equals("MyVideoList")){

                                Intent intent12 = new Intent(context, MyVideoActivity.class);
                                intent12.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent12);
                            }
                            if (jPushOfficialBean.getType().equals("PhotoDetail")){
                                BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                PicDetailActivity.toThis(context, topicBean);
                            }

                            // Same originalType choice as the TopicDetail block above.
                            if (jPushOfficialBean.getType().equals("ForwardTopic")){
                                if (jPushOfficialBean.getData().getTopic().getOriginalType().equals("1")){
                                    BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                    topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                    topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                    PicDetailActivity.toThis(context, topicBean);
                                }else {
                                    BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                    topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                    topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                    ZhuanPicDetailActivity.toThis(context, topicBean);
                                }
                            }
                            break;

                    }
                }
            }else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())){
                // Custom messages carry no notification and open no screen here; they only post
                // events, save state or fetch live info.
                LogUtils.i("2");

                // The type checks against null never trip for a parsed payload, since getString
                // above either returned a value or threw.
                if (type!=null && type.equals("weishoot_send")){

                    // Code 2 marks a weishoot_send message for subscribers, while code 5 is posted
                    // for weishootMsg taps.
                    EventBus.getDefault().post(new JPushWeiBean(true,2));
                    // The application context is used for the saved flag, so the write does not
                    // depend on the context passed to this receiver.
                    SharedPreferencesUtils.setParam(APP.getInstance().getApplicationContext(),MSGWEISHOOT,true);


                }else if (type!=null && type.equals("app_in")){
                    // nothing to do for app_in messages
                }else if (type!=null && type.equals("live_in")){

                    // The live id was stored in LIVE_ID while parsing this same message, so the
                    // fetch matches the message just received.
                    MainActivity.getLiveInfo(context, LIVE_ID, "2");
                }
            }else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())){
                // nothing to do when a notification arrives
            }
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text null, so logging cannot
            // throw; nothing is retried, and any screens already started stay open.
            Log.e("推送异常：",String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }
}
