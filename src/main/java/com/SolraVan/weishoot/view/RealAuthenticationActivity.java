/*
 * Shows a verified identity, with a toggle between full and masked values. go puts a DataBean in
 * the intent, and init reads it back to fill in the name and the id number. Taps on the eye icon
 * or on the name swap both texts and the icon together. The button closes the screen, and the
 * clause icon opens a help page in WebViewActivity.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.RealIdINfoBean;

public class RealAuthenticationActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.idcard)
    TextView idcard;
    @BindView(R.id.button)
    Button button;
    RealIdINfoBean.DataBean dataBean;
    @BindView(R.id.view_clause)
    ImageView viewClause;

    @Override
    protected View setBodyView() {
        View view = layoutInflater.inflate(R.layout.activity_idcard_info, null);
        return view;
    }

    /**
     * init reads the extra back with getSerializableExtra under the same key, databean, so both
     * sides must keep that key.
     */
    public static void go(Context context, RealIdINfoBean.DataBean dataBean) {
        Intent intent = new Intent(context, RealAuthenticationActivity.class);
        intent.putExtra("databean", dataBean);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("已认证");
        // Expects a start through go. Without the extra, dataBean is null and the setText calls
        // below throw.
        dataBean = (RealIdINfoBean.DataBean) getIntent().getSerializableExtra("databean");
        name.setText(dataBean.getTrueName());
        idcard.setText(dataBean.getIDCardNumber());
    }

    /**
     * True while the full values are shown, so the first tap masks them.
     */
    boolean isView = true;

    @OnClick({R.id.img, R.id.button, R.id.name, R.id.view_clause})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img:
            // Falls through from the image case, so tapping the name toggles the same way as
            // tapping the eye icon.
            case R.id.name:
                if (isView) {
                    img.setImageResource(R.drawable.eye_close);
                    name.setText(dataBean.getTrueNameHide());
                    idcard.setText(dataBean.getIDCardNumberHide());
                } else {
                    img.setImageResource(R.drawable.small_eye);
                    name.setText(dataBean.getTrueName());
                    idcard.setText(dataBean.getIDCardNumber());
                }
                // The flag is flipped after both branches, so each tap alternates between the two
                // states.
                isView = !isView;
                break;
            case R.id.button:
                finish();
                break;
            case R.id.view_clause:
                WebViewActivity.toThisActivity(mContext,
                        "http://www.example/userGuideDetail.html?Ugcode=AE873979-DA55-4EE2-AFB2-E5F39573374D");
                break;
        }
    }
}
