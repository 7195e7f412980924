/*
 * Static builders for three full-width, vertically centered dialogs on the BottomDialogStyle1
 * theme, plus the LianMaiDialog class. setTushuoDialog offers three entries, and each one starts
 * SendPictureActivity with mode 0, 1 or 2. setLianmaiDialog shows an inviter's name and picture
 * while a looping sound plays, and sends the accept or refuse answer through
 * ChatroomKit.liveMixStream. ApplyDialog shows the user's own nickname and, on refuse, sends its
 * request the same way, closing only on success. These last two ignore back presses and outside
 * touches and are returned to the caller.
 */
package com.SolraVan.weishoot.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.rongcloud.ChatroomKit;
import com.SolraVan.weishoot.rongcloud.modle.ExtraBean;
import com.SolraVan.weishoot.rongcloud.rcmessage.mix.RequestDataBean;
import com.SolraVan.weishoot.view.SendPictureActivity;
import com.bumptech.glide.Glide;

import java.io.IOException;

public class CommonDialogs {

    public static void setTushuoDialog(final Context context)
    {
        final Dialog dialog=new Dialog(context, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_home);

        Window window=dialog.getWindow();
        // Clearing the decor view's padding lets the MATCH_PARENT width reach the window edges
        // instead of stopping at that padding.
        window.getDecorView().setPadding(0,0,0,0);

        WindowManager.LayoutParams lp=window.getAttributes();
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity= Gravity.CENTER_VERTICAL;
        window.setAttributes(lp);
        LinearLayout lin_dialog_tushuo=window.findViewById(R.id.lin_dialog_tushuo);
        LinearLayout lin_dialog_main=window.findViewById(R.id.lin_dialog_main);
        LinearLayout lin_dialog_sub=window.findViewById(R.id.lin_dialog_sub);

        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId())
                {
                    case R.id.lin_dialog_tushuo:
                        SendPictureActivity.startTushuo(context,0);
                        break;
                    case R.id.lin_dialog_main:
                        SendPictureActivity.startTushuo(context,1);
                        break;
                    case R.id.lin_dialog_sub:
                        SendPictureActivity.startTushuo(context,2);
                        break;
                }
                // The dialog closes after any click handled here, once the chosen activity has
                // been started.
                dialog.dismiss();
            }
        };
        lin_dialog_tushuo.setOnClickListener(onClickListener);
        lin_dialog_main.setOnClickListener(onClickListener);
        lin_dialog_sub.setOnClickListener(onClickListener);
        dialog.show();
    }

    public static Dialog setLianmaiDialog(final Context context, final RequestDataBean requestDataBean, ExtraBean extraBean, final ChatroomKit.OnChatRoomBanListener onChatRoomBanListener)
    {
        // This dialog is a LianMaiDialog, so its sound starts when it is first shown and stops
        // when it is dismissed.
        final Dialog dialog=new LianMaiDialog(context, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.lianmai_accept);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window=dialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);

        WindowManager.LayoutParams lp=window.getAttributes();
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity= Gravity.CENTER_VERTICAL;
        window.setAttributes(lp);
        Button refuse=window.findViewById(R.id.refuse);
        Button accept=window.findViewById(R.id.accept);
        ImageView head=window.findViewById(R.id.head);
        TextView text=window.findViewById(R.id.text);
        // extraBean.getUserInfo() must be non-null here and in the image load below.
        text.setText(extraBean.getUserInfo().getName()+"邀请你连麦");
        Glide.with(context).load(extraBean.getUserInfo().getPortraitUrl()).placeholder(R.drawable.gliddefault_img).into(head);
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAgree becomes "1" for accept and "0" for refuse, and opType becomes "4" in
                // both cases before the request goes to liveMixStream with the caller's listener.
                // Nothing here dismisses the dialog; the caller holds the returned Dialog.
                switch (v.getId()){
                    case R.id.accept:
                        requestDataBean.setIsAgree("1");
                        break;
                    case R.id.refuse:
                        requestDataBean.setIsAgree("0");
                        break;
                }
                requestDataBean.setOpType("4");
                ChatroomKit.liveMixStream(requestDataBean.getMixStreamType(), requestDataBean, onChatRoomBanListener);

            }
        };
        refuse.setOnClickListener(onClickListener);
        accept.setOnClickListener(onClickListener);
        dialog.show();
        return  dialog;

    }

    public static Dialog ApplyDialog(final Context context, final RequestDataBean requestDataBean)
    {
        final Dialog dialog=new Dialog(context, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.lianmai_apply);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window=dialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);

        WindowManager.LayoutParams lp=window.getAttributes();
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity= Gravity.CENTER_VERTICAL;
        window.setAttributes(lp);
        TextView photo_icon=window.findViewById(R.id.photo_icon);
        // The nickname is shown only when login info exists; otherwise the layout's own text
        // stays.
        if (APP.getInstance().getLoginIfo()!=null)
        {
            photo_icon.setText(APP.getInstance().getLoginIfo().getNickName());
        }
        View refuse=window.findViewById(R.id.refuse);

        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId())
                {
                    case R.id.refuse:
                        // The request is sent as given. On success "1" is posted to MyLiveData's
                        // "lianMai" channel and the dialog closes; on failure the message is shown
                        // as a toast and the dialog stays open.
                        ChatroomKit.liveMixStream(requestDataBean.getMixStreamType(), requestDataBean, new ChatroomKit.OnChatRoomBanListener() {
                            @Override
                            public void onChatRoomBanListener(boolean success, String msg) {
                                if (success){
                                    MyLiveData.get().getChannel("lianMai",String.class).postValue("1");
                                    dialog.dismiss();
                                }else {
                                    ToastUtils.showToast(context,msg);
                                }
                            }
                        });
                        break;

                }

            }
        };
        refuse.setOnClickListener(onClickListener);
        dialog.show();
        return  dialog;

    }

    public static class LianMaiDialog extends  Dialog{
        /**
         * Player for the looping sound; it is null when none was created, after a failed load and
         * after a stop.
         */
        MediaPlayer mPlayer;
        public LianMaiDialog(@NonNull Context context) {
            super(context);
        }

        public LianMaiDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }

        protected LianMaiDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // onCreate runs during the first show(), so the sound starts with the first display,
            // and the dismiss listener set here stops it.
            playFromRawFile(getContext());
            this.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    stopPlayFromRawFile();
                }
            });
        }
        private void playFromRawFile(Context context) {
            try {
                mPlayer = new MediaPlayer();
                // openRawResourceFd gives a descriptor into the app package plus an offset and a
                // length, which is why setDataSource takes all three. It throws if the resource is
                // stored compressed, and the outer catch prints that.
                AssetFileDescriptor file = context.getResources().openRawResourceFd( R.raw.lianmai );
                try
                {
                    mPlayer.setDataSource( file.getFileDescriptor(), file.getStartOffset(), file.getLength() );
                    // The descriptor can be closed as soon as setDataSource returns, because the
                    // player keeps its own reference to the data.
                    file.close();
                    if (!mPlayer.isPlaying()) {
                        // prepare() blocks until the player is ready, and looping keeps the sound
                        // repeating until it is stopped.
                        mPlayer.prepare();
                        mPlayer.start();
                        mPlayer.setLooping(true);
                    }
                }
                catch( IOException ioe )
                {
                    // On a read or prepare failure the field is cleared, so stopPlayFromRawFile
                    // finds nothing to stop.
                    mPlayer = null;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        private void stopPlayFromRawFile() {
            // stop and release run only while the player is playing, and the field is cleared in
            // every case.
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.stop();
                mPlayer.release();
            }
            mPlayer = null;
        }
    }
}
