/*
 * Shows the authorization photo for one order: init reads the order id from the launching Intent,
 * and getData posts it and loads the returned image URL into the single ImageView. The request is
 * tagged with the activity so onDestroy can cancel it.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.ImageView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.AuthorizationBean;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class AuthorizationActivity extends BaseActivity  {
    ImageView imageView;
    String order_id="";
    @Override
    protected View setBodyView() {
        View view = layoutInflater.inflate(R.layout.activity_authorization,null);
        return view;
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("授权详情");

        imageView=findViewById(R.id.image_authorization);
        // Overwrites the empty default; getStringExtra yields null when the Intent has no order_id
        // extra.
        order_id=getIntent().getStringExtra("order_id");
       getData();
    }

    private void getData(){
        OkGo.<String>post("http://api-dev.photo.example/api/getOrderAuthPhoto")
                .tag(this)
                .params("order_id",order_id)
                .params("url","1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {

                            AuthorizationBean authorizationBean=new Gson().fromJson(response.body(),AuthorizationBean.class);

                            // The image loads only for a 200 code with a non-null, non-empty URL.
                            // Any other reply leaves the view blank and shows no message.
                            if (authorizationBean.getCode()==200){
                                if (authorizationBean.getData()!=null&&authorizationBean.getData().getUrl()!=null
                                        &&!authorizationBean.getData().getUrl().equals("")){

                                    Glide.with(AuthorizationActivity.this).load(authorizationBean.getData().getUrl()).into(imageView);

                                }

                            }

                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag before super.onDestroy stops a late reply from loading into the view
        // of a finished activity.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
