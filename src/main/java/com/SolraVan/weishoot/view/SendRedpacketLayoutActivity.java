/*
 * Lets the user create a red packet for a private or group conversation and deliver it as an IM
 * message. toThis starts the screen with the conversation type and target id, and init reads them
 * back. init sets up the info dialog and hides group-only controls in private chats. It also keeps
 * the send button enabled only while the amount, and in groups the count, parse as positive
 * integers. For groups, requestTask shows the member count. Pressing send posts the packet to the
 * server; on code 200 the returned RCode and the greeting go out through RongIM as a
 * RedpacketsMessage, and the screen closes once that message is sent.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.rongcloud.RedpacketsMessage;
import com.SolraVan.weishoot.utils.StatusBarUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class SendRedpacketLayoutActivity extends BaseActivity {
    /**
     * Conversation type and target id from the launching intent. targetId is sent as the CCode of
     * the member-count request, as FCode of the packet and as the IM target.
     */
    Conversation.ConversationType mConversationType;
    String targetId;
    /**
     * Greeting chosen at send time. It is kept in a field so the server callback can put the same
     * text into the IM message.
     */
    private String text;

    /**
     * Stores the enum under "enumType" as a Serializable and the id under "targetId", the keys
     * init reads back. Starting the screen any other way leaves those extras absent.
     */
    public static void toThis(Context context, Conversation.ConversationType conversationType, String targetId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("enumType", conversationType);
        bundle.putString("targetId", targetId);
        Intent intent = new Intent(context, SendRedpacketLayoutActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.send_redpacket_layout, null);
    }

    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.change_mode)
    TextView changeMode;
    @BindView(R.id.modetext)
    TextView modeText;
    @BindView(R.id.ll_amount_layout)
    LinearLayout llAmountLayout;
    @BindView(R.id.et_peak_message)
    EditText etPeakMessage;
    @BindView(R.id.allpeople_tv)
    TextView allpeopleTv;
    @BindView(R.id.alltubei_tv)
    TextView alltubeiTv;
    @BindView(R.id.ll_geshu_layout)
    LinearLayout ll_geshu_layout;
    @BindView(R.id.et_geshu)
    EditText etGeshu;
    @BindView(R.id.alltubei_btn)
    Button alltubei_btn;
    @BindView(R.id.allor_one)
    TextView allor_one;
    /**
     * Starts false and flips on each mode tap. While true, the labels describe the ordinary
     * packet, the amount counts per packet and the total sent is amount × count. While false, the
     * luck-based wording shows and the amount is the total. Private chats hide the toggle, so the
     * flag stays false there.
     */
    boolean isveragePacket;

    @Override
    protected void init() {
        mConversationType = (Conversation.ConversationType) getIntent().getExtras().getSerializable("enumType");
        targetId = getIntent().getExtras().getString("targetId");
        titlelayout.setTitle("发图贝红包");
        titlelayout.setBgColor(R.color.F1F1F1);
        titlelayout.setRightIconVis();
        titlelayout.setOnRightImgOnClickListener(new TitleLayout.OnRightViewClickListener() {
            @Override
            public void onClick(View view) {
                // Bottom sheet with red packet info. Padding is removed and the width matches the
                // parent so it spans the bottom edge. lin1 is hidden and lin2 shown, and its entry
                // opens RedPaperInfoActivity.
                final Dialog dialog = new Dialog(mContext, R.style.BottomDialogStyle1);
                dialog.setContentView(R.layout.pop_red_paper_info);
                Window window = dialog.getWindow();
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                window.setAttributes(lp);
                TextView hongbao_jili = window.findViewById(R.id.hongbao_jili);
                TextView cancle = window.findViewById(R.id.pop_red_cancel);
                LinearLayout lin1 = window.findViewById(R.id.lin1);
                LinearLayout lin2 = window.findViewById(R.id.lin2);
                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.VISIBLE);
                hongbao_jili.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, RedPaperInfoActivity.class);
                        startActivity(intent);
                    }
                });
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });

        // Private chats send exactly one packet, so the count field, mode toggle, mode label and
        // member count are hidden.
        if (mConversationType == Conversation.ConversationType.PRIVATE) {
            ll_geshu_layout.setVisibility(View.GONE);
            changeMode.setVisibility(View.GONE);
            modeText.setVisibility(View.GONE);
            allpeopleTv.setVisibility(View.GONE);
        }

        StatusBarUtil.setStatusBarColor(SendRedpacketLayoutActivity.this, Color.parseColor("#F1F1F1"));
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-numeric or overflowing text, e.g. 3000000000 which is beyond int range,
                // makes parseInt throw. The catch then leaves the button state and the total label
                // as they were.
                try {
                    // In a group, both amount and count must be positive integers; e.g. amount 5
                    // with an empty count keeps the button disabled. In private chats only the
                    // amount matters.
                    if (mConversationType == Conversation.ConversationType.GROUP) {
                        if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(etGeshu.getText().toString().trim())) {
                            if ((Integer.parseInt(s.toString()) > 0) && (Integer.parseInt(etGeshu.getText().toString().trim())) > 0) {
                                alltubei_btn.setEnabled(true);
                            } else {
                                alltubei_btn.setEnabled(false);
                            }
                        } else {
                            alltubei_btn.setEnabled(false);
                        }
                    } else {
                        if (!TextUtils.isEmpty(s.toString())) {
                            if ((Integer.parseInt(s.toString().trim()) > 0)) {
                                alltubei_btn.setEnabled(true);
                            } else {
                                alltubei_btn.setEnabled(false);
                            }
                        } else {
                            alltubei_btn.setEnabled(false);
                        }
                    }
                    // The total label mirrors the raw amount text, even in per-packet mode.
                    alltubeiTv.setText(s.toString());
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
            }
        });

        etGeshu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Count edits can only enable the button in groups. Outside groups this branch
                    // disables it, although the count field is hidden there.
                    if (mConversationType == Conversation.ConversationType.GROUP) {
                        if (!TextUtils.isEmpty(s.toString()) && (Integer.parseInt(s.toString().trim()) > 0) && !TextUtils.isEmpty(etAmount.getText().toString().trim()) && (Integer.parseInt(etAmount.getText().toString().trim()) > 0)) {
                            alltubei_btn.setEnabled(true);
                        } else {
                            alltubei_btn.setEnabled(false);
                        }
                    } else {
                        alltubei_btn.setEnabled(false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void requestTask() {
        super.requestTask();
        // Only groups show a member count, read from count under data. Request or parsing errors
        // leave the label unchanged.
        if (mConversationType == Conversation.ConversationType.GROUP) {
            OkHttpUtils.post().url("http://api-dev.photoshare.example/api/circle/getCircleMembersCount")
                    .addParams("CCode", targetId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {

                        }

                        @Override
                        public void onResponse(String s, int i) {
                            try {
                                LogUtils.i(s);
                                JSONObject jo = new JSONObject(s);
                                allpeopleTv.setText(String.format("本群共%s人", jo.getJSONObject("data").getString("count")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    @OnClick({R.id.change_mode, R.id.alltubei_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_mode:
                // Labels are chosen from the mode being left, then the flag flips. Tapping while
                // true switches the labels to the luck-based wording and sets the flag false.
                if (isveragePacket) {
                    modeText.setText("当前为拼手气红包，");
                    changeMode.setText("改为普通红包");
                    allor_one.setText("图贝数");
                } else {
                    modeText.setText("当前为普通红包，");
                    changeMode.setText("改为拼手气红包");
                    allor_one.setText("单个红包");
                }
                isveragePacket = !isveragePacket;
                break;
            case R.id.alltubei_btn:

                // An empty greeting falls back to the field's hint text, so Title and the IM
                // content always carry some text.
                if (TextUtils.isEmpty(etPeakMessage.getText().toString())) {
                    text = etPeakMessage.getHint().toString();
                } else {
                    text = etPeakMessage.getText().toString();
                }
                Map<String, String> map = new HashMap<>();
                map.put("Title", text);
                // Groups send the typed count, RType 1 for per-packet or 0 for luck-based, and
                // Direction 1. Private chats always send one packet of type 1 with Direction 0.
                if (mConversationType == Conversation.ConversationType.GROUP) {
                    map.put("PNum", etGeshu.getText().toString());
                    map.put("RType", isveragePacket ? "1" : "0");
                    map.put("Direction", "1");
                } else {
                    map.put("RType", "1");
                    map.put("PNum", "1");
                    map.put("Direction", "0");
                }
                // Per-packet mode multiplies amount by count, e.g. 5 × 3 sends Integral "15";
                // otherwise the amount itself is sent as the total.
                if (!isveragePacket) {
                    map.put("Integral", etAmount.getText().toString());
                } else {
                    map.put("Integral", "" + Integer.parseInt(etAmount.getText().toString()) * Integer.parseInt(etGeshu.getText().toString()));
                }
                map.put("FCode", targetId);
                map.put("CreateUCode", APP.getUcode(mContext));
                LogUtils.i(map.toString());
                OkHttpUtils.post().url("http://api-dev.photoshare.example/api/redPacketCreate")
                        .params(map)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onBefore(Request request, int id) {
                                super.onBefore(request, id);
                                APP.mApp.showDialog(mContext);
                            }

                            @Override
                            public void onAfter(int id) {
                                super.onAfter(id);
                            }

                            @Override
                            public void onError(Call call, Exception e, int i) {
                                ToastUtils.showToast(mContext, e.getMessage());
                                APP.mApp.dismissDialog();
                            }

                            @Override
                            public void onResponse(String s, int i) {

                                try {
                                    LogUtils.i(s);
                                    JSONObject jo = new JSONObject(s);
                                    if (jo.getInt("code") == 200) {
                                        // RCode from the server and the greeting travel together
                                        // as JSON inside RedpacketsMessage, so the receiver gets
                                        // both.
                                        String RCode = jo.getJSONObject("data").getString("RCode");

                                        JSONObject data = new JSONObject();
                                        data.put("content", text);
                                        data.put("RCode", RCode);
                                        RedpacketsMessage redpacketsMessage = new RedpacketsMessage(data.toString());
                                        Message message = Message.obtain(targetId, mConversationType, redpacketsMessage);
                                        // The screen closes only after RongIM reports the message
                                        // sent. On an IM error it stays open and shows the error
                                        // code.
                                        RongIM.getInstance().sendMessage(message, "您收到一个红包", targetId, new IRongCallback.ISendMessageCallback() {
                                            @Override
                                            public void onAttached(Message message) {

                                            }

                                            @Override
                                            public void onSuccess(Message message) {
                                                APP.mApp.dismissDialog();
                                                finish();
                                            }

                                            @Override
                                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                                APP.mApp.dismissDialog();
                                                ToastUtils.showToast(mContext, errorCode + ": 错误码");
                                            }
                                        });
                                    } else {
                                        APP.mApp.dismissDialog();
                                        ToastUtils.showToast(mContext, jo.getString("msg"));
                                    }

                                } catch (Exception e) {
                                    APP.mApp.dismissDialog();
                                    e.printStackTrace();
                                }
                            }
                        });

                break;
        }
    }
}
