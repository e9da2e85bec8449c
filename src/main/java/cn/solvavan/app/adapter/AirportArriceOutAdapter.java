/*
 * Fills the shared horizontal tab row with ParkCategoryBean list entries, four rows across the
 * screen. The base class creates, sizes and selects rows. This class only writes each entry's
 * category name and loads its image into the row.
 */
package cn.solvavan.app.adapter;

import android.app.Activity;
import android.text.TextUtils;

import cn.solvavan.app.bean.ParkCategoryBean;
import cn.solvavan.app.utils.CommonUtil;

import java.util.HashMap;
import java.util.List;

public class AirportArriceOutAdapter extends
		BaseShowTabFragmentAdapter<ParkCategoryBean.DataEntity.ListEntity> {

	public AirportArriceOutAdapter(Activity activity,
			List mListDatas, HashMap hashMap) {
		super(activity, mListDatas, hashMap);
	}

	@Override
	public int visibleCount() {
		// Four makes the base class size each row to a quarter of the screen width.
		return 4;
	}

	@Override
	public void bindData(MyViewHolder viewHolder,
			ParkCategoryBean.DataEntity.ListEntity category) {
		String imageUrl = category.getImage();
		String imageName = category.getCategoryName();

		if (!TextUtils.isEmpty(imageName)) {
			viewHolder.mTvCarName.setText(imageName);
		}
		// An empty image URL skips loading, so the image view keeps whatever it last showed.
		if (!TextUtils.isEmpty(imageUrl)) {
				CommonUtil.loadNetImageOption(imageUrl,viewHolder.mIvCar,CommonUtil.OPTIONS_HEADPHOTO);
		}
	}

}
