/*
 * Robolectric tests for the in-app browser: which page it loads, its user agent, what the page's
 * JavaScript bridge calls lead to, alert handling, the share menu and payment. browse opens
 * WebViewActivity with the url as the "mUrl" extra. page looks up the object registered under
 * "android", calls the named method on a separate thread, rethrows any failure and then idles so
 * the UI work that was posted runs before the assertions. ServerStandIn is started once per class
 * load and answers the share and payment requests.
 */
package com.SolraVan.weishoot.shell;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_web;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.MyShootActivity;
import com.SolraVan.weishoot.view.PhotoCompetitionActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.SolraVan.weishoot.view.WeiShootBookActivity;
import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    static {
        ServerStandIn.start();
    }

    /**
     * Most tests load this page, since the bridge calls below do not depend on which page made
     * them.
     */
    private static final String PAGE = "http://www.photoapp.example/front/weshoot_pc/agreement_H5.html";

    private static WebViewActivity browse(String url) {
        return Mine.open(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("mUrl", url));
    }

    private static WebView web(WebViewActivity browser) {
        return browser.findViewById(R.id.my_webview);
    }

    /** What the page's script does with window.android.method(json): the WebView calls the bridge on a thread of its own. */
    private static void page(WebViewActivity browser, String method, String json) throws Exception {
        Object bridge = shadowOf(web(browser)).getJavascriptInterface("android");
        Method call = bridge.getClass().getMethod(method, String.class);
        // setAccessible lets reflection call the method even when the bridge's class is not
        // public.
        call.setAccessible(true);
        // Holds an exception thrown on the other thread so it can be rethrown on the test thread.
        Exception[] failed = new Exception[1];
        Thread javaBridge = new Thread(() -> {
            try {
                call.invoke(bridge, json);
            } catch (Exception e) {
                failed[0] = e;
            }
        }, "JavaBridge");
        javaBridge.start();
        // Joining first means the call has finished before Mine.idle runs whatever it posted to
        // the main thread.
        javaBridge.join();
        if (failed[0] != null) {
            throw failed[0];
        }
        Mine.idle();
    }

    @Test
    public void aPageOpensWithTheAppsBridgeAndTellsTheUserAndVersion() {
        Mine.login("u-1001");
        WebViewActivity browser = browse(PAGE);
        assertEquals(PAGE, shadowOf(web(browser)).getLastLoadedUrl());
        assertNotNull(shadowOf(web(browser)).getJavascriptInterface("android"));
        // The user agent ends with a JSON tag carrying the OS, the signed-in Ucode and the app
        // version 1.0.
        assertTrue(web(browser).getSettings().getUserAgentString()
                .endsWith("weishootBrowser={\"OS\":\"Android\",\"Ucode\":\"u-1001\",\"Version\":\"1.0\"}"));
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web(browser).getSettings().getMixedContentMode());
    }

    @Test
    public void thePageClosesItselfIntoMyShootStories() throws Exception {
        page(browse(PAGE), "get", "{\"type\":\"closeBrowser\"}");
        Mine.started(MyShootActivity.class);
    }

    @Test
    public void thePageOpensAContestArea() throws Exception {
        page(browse(PAGE), "enter", "{\"type\":\"进入赛区\",\"data\":\"c-1\"}");
        // An "enter" call whose data is c-1 opens the contest screen with a campDetail extra.
        assertNotNull(Mine.started(PhotoCompetitionActivity.class).getSerializableExtra("campDetail"));
    }

    @Test
    public void thePageOpensThePhotoBookEditorForItsGoods() throws Exception {
        page(browse(PAGE), "get", "{\"type\":\"appBookMade\",\"token\":\"tk-1001\",\"goods_id\":\"g-7\","
                + "\"goods_sku_id\":\"sku-3\",\"buyNumber\":\"2\"}");
        Mine.started(WeiShootBookActivity.class);
        // The editor receives the goods and SKU through static fields of WeiShootBookActivity
        // rather than intent extras.
        assertEquals("g-7", WeiShootBookActivity.goods_id);
        assertEquals("sku-3", WeiShootBookActivity.goods_sku_id);
    }

    @Test
    public void thePageSharesThroughTheShareSheet() throws Exception {
        page(browse(PAGE), "get", "{\"type\":\"微摄商城分享\",\"shareurl\":\"http://mall.app.example/item/1\","
                + "\"shareTitle\":\"Lens\",\"sharedes\":\"A good lens\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof Dialog_Bottom_web);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anOrdinaryAlertOfASharingPageIsAnsweredOrLeftToTheWebView() {
        WebViewActivity browser = browse(PAGE);
        boolean[] answered = new boolean[1];
        // The callback marks the alert as answered; the check passes if the client leaves the
        // alert to the WebView or answers it itself.
        JsResult alert = new JsResult(result -> answered[0] = true);
        boolean handled = shadowOf(web(browser)).getWebChromeClient().onJsAlert(web(browser), PAGE, "已保存", alert);
        assertTrue("the page's alert was taken but never answered", !handled || answered[0]);
    }

    @Test
    public void aShootStoryThatAllowsSharingIsSharedFromTheMenuAndCounted() throws Exception {
        Mine.login("u-1002");
        WebViewActivity browser = Mine.open(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewActivity.class).putExtra("mUrl", "https://photo-app.example/shootNumberDetailsPublishWeb.html?SCode=")
                .putExtra("ID", "s-1").putExtra(WebViewActivity.TYPE, WebViewActivity.TYPE_SHE_DETAIL));
        // showSource passes the page's HTML to the activity, and the allowShare meta with content
        // 1 is what makes the menu's share item visible.
        page(browser, "showSource", "<head><meta name=\"allowShare\" content=\"1\">"
                + "<meta name=\"shareContent\" content=\"Harbour at dawn\"></head>");

        // The title bar's right image opens a popup menu, which is read through the latest popup
        // window.
        titleOf(browser.getWindow().getDecorView()).getRightImg().performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.shoot_set_share).getVisibility());
        menu.findViewById(R.id.shoot_set_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof Dialog_Bottom_web);
        // The share is counted on the server asynchronously, so the test polls the storyShares
        // list for an entry with SCode s-1 and UCode u-1002.
        List<Map<String, Object>> shares = ServerStandIn.store().list("storyShares");
        Mine.waitFor("the share count", () -> {
            synchronized (ServerStandIn.store().data) {
                return shares.stream().anyMatch(share -> "s-1".equals(share.get("SCode")) && "u-1002".equals(share.get("UCode")));
            }
        });
    }

    /**
     * Walks the view tree depth-first and returns the first TitleLayout in child order, or null if
     * there is none.
     */
    private static TitleLayout titleOf(View view) {
        if (view instanceof TitleLayout) {
            return (TitleLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TitleLayout title = titleOf(((ViewGroup) view).getChildAt(i));
                if (title != null) {
                    return title;
                }
            }
        }
        return null;
    }

    @Test
    public void anAlipayPaymentFromThePageOpensItsResultPageOnlyOncePaid() throws Exception {
        String pay = "{\"type\":\"basicPay\",\"pay_type\":\"10\",\"payment\":\"order-1\","
                + "\"link_url\":\"http://mall.app.example/order/1\"}";
        WebViewActivity browser = browse(PAGE);
        page(browser, "get", pay);
        // With no result set beforehand, the first payment comes back as cancelled, shown as a
        // toast, and nothing is started.
        Mine.waitFor("the payment's answer", () -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Map<String, String> paid = new HashMap<>();
        // Status 9000 is the answer the next PayTask call returns, after which the page's link_url
        // opens in a new WebViewActivity.
        paid.put("resultStatus", "9000");
        PayTask.setNextResult(paid);
        page(browser, "get", pay);
        Mine.waitFor("the result page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("http://mall.app.example/order/1", Mine.started(WebViewActivity.class).getStringExtra("mUrl"));
    }
}
