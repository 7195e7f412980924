/*
 * Receives the tap on a push notification and sends the user to the matching screen, then closes
 * itself. The intent's data string is parsed as JSON, and the object under the extras key is
 * parsed again to read a "type" field. A "live_in" type loads live-room info through MainActivity.
 * A "weishootMsg" type decodes a nested JumpJson payload with Gson and picks a destination
 * activity or web page from the payload's own type and data. Every path ends in finish(), and any
 * exception on the way opens MainActivity instead.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cc.shinichi.library.bean.BeanTopicList;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.bean.JPushOfficialBean;
import com.SolraVan.weishoot.bean.JPushWeiBean;
import com.SolraVan.weishoot.bean.LiveIListBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.jpush.JPushReceiver;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Has no layout of its own; it only parses the notification, starts another screen and finishes,
 * so the user never sees it.
 */
public class OpenClickActivity extends BaseActivity {
    private static final String TAG = "OpenClickActivity";
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    /**
     * Key of the notification JSON whose string value is itself a JSON object holding "type" and
     * the routing fields.
     */
    private static final String KEY_EXTRAS = "n_extras";
    private TextView mTextView;
    /**
     * Filled only on the "live_in" path with the head image URL; the live id itself goes to the
     * static JPushReceiver.LIVE_ID.
     */
    private LiveIListBean.DataBean dataBean;
    /**
     * The decoded JumpJson payload; its getType() and getData() decide which screen "weishootMsg"
     * opens.
     */
    private JPushOfficialBean jPushOfficialBean;
    /**
     * The "type" string read from the extras object; the switch in handleOpenClick branches on it.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextView = new TextView(this);
        // Runs all parsing and navigation synchronously inside onCreate, so the activity finishes
        // before it is ever shown.
        handleOpenClick();
    }

    /**
     * 获取通知并处理跳转等操作
     */
    private void handleOpenClick() {
        String data = null;
        String content = null;

        // The notification payload comes in as the intent's data URI, and its full string form is
        // taken as the JSON text.
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }

        Log.d(TAG, "用户点击打开了通知" + data);
        try {
            //data是json格式，要先解析
            if (TextUtils.isEmpty(data)) {
                return;
            } else {
                JSONObject jsonObject = new JSONObject(data);
                // optString gives "" when the extras key is missing, and new JSONObject("") then
                // throws, so a payload without extras ends in the catch block and opens
                // MainActivity.
                content = jsonObject.optString(KEY_EXTRAS);
                JSONObject extrasData = new JSONObject(content);
                // getString throws when "type" is absent, which also falls through to the
                // MainActivity fallback; unknown type values match no case and only finish.
                type = extrasData.getString("type");
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                switch (type) {
                    case "live_in":
                        dataBean = new LiveIListBean.DataBean();
                        dataBean.setHeadUrl(extrasData.getString("headUrl"));
                        // The live id is kept in a static field of JPushReceiver rather than
                        // passed along, so code reading JPushReceiver.LIVE_ID later sees the value
                        // from the most recent tap.
                        JPushReceiver.LIVE_ID = extrasData.getString("liveId");

                        MainActivity.getLiveInfo(mContext, JPushReceiver.LIVE_ID, "2");

                        // finish() is called here and again in the finally block; the second call
                        // comes after the activity is already finishing.
                        finish();
                        break;
                    case "weishootMsg":
                        Gson gson = new Gson();
                        Log.e(TAG, "内容:" + extrasData.getString("JumpJson"));
                        // JumpJson is a JSON string nested inside the extras object, so it is
                        // decoded a second time with Gson into JPushOfficialBean.
                        jPushOfficialBean = gson.fromJson(extrasData.getString("JumpJson"), JPushOfficialBean.class);
                        if (jPushOfficialBean != null) {
                            // Posted to the default EventBus for every decoded weishootMsg
                            // payload, before any navigation, so subscribers are told whether or
                            // not a destination is found.
                            EventBus.getDefault().post(new JPushWeiBean(true, 5));


                            // A payload with data goes through the type checks below, and one
                            // without data is handled only as a "UserAttention" message in the
                            // else branch. The checks are separate ifs, not else-ifs, but each
                            // compares getType() with a different literal, so at most one branch
                            // fires. A null getType() throws and ends in the MainActivity
                            // fallback.
                            if (jPushOfficialBean.getData() != null) {   //跳转
                                if (jPushOfficialBean.getType().equals("Comment")) {
                                    // A comment notification opens the commented item. For a
                                    // "VideoDetail" target, data.getCode() is passed on as the
                                    // video identifier.
                                    if (jPushOfficialBean.getData().getType().equals("VideoDetail")) {
                                        VideoDetailsActivity.tothis(mContext, jPushOfficialBean.getData().getCode());
                                    } else if (jPushOfficialBean.getData().getType().equals("TopicDetail")) {
                                        // An originalType of "1" opens PicDetailActivity; any
                                        // other value opens ZhuanPicDetailActivity. Both get a
                                        // topic bean holding the topic's TType and the data code.
                                        if (jPushOfficialBean.getData().getTopic().getOriginalType().equals("1")) {
                                            BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                            topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                            topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                            PicDetailActivity.toThis(mContext, topicBean);
                                        } else {
                                            BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                            topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                            topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                            ZhuanPicDetailActivity.toThis(mContext, topicBean);
                                        }

                                    }

                                }
                                if (jPushOfficialBean.getType().equals("actionJump")) {
                                    // An isLogin of 1 means the target needs a signed-in user.
                                    // With no login info in APP.mApp, the login screen opens
                                    // instead and the target is dropped.
                                    if (jPushOfficialBean.getData().getIsLogin() == 1) {
                                        if (APP.mApp.getLoginIfo() != null) {
                                            // A missing android block, or an android type not
                                            // listed below, opens nothing; the activity still
                                            // finishes in the finally block.
                                            if (jPushOfficialBean.getData().getAndroid() != null) {
                                                switch (jPushOfficialBean.getData().getAndroid().getType()) {
                                                    case "topic":
                                                        BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                                        // Topic jumps from an android block always use TType
                                                        // "1" instead of a value from the payload, so they
                                                        // open in PicDetailActivity.
                                                        bean.setTType("1");
                                                        bean.setTCode(jPushOfficialBean.getData().getAndroid().getData().getTCode());
                                                        PicDetailActivity.toThis(mContext, bean);
                                                        break;
                                                    case "match":
                                                        // The match id from the android data is appended to
                                                        // a fixed match-details page address, which then
                                                        // loads in WebViewActivity.
                                                        WebViewActivity.toThisActivity(mContext, "http://photo-app.example/matchNewH5details.html?cid=" + jPushOfficialBean.getData().getAndroid().getData().getCId());
                                                        break;
                                                    case "video":
                                                        VideoDetailsActivity.tothis(mContext, jPushOfficialBean.getData().getAndroid().getData().getVId());
                                                        break;
                                                    case "shoot":
                                                        //shootNumberDetailsPublishWeb
                                                        WebViewActivity.toThisActivity(mContext, "https://photo-app.example/shootNumberDetailsPublishWeb.html?SCode=", jPushOfficialBean.getData().getAndroid().getData().getSCode(), null, 1);
                                                        break;
                                                    case "photoLive":
                                                        PhotoliveDetailActivity.goThis(mContext, jPushOfficialBean.getData().getAndroid().getData().getBPId());
                                                        break;
                                                }
                                            }
                                        } else {
                                            Intent intent3 = new Intent(mContext, LoginActivity.class);
                                            intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(intent3);
                                        }
                                    } else {
                                        // Same dispatch as the logged-in branch above, but with no
                                        // login check, for payloads whose isLogin is not 1.
                                        if (jPushOfficialBean.getData().getAndroid() != null) {
                                            switch (jPushOfficialBean.getData().getAndroid().getType()) {
                                                case "topic":
                                                    BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                                    bean.setTType("1");
                                                    bean.setTCode(jPushOfficialBean.getData().getAndroid().getData().getTCode());
                                                    PicDetailActivity.toThis(mContext, bean);
                                                    break;
                                                case "match":
                                                    WebViewActivity.toThisActivity(mContext, "http://photo-app.example/matchNewH5details.html?cid=" + jPushOfficialBean.getData().getAndroid().getData().getCId());
                                                    break;
                                                case "video":
                                                    VideoDetailsActivity.tothis(mContext, jPushOfficialBean.getData().getAndroid().getData().getVId());
                                                    break;
                                                case "shoot":
                                                    //shootNumberDetailsPublishWeb
                                                    WebViewActivity.toThisActivity(mContext, "https://photo-app.example/shootNumberDetailsPublishWeb.html?SCode=", jPushOfficialBean.getData().getAndroid().getData().getSCode(), null, 1);
                                                    break;
                                                case "photoLive":
                                                    PhotoliveDetailActivity.goThis(mContext, jPushOfficialBean.getData().getAndroid().getData().getBPId());
                                                    break;
                                            }
                                        }
                                    }
                                }
                                // Same picker as the TopicDetail case inside "Comment", but
                                // reached when the top-level type itself is "TopicDetail".
                                if (jPushOfficialBean.getType().equals("TopicDetail")) {
                                    if (jPushOfficialBean.getData().getTopic().getOriginalType().equals("1")) {
                                        BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                        topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                        topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                        PicDetailActivity.toThis(mContext, topicBean);
                                    } else {
                                        BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                        topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                        topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                        ZhuanPicDetailActivity.toThis(mContext, topicBean);
                                    }

                                }
                                // For H5 payloads, data.getCode() holds the web address to load. A
                                // null or empty code opens nothing, and a required login with no
                                // user opens the login screen.
                                if (jPushOfficialBean.getType().equals("H5")) {
                                    if (jPushOfficialBean.getData().getIsLogin() == 1) {
                                        if (APP.mApp.getLoginIfo() == null) {
                                            LoginActivity.start(mContext);
                                        } else if (jPushOfficialBean.getData().getCode() != null &&
                                                !jPushOfficialBean.getData().getCode().equals("")) {
                                            WebViewActivity.toThisActivity(mContext, jPushOfficialBean.getData().getCode());
                                        }
                                    } else {                                            //不用登录情况
                                        if (jPushOfficialBean.getData().getCode() != null &&
                                                !jPushOfficialBean.getData().getCode().equals("")) {
                                            WebViewActivity.toThisActivity(mContext, jPushOfficialBean.getData().getCode());
                                        }
                                    }

                                }
                                if (jPushOfficialBean.getType().equals("StoryDetail")) {
                                    //微故事
                                    //shootNumberDetailsPublishWeb   微故事
                                    WebViewActivity.toThisActivity(mContext, "https://photo-app.example/shootNumberDetailsPublishWeb.html?SCode=", jPushOfficialBean.getData().getAndroid().getData().getSCode(), null, 1);

                                }
                                if (jPushOfficialBean.getType().equals("VideoDetail")) {
                                    //视频
                                    //注意 赋值了视频id
                                    VideoDetailsActivity.tothis(mContext, jPushOfficialBean.getData().getAndroid().getData().getVId());
                                }
                                if (jPushOfficialBean.getType().equals("MatchDetail")) {
                                    //赛事

                                    WebViewActivity.toThisActivity(mContext, "http://photo-app.example/matchNewH5details.html?cid=" + jPushOfficialBean.getData().getCode());
                                }
                                if (jPushOfficialBean.getType().equals("MatchGetPrize")) {
                                    //营地
                                    Intent intent2 = new Intent(mContext, CampNewActivity.class);
                                    // NEW_TASK is set on this intent and on the ones for
                                    // LoginActivity and MyVideoActivity, for starting them through
                                    // mContext.
                                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent2);
                                }
                                if (jPushOfficialBean.getType().equals("MyVideoList")) {
                                    //我的视频
                                    Intent intent3 = new Intent(mContext, MyVideoActivity.class);
                                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent3);
                                }
                                if (jPushOfficialBean.getType().equals("PhotoDetail")) {
                                    //图片
                                    BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                    // PhotoDetail always opens PicDetailActivity and never checks
                                    // originalType, unlike TopicDetail and ForwardTopic.
                                    topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                    topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                    PicDetailActivity.toThis(mContext, topicBean);

                                }
                                if (jPushOfficialBean.getType().equals("ForwardTopic")) {
                                    //转载
                                    if (jPushOfficialBean.getData().getTopic().getOriginalType().equals("1")) {
                                        BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                        topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                        topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                        PicDetailActivity.toThis(mContext, topicBean);
                                    } else {
                                        BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                                        topicBean.setTType(jPushOfficialBean.getData().getTopic().getTType());
                                        topicBean.setTCode(jPushOfficialBean.getData().getCode());
                                        ZhuanPicDetailActivity.toThis(mContext, topicBean);
                                    }

                                }
                            } else {    //微动态的消息
                                // Only "UserAttention" is handled for payloads without data. It
                                // opens OfficialActivity with the "hudong" tab key, and any other
                                // type does nothing.
                                if (jPushOfficialBean.getType().equals("UserAttention")) {
                                    //微互动
                                    OfficialActivity.startActivity(mContext, "hudong");
                                }
                            }
                        }
                        break;
                }
            }

        } catch (Exception e) {
            // Any failure lands here, whether malformed JSON, a missing key, a null bean field or
            // a failed start, and the user is taken to MainActivity instead of being left on an
            // empty screen.
            Log.e(TAG, "处理通知失败", e);
            mContext.startActivity(new Intent(mContext, MainActivity.class));
        } finally {
            // Runs on every path, including the early return for empty data, so this activity
            // never stays in the back stack.
            finish();
        }
    }

    /**
     * 获取android平台SDK名称
     */
    private String getPushSDKName(byte pushSDKType) {
        // "jpush" is the default name. Any code not listed, such as 0 or 7, returns it; for
        // example, 8 gives "fcm" and 6 gives "asus".
        String name = "jpush";
        // The switch works on the byte value directly, so negative bytes also fall to the default
        // name.
        switch (pushSDKType) {
            //厂商通道
            case 1:
                name = "xiaomi";
                break;
            case 2:
                name = "huawei";
                break;
            case 3:
                name = "meizu";
                break;
            case 4:
                name = "oppo";
                break;
            case 5:
                name = "vivo";
                break;
            case 8:
                name = "fcm";
                break;
            case 6:
                name = "asus";
                break;
        }

        return name;
    }
}
