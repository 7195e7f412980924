/*
 * Bottom bar of a live chat room: it inflates a layout holding the main button row, an input
 * panel, a gift panel, a settings row and a playback seek row, then wires their buttons. The host
 * must let onCreateView run first, since every visibility method reads views found there. The host
 * should also supply a PushBean or a LiveIListBean.DataBean, plus a LianmaiListener; click
 * handlers and the image result read these for a user code and live id. Mode methods and the two
 * back handlers only toggle visibility. Picked images return through onActivityResult and go out
 * with ChatroomKit.pushPic, while the mute button toggles a local flag and calls
 * ChatroomKit.chatRoomBan.
 */
package com.SolraVan.weishoot.rongcloud.panel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.LiveIListBean;
import com.SolraVan.weishoot.dialog.DialogLiveTotaAchor;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.utils.photo.PictureUtil;
import com.SolraVan.weishoot.rongcloud.ChatroomKit;
import com.SolraVan.weishoot.rongcloud.DataInterface;
import com.SolraVan.weishoot.rongcloud.PushBean;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.view.ChatRoomUserActivity;
import com.lzy.imagepicker.ImagePicker;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * Fragment that hosts {@link InputPanel} and {@link GiftPanel}
 */
public class BottomPanelFragment extends Fragment {
    private static final String TAG = "BottomPanelFragment";

    private ViewGroup clintMainPanel;
    public InputPanel inputPanel;
    public GiftPanel giftPanel;
    public View anchorSendRedpacket, lianMai, liveVote;
    private View sendPic;
    public ImageView danmu;
  private BanListener banListener;
    /**
     * Request code passed to PictureUtil.selectPicture and matched in onActivityResult; a result
     * with any other code only shows the no-data toast.
     */
    private static final int IMAGE_PICKER = 111;

    private LinearLayout setLin;
    /**
     * When non-null it wins over mDataBean for the lianmai dialog and the image push, while the
     * search and mute buttons check mDataBean first.
     */
    private PushBean mPushBean;
    public TextView time, timeEnd;
    public SeekBar seekBar;

    public LianmaiListener getLianmaiListener() {
        return lianmaiListener;
    }

    public void setLianmaiListener(LianmaiListener lianmaiListener) {
        this.lianmaiListener = lianmaiListener;
    }

    /**
     * Read without a null check by the lianmai click and by onActivityResult, so it must be set
     * before either can fire.
     */
    LianmaiListener lianmaiListener;

    public void setPushBean(PushBean mPushBean) {
        this.mPushBean = mPushBean;
    }

    public void setBanListener(BanListener banListener) {
        this.banListener = banListener;
    }

    /**
     * showInput runs for any visibility value, GONE included, so the keyboard is requested even
     * when the panel is being hidden.
     */
    public void setInputPanelVisibility(int visibility) {
        view.setVisibility(visibility);
        inputPanel.setVisibility(visibility);
        showInput(inputPanel.textEditor);
    }

    /**
     * Focus is requested before the input method manager is asked to show the keyboard;
     * SHOW_IMPLICIT is only a request the system may decline. Any exception is printed and
     * swallowed.
     */
    public void showInput(EditText et) {
        try {
            et.requestFocus();
            InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setGiftPanelVisibility(int visibility) {
    // Hands the current DataBean, null if setmDataBean was never called, to the gift panel on
    // every call, before the visibility changes.
    giftPanel.setDataBean(mDataBean);
        giftPanel.setVisibility(visibility);
    }

    public void setmDataBean(LiveIListBean.DataBean mDataBean) {
        this.mDataBean = mDataBean;
    }

    /**
     * Used for the user code and live id by the search and mute buttons when present, and as the
     * fallback for the lianmai dialog and image push when mPushBean is null.
     */
    private LiveIListBean.DataBean mDataBean;

    /**
     * The settings row is shown and the main panel hidden in both cases. The red packet and
     * lianmai buttons are hidden only when isAnchor is false.
     */
    public void setHudongMode(boolean isAnchor) {
        setLin.setVisibility(View.VISIBLE);
        if(!isAnchor){anchorSendRedpacket.setVisibility(View.GONE);lianMai.setVisibility(View.GONE);}
    clintMainPanel.setVisibility(View.GONE);
    }
    View mode1View;

    /**
     * Switches to playback: hides mode1 and the chatroom view and shows the seek bar with its two
     * time labels. Needs onCreateView to have run.
     */
    public void setVideoMode() {
    mode1View.setVisibility(View.GONE);

    timeEnd.setVisibility(View.VISIBLE);
    seekBar.setVisibility(View.VISIBLE);
    time.setVisibility(View.VISIBLE);

    view.findViewById(R.id.chatroom).setVisibility(View.GONE);
    }

    public void setButtonPanelGone() {
        clintMainPanel.setVisibility(View.GONE);

    }

    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();

    }
    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
     * size first; without setBounds the top icon would not appear.
     */
    public static void setTvTopDrable(Context context,int res,TextView tv){
        Drawable drawableTop = context.getResources().getDrawable(res);
        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        tv.setCompoundDrawables(null, drawableTop, null, null);
    }

    /**
     * 配置ImagePicker
     */
    private void initImagePicker() {
        // getInstance returns a shared picker, so this single-select, camera-enabled, no-crop
        // setup also applies to any later user of it.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a non-null container the two-argument inflate attaches the layout to container and
        // returns container itself, so view and every lookup below refer to that parent.
        view = inflater.inflate(R.layout.fragment_bottombar, container);
        initImagePicker();
        clintMainPanel = view.findViewById(R.id.clint_panel);
        inputPanel = view.findViewById(R.id.input_panel);
        giftPanel = view.findViewById(R.id.gift_panel);
        setLin = ((LinearLayout) view.findViewById(R.id.set_lin));
    mode1View = view.findViewById(R.id.mode1);
    timeEnd = view.findViewById(R.id.timeend);
    time = view.findViewById(R.id.time);
    seekBar = view.findViewById(R.id.seekbar);
        jinyan = view.findViewById(R.id.jinyan);
        anchorSendRedpacket = view.findViewById(R.id.send_redpacket);
        lianMai = view.findViewById(R.id.lianmai);
    liveVote = view.findViewById(R.id.live_vote);
    sendPic = view.findViewById(R.id.send_pic);
    danmu = (ImageView) view.findViewById(R.id.danmu);
    // Opens the lianmai dialog with the push data if present, else with the DataBean; with neither
    // set the click does nothing.
    lianMai.setOnClickListener(view -> {
        if (mPushBean != null) {
         new DialogLiveTotaAchor(getContext(), mPushBean.getData().getUserInfo().getUCode(), mPushBean.getData().getLiveId(),lianmaiListener.isLimai()).show();
        }else if( mDataBean != null){
            new DialogLiveTotaAchor(getContext(), mDataBean.getuCode(), mDataBean.getLiveId(),lianmaiListener.isLimai()).show();
        }
    });
    sendPic.setOnClickListener(view -> {
        ISListConfig config1 = new ISListConfig.Builder()
                // 是否多选, 默认true
                .multiSelect(false)
                // 是否记住上次选中记录, 仅当multiSelect为true的时候配置，默认为true
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.parseColor("#C9AA79"))
                // “确定”按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 使用沉浸式状态栏
                .statusBarColor(Color.BLACK)
                // 返回图标ResId
                .backResId(R.drawable.back)
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.BLACK)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#FFFFFF"))
                .needCrop(false)
                // 第一个是否显示相机，默认true
                .needCamera(true)
                // 最大选择数量，默认9
                .maxNum(1)
                .build();
        PictureUtil.selectPicture(this, IMAGE_PICKER, 1);

    });

    // Observes the lianMai channel for this fragment's lifecycle: exactly "0" disables the button,
    // and any other value, null included, enables it.
    MyLiveData.get().getChannel("lianMai", String.class).observe(this, state -> {
        if(TextUtils.equals(state,"0")){
            lianMai.setEnabled(false);
        }else{
            lianMai.setEnabled(true);
        }
    });


        // Passes liveId and ZUcode extras taken from mDataBean first, else from mPushBean; if both
        // are null nothing happens.
        view.findViewById(R.id.sousuo).setOnClickListener(v -> {
        if (mDataBean != null) {
        Intent intent = new Intent(getContext(), ChatRoomUserActivity.class);
        intent.putExtra("liveId", mDataBean.getLiveId());
            intent.putExtra("ZUcode", mDataBean.getuCode());
        startActivity(intent);
    } else {
        if (mPushBean != null) {
            Intent intent = new Intent(getContext(), ChatRoomUserActivity.class);
            intent.putExtra("liveId", mPushBean.getData().getLiveId());
            intent.putExtra("ZUcode", mPushBean.getData().getUserInfo().getUCode());
            startActivity(intent);
        }
    }
});
        // With neither bean set, uCode and liveId stay empty strings and are still passed to
        // chatRoomBan.
        jinyan.setOnClickListener(v -> {
        String uCode = "";
        String liveId = "";
        if (mDataBean != null) {
            uCode = mDataBean.getuCode();
            liveId = mDataBean.getLiveId();
        } else {
            if (mPushBean != null) {
                uCode = mPushBean.getData().getUserInfo().getUCode();
                liveId = mPushBean.getData().getLiveId();
            }
        }
        // isJinyan starts false, so the first click shows jinyan2 in FF8100 and passes 1, the
        // second shows jinyan1 in white and passes 3, alternating after that.
        if(isJinyan){
            setTvTopDrable(getContext(),R.drawable.jinyan1,jinyan);
            jinyan.setTextColor(getContext().getResources().getColor(R.color.white));
            ChatroomKit.chatRoomBan(getContext(), uCode, 3, null, liveId, (success, errMsg) -> {

            });
        }else{
            setTvTopDrable(getContext(),R.drawable.jinyan2,jinyan);
            jinyan.setTextColor(getContext().getResources().getColor(R.color.FF8100));
            ChatroomKit.chatRoomBan(getContext(), uCode, 1, null, liveId, (success, errMsg) -> {
            });
        }
        // The flag flips as soon as the call is issued rather than in the callback, so icon and
        // flag change whatever the request's outcome.
        isJinyan = !isJinyan;
    });
        return view;
    }
    TextView jinyan;
    boolean isJinyan;


    /**
     * Returns true only for a logged-in user whom DataInterface does not report as banned; a
     * banned user also triggers banListener.addBanWarn when a listener is set.
     */
    public boolean isLoginAndCanInput() {
        if (DataInterface.isLoginStatus()) {
            if (DataInterface.isBanStatus()) {
                if (banListener != null) {
                    banListener.addBanWarn();
                }
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * If the input, gift or settings panel is open, all three close and the main button row comes
     * back; true tells the caller the back press was consumed.
     */
    public boolean onBackAction() {
        if (inputPanel.getVisibility() == View.VISIBLE || giftPanel.getVisibility() == View.VISIBLE
                || setLin.getVisibility() == View.VISIBLE) {
            inputPanel.setVisibility(View.GONE);
            giftPanel.setVisibility(View.GONE);
            setLin.setVisibility(View.GONE);
            clintMainPanel.setVisibility(View.VISIBLE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlike onBackAction, a visible main button row also counts as open and is hidden too, so
     * after true all four views are gone; false means they already were.
     */
    public boolean onBackActionZhubo() {
        if (inputPanel.getVisibility() == View.VISIBLE || giftPanel.getVisibility() == View.VISIBLE
                || setLin.getVisibility() == View.VISIBLE || clintMainPanel.getVisibility() == View.VISIBLE) {
            LogUtils.e("onBackActionZhubo");
            inputPanel.setVisibility(View.GONE);
            giftPanel.setVisibility(View.GONE);
            setLin.setVisibility(View.GONE);
            clintMainPanel.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    /*
     * set listener for event happened on input panel
     * @param listener
     */
    public void setInputPanelListener(InputPanel.InputPanelListener listener) {
        inputPanel.setPanelListener(listener);
    }

    public void setCheckEdListener(InputPanel.CheckEdListener listener){
        inputPanel.setCheckEdListener(listener);
    }

    private void tingbo() {
        OkHttpUtils.post().url("http://api-dev.example/api/disableLive").addParams("uCode", APP.getUcode(getContext()))
            .addParams("liveId", mDataBean.getLiveId()).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                APP.mApp.showDialog(getContext());
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                APP.mApp.dismissDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.i(response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtils.showToast(getContext(), "主播已被停播");
                    } else {
                        ToastUtils.showToast(getContext(), jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Implemented by the host to show a ban notice; in this code only isLoginAndCanInput calls it.
     */
    public interface BanListener {
        void addBanWarn();
    }

    /**
     * Supplies the isLimai flag read by the lianmai dialog and the image push, and the access
     * token passed to pushPic.
     */
    public interface LianmaiListener {
        boolean isLimai();

        String getAccessToken();
    }

    @Override
    public void onActivityResult(int requestCode, int  resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result carrying IMAGE_PICKER is handled; a null intent or any other
        // request code shows the no-data toast.
        if (null != data && requestCode == IMAGE_PICKER) {
            ArrayList<String> imgList = PictureUtil.getImgList(data);

            // Sends the first picked path only, with "2" when isLimai is true and "1" otherwise,
            // plus the listener's access token, and toasts whatever message comes back. Expects
            // imgList to hold at least one path.
            ChatroomKit.pushPic(getContext(),getArchoUcode(),lianmaiListener.isLimai()?"2":"1",imgList.get(0),lianmaiListener.getAccessToken(),(success,msg)->{
                ToastUtils.showToast(getContext(),msg);

            });
        } else {

            Toast.makeText(getContext(), "没有数据", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Returns the PushBean's user code when set, otherwise the DataBean's; with neither supplied
     * it throws a RuntimeException, which propagates out of onActivityResult.
     */
    private String getArchoUcode() {
        if (mPushBean != null) {
            return mPushBean.getData().getUserInfo().getUCode();
        } else {
            if (mDataBean == null) {
                throw new RuntimeException("没有主播Ucode");
            } else {
                return mDataBean.getuCode();
            }
        }
    }

}
