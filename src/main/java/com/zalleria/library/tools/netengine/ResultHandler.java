/*
 * Sends a request and, on success, parses the response text with Gson into the given type. The
 * parsed result goes to the screen's refresh along with its task.
 */
package com.zalleria.library.tools.netengine;

import android.content.Context;

import com.zalleria.library.enums.Task;
import com.zalleria.library.listener.ISPIActivity;
import com.zalleria.library.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 发起请求，返回的 json 按 type 解析后交给 ISPIActivity.refresh
 */
public class ResultHandler extends BaseHandler {

    public ResultHandler(Context context, ISPIActivity ispiActivity, Type type) {
        super(context, ispiActivity, type);
    }

    /**
     * @param context 界面；实现了 ISPIActivity 时结果回到它的 refresh
     */
    public static void startRequest(Context context, Task task, Map<String, String> map, Type type) {
        // A context that is not an ISPIActivity still sends the request, but onSuccess then skips
        // parsing and delivers nothing.
        ISPIActivity ispiActivity = context instanceof ISPIActivity ? (ISPIActivity) context : null;
        new ResultHandler(context, ispiActivity, type).stratAction(map, task);
    }

    @Override
    public void onSuccess(Object t, Object taskflag) {
        if (ispiActivity != null && isRunning()) {
            Object result = GsonUtil.fromJson(String.valueOf(t), type);
            // The task flag is cast to Task, so the flag carried with the request has to be one.
            ispiActivity.refresh((Task) taskflag, result);
        }
    }
}
