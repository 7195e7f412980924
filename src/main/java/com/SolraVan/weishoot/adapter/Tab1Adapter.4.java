package com.SolraVan.weishoot.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.DelTopBean;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.bean.VideoList;
import com.SolraVan.weishoot.bean.VisitBean;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.PhotoGraphyActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Tab1Adapter extends RecyclerView.Adapter {
    private Context context;
    EmptyWrapper emptyWrapper;
    private String tid;

    public static class popListener implements PopupWindow.OnDismissListener {
        private Context context;

        public popListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDismiss() {
            backgroundAlpha(context, 1f);
        }
    }

    private void showPopwindow1(final BeanTopicList.DataBean dataBean, final int position, View view) {
        // 利用layoutInflater获得View
        View popupWindowView = View.inflate(context, R.layout.pop_layout, null);

        popupWindowView.findViewById(R.id.content_shoot).setVisibility(View.VISIBLE);

        TextView topic_set_recommend = popupWindowView.findViewById(R.id.shoot_set_recommend);

        TextView shoot_set_jiaodain = popupWindowView.findViewById(R.id.shoot_set_jiaodain);
        TextView shoot_set_earth = popupWindowView.findViewById(R.id.shoot_set_earth);
        TextView shoot_set_story = popupWindowView.findViewById(R.id.shoot_set_story);

        TextView shoot_pop_del = popupWindowView.findViewById(R.id.shoot_pop_del);
        TextView shoot_cancel = popupWindowView.findViewById(R.id.shoot_cancel);
        TextView shoot_set_shoucang = popupWindowView.findViewById(R.id.shoot_set_shoucang);
        TextView shoot_set_edit = popupWindowView.findViewById(R.id.shoot_set_edit);
        TextView shoot_set_print = popupWindowView.findViewById(R.id.shoot_set_print);
        if (APP.getInstance().getLoginIfo() != null && APP.getInstance().getLoginIfo().getUCode().equals(dataBean.getCreateUCode())) {//自己显示编辑
            shoot_pop_del.setVisibility(View.VISIBLE);
            shoot_set_print.setVisibility(View.VISIBLE);
            shoot_set_edit.setVisibility(View.VISIBLE);
        }
        if ("1".equals(dataBean.getISCollect())) {
            shoot_set_shoucang.setText("取消收藏");
        } else {
            shoot_set_shoucang.setText("设为收藏");
        }
        if (APP.getInstance().getLoginIfo() != null && APP.getInstance().getLoginIfo().getIsAdmin().equals("1")) {//管理员显示删除
            if ("1".equals(dataBean.getIsRecommend())) {//是否是推荐
                topic_set_recommend.setText("取消推荐");
            } else {
                topic_set_recommend.setText("设为推荐");
            }
            shoot_pop_del.setVisibility(View.VISIBLE);
        } else {
            shoot_set_jiaodain.setVisibility(View.GONE);
            shoot_set_earth.setVisibility(View.GONE);
            shoot_set_story.setVisibility(View.GONE);
            topic_set_recommend.setVisibility(View.GONE);
        }


        final PopupWindow popWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        backgroundAlpha(context, 0.5f);//0.0-1.0
        popWindow.setOnDismissListener(new popListener(context));
        popWindow.setFocusable(true);
        popupWindowView.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindowView.findViewById(R.id.pop_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });//监听消失
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.shoot_set_shoucang:
                        shoucang("0".equals(dataBean.getISCollect()) ? "/api/addCollect" : "/api/removeCollect", context, dataBean.getSCode(), "3", new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String s) {
                                dataBean.setISCollect("0".equals(dataBean.getISCollect()) ? "1" : "0");
                                notifyDataSetChanged();
                            }
                        });
                        break;
                    case R.id.shoot_set_edit:

                        Intent intent = new Intent(Tab1Adapter.this.context, PhotoGraphyActivity.class);
                        intent.putExtra("isBianji", "1");
                        intent.putExtra("dataBean", dataBean);
                        context.startActivity(intent);
                        break;
                    case R.id.shoot_set_print:
                        WebViewActivity.toThisActivity(context, "https://shop.photo-app.example/front/photoStore/bookKind.html?sourceType=PhotoNumMade&SCode=" + dataBean.getSCode());
                        break;
                    case R.id.shoot_set_recommend:

                        setRecommend(dataBean);

                        break;
                    case R.id.shoot_set_earth:
                        setStory(dataBean, "4100");
                        break;
                    case R.id.shoot_set_jiaodain:

                        setFocus(dataBean);
                        break;
                    case R.id.shoot_set_story:
                        setStory(dataBean, "4101");
                        break;
                    case R.id.shoot_pop_del:
                        delShoot(dataBean, position);
                        break;

                    case R.id.shoot_cancel:
                        popWindow.dismiss();
                        break;


                }

                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                    return;
                }

            }
        };
        shoot_set_shoucang.setOnClickListener(onClickListener);
        shoot_set_edit.setOnClickListener(onClickListener);
        shoot_set_print.setOnClickListener(onClickListener);
        topic_set_recommend.setOnClickListener(onClickListener);
        shoot_set_earth.setOnClickListener(onClickListener);
        shoot_set_jiaodain.setOnClickListener(onClickListener);
        shoot_set_story.setOnClickListener(onClickListener);
        shoot_pop_del.setOnClickListener(onClickListener);
        shoot_cancel.setOnClickListener(onClickListener);

        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    private void http(VideoList.DataBean dataBean, String url, FragmentTab.OnSuccess onSuccess) {
        OkHttpUtils.post().
                url("http://api_dev7.photo-app.example" + url)
                .addParams("VId", dataBean.getVId())
                .addParams("UCode", APP.getUcode(context))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(context, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 200) {
                                onSuccess.onsuccess("");
                            }
                            ToastUtils.showToast(context, jsonObject.getString("msg"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    private void delAdmin(final BeanTopicList.DataBean dataBean) {
        OkGo.<String>post("http://api_dev7.photo-app.example/api/setRecommend")
                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(context))
                .params("BUCode", dataBean.getUCode())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        ToastUtil.getInstance()._short(context, response.message());
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            UserBean dataBeans = new Gson().fromJson(response.body(), UserBean.class);
                            if (dataBeans.getCode() == 200) {
                                ToastUtil.getInstance()._short(context, dataBeans.getMsg());
                            } else {
                                ToastUtil.getInstance()._short(context, dataBeans.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());
                        }

                    }
                });
    }

    //删除作品接口
    public void delShoot(BeanTopicList.DataBean dataBean, final int postion) {
        OkGo.<String>post("http://api_dev7.photo-app.example/api/delShoot")
                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(context))
                .params("SCode", dataBean.getSCode())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            final UserBean dataBeans = new Gson().fromJson(response.body(), UserBean.class);
                            if (dataBeans.getCode() == 200) {
                                ToastUtil.getInstance()._short(context, dataBeans.getMsg());
                                removeData(postion);
                            } else {
                                ToastUtil.getInstance()._short(context, dataBeans.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());

                        }

                    }
                });
    }

    //作品设为头条
    public void setFocus(final BeanTopicList.DataBean dataBean) {
        OkGo.<String>post("http://api_dev7.photo-app.example/api/setShootFocus")

                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(context))
                .params("SCode", dataBean.getSCode())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            UserBean dataBeans = new Gson().fromJson(response.body(), UserBean.class);
                            if (dataBeans.getCode() == 200) {
                                ToastUtil.getInstance()._short(context, dataBeans.getMsg());

                                if (dataBean.getIsFocus().equals("1")) {
                                    dataBean.setIsFocus("0");
                                } else {
                                    dataBean.setIsFocus("1");
                                }
                                notifyDataSetChanged();
                            } else {
                                ToastUtil.getInstance()._short(context, dataBeans.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());
                        }

                    }
                });
    }

    //设置作品分类

    /**
     * 类别ID
     * <p/>
     * 4100	  地球之美
     * 4101	  大师故事
     */
    public void setStory(final BeanTopicList.DataBean dataBean, String type) {
        OkGo.<String>post("http://api_dev7.photo-app.example/api/setShootClass")
                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(context))
                .params("SCode", dataBean.getSCode())
                .params("STId", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            UserBean dataBeans = new Gson().fromJson(response.body(), UserBean.class);
                            if (dataBeans.getCode() == 200) {
                                ToastUtil.getInstance()._short(context, dataBeans.getMsg());
                            } else {
                                ToastUtil.getInstance()._short(context, dataBeans.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());
                        }

                    }
                });
    }


    public void setRecommend(final BeanTopicList.DataBean dataBean) {
        PostRequest postRequest = OkGo.<String>post("http://api_dev7.photo-app.example/api/setRecommend")
                .tag(this)
                .params("UCode", APP.getUcode(context))
                .params("TCode", dataBean.getTCode())
                .params("Type", "1")
                .params("IsPush", "1");
        if (tid != null && tid.equals("-1")) {
            boolean isStorym = dataBean.getType() != null;
            if (isStorym) {
                if (dataBean.getType().equals("story")) {
                    postRequest.params("Type", "2");
                    postRequest.params("SCode", dataBean.getSCode());
                } else {
                    postRequest.params("TCode", dataBean.getTCode());
                }
            }
        } else {
            postRequest.params("Type", "1");
            postRequest.params("TCode", dataBean.getTCode());
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()) {
                    UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                    if (userBean.getCode() == 200) {
                        ToastUtil.getInstance()._short(context, userBean.getMsg());
                        if ("1".equals(dataBean.getIsRecommend())) {//是否是推荐
                            dataBean.setIsRecommend("0");
                        } else {
                            dataBean.setIsRecommend("1");
                        }
                        notifyData();
                    } else {
                        ToastUtil.getInstance()._short(context, userBean.getMsg());
                    }

                } else {
                    ToastUtil.getInstance()._short(context, response.message());
                }

            }
        });
    }

    /*作品专题设置加精*/
    public void setBest(final BeanTopicList.DataBean dataBean) {
        OkGo.<String>post("http://api_dev7.photo-app.example/api/setBest")
                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(context))
                .params("TCode", dataBean.getTCode())
                .params("IsPush", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                            if (userBean.getCode() == 200) {
                                ToastUtil.getInstance()._short(context, userBean.getMsg());
                                if (dataBean.getIsBest().equals("1")) {
                                    dataBean.setIsBest("0");
                                } else {
                                    dataBean.setIsBest("1");
                                }
                                notifyData();
                            } else {
                                ToastUtil.getInstance()._short(context, userBean.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());
                        }

                    }
                });
    }

    public void setFamous(final BeanTopicList.DataBean dataBean) {
        OkGo.<String>post("http://api_dev7.photo-app.example/api/setFamous")
                .tag(this)
                .isMultipart(true)
                .params("UCode", dataBean.getUCode())
                .params("mUCode", APP.getUcode(context))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                            if (userBean.getCode() == 200) {
                                ToastUtil.getInstance()._short(context, userBean.getMsg());
                                if ("1".equals(dataBean.getIsCele())) {
                                    dataBean.setIsCele("0");
                                } else {
                                    dataBean.setIsCele("1");
                                }
                                notifyData();
                            } else {
                                ToastUtil.getInstance()._short(context, userBean.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());
                        }

                    }
                });
    }


    public void setTop(BeanTopicList.DataBean data, FragmentTab.OnSuccess onSuccess) {
        OkGo.<String>post("http://api_dev7.photo-app.example/api/setTopicPushTop")
                .tag(this)
                .params("UCode", APP.getUcode(context))
                .params("TCode", data.getTCode())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject;

                        if (response.isSuccessful()) {
                            try {
                                jsonObject = new JSONObject(response.body());
                                if (jsonObject.getInt("code") == 200) {
                                    onSuccess.onsuccess("");
                                }
                                ToastUtil.getInstance()._short(context, jsonObject.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());
                        }

                    }
                });
    }


    /*****************************
     * 删除话题
     */
    public void delTopic(final BeanTopicList.DataBean dataBean, final int position) {
        APP.mApp.showDialog(context);
        OkGo.<String>post("http://api_dev7.photo-app.example/api/delTopic")
                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(context))
                .params("TCode", dataBean.getTCode())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            DelTopBean jsonObject = new Gson().fromJson(response.body(), DelTopBean.class);
                            if (jsonObject.getCode() == 200) {
                                if (jsonObject.getData() == null || jsonObject.getData().getIntegralCount() == null) {
                                    ToastUtils.showToast(context, jsonObject.getMsg());
                                } else {
                                    if (jsonObject.getData().getIntegralCount() == null || jsonObject.getData().getIntegralCount().equals("0")) {
                                        ToastUtils.showToast(context, jsonObject.getMsg());
                                    } else {
                                        ToastUtils.showToast(context, jsonObject.getMsg() + " -" + jsonObject.getData().getIntegralCount() + "图贝");
                                    }
                                }
                                removeData(position);
                                emptyWrapper.notifyDataSetChanged();
                                notifyDataSetChanged();
                            } else {
                                ToastUtil.getInstance()._short(context, jsonObject.getMsg());

                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());

                        }

                    }
                });
    }

    public static void shoucang(String apibyPost, final Context activity, String s, String type, FragmentTab.OnSuccess onSuccess) {
        if (APP.mApp.getLoginIfo() != null) {
            OkGo.<String>post("http://api_dev7.photo-app.example" + apibyPost)
                    .tag(activity)
                    .params("UCode", APP.getUcode(activity))
                    .params("Code", s)
                    .params("Type", type)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {

                            super.onStart(request);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtil.getInstance()._short(activity, response.message());
                        }

                        @Override
                        public void onSuccess(Response<String> response) {

                            JSONObject jsonObject;
                            //如果请求成功
                            if (response.isSuccessful()) {
                                try {
                                    jsonObject = new JSONObject(response.body());
                                    LogUtils.i(response.body());
                                    if (jsonObject.getInt("code") == 200) {
                                        onSuccess.onsuccess("");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtil.getInstance()._short(activity, response.message());
                            }
                        }

                    });

        } else {
            LoginActivity.start(activity);
        }


    }

    /**
     * 使手机背景变暗
     *
     * @param bgAlpha 窗口透明度
     */
    public static void backgroundAlpha(Context activity, float bgAlpha) {
        Activity activity1 = (Activity) activity;
        WindowManager.LayoutParams lp = activity1.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity1.getWindow().setAttributes(lp);
    }

    public static void setLeftDrawable(final Context context, int resId, TextView textView) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public void addVisit(String UCode, String tCode) {
        OkGo.<String>post("http://api_dev7.photo-app.example/api/addTopicVisit")
                .tag(context)
                .params("UCode", UCode)
                .params("TCode", tCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                VisitBean jsonObject = new Gson().fromJson(response.body(), VisitBean.class);
                                jsonObject.getCode();
                            }
                        } catch (Exception e) {

                        }

                    }
                });
    }
}
