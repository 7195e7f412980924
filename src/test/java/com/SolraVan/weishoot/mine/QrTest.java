/*
 * Builds QRActivity with the nickname, head and background extras that the Mine tab passes, then
 * checks that the card shows the nickname and that its back button finishes the activity;
 * Mine.login has to come first because all three extras are read from the login info.
 */
package com.SolraVan.weishoot.mine;

import android.content.Intent;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.QRActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My QR card (QRActivity) as the Mine tab opens it: my name on it. */
@RunWith(RobolectricTestRunner.class)
public class QrTest {

    static {
        // Starts ServerStandIn once, when the class loads, before the test runs.
        ServerStandIn.start();
    }

    @Test
    public void myCardShowsMyName() {
        Mine.login("u-1001");
        Intent intent = new Intent(APP.mApp, QRActivity.class);
        intent.putExtra("nickname", APP.mApp.getLoginIfo().getNickName());
        intent.putExtra("head", APP.mApp.getLoginIfo().getUserHead());
        intent.putExtra("backImage", APP.mApp.getLoginIfo().getBackgroundPath());
        QRActivity card = Robolectric.buildActivity(QRActivity.class, intent).setup().get();
        assertEquals("Lin Photo", ((TextView) card.findViewById(R.id.text_qz_name)).getText().toString());

        card.findViewById(R.id.qr_back).performClick();
        // isFinishing is true as soon as finish() has been called, so no looper idle is needed
        // here.
        assertTrue(card.isFinishing());
    }
}
