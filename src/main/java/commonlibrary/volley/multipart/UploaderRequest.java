/*
 * Builds a multipart upload body in memory from an UpLoaderParam. getBody lays out every text
 * field, then every file with its header, then the closing boundary. It sums their sizes and
 * copies them into one buffer, reporting progress as it goes. The boundary is fixed per request,
 * so it matches the content type.
 */
package commonlibrary.volley.multipart;

import commonlibrary.volley.ByteArrayRequest;
import commonlibrary.volley.Response;
import commonlibrary.volley.UpLoaderParam;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 上传请求：UpLoaderParam 以 multipart/form-data 提交，文字字段为普通字段，文件按其键名（如 Filedata）提交，
 * 写出过程中回调上传进度
 */
public class UploaderRequest extends ByteArrayRequest {

    private final String boundary = "----UploaderBoundary" + System.currentTimeMillis();

    public UploaderRequest(int method, String url, Object params, Response.Listener<? super byte[]> listener,
                           Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        UpLoaderParam param = (UpLoaderParam) mParams;
        List<Object> parts = new ArrayList<Object>();
        // Text fields come through getParams, so null values are left out, as with form requests.
        for (Map.Entry<String, String> entry : getParams().entrySet()) {
            parts.add(utf8("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"\r\n\r\n" + entry.getValue() + "\r\n"));
        }
        for (Map.Entry<String, File> entry : param.getFiles().entrySet()) {
            parts.add(utf8("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"; filename=\"" + entry.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n"));
            parts.add(entry.getValue());
            // Ends the file's content before the next boundary.
            parts.add(utf8("\r\n"));
        }
        parts.add(utf8("--" + boundary + "--\r\n"));

        long total = 0;
        for (Object part : parts) {
            // Total body size, used for the buffer and as the progress count. Example: a 120-byte
            // text part, a 150-byte file header, a 10000-byte file, CRLF 2 and a closing boundary
            // of 39 give 10311.
            total += part instanceof File ? ((File) part).length() : ((byte[]) part).length;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream((int) total);
        byte[] buffer = new byte[8192];
        try {
            for (Object part : parts) {
                if (part instanceof File) {
                    InputStream in = new FileInputStream((File) part);
                    try {
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            // Each report after a read counts everything written so far, text
                            // parts included; with the 8192-byte buffer, a 10000-byte file
                            // typically reports twice.
                            onLoading(param, total, out.size());
                        }
                    } finally {
                        in.close();
                    }
                } else {
                    out.write((byte[]) part);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // A final report after the closing boundary, where written equals total as long as the
        // files kept their size.
        onLoading(param, total, out.size());
        return out.toByteArray();
    }

    private static void onLoading(UpLoaderParam param, long count, long current) {
        if (param.getLoadingListener() != null) {
            param.getLoadingListener().onLoading(count, current);
        }
    }

    private static byte[] utf8(String s) {
        return s.getBytes(Charset.forName("UTF-8"));
    }
}
