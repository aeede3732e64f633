/*
 * STAND-IN for the newsroom backend server, which cannot be had here. A small HTTP server on this
 * machine (okhttp's MockWebServer, driven by a dispatcher) that answers the ConsUrl paths the app
 * calls from state it keeps in memory, in the app's reply envelope {"code":200,"info":...,"data":...}.
 * It also keeps uploaded files (served under /files/) and the push socket at /ws/{userId}.
 * Run: mvn -q test-compile exec:java (see README); tests start it in-process with Backend.start(0).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class Backend {
    public static final int PAGE_SIZE = 10;

    /** A request's form fields (query and url-encoded body) and its uploaded files. */
    public static class Call {
        public final String path;
        public final Map<String, String> form = new LinkedHashMap<>();
        public final List<Upload> files = new ArrayList<>();

        Call(String path) {
            this.path = path;
        }

        /** The field's value, "" when it was not sent. */
        public String param(String name) {
            String v = form.get(name);
            return v == null ? "" : v;
        }

        public int intParam(String name, int otherwise) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    public static class Upload {
        public final String field;
        public final String filename;
        public final byte[] bytes;

        Upload(String field, String filename, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** A refusal: the reply carries this code and info instead of 200. */
    public static class Failure extends Exception {
        public final int code;

        public Failure(int code, String info) {
            super(info);
            this.code = code;
        }

        public Failure(String info) {
            this(500, info);
        }
    }

    public interface Route {
        /** The reply's data; null for a reply without data. */
        Object handle(Call call) throws Failure;
    }

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
    /** Every call that reached a route, oldest first. */
    public final List<Call> calls = new CopyOnWriteArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    public final Accounts accounts;
    public final TextManuscripts texts;
    public final Clues clues;
    public final Publishing publishing;
    public final Reviews reviews;

    private Backend(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        accounts = new Accounts(this);
        texts = new TextManuscripts(this);
        clues = new Clues(this);
        publishing = new Publishing(this);
        reviews = new Reviews(this);
        on("/Api/Upload/BatchUploadFile", this::upload);
        on("/Api/Upload/UploadFile", this::upload);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return Backend.this.dispatch(request);
            }
        });
    }

    /** Starts a server on 127.0.0.1 at port (0: a free one). */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public static void main(String[] args) throws Exception {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + backend.url() + " (push socket " + backend.socketUrl() + "{userId})");
        Thread.currentThread().join();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public String socketUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/ws/";
    }

    public void shutdown() throws IOException {
        for (WebSocket socket : sockets.values()) {
            socket.close(1000, null);
        }
        server.shutdown();
    }

    public void on(String path, Route route) {
        routes.put(path, route);
    }

    /** The calls made to path, oldest first. */
    public List<Call> callsTo(String path) {
        List<Call> found = new ArrayList<>();
        for (Call c : calls) {
            if (c.path.equals(path)) {
                found.add(c);
            }
        }
        return found;
    }

    /** Keeps bytes under name; they are served at the path returned. */
    public String keepFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return url() + "/files/" + name;
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    /** Sends text to the user's push socket; false when the user has none open. */
    public boolean push(String userId, String text) {
        WebSocket socket = sockets.get(userId);
        return socket != null && socket.send(text);
    }

    public boolean hasSocket(String userId) {
        return sockets.containsKey(userId);
    }

    /** Page page (from 1) of PAGE_SIZE items. */
    public static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(page - 1, 0) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
    }

    private Object upload(Call call) throws Failure {
        if (call.files.isEmpty()) {
            throw new Failure("未收到文件");
        }
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Upload upload : call.files) {
            String name = System.nanoTime() + "_" + upload.filename;
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("filename", upload.filename);
            file.put("filepath", keepFile(name, upload.bytes));
            answer.add(file);
        }
        return answer;
    }

    private MockResponse dispatch(RecordedRequest request) {
        String target = request.getPath();
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        if (path.startsWith("/ws/")) {
            String userId = path.substring(4);
            return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    sockets.put(userId, webSocket);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    sockets.remove(userId, webSocket);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    sockets.remove(userId, webSocket);
                }
            });
        }
        if (path.startsWith("/files/")) {
            byte[] bytes = files.get(path.substring(7));
            if (bytes == null) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(bytes));
        }
        Route route = routes.get(path);
        if (route == null) {
            return new MockResponse().setResponseCode(404).setBody("no such path: " + path);
        }
        Call call = new Call(path);
        if (target.contains("?")) {
            parseForm(target.substring(target.indexOf('?') + 1), call.form);
        }
        String type = request.getHeader("Content-Type");
        byte[] body = request.getBody().readByteArray();
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(type, body, call);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), call.form);
        }
        calls.add(call);
        Map<String, Object> reply = new LinkedHashMap<>();
        synchronized (this) {
            try {
                Object data = route.handle(call);
                reply.put("code", 200);
                reply.put("info", "成功");
                if (data != null) {
                    reply.put("data", data);
                }
            } catch (Failure f) {
                reply.put("code", f.code);
                reply.put("info", f.getMessage());
            }
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(reply));
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(name, value);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A new map of the given name and value pairs: one record of the stand-in's state. */
    public static Map<String, Object> record(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
