/*
 * Describes one request so the request layer can build and tag it.
 */
package commonlibrary.ApiRequest;

/**
 * 请求链接：地址、参数、缓存、请求方式和请求标识
 */
public interface InterfaceApi<T> {

    String getUrl();

    boolean isCache();

    int getActionId();

    int getMethod();

    T getParam();
}
