/*
 * Runs one OkHttp websocket per service instance and exposes it through static methods. onCreate
 * stores the instance in the static field current and connects at once. isSocketOpen, reconnect,
 * sendText and closeCurrent all act on that stored instance, and do nothing or return false when
 * no service is running. The listener runs on OkHttp's threads and keeps the open flag in step
 * with the socket; reconnect reads that flag to decide whether to rebuild the socket. onDestroy
 * closes the socket and clears current.
 */
package com.ixvera.healthy.websocket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.ixvera.healthy.api.NetUrlUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Keeps the app's websocket to its server open while a plate is bound, and hands each message it
 * receives to the screens as a broadcast of ACTION_MESSAGE.
 */
public class JWebSocketClientService extends Service {

    private static final String TAG = "JWebSocketClientService";
    public static final String ACTION_MESSAGE = "com.ixvera.healthy.websocket.MESSAGE";
    public static final String EXTRA_MESSAGE = "message";

    /** The running service, or null. */
    private static JWebSocketClientService current;

    /**
     * Sends a ping every 30 seconds; if no pong comes back, OkHttp fails the socket, and that
     * failure lands in onFailure.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
    private WebSocket socket;
    private boolean open;

    public class LocalBinder extends Binder {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before connect so static callers reach this instance as soon as the socket starts
        // opening.
        current = this;
        connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then connects again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    private static String socketUrl() {
        return NetUrlUtils.HTTP.replaceFirst("^http", "ws") + "/websocket";
    }

    private void connect() {
        socket = client.newWebSocket(new Request.Builder().url(socketUrl()).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                open = true;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                Log.e(TAG, "message: " + text);
                // setPackage keeps the broadcast inside this app.
                sendBroadcast(new Intent(ACTION_MESSAGE).setPackage(getPackageName()).putExtra(EXTRA_MESSAGE, text));
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                open = false;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                open = false;
                Log.e(TAG, "failed: " + t);
            }
        });
    }

    public static boolean isSocketOpen() {
        return current != null && current.open;
    }

    public static void reconnect() {
        // Acts only when the socket is not open; the old socket is closed and dropped before a new
        // one is made.
        if (current != null && !current.open) {
            current.close();
            current.connect();
        }
    }

    /** Queued by OkHttp until the socket is open. */
    public static boolean sendText(String text) {
        // False when no service or socket exists, or when OkHttp refuses the message.
        return current != null && current.socket != null && current.socket.send(text);
    }

    public static void closeCurrent() {
        if (current != null) {
            current.close();
        }
    }

    private void close() {
        if (socket != null) {
            socket.close(1000, "closed");
            // Cleared so sendText returns false until connect makes a new socket.
            socket = null;
        }
        open = false;
    }

    @Override
    public void onDestroy() {
        close();
        // Cleared so the static helpers become no-ops once the service is gone.
        current = null;
        super.onDestroy();
    }
}
