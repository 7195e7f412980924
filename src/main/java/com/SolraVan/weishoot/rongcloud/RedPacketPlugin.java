/*
 * Input-bar plugin with a fixed icon and title that, when tapped, hands the conversation type and
 * target id of the current extension to SendRedpacketLayoutActivity.toThis.
 */
package com.SolraVan.weishoot.rongcloud;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.view.SendRedpacketLayoutActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class RedPacketPlugin implements IPluginModule {
    /**
     * Captured in obtainDrawable and used by onClick, so onClick relies on the icon having been
     * requested first.
     */
    private Context mContext;
    Conversation.ConversationType conversationType;
    String targetId;


    @Override
    public Drawable obtainDrawable(Context context) {
        mContext = context;
        return ContextCompat.getDrawable(context, R.drawable.tubei_packet_unpressed);
    }

    @Override
    public String obtainTitle(Context context) {
        return "图贝红包";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        SendRedpacketLayoutActivity.toThis(mContext,conversationType,targetId);
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
