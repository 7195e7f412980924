/*
 * Edits one text note passed in through the launching intent's addAnnationText extra and returns
 * it. The title bar's right action writes the current text back into that same intent and finishes
 * with result code 2019. The delete icon clears the field.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.customview.TitleLayout;

public class AddAnnationActivity extends BaseActivity {

    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.del)
    ImageView del;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_add_annation,null);
    }

    @Override
    protected void init() {
        // The launching intent is reused as the result, so any other extras it carried go back
        // unchanged.
        final Intent intent=getIntent();
        titlelayout.setTitle("添加图片注释");
        titlelayout.setRightTitleDesc("完成");
        edt.setText(intent.getStringExtra("addAnnationText"));
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("addAnnationText",edt.getText().toString());
                setResult(2019,intent);
                finish();
            }
        });

    }

    @OnClick(R.id.del)
    public void onViewClicked() {
        edt.setText("");
    }
}
