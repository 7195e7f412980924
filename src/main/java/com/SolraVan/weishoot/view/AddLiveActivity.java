/*
 * A form that saves a shipping address and can either create one or edit one. If the intent
 * carries a "dataBean" extra, the fields are prefilled and its said id is kept, so the same submit
 * includes said. The confirm button posts name, phone, detail address and the default flag. A
 * "200" code raises LiveListActivity.isRefresh and closes the form, while any other result shows a
 * toast and keeps the form open. The area picker writes the chosen province, city and district
 * into a text view.
 */
package com.SolraVan.weishoot.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.AddressList;
import com.SolraVan.weishoot.interfa.APP;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class AddLiveActivity extends BaseActivity {

    @BindView(R.id.addlive_swb)
    SwitchButton addliveSwb;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_tel)
    EditText edtTel;
    @BindView(R.id.competition_area_tv)
    TextView competitionAreaTv;
    @BindView(R.id.edt_detail_address)
    EditText edtDetailAddress;
    /**
     * 数据实体类，用于编辑地址信息回显
     */
    AddressList.DataBean dataBean;
    /**
     * Id of the address being edited. It is null for a new address, and in that case no said
     * parameter is sent.
     */
    String said;

    @Override
    protected View setBodyView() {
        // Returns no body view because onCreate sets the layout itself and binds views with
        // ButterKnife.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addlive);

        // Must run after setContentView so that the annotated fields find their views.
        ButterKnife.bind(this);


        setWindow();


        dataBean= (AddressList.DataBean) getIntent().getSerializableExtra("dataBean");
        if (dataBean!=null){
            edtName.setText(dataBean.getConsignee());
            edtTel.setText(dataBean.getMobile());
            edtDetailAddress.setText(dataBean.getAddress());
            // Any isdefault value other than "0", including null, turns the switch on. The submit
            // maps the switch back to "1" or "0".
            addliveSwb.setChecked(!"0".equals(dataBean.getIsdefault()));
            said=dataBean.getSaid();
        }

        findViewById(R.id.addlive_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.addlive_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                APP.mApp.showDialog(AddLiveActivity.this);
                Map<String, String> params = new HashMap<>();
                // The field values are trimmed but not validated, so empty strings are posted as
                // they are.
                params.put("uid", APP.getUcode(mContext));
                params.put("mobile", edtTel.getText().toString().trim());
                params.put("isdefault", addliveSwb.isChecked() ? "1" : "0");
                params.put("consignee", edtName.getText().toString().trim());
                params.put("address", edtDetailAddress.getText().toString().trim());
                if (said!=null){
                    params.put("said",said);
                }
                LogUtils.i(params.get("consignee").toString() + "");
                OkHttpUtils.post()
                        .url("http://api.photo-app.example/api/upShipAddresses")
                        .params(params)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtils.i(e.getMessage() + "  " + id);
                                ToastUtils.showToast(AddLiveActivity.this, "地址保存失败");
                                APP.mApp.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.i(response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Android's getString also turns a numeric code into text, so
                                    // both 200 and "200" pass. A missing code or msg key throws
                                    // and is handled by the catch below.
                                    if (jsonObject.getString("code").equals("200")) {
                                        APP.mApp.dismissDialog();
                                        LiveListActivity.isRefresh=true;
                                        finish();
                                    }else {
                                        APP.mApp.dismissDialog();
                                        ToastUtils.showToast(AddLiveActivity.this,jsonObject.getString("msg"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    APP.mApp.dismissDialog();
                                    ToastUtils.showToast(AddLiveActivity.this, "地址保存失败");
                                }
                            }
                        });
            }
        });

    }


    private void setWindow() {
        View decorView = getWindow().getDecorView();

        // From Lollipop on, the layout extends under a transparent status bar with dark icons.
        // Older versions only lay out full screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getSupportActionBar().hide();

    }

    @Override
    protected void init() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void requestTask() {

    }

    @OnClick(R.id.competition_area_tv)
    public void onViewClicked() {

        // A new picker is created and initialised with the activity on each tap, and its listener
        // is set before it is shown.
        JDCityPicker picker = new JDCityPicker();
        picker.init(this);

        picker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Joins the three names with spaces. The text stays only in this view and is not
                // read by the submit handler.
                competitionAreaTv.setText(province.getName() + " " + city.getName() + " " + district.getName());
            }

            @Override
            public void onCancel() {

            }
        });
        picker.showCityPicker();
    }

}
