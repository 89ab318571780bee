package com.dorronix.sdk;

import android.util.Log;

import com.valvoLin.jBd3hYI4.e6Az08yK.helper.DeviceInfoHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the user agreement and the privacy policy from the SDK server (manifest meta-data
 * "sdkServer") into StringBean, in the background.
 */
public class OkHttpUtils {
    private static final String TAG = "OkHttpUtils";
    private static final OkHttpUtils INSTANCE = new OkHttpUtils();
    private OkHttpClient client;

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Call once before getYHXY or getYSZC. Later calls keep the first client, with its 10-second
     * connect and read timeouts.
     */
    public void initOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
        }
    }

    public void getYHXY() {
        fetch("yhxy", true);
    }

    public void getYSZC() {
        fetch("yszc", false);
    }

    private void fetch(String path, final boolean isYhxy) {
        String server = DeviceInfoHelper.getMetaDataValue("sdkServer");
        final Request request = new Request.Builder().url((server.endsWith("/") ? server : server + "/") + path).build();
        // The answer arrives on OkHttp's own threads. On failure or a bad status, StringBean keeps
        // its last text.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, request.url() + " failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        Log.e(TAG, request.url() + " answered " + response.code());
                        return;
                    }
                    String text = response.body().string();
                    if (isYhxy) {
                        StringBean.getSingleton().setYhxy(text);
                    } else {
                        StringBean.getSingleton().setYszc(text);
                    }
                } finally {
                    // Closing releases the connection, and it runs on every path, including a
                    // non-success status.
                    response.close();
                }
            }
        });
    }
}
