/*
 * Callback contract passing an open-park data entry and a park category bean together in one call.
 */
package cn.solvavan.app.iconstant;

import cn.solvavan.app.bean.OpenParkBean;
import cn.solvavan.app.bean.ParkCategoryBean;

public interface IRefreshWeekData {

    void onTransWeekData( OpenParkBean.DataEntity entity, ParkCategoryBean bean);
}
