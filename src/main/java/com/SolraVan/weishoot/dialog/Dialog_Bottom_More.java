/*
 * A bottom dialog for a live room with two actions. Both call ChatroomKit.breakOffLiveMixStream
 * with the stored UCode, token and live id: set_1 sends type "1" and set2 sends type "0". Each
 * action shows the returned text as a toast. Every click, cancel included, dismisses the dialog
 * right after the call starts.
 */
package com.SolraVan.weishoot.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.rongcloud.ChatroomKit;

public class Dialog_Bottom_More extends Dialog {
    @BindView(R.id.set_1)
    TextView set1;
    @BindView(R.id.set2)
    TextView set2;
    /**
     * accessToken and breakOffLiveId are passed unchanged to every breakOffLiveMixStream call.
     */
    private final String accessToken;
    private final String breakOffLiveId;
    private boolean isAppend;

    /**
     * Overwritten with "1" or "0" just before each call.
     */
    String breakOffType = "";
    private final Context context;
    private String zUcode;

    public Dialog_Bottom_More(Context context, String zUcode, String accessToken, String breakOffLiveId, boolean isAppend) {
        super(context, R.style.BottomDialogStyle);
        this.zUcode = zUcode;
        this.accessToken = accessToken;
        this.breakOffLiveId = breakOffLiveId;
        this.isAppend = isAppend;
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_more);
        // Binding must follow setContentView so the decor view already holds set_1, set2 and
        // cancel.
        ButterKnife.bind(this);
        // set_1 stays visible only when there is no login or isOfficial is not 0, and isAppend is
        // true. For example, isOfficial 0 hides it whatever isAppend is, while isOfficial 1 with
        // isAppend false hides it through the else branch.
        if (APP.getInstance().getLoginIfo() != null && APP.getInstance().getLoginIfo().getIsOfficial() == 0) {
            LogUtils.i("" + APP.getInstance().getLoginIfo().getIsOfficial());
            set1.setVisibility(View.GONE);
        } else if (!isAppend) {
            set1.setVisibility(View.GONE);
        }
    }

    /**
     * cancel has no case of its own and reaches only dismiss(). The result toast uses the stored
     * context, so it can appear after the dialog is gone.
     */
    @OnClick({R.id.set_1, R.id.set2, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_1:
                breakOffType = "1";
                ChatroomKit.breakOffLiveMixStream(context, zUcode, accessToken, breakOffType, breakOffLiveId, new ChatroomKit.OnChatRoomBanListener() {
                    @Override
                    public void onChatRoomBanListener(boolean isSuccess, String result) {
                        ToastUtils.showToast(context, result);
                    }
                });
                break;
            case R.id.set2:
                breakOffType = "0";
                ChatroomKit.breakOffLiveMixStream(context, zUcode, accessToken, breakOffType, breakOffLiveId, new ChatroomKit.OnChatRoomBanListener() {
                    @Override
                    public void onChatRoomBanListener(boolean isSuccess, String result) {
                        ToastUtils.showToast(context, result);
                    }
                });
                break;
        }
        dismiss();
    }
}
