/*
 * Decodes the raw byte reply as UTF-8 and passes the text to the string controller's handling; the
 * response must be a byte array.
 */
package commonlibrary.volley;

import java.nio.charset.Charset;

/**
 * 字节结果的控制器：按 UTF-8 转成字符串后回调
 */
public class ByteArrayLoadController extends StringLoadController {

    public ByteArrayLoadController(LoadListener onLoadListener, int action) {
        super(onLoadListener, action);
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(new String((byte[]) response, Charset.forName("UTF-8")));
    }
}
