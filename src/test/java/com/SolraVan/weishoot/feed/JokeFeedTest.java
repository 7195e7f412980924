/*
 * Robolectric tests that log a user in, open each of the two image-feed screens and check the text
 * of the first page in its joke list. The static block starts ServerStandIn when the class loads,
 * and Feed.begin and Feed.end run around every test.
 */
package com.SolraVan.weishoot.feed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.ImageBaoLiaoActivity;
import com.SolraVan.weishoot.view.ImageJokeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JokeFeedTest {

    static {
        // Runs once when the class loads, so the server is started before the runner calls begin
        // for the first test.
        ServerStandIn.start();
    }

    @Before
    public void begin() {
        Feed.begin();
    }

    @After
    public void end() {
        Feed.end();
    }

    /** The texts of the screen's feed once its first page has come in. */
    private static String feed(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_joke);
        // The item count is checked only after the condition passed to Mine.waitFor holds, and
        // then it must be exactly one item.
        Mine.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        return Mine.shown(list);
    }

    @Test
    public void theJokeFeedShowsOnlyJokes() {
        Feed.login("u-1001");
        String shown = feed(ImageJokeActivity.class);
        // The shown text is the assertion message, so a failure reports everything the list held.
        assertTrue(shown, shown.contains("Cat on a tripod"));
    }

    @Test
    public void theExposureFeedShowsOnlyExposures() {
        Feed.login("u-1001");
        String shown = feed(ImageBaoLiaoActivity.class);
        assertTrue(shown, shown.contains("Blocked fire exit"));
    }
}
