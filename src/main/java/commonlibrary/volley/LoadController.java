package commonlibrary.volley;

/**
 * 一次请求的控制器，由 RequestManager 的请求方法返回
 */
public interface LoadController {
}
