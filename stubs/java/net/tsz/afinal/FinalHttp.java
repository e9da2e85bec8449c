// Small replacement for afinal's FinalHttp (library not to be had): real HTTP through HttpURLConnection on a background
// thread. GET sends the params as the query string; POST sends them as a form, or sends an HttpEntity body with the
// given content type. It sends the added headers, uses the configured timeout (connect and read; 10 s unless set) and
// tries again up to the configured retry count after an I/O error (not after an HTTP error status). The callbacks
// (onStart, onLoading, then onSuccess with the reply body as a String or onFailure) run on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class FinalHttp {
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int timeout = 10 * 1000;
    private int retries;

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /** In milliseconds. */
    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void configRequestExecutionRetryCount(int retries) {
        this.retries = retries;
    }

    public <T> void get(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        String query = params.getParamString();
        execute(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, null, callBack);
    }

    public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        execute(url, params.getParamString().getBytes(), "application/x-www-form-urlencoded; charset=UTF-8", callBack);
    }

    public <T> void post(String url, HttpEntity entity, String contentType, AjaxCallBack<T> callBack) {
        try {
            execute(url, EntityUtils.toByteArray(entity), contentType, callBack);
        } catch (IOException e) {
            fail(callBack, e, 0);
        }
    }

    private <T> void execute(final String url, final byte[] body, final String contentType, final AjaxCallBack<T> callBack) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int attempt = 0; ; attempt++) {
                    try {
                        request(url, body, contentType, callBack);
                        return;
                    } catch (StatusException e) {
                        fail(callBack, e, e.status);
                        return;
                    } catch (IOException e) {
                        if (attempt >= retries) {
                            fail(callBack, e, 0);
                            return;
                        }
                    }
                }
            }
        }).start();
    }

    @SuppressWarnings("unchecked")
    private <T> void request(String url, byte[] body, String contentType, final AjaxCallBack<T> callBack) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            if (status >= 300) {
                throw new StatusException(status, connection.getResponseMessage());
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            final long length = bytes.size();
            final String text = bytes.toString(charset(connection.getContentType()));
            main.post(new Runnable() {
                @Override
                public void run() {
                    // onLoading runs only once, after the whole body has been read, with both
                    // arguments equal to its length; afinal reports onLoading while the body is
                    // still arriving.
                    callBack.onLoading(length, length);
                    callBack.onSuccess((T) text);
                }
            });
        } finally {
            connection.disconnect();
        }
    }

    private static String charset(String contentType) {
        int at = contentType == null ? -1 : contentType.toLowerCase().indexOf("charset=");
        return at < 0 ? "UTF-8" : contentType.substring(at + 8).split(";")[0].trim();
    }

    private <T> void fail(final AjaxCallBack<T> callBack, final Throwable error, final int status) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, status, error.getMessage());
            }
        });
    }

    private static class StatusException extends IOException {
        final int status;

        StatusException(int status, String message) {
            super(status + " " + message);
            this.status = status;
        }
    }
}
