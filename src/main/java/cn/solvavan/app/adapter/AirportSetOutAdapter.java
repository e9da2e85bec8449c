/*
 * Shows CarReclerViewInfoBean entries in the shared tab row, four per screen width. Each row gets
 * only its car name, and the image views stay as inflated.
 */
package cn.solvavan.app.adapter;

import android.app.Activity;

import cn.solvavan.app.bean.CarReclerViewInfoBean;

import java.util.HashMap;
import java.util.List;

public class AirportSetOutAdapter extends BaseShowTabFragmentAdapter<CarReclerViewInfoBean> {

	public AirportSetOutAdapter(Activity activity,
			List mListDatas, HashMap hashMap) {
		super(activity, mListDatas, hashMap);
	}

	@Override
	public int visibleCount() {
		return 4 ;
	}

	@Override
	public void bindData(MyViewHolder viewHolder,
			CarReclerViewInfoBean carReclerViewInfoBean) {

		// The name is written unconditionally, so a null or empty name replaces the row's previous
		// text.
		viewHolder.mTvCarName.setText(carReclerViewInfoBean.getCarName());

	}

}
