package com.SolraVan.weishoot.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

/** Development check of the stand-in's proxy and TLS set-up (plain JUnit, no app classes). */
public class ServerStandInCheckTest {

    @Test
    public void defaultClientsReachTheStandInThroughTheProxy() throws Exception {
        ServerStandIn.start();
        OkHttpClient client = new OkHttpClient();
        Request version = new Request.Builder().url("https://api-dev.photoapp.example/api/version")
                .post(new FormBody.Builder().build()).build();
        try (Response response = client.newCall(version).execute()) {
            assertTrue(response.body().string().contains("\"Version\":\"1.0\""));
        }
        Request login = new Request.Builder().url("http://api.example/api/login")
                .post(new FormBody.Builder().add("LoginName", "13800000001").add("Passwords", "wrong").build()).build();
        try (Response response = client.newCall(login).execute()) {
            assertTrue(response.body().string().contains("\"code\":201"));
        }
        HttpURLConnection image = (HttpURLConnection) new URL("https://img1.photoapp.example/photo/p-3001.jpg").openConnection();
        try (InputStream in = image.getInputStream()) {
            assertEquals("image/png", image.getContentType());
            assertEquals(0x89, in.read());
        }
    }
}
