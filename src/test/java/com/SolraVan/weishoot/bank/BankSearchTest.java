/*
 * Checks that a picture-bank search is remembered beyond the screen that made it and is forgotten
 * once deleted. The search screen is opened from my picture bank and a term is entered. Then fresh
 * search screens, built without an intent, show whether the list was kept. Deleting the first row
 * is checked both on the screen where it happens and on a new one.
 */
package com.SolraVan.weishoot.bank;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.BankActivity2;
import com.SolraVan.weishoot.view.BankSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picture-bank search (BankSearchActivity, opened from my picture bank): its remembered searches. */
@RunWith(RobolectricTestRunner.class)
public class BankSearchTest {

    static {
        ServerStandIn.start();
    }

    @Test
    public void searchesAreRememberedUntilDeleted() {
        // u-1003 is used so this test's remembered searches are kept apart from the other bank
        // tests' users.
        Mine.login("u-1003");
        BankActivity2 bank = Robolectric.buildActivity(BankActivity2.class).setup().get();
        // Settles the bank screen's own requests before the search screen opens.
        NeedDetailTest.settleRequests();
        bank.findViewById(R.id.right_seacher).performClick();
        BankSearchActivity search = Robolectric.buildActivity(BankSearchActivity.class, shadowOf(bank).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.pic_bank_edt)).setText("misty harbour");
        // The button next to the field records the typed term, which then appears in the list
        // straight away.
        search.findViewById(R.id.picbank_search_cancle).performClick();
        assertTrue(Mine.shown(search.findViewById(R.id.recycleview)).contains("misty harbour|"));

        // A new screen that still lists the term shows that it is stored outside the screen that
        // saved it.
        BankSearchActivity again = Robolectric.buildActivity(BankSearchActivity.class).setup().get();
        RecyclerView remembered = again.findViewById(R.id.recycleview);
        assertTrue(Mine.shown(remembered).contains("misty harbour|"));
        remembered.getChildAt(0).findViewById(R.id.del).performClick();
        assertFalse(Mine.shown(remembered).contains("misty harbour|"));
        // A third screen confirms that the delete was stored and not only taken off the shown
        // list.
        RecyclerView afterDelete = Robolectric.buildActivity(BankSearchActivity.class).setup().get().findViewById(R.id.recycleview);
        assertFalse(Mine.shown(afterDelete).contains("misty harbour|"));
    }
}
