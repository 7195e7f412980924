/*
 * Shows the circle settings screen. The activity inflates activity_circle_set as the body view,
 * sets the title, and registers itself as the click listener for five rows: join, create, screen,
 * link and opinion. All taps go through onClick, which switches on the view id; only the create
 * row does anything, opening CreateCircleActivity, while taps on the other rows fall through to
 * the default branch.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;

public class CircleSetActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout lin_join;
    private LinearLayout lin_crate;
    private LinearLayout linScreen;
    private LinearLayout linHttp;
    private LinearLayout lin_opinion;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_circle_set,null);
    }

    @Override
    protected void init() {
        // Calls the base class's init first, so its setup runs before the title and rows are set
        // up here.
        super.init();
        titlelayout.setTitle("设置");

        lin_join=findViewById(R.id.lin_circle_join);
        lin_crate=findViewById(R.id.lin_circle_create);
        linScreen=findViewById(R.id.lin_screen);
        linHttp=findViewById(R.id.lin_circle_http);
        lin_opinion=findViewById(R.id.lin_circle_opinion);

        lin_join.setOnClickListener(this);
        lin_crate.setOnClickListener(this);
        linScreen.setOnClickListener(this);
        linHttp.setOnClickListener(this);
        lin_opinion.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Switching on the view id lets one listener serve every registered row.
        switch (view.getId()){
            case R.id.lin_circle_create:
                startActivity(new Intent(CircleSetActivity.this,CreateCircleActivity.class));
                break;
            default:
                break;
        }
    }
}
