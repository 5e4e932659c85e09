package com.ixvera.healthy.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One call to the backend stand-in: its params (query, form, multipart or JSON body), its files
 * and the user of its token (header or param "token").
 */
public class Call {

    /** A file part of a multipart call. */
    public static class FilePart {
        public final String field;
        public final String fileName;
        public final byte[] bytes;

        FilePart(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public final Backend backend;
    public final String path;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    public final List<FilePart> files = new ArrayList<>();
    private final String token;

    Call(Backend backend, RecordedRequest request) {
        this.backend = backend;
        HttpUrl url = request.getRequestUrl();
        this.path = url.encodedPath();
        for (String name : url.queryParameterNames()) {
            for (String v : url.queryParameterValues(name)) {
                add(name, v);
            }
        }
        String type = request.getHeader("Content-Type");
        byte[] raw = request.getBody().readByteArray();
        String body = new String(raw, StandardCharsets.UTF_8);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                add(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        } else if (type != null && type.startsWith("multipart/")) {
            parseMultipart(new String(raw, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
        } else if (type != null && type.startsWith("application/json")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                add(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        String header = request.getHeader("token");
        this.token = header != null && !header.isEmpty() ? header : opt("token", null);
    }

    /** body: the bytes as ISO-8859-1 text, so that file parts keep their bytes. */
    private void parseMultipart(String body, String boundary) {
        for (String part : body.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = between(head, "name=\"", "\"");
            String fileName = between(head, "filename=\"", "\"");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                files.add(new FilePart(name, fileName, bytes));
            } else {
                add(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String s, String start, String end) {
        int i = s.indexOf(start);
        if (i < 0) {
            return null;
        }
        i += start.length();
        return s.substring(i, s.indexOf(end, i));
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void add(String name, String value) {
        List<String> values = params.get(name);
        if (values == null) {
            values = new ArrayList<>();
            params.put(name, values);
        }
        values.add(value);
    }

    /** The param, or a refusal when it is missing or empty. */
    public String param(String name) {
        String v = opt(name, null);
        if (v == null || v.isEmpty()) {
            throw new Backend.ApiError("缺少参数 " + name);
        }
        return v;
    }

    public String opt(String name, String fallback) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? fallback : values.get(0);
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    public String token() {
        return token;
    }

    /** The logged-in user of this call's token, or a refusal with code 401. */
    public State.User user() {
        State.User user = token == null ? null : backend.state.sessions.get(token);
        if (user == null) {
            throw new Backend.ApiError(401, "请先登录");
        }
        return user;
    }
}
