/*
 * Tests APP's time and money formatting, GsonTools parsing, and MPresenterImpl's request path
 * against a local HttpServer started for each test. setUp saves and replaces the default time zone
 * and the http.nonProxyHosts property, and tearDown stops the server and puts both back, so later
 * tests see the JVM as it was. Each test fills answers with a body per path; load then runs one
 * request through the presenter and collects the calls it makes on its MView.
 */
package com.SolraVan.weishoot.foundation;

import android.os.Looper;

import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.interfa.APP;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataFormatTest {

    /**
     * Default zone from before the test, restored in tearDown.
     */
    private TimeZone zone;
    private HttpServer server;
    /**
     * Response body by request path; a path with no entry is answered with status 500.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Earlier value of http.nonProxyHosts, null when it was unset, so tearDown clears the property
     * instead of setting it.
     */
    private String nonProxyHosts;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        // The expected strings are fixed clock times, so formatting runs in UTC to give the same
        // result on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // this test's own server is reached directly, not through the server stand-in's proxy
        nonProxyHosts = System.getProperty("http.nonProxyHosts");
        System.setProperty("http.nonProxyHosts", "127.0.0.1");
        // Port 0 lets the system pick a free port; load reads the actual one from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = answers.get(exchange.getRequestURI().getPath());
            byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer the response has no body, which is the case for
            // unknown paths.
            exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        TimeZone.setDefault(zone);
        if (nonProxyHosts == null) {
            System.clearProperty("http.nonProxyHosts");
        } else {
            System.setProperty("http.nonProxyHosts", nonProxyHosts);
        }
    }

    @Test
    public void timeAndMoneyFormats() {
        assertEquals("2019-01-01 08:30:05", APP.timet("1546331405"));
        assertEquals("", APP.timet(""));
        assertEquals("2019-01-01", APP.timet2("1546331405"));
        // timet3 takes milliseconds, so the same instant as timet's seconds gives the same string.
        assertEquals("2019-01-01 08:30:05", APP.timet3(1546331405000L));
        assertEquals("12.00", APP.toDecimal("12"));
        assertEquals("0.50", APP.toDecimal("0.5"));
        // Text that is not a number comes back unchanged.
        assertEquals("abc", APP.toDecimal("abc"));
    }

    @Test
    public void gsonToolsParsesBeansAndGivesNullForBadJson() {
        BeanLogin login = GsonTools.getObj("{\"code\":\"200\",\"data\":{\"UCode\":\"U-9\"}}", BeanLogin.class);
        assertEquals("U-9", login.getData().getUCode());
        assertEquals("U-9", GsonTools.getObj(GsonTools.toJson(login.getData()), BeanLogin.DataBean.class).getUCode());
        List<BeanLogin.DataBean> list = GsonTools.getListObj("[{\"UCode\":\"a\"},{\"UCode\":\"b\"}]", BeanLogin.DataBean.class);
        assertEquals("b", list.get(1).getUCode());
        // Text that is not JSON gives null rather than an exception.
        assertNull(GsonTools.getObj("<html>", BeanLogin.class));
    }

    @Test
    public void presenterParsesAnswerAndReportsErrors() {
        answers.put("/ok", "{\"code\":200,\"data\":{\"UCode\":\"U-7\"}}");
        answers.put("/refused", "{\"code\":\"500\",\"msg\":\"no such user\"}");
        // code is a number for /ok and a string for /refused; the presenter is expected to read
        // both forms.
        answers.put("/raw", "{\"code\":300}");
        answers.put("/broken", "not json");

        assertEquals("data U-7", load(BeanLogin.class, "/ok"));
        assertEquals("fail no such user", load(BeanLogin.class, "/refused"));
        assertEquals("fail 数据解析失败", load(BeanLogin.class, "/broken"));
        // /missing has no answer, so the server sends 500 and the failure message names that
        // status.
        assertEquals("fail HTTP 500", load(BeanLogin.class, "/missing"));
        // With no class given, the raw body is passed to refreshData unparsed.
        assertEquals("data {\"code\":300}", load(null, "/raw"));
    }

    /** Runs one request and gives what the view was told ("data ..." or "fail ..."), after onSart and onCompleted. */
    private <T> String load(Class<T> cls, String path) {
        final List<String> events = new ArrayList<>();
        new MPresenterImpl<T>(new MView<T>() {
            @Override
            public void onSart() {
                events.add("start");
            }

            @Override
            public void onCompleted() {
                events.add("completed");
            }

            @Override
            public void showLoadFailMsg(String errorMsg) {
                events.add("fail " + errorMsg);
            }

            @Override
            public void refreshData(T data) {
                events.add("data " + (data instanceof BeanLogin ? ((BeanLogin) data).getData().getUCode() : data));
            }
        }).loadData(cls, "http://127.0.0.1:" + server.getAddress().getPort() + path, null);
        // The loop idles the main looper so view calls queued there can run, and gives up after
        // ten seconds if onCompleted never arrives.
        long end = System.currentTimeMillis() + 10000;
        while (!events.contains("completed") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // Exactly three events with start first and completed last, so the middle one is the
        // single data or failure call.
        assertTrue(events.toString(), events.size() == 3 && events.get(0).equals("start") && events.get(2).equals("completed"));
        return events.get(1);
    }
}
