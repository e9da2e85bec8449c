/*
 * Upload parameters: text fields live in the map itself, files in a separate ordered map, with an
 * optional progress listener.
 */
package commonlibrary.volley;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 上传参数：文字字段和文件，上传进度回调给 LoadingListener
 */
public class UpLoaderParam extends RequestMap {

    /**
     * Insertion order is kept, so files go into the body in the order they were added; putting the
     * same key again replaces its file.
     */
    private final Map<String, File> files = new LinkedHashMap<String, File>();
    private Response.LoadingListener loadingListener;

    public void put(String key, File file) {
        files.put(key, file);
    }

    public Map<String, File> getFiles() {
        return files;
    }

    public void setLoadingListener(Response.LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public Response.LoadingListener getLoadingListener() {
        return loadingListener;
    }
}
