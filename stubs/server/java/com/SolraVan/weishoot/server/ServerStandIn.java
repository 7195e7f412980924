// Stand-in for the app's HTTP backend: an HTTP proxy (okhttp3 mockwebserver) that answers every host itself.
package com.SolraVan.weishoot.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedKeyManager;

import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * The app's backend, in the app's JVM. {@link #start()} points the JVM's proxy settings at it, so the
 * app's own URLs reach it: plain http arrives as absolute-form requests on the http proxy port,
 * https as CONNECT tunnels on the https proxy port, answered over TLS with a certificate made for
 * the tunnel's host and signed by a root that the JVM is told to trust.
 * Each *Api class registers its endpoints in {@link #ROUTES}; an unknown path answers code 404 and is logged.
 */
public final class ServerStandIn {

    /** System properties that survive Robolectric's per-sandbox class loaders. */
    public static final String PORT_PROPERTY = "weishoot.standin.port";
    public static final String TLS_PORT_PROPERTY = "weishoot.standin.tlsPort";
    static final String STORE_PROPERTY = "weishoot.standin.store";
    /** Prefix of the system properties that hold the scheme ("http" or "https") each path was last asked over. */
    private static final String SCHEME_PROPERTY = "weishoot.standin.scheme ";

    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().disableHtmlEscaping().create();

    private static final Map<String, Endpoint> ROUTES = new HashMap<>();

    static {
        StartApi.register(ROUTES);
        ShellApi.register(ROUTES);
        LoginApi.register(ROUTES);
        FeedApi.register(ROUTES);
        MineApi.register(ROUTES);
        PublishApi.register(ROUTES);
        LiveApi.register(ROUTES);
        AnchorApi.register(ROUTES);
        CommunityApi.register(ROUTES);
        MessagesApi.register(ROUTES);
        WalletApi.register(ROUTES);
        PictorialApi.register(ROUTES);
        VoteApi.register(ROUTES);
        BankApi.register(ROUTES);
        VlogApi.register(ROUTES);
        SearchApi.register(ROUTES);
        LiveMixApi.register(ROUTES);
    }

    /** The host of the CONNECT tunnel that the current server thread is about to serve over TLS. */
    private static final ThreadLocal<String> TUNNEL_HOST = new ThreadLocal<>();

    private ServerStandIn() {
    }

    /**
     * Starts the stand-in once per JVM and points the JVM at it; later calls return at once.
     * Call it before the app creates its HTTP clients (before the Application starts).
     *
     * @return the http proxy port
     */
    public static synchronized int start() {
        String running = System.getProperty(PORT_PROPERTY);
        if (running != null) {
            return Integer.parseInt(running);
        }
        try {
            Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
            System.getProperties().put(STORE_PROPERTY, readSeed());

            HeldCertificate root = new HeldCertificate.Builder()
                    .certificateAuthority(0)
                    .commonName("weishoot stand-in root")
                    .build();
            SSLContext serverContext = SSLContext.getInstance("TLS");
            serverContext.init(new KeyManager[]{new HostKeys(root)}, null, null);

            Dispatcher dispatcher = new Answerer();
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            MockWebServer plain = new MockWebServer();
            plain.setDispatcher(dispatcher);
            plain.start(loopback, 0);
            MockWebServer tls = new MockWebServer();
            tls.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
            tls.useHttps(serverContext.getSocketFactory(), true);
            tls.setDispatcher(dispatcher);
            tls.start(loopback, 0);
            startDirect(dispatcher, loopback, serverContext);

            trust(root);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(plain.getPort()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(tls.getPort()));
            System.setProperty("http.nonProxyHosts", "");
            System.setProperty(TLS_PORT_PROPERTY, String.valueOf(tls.getPort()));
            System.setProperty(PORT_PROPERTY, String.valueOf(plain.getPort()));
            return plain.getPort();
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in did not start", e);
        }
    }

    /**
     * Host names with "_" skip the proxy (java.net.URI gives them no host), so the JVM's hosts file
     * (stubs/server/hosts, -Djdk.net.hosts.file) sends them here, to plain http on port 80 and https
     * on port 443 (whose certificate names them all, as they send no server name).
     */
    private static void startDirect(Dispatcher dispatcher, InetAddress loopback, SSLContext serverContext) {
        MockWebServer direct = new MockWebServer();
        direct.setDispatcher(dispatcher);
        MockWebServer directTls = new MockWebServer();
        directTls.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
        directTls.useHttps(serverContext.getSocketFactory(), false);
        directTls.setDispatcher(dispatcher);
        try {
            direct.start(loopback, 80);
        } catch (IOException e) {
            System.err.println("server stand-in: port 80 is not free, http hosts with \"_\" are not answered: " + e);
        }
        try {
            directTls.start(loopback, 443);
        } catch (IOException e) {
            System.err.println("server stand-in: port 443 is not free, https hosts with \"_\" are not answered: " + e);
        }
    }

    /** The names with "_" in the JVM's hosts file. */
    private static List<String> directHosts() {
        List<String> hosts = new ArrayList<>();
        String file = System.getProperty("jdk.net.hosts.file");
        if (file != null) {
            try {
                for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
                    if (!line.startsWith("#")) {
                        for (String name : line.trim().split("\\s+")) {
                            if (name.contains("_")) {
                                hosts.add(name);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                System.err.println("server stand-in: hosts file not read: " + e);
            }
        }
        return hosts;
    }

    /** The scheme that the latest request to this path came over ("http" or "https"), or null if none came. */
    public static String schemeOf(String path) {
        return System.getProperty(SCHEME_PROPERTY + path);
    }

    /** The data the stand-in answers from; the app's writes change it. */
    public static Store store() {
        start();
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) System.getProperties().get(STORE_PROPERTY);
        return new Store(data);
    }

    private static Map<String, Object> readSeed() throws IOException {
        try (InputStream in = ServerStandIn.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json is not on the test classpath");
            }
            Map<String, Object> seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() {
                    }.getType());
            return new ConcurrentHashMap<>(seed);
        }
    }

    /** Makes okhttp's default trust manager (trust store properties), SSLContext and HttpsURLConnection trust the root. */
    private static void trust(HeldCertificate root) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setCertificateEntry("weishoot-standin", root.certificate());
        File file = File.createTempFile("weishoot-standin", ".p12");
        file.deleteOnExit();
        char[] password = "standin".toCharArray();
        try (OutputStream out = new FileOutputStream(file)) {
            keyStore.store(out, password);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        HandshakeCertificates client = new HandshakeCertificates.Builder()
                .addTrustedCertificate(root.certificate())
                .build();
        SSLContext.setDefault(client.sslContext());
        HttpsURLConnection.setDefaultSSLSocketFactory(client.sslSocketFactory());
    }

    /** Answers each request from the routes and the store. */
    private static final class Answerer extends Dispatcher {

        @Override
        public MockResponse peek() {
            // The https server's connections open with a CONNECT that switches the socket to TLS.
            return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        }

        @Override
        public MockResponse dispatch(RecordedRequest recorded) {
            if ("CONNECT".equals(recorded.getMethod())) {
                String authority = recorded.getRequestLine().split(" ")[1];
                TUNNEL_HOST.set(authority.substring(0, authority.lastIndexOf(':')));
                return new MockResponse();
            }
            Req req = new Req(recorded, TUNNEL_HOST.get());
            System.setProperty(SCHEME_PROPERTY + req.path, recorded.getHandshake() == null ? "http" : "https");
            if (isImage(req.path)) {
                Store store = store();
                byte[] kept;
                synchronized (store.data) {
                    kept = store.image(req.host, req.path);
                }
                if (kept != null) {
                    return new MockResponse().setHeader("Content-Type", imageType(kept)).setBody(new okio.Buffer().write(kept));
                }
                okio.Buffer png = new okio.Buffer().write(placeholderPng(req.path));
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(png);
            }
            Endpoint endpoint = ROUTES.get(req.path);
            Object answer;
            if (endpoint == null) {
                System.err.println("server stand-in: no endpoint for " + req.method + " " + req.host + req.path
                        + " " + req.params);
                answer = Endpoint.fail(404, "no stand-in endpoint " + req.path);
            } else {
                Store store = store();
                try {
                    synchronized (store.data) {
                        answer = endpoint.answer(req, store);
                    }
                } catch (RuntimeException e) {
                    System.err.println("server stand-in: " + req.path + " failed: " + e);
                    answer = Endpoint.fail(500, String.valueOf(e));
                }
            }
            if (answer instanceof String) {
                // a page (e.g. a preview's HTML) goes out as it is
                return new MockResponse().setHeader("Content-Type", "text/html;charset=utf-8").setBody((String) answer);
            }
            return new MockResponse()
                    .setHeader("Content-Type", "application/json;charset=utf-8")
                    .setBody(GSON.toJson(answer));
        }
    }

    private static boolean isImage(String path) {
        String lower = path.toLowerCase();
        return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                || lower.endsWith(".gif") || lower.endsWith(".webp");
    }

    /** The type that the picture's first bytes tell. */
    private static String imageType(byte[] picture) {
        try {
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(picture));
            return type == null ? "application/octet-stream" : type;
        } catch (IOException e) {
            return "application/octet-stream";
        }
    }

    /** A 64x64 PNG of one colour, taken from the path so that different pictures look different. */
    static byte[] placeholderPng(String path) {
        int rgb = path.hashCode() & 0x7f7f7f | 0x404040;
        int size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[raw.length];
        int length = deflater.deflate(buffer);
        okio.Buffer png = new okio.Buffer().write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        okio.Buffer header = new okio.Buffer().writeInt(size).writeInt(size)
                .writeByte(8).writeByte(2).writeByte(0).writeByte(0).writeByte(0);
        chunk(png, "IHDR", header.readByteArray());
        chunk(png, "IDAT", Arrays.copyOf(buffer, length));
        chunk(png, "IEND", new byte[0]);
        return png.readByteArray();
    }

    private static void chunk(okio.Buffer png, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.writeInt(data.length).write(typeBytes).write(data).writeInt((int) crc.getValue());
    }

    /** Gives each tunnel a certificate for its own host, signed by the trusted root. */
    private static final class HostKeys extends X509ExtendedKeyManager {
        private final HeldCertificate root;
        private final KeyPair keyPair;
        private final Map<String, X509Certificate[]> chains = new ConcurrentHashMap<>();

        HostKeys(HeldCertificate root) {
            this.root = root;
            this.keyPair = new HeldCertificate.Builder().build().keyPair();
        }

        @Override
        public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
            return alias(keyType);
        }

        @Override
        public String chooseEngineServerAlias(String keyType, Principal[] issuers, SSLEngine engine) {
            return alias(keyType);
        }

        private String alias(String keyType) {
            String host = TUNNEL_HOST.get();
            return "EC".equals(keyType) ? (host == null ? "localhost" : host) : null;
        }

        @Override
        public X509Certificate[] getCertificateChain(String alias) {
            return chains.computeIfAbsent(alias, host -> {
                HeldCertificate.Builder certificate = new HeldCertificate.Builder()
                        .keyPair(keyPair)
                        .commonName(host)
                        .addSubjectAlternativeName(host);
                if (host.equals("localhost")) {
                    for (String direct : directHosts()) {
                        certificate.addSubjectAlternativeName(direct);
                    }
                }
                return new X509Certificate[]{certificate.signedBy(root).build().certificate(), root.certificate()};
            });
        }

        @Override
        public PrivateKey getPrivateKey(String alias) {
            return keyPair.getPrivate();
        }

        @Override
        public String[] getServerAliases(String keyType, Principal[] issuers) {
            return null;
        }

        @Override
        public String[] getClientAliases(String keyType, Principal[] issuers) {
            return null;
        }

        @Override
        public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
            return null;
        }
    }
}
