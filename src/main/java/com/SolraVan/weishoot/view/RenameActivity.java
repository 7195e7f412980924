/*
 * Edits one text field of the signed-in user's profile, chosen by the Type passed in through
 * toThis. init reads that Type from the launch extras and sets the title, length limit, current
 * value and hint. updateName posts the text; on a "200" code it writes the new value into the
 * cached login data, sets FragmentMainMine.isChange, opens PersonalDataActivity with the new text
 * and closes.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.BeanUpadate;
import com.SolraVan.weishoot.fragment.FragmentMainMine;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RenameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Field being edited; it travels as a Serializable extra under "enumType" and is compared by
     * identity in init and updateName.
     */
    public enum  Type{
        RENAME,signature,REALNAME,EMAIL,WECHAT,

    }
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.id_weixin)
    LinearLayout idWeixin;
    @BindView(R.id.id_nomal)
    RelativeLayout idNomal;
    @BindView(R.id.rename_back)
    ImageView renameBack;
    @BindView(R.id.rename_put)
    TextView renamePut;
    @BindView(R.id.rename_update_username)
    EditText renameUpdateUsername;
    @BindView(R.id.rename_del)
    ImageView renameDel;
    @BindView(R.id.tips)
    TextView tips;
    private EditText updatename;
    private ImageView del;
    private String Utokenkey;
    private TextView put;
    Type enumType;

    /**
     * Starts this screen for the given field; init reads the "enumType" extra from the intent, so
     * the screen should be launched through this method.
     */
    public static void toThis(Context context,Type type){
        Bundle bundle = new Bundle();
        bundle.putSerializable("enumType",type);
        Intent intent = new Intent(context,RenameActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        initView();
        // Hides the base title bar; this screen shows its heading in its own title view.
        titlelayout.setVisibility(View.GONE);
       enumType = (Type) getIntent().getExtras().getSerializable("enumType");
        // Without login data the per-type setup is skipped, leaving the editor and the delete icon
        // as initView left them.
        if(APP.mApp.getLoginIfo()==null){
            return;
        }
        if(enumType==Type.RENAME){
            title.setText("修改昵称");
            // Nicknames are limited to 10 characters and signatures to 30, and both start from the
            // cached login values.
            updatename.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10){}});
            updatename.setText(APP.mApp.getLoginIfo().getNickName());
            updatename.setHint("请输入昵称(10个字以内)");
        }else if(enumType==Type.signature){
            title.setText("个性签名");
            updatename.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30){}});
            updatename.setText(APP.mApp.getLoginIfo().getIntroduction());
            updatename.setHint("请输入个性签名");
        }else if(enumType==Type.REALNAME){
            title.setText("修改姓名");
            tips.setVisibility(View.VISIBLE);
            updatename.setHint("每年仅限修改一次");
        }else if(enumType==Type.EMAIL){
            title.setText("修改邮箱");
            updatename.setHint("推荐使用QQ邮箱或163邮箱");
        }else if(enumType==Type.WECHAT){
            title.setText("绑定微信");
            idWeixin.setVisibility(View.VISIBLE);
            idNomal.setVisibility(View.GONE);
        }
        // Checked again here because initView set the icon while the editor was still empty,
        // before the current value was filled in.
        del.setVisibility(updatename.getText().toString().equals("") ? View.GONE : View.VISIBLE);
    }

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_rename,null);
    }

    private void initView() {
        // Token read from shared preferences with an empty-string default; it is sent with every
        // update request.
        Utokenkey = (String) SharedPreferencesUtils.getParam(this,"Utokenkey","");
        updatename = findViewById(R.id.rename_update_username);
        del = findViewById(R.id.rename_del);
        ImageView bcak = findViewById(R.id.rename_back);
        if (updatename.getText().toString().equals("")) {
            del.setVisibility(View.GONE);
        } else {
            del.setVisibility(View.VISIBLE);
        }
        del.setOnClickListener(this);
        put = findViewById(R.id.rename_put);
        put.setOnClickListener(this);

        bcak.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rename_back:
                finish();
                break;
            case R.id.rename_del:
                // Clears the editor and hides the delete icon together.
                updatename.setText("");
                del.setVisibility(View.GONE);
                break;
            case R.id.rename_put:
                updateName();
                break;

        }
    }

    public void updateName() {
        // Read once so the request, the result extras and the cached login data all get the same
        // text.
        final String newText = updatename.getText().toString();
        Map<String, String> map = new HashMap<>();
        // Only RENAME and signature add a value here, with updateField naming the key that carries
        // it.
        if (enumType == Type.RENAME) {

            map.put("NickName", updatename.getText().toString());
            map.put("updateField", "NickName");
        } else if (enumType == Type.signature) {
            map.put("updateField", "Introduction");
            map.put("Introduction", updatename.getText().toString());
        }
        // User code and token are added for every type.
        map.put("UCode", APP.getUcode(mContext));
        map.put("UTokenkey", Utokenkey);

        OkHttpUtils.post().params(map).url("https://api-dev.app.example/api/updateUser").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(RenameActivity.this, "网络错误，请稍后重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                String json = response.toString();
                BeanUpadate beanUpadate = new Gson().fromJson(json, BeanUpadate.class);
                // The code is compared as a string. On "200" the new text goes to
                // PersonalDataActivity as the "name" extra, together with the same Type.
                if (beanUpadate.getCode().equals("200")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("enumType", enumType);
                    Intent intent = new Intent(mContext, PersonalDataActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("name", newText);
                    startActivity(intent);
                    // Copies the change into the cached login data, so later getNickName or
                    // getIntroduction calls return the new text.
                    BeanLogin.DataBean dataBean = APP.mApp.getLoginIfo();

                    if(dataBean != null){
                        if (enumType == Type.RENAME) {
                            dataBean.setNickName(newText);
                        }else if(enumType == Type.signature){
                            dataBean.setIntroduction(newText);
                        }
                        APP.mApp.setmLoginInof(dataBean);
                    }
                    // Sets the static flag on FragmentMainMine before this screen finishes.
                    FragmentMainMine.isChange = true;
                    finish();
                }
                // The server message is shown whether or not the update succeeded.
                Toast.makeText(RenameActivity.this, beanUpadate.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
