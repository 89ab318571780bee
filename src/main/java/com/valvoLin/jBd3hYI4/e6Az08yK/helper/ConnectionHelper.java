package com.valvoLin.jBd3hYI4.e6Az08yK.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain HTTP GET over HttpURLConnection.
 */
public class ConnectionHelper {
    private static final int TIMEOUT_MILLIS = 10000;

    /**
     * GETs the url with the params appended as its query (null for none), and returns the body
     * decoded with the charset (null for UTF-8). Returns "" on any error or a status other than
     * 200.
     */
    public String httpGet(String url, Map<String, String> params, String charset) {
        String encoding = charset == null ? "UTF-8" : charset;
        HttpURLConnection connection = null;
        try {
            // An unsupported charset name fails here as an IOException, so the method returns "".
            connection = (HttpURLConnection) new URL(url + query(url, params, encoding)).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // getResponseCode sends the request and waits for the status.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogHelper.printI("httpGet " + url + " status " + connection.getResponseCode());
                return "";
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // All bytes are gathered before decoding, so a multi-byte character split across
                // two reads stays intact.
                return out.toString(encoding);
            }
        } catch (IOException e) {
            LogHelper.printI("httpGet " + url + " " + e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String query(String url, Map<String, String> params, String encoding) throws UnsupportedEncodingException {
        if (params == null || params.isEmpty()) {
            return "";
        }
        // The query starts with "&" when the URL already has one. The builder's length stays 1
        // until the first pair, so no "&" goes before that pair. For example, {a=1, b="x y"} gives
        // "?a=1&b=x+y".
        StringBuilder sb = new StringBuilder(url.contains("?") ? "&" : "?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 1) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), encoding)).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), encoding));
        }
        return sb.toString();
    }
}
