package com.zalleria.library.listener;

import com.zalleria.library.enums.Task;

/**
 * 接收 ResultHandler 请求结果的界面
 */
public interface ISPIActivity {
    void init();

    /**
     * @param task    请求的任务
     * @param objects 解析后的结果（第一个）
     */
    void refresh(Task task, Object... objects);
}
