/*
 * Renders the custom red-packet chat message and drives what happens when it is tapped. `bindView`
 * picks a bubble background and status label from the message's locally stored extra string. A tap
 * calls `check`, which fetches the packet's detail from the server and then either opens the claim
 * dialog (`openPacket`) or goes straight to `RedPaperActivity` through `sendtoDetail`. A
 * successful claim notifies the sender with a directional `ReceivedMessage`, writes a new extra
 * status to the message and re-binds the view. The `context` field set in `newView` is reused by
 * every later handler, so those handlers rely on `newView` having run first.
 */
package com.SolraVan.weishoot.rongcloud;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.RedPacketDetail;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.RedPaperActivity;
import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

@ProviderTag(messageContent = RedpacketsMessage.class)
public class RedpacketsItemProvider extends IContainerItemProvider.MessageProvider<RedpacketsMessage> {
    /**
     * Captured from the most recent `newView` call and used by `check`, `openPacket` and the
     * network callbacks for dialogs, toasts, preferences lookups and activity starts.
     */
    Context context;
    /**
     * Holds the last claim response code between parsing and remapping in `openPacket`; it is
     * shared by every dialog opened from this provider.
     */
    int code;

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context = context;
        // The `ViewHolder` stored as the tag is what `initview` reads back, so `bindView` works
        // only on views created here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_redpackets_message_, null);
        RedpacketsItemProvider.ViewHolder viewHolder = new RedpacketsItemProvider.ViewHolder();
        viewHolder.message = (TextView) view.findViewById(R.id.tv_bri_mess);
        viewHolder.bri_bg = (RelativeLayout) view.findViewById(R.id.bri_bg);
        viewHolder.tv_bri_target = (TextView) view.findViewById(R.id.tv_bri_target);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View view, int i, RedpacketsMessage redpacketsMessage, UIMessage uiMessage) {
        initview(view, redpacketsMessage, uiMessage);
    }

    /**
     * Also called again from the claim and detail callbacks after the extra changes, so an
     * already-bound row is repainted without waiting for a new bind.
     */
    private void initview(View view, RedpacketsMessage customizeMessage, UIMessage uiMessage) {
        RedpacketsItemProvider.ViewHolder viewHolder = (RedpacketsItemProvider.ViewHolder) view.getTag();
        // Outgoing messages use the right-side drawables and incoming ones the left-side
        // drawables; an empty extra means no status is known yet, so the "no" variant is shown.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            if (TextUtils.isEmpty(uiMessage.getExtra())) {
                viewHolder.bri_bg.setBackgroundResource(R.drawable.right_chat_redpacket_no);
            } else {
                viewHolder.bri_bg.setBackgroundResource(R.drawable.right_chat_redpacket_yes);
            }
        } else {
            if (TextUtils.isEmpty(uiMessage.getExtra())) {
                viewHolder.bri_bg.setBackgroundResource(R.drawable.left_chat_redpacket_no);
            } else {
                viewHolder.bri_bg.setBackgroundResource(R.drawable.left_chat_redpacket_yes);
            }
        }
        viewHolder.tv_bri_target.setText(getRedPacketText(uiMessage));
        viewHolder.message.setText(customizeMessage.getContent());
    }

    /**
     * Maps the stored extra to the label: "1" means fully claimed, "2" expired, "200" claimed by
     * this user, and anything else, including null or empty, gives the default prompt to open the
     * packet.
     */
    private String getRedPacketText(UIMessage message) {
        String str;
        if (TextUtils.equals("1", message.getExtra())) {
            str = "已领完";
        } else if (TextUtils.equals("2", message.getExtra())) {
            str = "已过期";
        } else if (TextUtils.equals("200", message.getExtra())) {
            str = "已领取";
        } else {
            str = "查看红包";
        }
        return str;
    }

    @Override
    public Spannable getContentSummary(RedpacketsMessage data) {
        // This text is what the conversation list shows as the last-message preview for this type.
        return new SpannableString("[图贝红包] " + data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, RedpacketsMessage content, UIMessage message) {
        LogUtils.i("--------------------  " + message.getExtra());
        check(view, content, message);
    }

    /**
     * With `reloadDetail` true the detail is fetched again so the activity shows the state after a
     * claim. If that request fails, the activity still opens with the older `packetDetail` passed
     * in. With false, it opens immediately with the given detail.
     */
    private void sendtoDetail(final Context context, RedPacketDetail.DataBean packetDetail, boolean reloadDetail) {
        if (reloadDetail) {
            Map<String, String> map = new HashMap<>();
            map.put("RCode", packetDetail.getRCode());
            map.put("UCode", APP.getUcode(context));
            MPresenterImpl<RedPacketDetail> presenter = new MPresenterImpl<>(new MView<RedPacketDetail>() {
                @Override
                public void onSart() {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void showLoadFailMsg(String errorMsg) {
                    Intent intent = new Intent(context, RedPaperActivity.class);
                    intent.putExtra("redPacketDetail", packetDetail);
                    context.startActivity(intent);
                }

                @Override
                public void refreshData(RedPacketDetail redPacketDetail) {
                    Intent intent = new Intent(context, RedPaperActivity.class);
                    intent.putExtra("redPacketDetail", redPacketDetail.getData());
                    context.startActivity(intent);
                }
            });
            presenter.loadData(RedPacketDetail.class, "https://api.photo-app.example/api/redPacketDetail", map);
        } else {
            Intent intent = new Intent(context, RedPaperActivity.class);
            intent.putExtra("redPacketDetail", packetDetail);
            context.startActivity(intent);
        }
    }


    /**
     * Shows the non-cancelable claim dialog with the sender's cached name and portrait.
     * `isFinished` true turns it into a "sold out" view: the open button is hidden and a link to
     * the detail page is shown instead. `inflate` is the chat row view, kept only so it can be
     * re-bound after the extra is updated.
     */
    private void openPacket(View inflate, RedpacketsMessage customizeMessage, UIMessage uiMessage, boolean isFinished, RedPacketDetail.DataBean packetDetail) {
        UserInfo infoFromCache = RongUserInfoManager.getInstance().getUserInfo(uiMessage.getSenderUserId());
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.updateDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.click_redpacket_layout, null);
        builder.setView(view);
        builder.setCancelable(false);
        ImageView image = (ImageView) view.findViewById(R.id.head_red);
        TextView nameRed = (TextView) view.findViewById(R.id.name_red);
        TextView texttext = (TextView) view.findViewById(R.id.texttext);
        texttext.setText(customizeMessage.getContent());
        // The user cache may not have the sender yet, so a missing entry falls back to an empty
        // name and empty image source.
        nameRed.setText(infoFromCache != null ? infoFromCache.getName() : "");
        Glide.with(context).load(infoFromCache != null ? infoFromCache.getPortraitUri() : "").into(image);
        ImageView redPacketOpen = (ImageView) view.findViewById(R.id.red_packet_open);
        ImageView dialogPayDel = (ImageView) view.findViewById(R.id.dialog_pay_del);
        TextView watchPacketDetail = (TextView) view.findViewById(R.id.watch_packet_detail);
        AlertDialog alertDialog = builder.create();
        if (isFinished) {
            watchPacketDetail.setVisibility(View.VISIBLE);
            redPacketOpen.setVisibility(View.GONE);
            texttext.setText("手慢了，红包派完了");
            watchPacketDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendtoDetail(context, packetDetail, false);
                }
            });
        }
        // The open button's drawable must be an `AnimationDrawable` or this cast throws. It is
        // stopped here so it only spins once a claim request actually begins.
        AnimationDrawable animationDrawable = (AnimationDrawable) redPacketOpen.getDrawable();
        animationDrawable.stop();
        redPacketOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The claim request sends the packet code taken from the message itself and the
                // current user's code.
                Map<String, String> map = new HashMap<>();
                map.put("RCode", customizeMessage.getRCode());
                map.put("UCode", APP.getUcode(context));
                OkHttpUtils
                        .post()
                        .url("https://api.photo-app.example/api/redPacketGet")
                        .params(map)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onBefore(Request request, int id) {
                                super.onBefore(request, id);
                                animationDrawable.start();
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showToast(context, e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    LogUtils.i(response);
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Claim result codes are handled in order. A 200 notifies the
                                    // sender, reloads the detail page and closes the dialog; every
                                    // other code shows the server's `msg` as a toast. Then -1 and
                                    // 201 stop here without saving anything. 202 is saved as "1"
                                    // and 203 as "2", matching the labels in `getRedPacketText`;
                                    // any other code is saved as-is, for example 200 becomes
                                    // "200", shown as claimed.
                                    code = jsonObject.getInt("code");
                                    if (code == 200) {
                                        sendReceivedMessage(context, customizeMessage.getRCode(), uiMessage, packetDetail.getNickName());
                                        sendtoDetail(context, packetDetail, true);
                                        alertDialog.dismiss();
                                    } else {
                                        ToastUtils.showToast(context, jsonObject.getString("msg"));
                                    }
                                    if (code == -1 || code == 201) {
                                        return;
                                    }
                                    if (code == 202) {
                                        code = 1;
                                    }
                                    if (code == 203) {
                                        code = 2;
                                    }
                                    final String extra = code + "";
                                    // The extra is persisted through RongIM first, and the
                                    // in-memory `UIMessage` and row are updated only if that write
                                    // reports true. A failed write leaves the row unchanged.
                                    RongIM.getInstance().setMessageExtra(uiMessage.getMessageId(), extra, new RongIMClient.ResultCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            if (aBoolean) {
                                                uiMessage.setExtra(extra);
                                                initview(inflate, customizeMessage, uiMessage);
                                            }
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {

                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // The spinning animation is stopped only when parsing fails;
                                    // after a network error it keeps running until the dialog
                                    // closes.
                                    animationDrawable.stop();
                                    ToastUtils.showToast(context, "数据解析失败");
                                }
                            }
                        });
            }
        });
        dialogPayDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Builds a JSON payload naming the sender (`rUserId`), the packet code, the claiming user
     * (`lUserId`) and both nicknames. `lNickName` is left out when no login info is cached.
     * `targetName` is the nickname from the packet detail.
     */
    private void sendReceivedMessage(Context context, String code, UIMessage uiMessage, String targetName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("rUserId", uiMessage.getSenderUserId());
            jsonObject.put("RCode", code);
            jsonObject.put("lUserId", APP.getUcode(context));
            BeanLogin.DataBean userIfo = APP.mApp.getLoginIfo();
            jsonObject.put("rNickName", targetName);
            if (userIfo != null) {
                jsonObject.put("lNickName", userIfo.getNickName());
            }


            ReceivedMessage receivedMessage = new ReceivedMessage(jsonObject.toString());
            // The full `Message` is built only to obtain its content; sending below takes the
            // content plus the conversation type and target separately.
            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(uiMessage.getTargetId(), uiMessage.getConversationType(), receivedMessage);

            // The notice goes to one user, the packet's sender, so in a group only that member
            // receives it.
            String[] encryptionUserIds = new String[1];
            encryptionUserIds[0] = uiMessage.getSenderUserId();

            RongIM.getInstance().sendDirectionalMessage(uiMessage.getConversationType(), uiMessage.getTargetId(), message.getContent(), encryptionUserIds, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(io.rong.imlib.model.Message message) {

                }

                @Override
                public void onSuccess(io.rong.imlib.model.Message message) {

                }

                @Override
                public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for a tap. It requests the packet detail with a loading dialog shown from start
     * to completion; a failed request is only logged, so the tap then has no visible effect. On
     * success it updates the stored status and then chooses a destination.
     */
    public void check(View inflate, RedpacketsMessage customizeMessage, UIMessage uiMessage) {
        Map<String, String> map = new HashMap<>();
        map.put("RCode", customizeMessage.getRCode());
        map.put("UCode", APP.getUcode(context));
        MPresenterImpl<RedPacketDetail> presenter = new MPresenterImpl<>(new MView<RedPacketDetail>() {
            @Override
            public void onSart() {
                APP.mApp.showDialog(context);
            }

            @Override
            public void onCompleted() {
                APP.mApp.dismissDialog();
            }

            @Override
            public void showLoadFailMsg(String errorMsg) {
                LogUtils.e("REDERROR", errorMsg);
            }

            @Override
            public void refreshData(RedPacketDetail redPacketDetail) {
                LogUtils.i(redPacketDetail.getData().getIsFinish() + "   ");
                // `isFinish` "0" means the packet is still open and nothing is stored. Any other
                // value is written as the message extra, except that in a received private chat
                // "1" is rewritten to "200", so the row reads as claimed by this user rather than
                // fully claimed.
                if (!"0".equals(redPacketDetail.getData().getIsFinish())) {
                    if (uiMessage.getConversationType() == Conversation.ConversationType.PRIVATE
                            && uiMessage.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                        if ("1".equals(redPacketDetail.getData().getIsFinish())) {
                            redPacketDetail.getData().setIsFinish("200");
                        }
                    }
                    // This write is asynchronous. The routing below reads `uiMessage`'s extra as
                    // it is now, which the callback may not have updated yet.
                    RongIM.getInstance().setMessageExtra(uiMessage.getMessageId(), redPacketDetail.getData().getIsFinish(), new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (aBoolean) {
                                uiMessage.setExtra(redPacketDetail.getData().getIsFinish());
                                initview(inflate, customizeMessage, uiMessage);
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });

                }
                // Routing order matters. A sender of a private packet always goes to the detail
                // page. Next, an open packet with no stored status opens the claim dialog. A
                // received group packet that is finished ("1") with no stored status opens the
                // dialog in its "sold out" form. Every remaining case shows the detail page.
                if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND
                        && uiMessage.getConversationType() == Conversation.ConversationType.PRIVATE) {
                    sendtoDetail(context, redPacketDetail.getData(), false);
                } else if ("0".equals(redPacketDetail.getData().getIsFinish())
                        && TextUtils.isEmpty(uiMessage.getExtra())) {
                    openPacket(inflate, customizeMessage, uiMessage, false, redPacketDetail.getData());
                } else if (uiMessage.getMessageDirection() == Message.MessageDirection.RECEIVE
                        && uiMessage.getConversationType() == Conversation.ConversationType.GROUP
                        && "1".equals(redPacketDetail.getData().getIsFinish())
                        && TextUtils.isEmpty(uiMessage.getExtra())) {
                    openPacket(inflate, customizeMessage, uiMessage, true, redPacketDetail.getData());
                } else {
                    sendtoDetail(context, redPacketDetail.getData(), false);
                }
            }
        });
        presenter.loadData(RedPacketDetail.class, "https://api.photo-app.example/api/redPacketDetail", map);
    }

    /**
     * Caches the three child views found in `newView` so `initview` avoids repeated lookups.
     */
    class ViewHolder {
        TextView message;
        TextView tv_bri_target;
        RelativeLayout bri_bg;
    }

    @Override
    public void onItemLongClick(View view, int position, RedpacketsMessage content, UIMessage message) {
        // Long presses keep the default RongIM behaviour.
        super.onItemLongClick(view, position, content, message);
    }
}
