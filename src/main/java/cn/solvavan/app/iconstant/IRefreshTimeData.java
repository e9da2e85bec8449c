package cn.solvavan.app.iconstant;

import cn.solvavan.app.bean.CreateNewOrderOneBean;

/**
 * 控制订单开通默认选中的问题
 */

public interface IRefreshTimeData {

    /**
     * 刷新所选时间是否符合和默认选择问题
     */
    void onTransData(CreateNewOrderOneBean bean,String carid);
}
