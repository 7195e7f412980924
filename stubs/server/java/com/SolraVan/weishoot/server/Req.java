// Part of the stand-in for the app's HTTP backend: one request, with its form, query, multipart or JSON parameters.
package com.SolraVan.weishoot.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

public final class Req {
    public final String method;
    public final String host;
    public final String path;
    /** Query, form, multipart and top-level JSON fields, by name. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Multipart file parts: field name to the names of its files, in the order sent (e.g. several TopicImg[]). */
    public final Map<String, List<String>> files = new LinkedHashMap<>();
    /** The bytes of those files, by field name, in the same order as their names in {@link #files}. */
    public final Map<String, List<byte[]>> contents = new LinkedHashMap<>();
    private final RecordedRequest recorded;

    Req(RecordedRequest recorded, String tunnelHost) {
        this.recorded = recorded;
        this.method = recorded.getMethod();
        String target = recorded.getRequestLine().split(" ")[1];
        HttpUrl url = HttpUrl.parse(target.startsWith("/") ? "http://" + hostHeader(recorded, tunnelHost) + target : target);
        this.host = url.host();
        this.path = url.encodedPath();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        readBody(recorded.getHeader("Content-Type"), recorded.getBody().readByteArray());
    }

    public String header(String name) {
        return recorded.getHeader(name);
    }

    /** The parameter, or "" when the app didn't send it. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** The names of all uploaded files, in the order sent. */
    public List<String> fileNames() {
        List<String> names = new ArrayList<>();
        files.values().forEach(names::addAll);
        return names;
    }

    /** The bytes of the field's first file, or null when none was sent. */
    public byte[] content(String field) {
        List<byte[]> sent = contents.get(field);
        return sent == null ? null : sent.get(0);
    }

    /** The bytes of all uploaded files, in the order sent. */
    public List<byte[]> uploads() {
        List<byte[]> all = new ArrayList<>();
        contents.values().forEach(all::addAll);
        return all;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String hostHeader(RecordedRequest recorded, String tunnelHost) {
        String host = recorded.getHeader("Host");
        return host != null ? host : tunnelHost != null ? tunnelHost : "localhost";
    }

    private void readBody(String contentType, byte[] body) {
        if (contentType == null || body.length == 0) {
            return;
        }
        String type = contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        } else if (type.startsWith("multipart/")) {
            readMultipart(contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""), body);
        } else if (type.contains("json")) {
            Object json = ServerStandIn.GSON.fromJson(new String(body, StandardCharsets.UTF_8), Object.class);
            if (json instanceof Map) {
                for (Map.Entry<?, ?> field : ((Map<?, ?>) json).entrySet()) {
                    Object value = field.getValue();
                    params.put(String.valueOf(field.getKey()),
                            value instanceof String || value instanceof Number || value instanceof Boolean
                                    ? String.valueOf(value) : ServerStandIn.GSON.toJson(value));
                }
            }
        }
    }

    private void readMultipart(String boundary, byte[] body) {
        // ISO-8859-1 keeps one char per byte, so text parts are turned back into UTF-8 below.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headersEnd);
            String content = part.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            if (name == null) {
                continue;
            }
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                files.computeIfAbsent(name, key -> new ArrayList<>()).add(new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                contents.computeIfAbsent(name, key -> new ArrayList<>()).add(content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String attribute) {
        String key = " " + attribute + "=\"";
        int start = headers.indexOf(key);
        if (start < 0) {
            key = ";" + attribute + "=\"";
            start = headers.indexOf(key);
        }
        if (start < 0) {
            return null;
        }
        start += key.length();
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
