/*
 * Joins a live room's chat over MQTT: getInstance builds a client with a unique id, connect
 * subscribes to the room's topic on every connect and reconnect, and publish sends while
 * connected. Events from the client's threads are posted to the main thread before the caller's
 * callback sees them. release waits briefly for the last send on a separate thread, then
 * disconnects and closes the client whichever way that ends.
 */
package cc.pet.video.core.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import cc.pet.video.R;

/**
 * 直播间聊天：连上设置 mqtt_url 的服务器，订阅直播间的主题；回调都在主线程
 */
public class MqttHelper {
    /**
     * The room's topic is appended to this prefix on subscribe; publish uses the topic it is given
     * as is.
     */
    private static final String TOPIC = "pethr_vod_live_message/qos0/live/";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MqttAsyncClient client;
    /**
     * Only the latest send is kept; release waits on it alone.
     */
    private IMqttToken lastSent;

    private MqttHelper(MqttAsyncClient client) {
        this.client = client;
    }

    /**
     * 服务器地址不可用时返回 null
     */
    public static MqttHelper getInstance(Context context, String topic, String uid) {
        try {
            // nanoTime makes each client id distinct, even for the same user and room.
            // MemoryPersistence keeps in-flight state only in memory.
            return new MqttHelper(new MqttAsyncClient(context.getString(R.string.mqtt_url),
                    "vod_" + uid + "_" + topic + "_" + System.nanoTime(), new MemoryPersistence()));
        } catch (MqttException e) {
            return null;
        }
    }

    public void connect(MqttCallbackExtended callback, String topic, String uid) {
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                try {
                    // With a clean session the server does not keep subscriptions, so the
                    // subscribe runs again on each automatic reconnect as well as on the first
                    // connect.
                    client.subscribe(TOPIC + topic, 0);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
                handler.post(() -> callback.connectComplete(reconnect, serverURI));
            }

            @Override
            public void connectionLost(Throwable cause) {
                handler.post(() -> callback.connectionLost(cause));
            }

            @Override
            public void messageArrived(String t, MqttMessage message) {
                // Exceptions from the caller's handler are caught inside the posted task;
                // otherwise they would be thrown on the main thread.
                handler.post(() -> {
                    try {
                        callback.messageArrived(t, message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                handler.post(() -> callback.deliveryComplete(token));
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        // Reconnects are left to the client library; connectComplete reports them with reconnect
        // true.
        options.setAutomaticReconnect(true);
        options.setCleanSession(true);
        try {
            // The connect is asynchronous; success shows up only through connectComplete.
            client.connect(options);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * 未连上时消息丢弃
     */
    public void publish(String topic, String payload, boolean retained, int qos) {
        try {
            // The payload is sent as UTF-8 bytes; a failed send is only logged and leaves lastSent
            // unchanged.
            if (client.isConnected()) lastSent = client.publish(topic, payload.getBytes("UTF-8"), qos, retained);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 等最后一条消息写出后断开并关闭（qos 0 的消息排在断开之后会被丢掉）
     */
    public void release() {
        // Runs on its own thread because waiting for the last send can block for up to 3000 ms.
        new Thread(this::disconnect).start();
    }

    private void disconnect() {
        try {
            // A timeout or failure while waiting is ignored, so the disconnect goes ahead anyway.
            if (lastSent != null) lastSent.waitForCompletion(3000);
        } catch (MqttException ignored) {
        }
        try {
            // close runs on success, on failure and when disconnect throws, so the client is
            // closed in every case.
            client.disconnect(null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    close();
                }

                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    close();
                }
            });
        } catch (MqttException e) {
            close();
        }
    }

    private void close() {
        try {
            client.close();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }
}
