package commonlibrary.volley;

/**
 * 超时重试策略
 */
public interface RetryPolicy extends com.android.volley.RetryPolicy {
}
