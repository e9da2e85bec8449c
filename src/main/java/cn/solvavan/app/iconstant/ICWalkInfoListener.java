/*
 * Callback contract that hands one walking route result to a listener.
 */
package cn.solvavan.app.iconstant;

import com.tencent.lbssearch.object.result.WalkingResultObject;

//导航成功返回信息
public interface ICWalkInfoListener {

    void onWalkInfoListener(WalkingResultObject.Route route);


}
