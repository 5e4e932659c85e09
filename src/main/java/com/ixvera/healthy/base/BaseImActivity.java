/*
 * An activity base that drives the websocket client service: it starts the service, binds to it
 * and reports the bind outcome through a callback, listens for its message broadcasts, and passes
 * reconnect, send and close requests to the service's static methods. The binding and receiver it
 * creates are held in fields and released together by unregisterReceiver().
 */
package com.ixvera.healthy.base;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvera.healthy.websocket.BindServiceCallBack;
import com.ixvera.healthy.websocket.JWebSocketClientService;

/**
 * The screens' parent: an AppCompatActivity with the helpers that start, bind and use the
 * websocket client service.
 */
public abstract class BaseImActivity extends AppCompatActivity {

    /**
     * Held so unregisterReceiver can unbind; null when nothing is bound.
     */
    private ServiceConnection connection;
    /**
     * Non-null only while registered, which stops doRegisterReceiver from registering twice.
     */
    private BroadcastReceiver messageReceiver;

    /** True while no websocket is open. */
    public boolean getIsStop() {
        return !JWebSocketClientService.isSocketOpen();
    }

    public void startJWebSClientService(Context context) {
        context.startService(new Intent(context, JWebSocketClientService.class));
    }

    public void isbindService(Context context, final BindServiceCallBack callBack) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder is not kept; the callback only learns whether the service is
                // connected.
                callBack.getBindService(true);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                callBack.getBindService(false);
            }
        };
        // BIND_AUTO_CREATE creates the service if it is not running. When bindService returns
        // false nothing is bound, so the connection is dropped and the callback hears false at
        // once.
        if (!context.bindService(new Intent(context, JWebSocketClientService.class), connection, BIND_AUTO_CREATE)) {
            connection = null;
            callBack.getBindService(false);
        }
    }

    public void doRegisterReceiver() {
        if (messageReceiver != null) {
            return;
        }
        messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only logs the message text carried in the broadcast extra.
                Log.e("BaseImActivity", "socket message: " + intent.getStringExtra(JWebSocketClientService.EXTRA_MESSAGE));
            }
        };
        IntentFilter filter = new IntentFilter(JWebSocketClientService.ACTION_MESSAGE);
        // From API 33 a receiver for non-system broadcasts must declare whether it is exported;
        // this one takes no broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(messageReceiver, filter);
        }
    }

    /** Opens the websocket again when it was closed. */
    public void reContent() {
        JWebSocketClientService.reconnect();
    }

    public void sendMessage(String message) {
        JWebSocketClientService.sendText(message);
    }

    /**
     * Each part is released only if held and then set to null, so a repeat call does nothing.
     */
    public void unregisterReceiver() {
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
        if (connection != null) {
            unbindService(connection);
            connection = null;
        }
    }

    public void closeSocket() {
        // The current socket is closed before the service is stopped.
        JWebSocketClientService.closeCurrent();
                stopService(new Intent(this, JWebSocketClientService.class));
    }
}
