/*
 * Callback contract delivering one city list entry to its implementer.
 */
package cn.solvavan.app.iconstant;

import cn.solvavan.app.bean.CityBean;

public interface ICallBackCity {
    // 定位成功回调
    void onCallBackCity(CityBean.DataEntity.ListEntity  lEntity);
}
