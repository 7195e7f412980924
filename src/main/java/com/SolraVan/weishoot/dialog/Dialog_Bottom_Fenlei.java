/*
 * A bottom-anchored dialog for editing topic categories, shown as two tag rows. The first row,
 * tagContainerLayout, is backed by list and loaded from a getTopicType request with Default "0".
 * The second row, tagContainerLayout1, is backed by list1 and loaded with Default "1". Tapping a
 * tag in the first row posts /api/delTopicType and moves the item to the second row. Tapping a tag
 * in the second row posts /api/setTopicType and moves it back, but only after the server answers
 * with code 200. Any confirmed move sets isChange, and dismiss then notifies the
 * "fragmentMainHome" channel.
 */
package com.SolraVan.weishoot.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.GetTopicTypeBean;
import com.SolraVan.weishoot.interfa.APP;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class Dialog_Bottom_Fenlei extends Dialog {

    /**
     * The two rows are kept index-aligned with their lists: tag i of tagContainerLayout is
     * list.get(i), and tag i of tagContainerLayout1 is list1.get(i).
     */
    TagContainerLayout tagContainerLayout,tagContainerLayout1;
    List<GetTopicTypeBean.DataBean> list = new ArrayList<>();
    List<GetTopicTypeBean.DataBean> list1 = new ArrayList<>();
    Context context;
    /**
     * Set only inside set() after a code-200 answer, and read once in dismiss().
     */
    boolean isChange = false;

    /**
     * Stretches the window to full width, pins it to the bottom edge, and removes the decor view's
     * padding so the content reaches the screen edges.
     */
    public Dialog_Bottom_Fenlei(Context context) {
        super(context, R.style.BottomDialogStyle);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        this.context=context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The channel gets the value "Dialog_Bottom_Fenlei" only if at least one move succeeded
        // while the dialog was open.
        if (isChange)
        MyLiveData.get().getChannel("fragmentMainHome", String.class).setValue("Dialog_Bottom_Fenlei");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fenlei);
        tagContainerLayout = findViewById(R.id.tagview);
        tagContainerLayout1 = findViewById(R.id.tagview1);
        findViewById(R.id.dialog_dz_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(final int position, String text) {
                // Items moved in from the second row can carry isDefault "1", because list1 is
                // loaded unfiltered; this check stops those from being sent to the delete
                // endpoint.
                if (list.get(position).getIsDefault().equals("1")){
                    ToastUtils.showToast(context,"该分类不能删除");
                }else {
                    set("/api/delTopicType", list.get(position).getTId(), new OnFinishListener() {
                        @Override
                        public void onfinish() {
                            // Removal happens only inside the success callback and at the same
                            // index in the list and the row, which keeps the two aligned.
                            GetTopicTypeBean.DataBean dataBean = list.remove(position);
                            tagContainerLayout.removeTag(position);
                            list1.add(dataBean);
                            tagContainerLayout1.addTag(dataBean.getTCName());
                        }
                    });
                }
            }
            @Override
            public void onTagLongClick(int position, String text) {
            }
            @Override
            public void onTagCrossClick(int position) {
            }
        });
        tagContainerLayout1.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(final int position, String text) {
                set("/api/setTopicType", list1.get(position).getTId(), new OnFinishListener() {
                    @Override
                    public void onfinish() {
                        GetTopicTypeBean.DataBean dataBean = list1.remove(position);
                        tagContainerLayout1.removeTag(position);
                        list.add(dataBean);
                        tagContainerLayout.addTag(dataBean.getTCName());
                    }
                });
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }
            @Override
            public void onTagCrossClick(int position) {
            }
        });
        // Starts two independent requests whose answers may arrive in either order; each answer
        // writes only to its own row.
        loadCategories();
    }

    private void loadCategories(){
        getCategory("0");
        getCategory("1");
    }
    public void getCategory(final String Default){
        // Every fetch sends Only "0" plus the Default flag; UCode is added only when a login
        // record exists.
        PostFormBuilder builder = OkHttpUtils.post().url("http://api-dev.gallery.example" + "/api/getTopicType")
                .addParams("Only", "0")
                .addParams("Default", Default);
        if (APP.mApp.getLoginIfo()!=null){
            builder.addParams("UCode", APP.mApp.getLoginIfo().getUCode());
        }
        builder                              //请求json数据
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showToast(context,"网络错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.e("这是response",response);
                            GetTopicTypeBean object = GsonTools.getObj(response,GetTopicTypeBean.class);
                            // A code other than 200 leaves the row empty with no message, and
                            // parse errors are only printed.
                            if (object.getCode() == 200)
                            {
                                List<GetTopicTypeBean.DataBean> objects = object.getData();
                                // With Default "0", only beans whose isDefault is "0" are kept;
                                // for example, a response with isDefault values "1", "0", "0"
                                // yields two tags. With Default "1", every bean is shown.
                                if ("0".equals(Default)){
                                    list.clear();
                                    for (GetTopicTypeBean.DataBean bean :objects){
                                        if (bean.getIsDefault().equals("0")){
                                            list.add(bean);
                                            tagContainerLayout.addTag(bean.getTCName());
                                        }
                                    }
                                }else if ("1".equals(Default)){
                                    list1.clear();
                                    list1.addAll(objects);
                                    for (GetTopicTypeBean.DataBean bean :list1){
                                        tagContainerLayout1.addTag(bean.getTCName());
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs only after the server confirms the change, so local state is never moved ahead of it.
     */
    interface OnFinishListener{
        void onfinish();
    }
    /**
     * Posts code (the category's TId) and the user's UCode to the given path. onBefore disables
     * both rows and shows the app's progress dialog, and onAfter restores both.
     */
    private void set(String path, final String code, final OnFinishListener onFinishListener){
        OkHttpUtils.post().url("http://api-dev.gallery.example" +path)
                .addParams("UCode", APP.getUcode(getContext()))
                .addParams("code", code)
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                tagContainerLayout.setEnabled(false);
                tagContainerLayout1.setEnabled(false);
                APP.mApp.showDialog(context);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                APP.mApp.dismissDialog();
                tagContainerLayout.setEnabled(true);
                tagContainerLayout1.setEnabled(true);
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtils.showToast(context,"网络错误，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Log.e("这是response",response);
                    JSONObject json= new JSONObject(response);
                    // Any code other than 200 is silently ignored. isChange is set before the
                    // callback moves the tag.
                    if(json.getInt("code")==200){
                        isChange = true;
                        onFinishListener.onfinish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
