/*
 * Inflates the screen layout, looks up its text, images, help panel and list in init, and
 * registers the activity itself as click listener on the two images and the help panel. Clicks
 * then arrive in onClick, keyed by view id.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.utils.AnimationImage;

public class CreateCircleSuccessActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerViewCircleSuccess;

    private TextView textDesc;
    private ImageView imageInCircle,imageInviteFriend;
    private RelativeLayout circle_success_rel_help;
    private AnimationImage imageHead;
    @Override
    protected View setBodyView() {
        // Inflating with a null parent means the root's XML layout parameters are not applied
        // until the returned view is attached.
        return layoutInflater.inflate(R.layout.activity_create_circle_success,null);
    }

    @Override
    protected void init() {
        super.init();
        // These lookups only succeed once the body view is part of the activity's content, and
        // each cast throws if the layout's view type differs.
        textDesc = (TextView) findViewById(R.id.circle_success_text_desc);
        imageInCircle = (ImageView) findViewById(R.id.image_circle_success_in);
        imageInviteFriend = (ImageView) findViewById(R.id.image_circle_success_invite);
        imageHead = (AnimationImage) findViewById(R.id.image_circle_success_head);
        circle_success_rel_help = (RelativeLayout) findViewById(R.id.circle_success_rel_help);
        recyclerViewCircleSuccess = (RecyclerView) findViewById(R.id.recycler_circle_success);
        // The text, head image and list receive no listener.
        imageInCircle.setOnClickListener(this);
        imageInviteFriend.setOnClickListener(this);
        circle_success_rel_help.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Every id falls to the default branch, so clicks on the registered views currently change
        // nothing.
        switch (view.getId()){
            default:
                break;
        }
    }
}
