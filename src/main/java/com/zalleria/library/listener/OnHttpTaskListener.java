/*
 * Callbacks over a request's course: start, progress, result and failure, with the task flag
 * passed to result and failure.
 */
package com.zalleria.library.listener;

/**
 * NetEngine 请求过程的回调
 */
public interface OnHttpTaskListener {
    void onstart();

    void onLoading(long count, long current);

    void onResult(Object t, Object taskflag);

    void onFailure(Throwable t, String strMsg, Object taskflag);
}
