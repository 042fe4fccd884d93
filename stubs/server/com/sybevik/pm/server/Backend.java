/*
 * Stand-in for the app's REST backend, FTP server and picture host, which can't be had here.
 * Our own small server: each XFApi path the screens call does its work on an in-memory Store
 * seeded from seed.json; FTP uploads land in a folder that the HTTP side serves under /fsp/.
 * Start it with `main` (see README) or in-process with Backend.start(0, 0).
 */
package com.sybevik.pm.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend {

    /** One XFApi path: takes the posted form, answers a Reply or the data itself. */
    public interface Route {
        Object handle(Form form);
    }

    /** The answer the app reads into model.Result. */
    public static class Reply {
        int code;
        String message;
        Object data;
        Integer recordCount;
        boolean isSuccssed;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    public final File uploads;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private FtpServer ftp;
    private int ftpPort;

    public Backend(Store store, File uploads) {
        this.store = store;
        this.uploads = uploads;
        new AccountRoutes().register(this);
        new CommonRoutes().register(this);
        new PeopleRoutes().register(this);
        new AssetRoutes().register(this);
        new RepairRoutes().register(this);
        new ReleaseRoutes().register(this);
        new PatrolRoutes().register(this);
        new DoorMeterShiftRoutes().register(this);
        // each domain's routes register here
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts on the given ports (0: any free port). */
    public static Backend start(int httpPort, int ftpPort) throws Exception {
        File dir = Files.createTempDirectory("pm-fsp").toFile();
        Backend b = new Backend(Store.seeded(), dir);
        b.startHttp(httpPort);
        b.startFtp(ftpPort);
        return b;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int ftpPort() {
        return ftpPort;
    }

    /** The base URL for the app's pm.api.url setting. */
    public String apiUrl() {
        return "http://127.0.0.1:" + httpPort() + "/v2/";
    }

    /** Points the app's settings at this server: API base, FTP host and port, and picture loads. */
    public void pointAppHere() {
        System.setProperty("pm.api.url", apiUrl());
        System.setProperty("pm.ftp.host", "127.0.0.1");
        System.setProperty("pm.ftp.port", String.valueOf(ftpPort));
        // picture URLs name the picture host: they reach this server as a proxy (loopback stays direct)
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(httpPort()));
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (ftp != null) ftp.stop();
    }

    private void startHttp(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    private void startFtp(int port) throws Exception {
        if (port == 0) {
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
        }
        ftpPort = port;
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("FTP_USER");
        user.setPassword("FTP_PASSWORD");
        user.setHomeDirectory(uploads.getAbsolutePath());
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        factory.getUserManager().save(user);
        ftp = factory.createServer();
        ftp.start();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int fsp = path.indexOf("/fsp/");
            if (fsp >= 0) {
                servePicture(ex, path.substring(fsp + 5));
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            Route route = routes.get(name);
            Reply reply;
            if (route == null) {
                reply = fail(404, "no such path: " + name);
            } else {
                Form form = new Form(parse(readAll(ex.getRequestBody())), ex.getRequestHeaders().getFirst("token"));
                Object answer;
                synchronized (store) {
                    answer = route.handle(form);
                }
                reply = answer instanceof Reply ? (Reply) answer : ok(answer);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void servePicture(HttpExchange ex, String name) throws IOException {
        File f = new File(uploads, name.replaceAll("/+", "/"));
        if (!f.getCanonicalPath().startsWith(uploads.getCanonicalPath()) || !f.isFile()) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static Map<String, String> parse(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.put(k, v);
        }
        return form;
    }

    // ---- answers ----

    public static Reply ok(Object data) {
        Reply r = new Reply();
        r.message = "成功";
        r.data = data;
        r.isSuccssed = true;
        if (data instanceof List) r.recordCount = ((List<?>) data).size();
        return r;
    }

    /** One page of a longer list: recordCount is the whole list's size. */
    public static Reply page(List<JsonObject> all, Form form) {
        Reply r = ok(Store.page(all, form.integer("pageIndex"), form.integer("pageSize")));
        r.recordCount = all.size();
        return r;
    }

    public static Reply fail(int code, String message) {
        Reply r = new Reply();
        r.code = code;
        r.message = message;
        return r;
    }

    /** Runs the stand-in until the process is stopped. Args: [httpPort] [ftpPort]. */
    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8186;
        int ftpPort = args.length > 1 ? Integer.parseInt(args[1]) : 2121;
        Backend b = start(httpPort, ftpPort);
        System.out.println("API  " + b.apiUrl());
        System.out.println("FTP  127.0.0.1:" + b.ftpPort() + "  pictures under http://127.0.0.1:" + b.httpPort() + "/fsp/");
    }
}
