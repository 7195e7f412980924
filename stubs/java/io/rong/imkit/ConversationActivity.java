// Stand-in for RongCloud IM's conversation screen (a service not rebuilt here): hosts a ConversationFragment.
package io.rong.imkit;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import io.rong.imkit.fragment.ConversationFragment;

public class ConversationActivity extends FragmentActivity {
    public static final String EXTRA_TYPE = "conversationType";
    public static final String EXTRA_TARGET_ID = "targetId";
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title comes from an intent extra here; the SDK passes it as a query parameter of the
        // intent's data Uri.
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            ConversationFragment fragment = new ConversationFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
