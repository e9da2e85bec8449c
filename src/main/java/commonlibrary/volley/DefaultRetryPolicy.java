/*
 * Volley's retry policy with the given timeout, retry count and backoff, typed as the library's
 * RetryPolicy.
 */
package commonlibrary.volley;

/**
 * 默认的超时重试策略
 */
public class DefaultRetryPolicy extends com.android.volley.DefaultRetryPolicy implements RetryPolicy {

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
