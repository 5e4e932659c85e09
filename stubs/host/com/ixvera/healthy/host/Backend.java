package com.ixvera.healthy.host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's backend server: an okhttp3 MockWebServer on 127.0.0.1 whose Dispatcher
 * routes each path to a handler that works on in-memory state (accounts, sessions, records,
 * orders, ...). Catalogue data comes from the seed files beside it (stubs/host-data/seed/AREA.json).
 * Every answer is the server's envelope {"code":1,"msg":"...","time":"...","data":...}; a
 * handler refuses a call by throwing {@link ApiError}. The path /websocket answers websocket upgrades. start() points the app at it
 * through the system property healthy.server, which NetUrlUtils reads.
 */
public class Backend extends Dispatcher {

    /** A handler of one path. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A refusal: the envelope gets this code (not 1) and msg. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public ApiError(String msg) {
            this(0, msg);
        }
    }

    /** A message in answer to success, with its data. */
    public static class Reply {
        final String msg;
        final Object data;

        public Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    private static Backend instance;

    private final MockWebServer server = new MockWebServer();
    /** The handler of each path (an area that shares a path with another may hand calls on to the one before it). */
    final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, JsonObject> seeds = new HashMap<>();
    /** Messages the app sent over the websocket, in order. */
    public final List<String> socketMessages = Collections.synchronizedList(new ArrayList<String>());
    private volatile WebSocket socket;
    /** Every call received, newest last: "METHOD path". */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    public final State state = new State();
    /** Files the app uploaded, served back under /uploads/NAME. */
    public final Map<String, byte[]> uploads = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());

    private Backend() {
        server.setDispatcher(this);
        Apis.registerAll(this);
    }

    /** The one server of this JVM, started on first use; the app's address setting points at it. */
    public static synchronized Backend start() {
        if (instance == null) {
            Backend b = new Backend();
            try {
                b.server.start(InetAddress.getByName("127.0.0.1"), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("healthy.server", "http://127.0.0.1:" + b.server.getPort());
            instance = b;
        }
        return instance;
    }

    /** Forgets every account, session, record and order, as a fresh server. */
    public synchronized void reset() {
        state.clear();
        uploads.clear();
        socketMessages.clear();
        calls.clear();
    }

    /** The catalogue data of one area: seed/AREA.json beside the stand-in (stubs/host-data). */
    public synchronized JsonObject seed(String area) {
        JsonObject seed = seeds.get(area);
        if (seed == null) {
            try (Reader r = new InputStreamReader(Backend.class.getResourceAsStream("/seed/" + area + ".json"),
                    StandardCharsets.UTF_8)) {
                seed = JsonParser.parseReader(r).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            seeds.put(area, seed);
        }
        return seed;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Keeps a file and answers the address it is served at. */
    public String upload(String fileName, byte[] bytes) {
        String name = (uploads.size() + 1) + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, bytes);
        return address() + "/uploads/" + name;
    }

    public String address() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** Sends a text to the app over its open websocket; false when none is open. */
    public boolean sendToApp(String text) {
        WebSocket s = socket;
        return s != null && s.send(text);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        calls.add(request.getMethod() + " " + path);
        if ("/websocket".equals(path)) {
            return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    socket = webSocket;
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    socketMessages.add(text);
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    socket = null;
                    webSocket.close(1000, null);
                }
            });
        }
        if (path.startsWith("/uploads/")) {
            byte[] file = uploads.get(path.substring("/uploads/".length()));
            return file == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setBody(new okio.Buffer().write(file));
        }
        Route route = routes.get(path);
        if (route == null) {
            return new MockResponse().setResponseCode(404).setBody("no such path: " + path);
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Object result;
            synchronized (this) {
                result = route.handle(new Call(this, request));
            }
            envelope.put("code", 1);
            if (result instanceof Reply) {
                envelope.put("msg", ((Reply) result).msg);
                result = ((Reply) result).data;
            } else {
                envelope.put("msg", "成功");
            }
            envelope.put("time", now());
            envelope.put("data", result);
        } catch (ApiError e) {
            envelope.put("code", e.code);
            envelope.put("msg", e.getMessage());
            envelope.put("time", now());
            envelope.put("data", null);
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(envelope));
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
