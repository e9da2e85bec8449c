package commonlibrary.volley;

/**
 * 获取请求头时的认证错误
 */
public class AuthFailureError extends com.android.volley.AuthFailureError {
}
