/*
 * Fills the shared tab row with ParkCategoryBean list entries, four to a screen width. Only the
 * category name and network image are written per row. Sizing, red or black selection colouring
 * and the click callback come from BaseShowTabFragmentAdapter.
 */
package cn.solvavan.app.adapter;

import android.app.Activity;
import android.text.TextUtils;

import cn.solvavan.app.bean.ParkCategoryBean;
import cn.solvavan.app.utils.CommonUtil;

import java.util.HashMap;
import java.util.List;

public class SuperValuesAdapter extends
		BaseShowTabFragmentAdapter<ParkCategoryBean.DataEntity.ListEntity> {

	public SuperValuesAdapter(Activity activity, List mListDatas,
			HashMap hashMap) {
		super(activity, mListDatas, hashMap);
	}

	@Override
	public int visibleCount() {
		return 4;
	}

	@Override
	public void bindData(
			BaseShowTabFragmentAdapter.MyViewHolder viewHolder,
			ParkCategoryBean.DataEntity.ListEntity category) {
		String imageUrl = category.getImage();
		String imageName = category.getCategoryName();

		// Empty fields are skipped rather than cleared, so a rebound row may keep its previous
		// name or image.
		if (!TextUtils.isEmpty(imageName)) {
			viewHolder.mTvCarName.setText(imageName);
		}
		if (!TextUtils.isEmpty(imageUrl)) {
			CommonUtil.loadNetImageOption(imageUrl, viewHolder.mIvCar,
					CommonUtil.OPTIONS_HEADPHOTO);
		}
	}

}
