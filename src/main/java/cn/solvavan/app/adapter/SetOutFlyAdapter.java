/*
 * Binds ParkCategoryBean list entries into the shared tab row at four rows per screen width. Each
 * row shows the category name and loads the category image. The base class handles row sizing,
 * selection colours and clicks.
 */
package cn.solvavan.app.adapter;

import android.app.Activity;
import android.text.TextUtils;

import cn.solvavan.app.bean.ParkCategoryBean;
import cn.solvavan.app.utils.CommonUtil;

import java.util.HashMap;
import java.util.List;

public class SetOutFlyAdapter extends
		BaseShowTabFragmentAdapter<ParkCategoryBean.DataEntity.ListEntity> {

	public SetOutFlyAdapter(Activity activity,
			List mListDatas, HashMap hashMap) {
		super(activity, mListDatas, hashMap);
	}

	@Override
	public int visibleCount() {
		return 4;
	}

	@Override
	public void bindData(MyViewHolder viewHolder,
			ParkCategoryBean.DataEntity.ListEntity category) {
		String imageUrl = category.getImage();
		String imageName = category.getCategoryName();

		// An empty name or URL skips that view, keeping its earlier content.
		if (!TextUtils.isEmpty(imageName)) {
			viewHolder.mTvCarName.setText(imageName);
		}
		if (!TextUtils.isEmpty(imageUrl)) {
				CommonUtil.loadNetImageOption(imageUrl,viewHolder.mIvCar,CommonUtil.OPTIONS_HEADPHOTO);
		}
	}

}
