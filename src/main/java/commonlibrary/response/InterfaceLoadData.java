/*
 * Receives a parsed reply together with the action id of its request.
 */
package commonlibrary.response;

/**
 * 接收解析后的请求数据
 */
public interface InterfaceLoadData {

    void loadNetData(Object o, int actionId);
}
