package com.alnedor.student.common;

import android.content.Context;
import android.util.Log;

import com.alnedor.student.beans.StudentNotification;

import java.util.concurrent.ExecutionException;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.StateChangedCallback;
import microsoft.aspnet.signalr.client.http.IdentityCredentials;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1;
import microsoft.aspnet.signalr.client.transport.WebsocketTransport;

import org.xutils.common.util.LogUtil;

public class SignalrHubConnection {
    private Context mContext;
    private HubConnection connection;
    private HubProxy hubProxy;
    private String url;
    private RealTimeConnection.NotificationCallBack callBack;

    public SignalrHubConnection(Context context, String url) {
        this.mContext = context;
        this.url = url;
        // Field initializers run before this constructor body, so logger is already set here even
        // though it is declared below. Arguments: empty query string, default URL handling on.
        connection = new HubConnection(url, "", true, logger);
        hubProxy = connection.createHubProxy("myCommonHub");
        connection.stateChanged(new StateChangedCallback() {
            @Override
            public void stateChanged(ConnectionState oldState, ConnectionState newState) {
                Log.d("SignalR", "stateChanged,oldState:" + oldState.name() + ",newState:" + newState);
            }
        });
        connection.connected(new Runnable() {
            @Override
            public void run() {
                Log.d("SignalR", "connected");
            }
        });
        // Registered before start, so messages from the first connection are handled. The payload
        // is deserialized as ItemsBean.
        hubProxy.on("getNotification", new SubscriptionHandler1<StudentNotification.ResultBean.ItemsBean>() {
            @Override
            public void run(StudentNotification.ResultBean.ItemsBean notification) {
                LogUtil.d("NotifyChangeEvent" + notification.getNotification().getNotificationName());

            }
        }, StudentNotification.ResultBean.ItemsBean.class);
    }

    public HubConnection getConnection() {
        return connection;
    }

    public void startContectionSignalA(String token) {
        LogUtil.d("SignalR===" + connection);
        // Credentials must be set before start so the handshake carries the token.
        connection.setCredentials(new IdentityCredentials(token));

        try {
            // Blocks the calling thread until the websocket start finishes. An interruption is
            // passed on to the thread and a start failure is logged; the connection stays down.
            connection.start(new WebsocketTransport(logger)).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            LogUtil.e("SignalR start failed", e.getCause());
        }
    }

    public void stopConnection() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * Sends all client library log output to logcat under the "SignalR" tag, whatever the level.
     */
    Logger logger = new Logger() {
        @Override
        public void log(String s, LogLevel logLevel) {
            Log.d("SignalR", s);
        }
    };

    /**
     * NotificationCallBack1 callback set: notification change, connected, disconnected, and
     * connecting state.
     */
    public interface NotificationCallBack1{
        void notificationChanged1();
        void connected1();
        void disconnected1();
        void connectting1(Boolean paramBoolean);
    }
}
