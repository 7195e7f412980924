/*
 * Renders ReceivedMessage items in a conversation, centered and without portraits, as a line of
 * text plus a tappable label. newView inflates the row and caches its two text views in a
 * ViewHolder tag. bindView reuses those views, writes the claim text from creatText, and makes the
 * label request the packet's details and open RedPaperActivity with them. creatText also feeds the
 * conversation-list summary through getContentSummary, which appends the packet suffix.
 */
package com.SolraVan.weishoot.rongcloud;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.RedPacketDetail;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.RedPaperActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

@ProviderTag(centerInHorizontal = true,
        messageContent = ReceivedMessage.class,
        showSummaryWithName = false,
        showPortrait = false
)
public class ReceivedItemProvider extends IContainerItemProvider.MessageProvider<ReceivedMessage> {

    /**
     * Set by each newView call and read later by the click handler, so it holds the context of the
     * most recently created row.
     */
    Context context;

    class ViewHolder {
        TextView packet_message;
        TextView redpacket_tv;
    }

    @Override
    public View newView(final Context context, ViewGroup viewGroup) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout._open_packet, null);
        ViewHolder holder = new ViewHolder();
        holder.packet_message = (TextView) view.findViewById(R.id.packet_message);
        holder.redpacket_tv = (TextView) view.findViewById(R.id.redpacket_tv);
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View v, int i, final ReceivedMessage content, UIMessage message) {

        ViewHolder holder = (ViewHolder) v.getTag();

        // The suffix is empty here, whereas getContentSummary appends the same literal that the
        // label shows.
        holder.packet_message.setText(creatText(content, ""));
        holder.redpacket_tv.setText("红包");
        holder.redpacket_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request body pairs the packet code carried by the message with the current
                // user's code.
                Map<String, String> map = new HashMap<>();
                map.put("RCode", content.getRCode());
                map.put("UCode", APP.getUcode(context));
                // The progress dialog opens in onSart and closes in onCompleted. On success the
                // returned data goes to RedPaperActivity under the extra key redPacketDetail, and
                // on failure the error text is shown in a toast.
                new MPresenterImpl<RedPacketDetail>(new MView<RedPacketDetail>() {
                    @Override
                    public void onSart() {
                        APP.mApp.showDialog(context);
                    }

                    @Override
                    public void onCompleted() {
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void refreshData(RedPacketDetail redPacketDetail) {
                        LogUtils.i(redPacketDetail.getData().getIsFinish() + "   ");
                        Intent red = new Intent(context, RedPaperActivity.class);
                        red.putExtra("redPacketDetail", redPacketDetail.getData());
                        context.startActivity(red);
                    }

                    @Override
                    public void showLoadFailMsg(String errorMsg) {
                        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }).loadData(RedPacketDetail.class, "https://api.example/api/redPacketDetail", map);
            }
        });
    }


    /**
     * Builds a claim sentence from the logged-in user's viewpoint, with suffix joined to the
     * template before formatting. When the user is the receiver r, the sentence names l, or uses
     * the fixed self-claim text if l and r are the same id; otherwise it names r. A name comes
     * from the nickname in the message, else from cached user info, else stays empty. Example:
     * logged in as U1 with r = U1, l = U2 and lNickName N, the result is N followed by the
     * claimed-yours template.
     */
    private String creatText(ReceivedMessage content, String suffix) {
        BeanLogin.DataBean loginInfo = APP.mApp.getLoginIfo();
        String infoName = "";
        if (loginInfo == null) {
            // Without login data there is no viewpoint, so the text is empty.
            return infoName;
        }
        String loginUserId = loginInfo.getUCode();
        if (loginUserId.equals(content.getrUserId())) {

            if (TextUtils.equals(content.getlUserId(), content.getrUserId())) {
                infoName = "你领取了自己发的";
                infoName = String.format("%s" + suffix, infoName);
            } else {

                if (!TextUtils.isEmpty(content.getlNickName())) {
                    infoName = content.getlNickName();
                } else {
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(content.getlUserId());
                    if (userInfo != null) {
                        infoName = userInfo.getName();
                    }
                }
                infoName = String.format("%s领取了你的" + suffix, infoName);
            }
        } else {
            if (!TextUtils.isEmpty(content.getrNickName())) {
                infoName = content.getrNickName();
            } else {
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(content.getrUserId());
                if (userInfo != null) {
                    infoName = userInfo.getName();
                }
            }
            infoName = String.format("你领取了%s的" + suffix, infoName);
        }
        return infoName;
    }


    @Override
    public Spannable getContentSummary(ReceivedMessage content) {
        String contentMessage = creatText(content, "红包");
        return new SpannableString(contentMessage);
    }


    @Override
    public void onItemClick(View view, int i, ReceivedMessage content, UIMessage uiMessage) {
    }

}
