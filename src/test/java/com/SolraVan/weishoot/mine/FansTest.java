package com.SolraVan.weishoot.mine;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.FansListActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My fans and followings as the Mine tab opens them (FansListActivity), and searching them. */
@RunWith(RobolectricTestRunner.class)
public class FansTest {

    static {
        ServerStandIn.start();
    }

    /**
     * userType "mine" opens the list in the Mine tab's mode, as opposed to a list opened from
     * another user.
     */
    private static FansListActivity open(String type, String ucode) {
        Intent intent = new Intent(APP.mApp, FansListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("ucode", ucode);
        intent.putExtra("userType", "mine");
        return Robolectric.buildActivity(FansListActivity.class, intent).setup().get();
    }

    @Test
    public void myFansAreListedAndOpenTheirHomepage() {
        Mine.login("u-1001");
        FansListActivity fans = open("1", "u-1001");
        RecyclerView rv = fans.findViewById(R.id.fans_rv);
        Mine.waitFor(() -> Mine.shown(rv).contains("Chen Lens|"));
        // Editor Wang is a seeded user who must not appear among u-1001's fans.
        assertFalse(Mine.shown(rv).contains("Editor Wang|"));

        rv.getChildAt(0).performClick();
        Intent homepage = shadowOf(fans).getNextStartedActivity();
        assertEquals(MasterHpageActivity.class.getName(), homepage.getComponent().getClassName());
        // The first row's homepage intent names that fan, u-1002.
        assertEquals("u-1002", homepage.getStringExtra("TUcode"));
    }

    @Test
    public void followingsAreSearchedByNickname() {
        Mine.login("u-1002");
        FansListActivity follows = open("2", "u-1002");
        RecyclerView rv = follows.findViewById(R.id.fans_rv);
        Mine.waitFor(() -> Mine.shown(rv).contains("Lin Photo|"));

        ((EditText) follows.findViewById(R.id.to_search)).setText("wang");
        follows.findViewById(R.id.text_search).performClick();
        // "wang" matches none of u-1002's followings, so the shown text loses the earlier row.
        Mine.waitFor(() -> !Mine.shown(rv).contains("Lin Photo|"));
        // A child count of 0 shows that the rows are gone, not merely hidden.
        assertEquals(0, rv.getChildCount());

        ((EditText) follows.findViewById(R.id.to_search)).setText("lin");
        follows.findViewById(R.id.text_search).performClick();
        Mine.waitFor(() -> Mine.shown(rv).contains("Lin Photo|"));
        // Each row also shows the user's description text.
        assertTrue(Mine.shown(rv).contains("Street and landscape|"));
    }
}
