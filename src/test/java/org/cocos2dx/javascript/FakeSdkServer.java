package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import torsavan.sns.com.admodel.Constant;

/**
 * The ad-config server for a test: a MockWebServer that answers the config, the agreement texts
 * and the ad images, and keeps every uploaded record. start() points the app's "sdkServer"
 * setting at it.
 */
public class FakeSdkServer extends Dispatcher {
    /**
     * Bodies for /yhxy and /yszc, public so that tests can look for them on screen.
     */
    public static final String YHXY = "测试用户协议";
    public static final String YSZC = "测试隐私政策";
    private final MockWebServer server = new MockWebServer();
    /**
     * Synchronized because the server thread adds entries while the test thread reads them in
     * got().
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Volatile because these are set on the test thread and read on the server's dispatch thread.
     */
    public volatile String slots = "{}";
    public volatile String paths = "{}";
    /**
     * When true, /config answers 404 with a nonzero code, so the SDK start fails.
     */
    public volatile boolean refuse = false;

    public FakeSdkServer start() throws IOException {
        server.setDispatcher(this);
        server.start();
        // Set after start(), since url() needs the bound port.
        setMetaData("sdkServer", server.url("/").toString());
        return this;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** Sets one of the app's manifest meta-data values. */
    public static void setMetaData(String name, String value) {
        Application app = RuntimeEnvironment.getApplication();
        // Changes the installed package info in place, so later reads of the meta-data see the new
        // value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString(name, value);
    }

    /** One slot's config: {"form":..,"state":..,"open":..,"time":..,"ads":[{adid,channel}..]}. */
    public static String slot(int form, String state, String open, String time, Object... adsAndChannels) {
        StringBuilder ads = new StringBuilder();
        // The arguments come in pairs of ad id and channel. For example, ("b", 2) gives
        // {"adid":"b","channel":2}, with the channel unquoted.
        for (int i = 0; i < adsAndChannels.length; i += 2) {
            ads.append(i > 0 ? "," : "").append("{\"adid\":\"").append(adsAndChannels[i]).append("\",\"channel\":").append(adsAndChannels[i + 1]).append('}');
        }
        // Here form is a number, while state, open and time are quoted strings; tct is always
        // empty.
        return "{\"form\":" + form + ",\"state\":\"" + state + "\",\"open\":\"" + open + "\",\"time\":\"" + time + "\",\"tct\":\"\",\"ads\":[" + ads + "]}";
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        // The path is decoded, so fragments such as "text=start_e1" match whatever encoding the
        // client used.
        String path = URLDecoder.decode(request.getPath(), StandardCharsets.UTF_8);
        requests.add(path);
        if (path.startsWith("/config")) {
            return refuse ? new MockResponse().setResponseCode(404).setBody("{\"code\":1}")
                    : new MockResponse().setBody("{\"code\":0,\"slots\":" + slots + ",\"paths\":" + paths + "}");
        } else if (path.equals("/yhxy")) {
            return new MockResponse().setBody(YHXY);
        } else if (path.equals("/yszc")) {
            return new MockResponse().setBody(YSZC);
        } else if (path.startsWith("/ad/")) {
            // Every ad image request gets the same fixed bytes.
            return new MockResponse().setBody(new Buffer().write(Base64.decode(Constant.base64_2, Base64.DEFAULT)));
        }
        // Every other path, such as the uploaded records, gets a plain success.
        return new MockResponse().setBody("{\"code\":0}");
    }

    /** Whether a request whose decoded path holds every fragment has come. */
    public boolean got(String... fragments) {
        // Iterating over a synchronized list must hold its lock.
        synchronized (requests) {
            for (String path : requests) {
                boolean all = true;
                for (String f : fragments) {
                    // All fragments must be in one request; fragments spread over several requests
                    // don't match.
                    all &= path.contains(f);
                }
                if (all) {
                    return true;
                }
            }
            return false;
        }
    }
}
