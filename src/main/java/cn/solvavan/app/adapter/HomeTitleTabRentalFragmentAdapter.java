/*
 * Drives a five-across RecyclerView of home tabs, each drawn from a TitleHomeTabBean in a selected
 * or unselected variant. The caller's map from position to tab holds the selection. A click
 * replaces the map's content with the clicked tab, tells the listener, and then rebinds every row
 * so each is redrawn from that map.
 */
package cn.solvavan.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.solvavan.app.R;
import cn.solvavan.app.bean.TitleHomeTabBean;
import cn.solvavan.app.utils.CommonUtil;
import cn.solvavan.app.widget.CustomMarqueeTextView;

import java.util.HashMap;
import java.util.List;

public class HomeTitleTabRentalFragmentAdapter extends
		RecyclerView.Adapter<HomeTitleTabRentalFragmentAdapter.MyViewHolder> {

	private Activity activity;

	private OnItemSelectedListener listener;

	public void setTabItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	private final int itemWidth;

	private List<TitleHomeTabBean> mListTitleTabs;
	private HashMap<Integer, TitleHomeTabBean> hashMap;

	public HomeTitleTabRentalFragmentAdapter(Activity activity,
			List<TitleHomeTabBean> mListTitleTabs,
			HashMap<Integer, TitleHomeTabBean> hashMap) {
		this.activity = activity;
		this.hashMap = hashMap;
		this.mListTitleTabs = mListTitleTabs;
		// Each tab is a fifth of the screen width, e.g. 1080 / 5 = 216 pixels, fixed when the
		// adapter is built.
		itemWidth = CommonUtil.getWidth(activity) / 5;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(activity).inflate(R.layout.tab_view,
				parent, false);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(layoutParams);
		return new HomeTitleTabRentalFragmentAdapter.MyViewHolder(
				view);
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		final TitleHomeTabBean item = mListTitleTabs.get(position);
		holder.mLlTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The map is emptied before the clicked position is added, so after a click it
				// holds exactly one selected tab.
				if (!hashMap.isEmpty()) {
					hashMap.clear();
				}
				setSelected(holder, true, item);
				hashMap.put(position, mListTitleTabs.get(position));
				if (listener != null) {
					listener.onItemSelectedTab(holder,
							mListTitleTabs.get(position), true, position);
				}
				// The full rebind turns the previously selected tab back to its unselected look;
				// without it that tab would keep its selected icon and colour.
				notifyDataSetChanged();
			}
		});
		setSelected(holder, false, item);
		// A tab is drawn selected only while its position is a key in the map; an empty map
		// selects none.
		if (hashMap.get(position) != null) {
			setSelected(holder, true, item);
		} else {
			setSelected(holder, false, item);
		}
	}

	/**
	 * Both branches set the same title and differ in image resource and text colour, which
	 * setImageResource and setTextColor read as a drawable id and a colour int.
	 */
	private void setSelected(MyViewHolder holder, boolean isSelected,
			TitleHomeTabBean tab) {
		if (isSelected) {
			holder.mTvTab.setText(tab.getTitle());
			holder.mIvImage.setImageResource(tab.getImageSelected());
			
			holder.mTvTab.setTextColor(tab.getTitleColorSelected());
		} else {
			holder.mIvImage.setImageResource(tab.getUnImageSelected());
			holder.mTvTab.setTextColor(tab.getUnTitleColorSelected());
			holder.mTvTab.setText(tab.getTitle());
		}
	}

	@Override
	public int getItemCount() {
		return mListTitleTabs.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		LinearLayout mLlTab;
		CustomMarqueeTextView mTvTab;
		ImageView mIvImage;

		public MyViewHolder(View view) {
			super(view);
			mLlTab = (LinearLayout) view.findViewById(R.id.ll_item);
			mTvTab = (CustomMarqueeTextView) view
					.findViewById(R.id.tv_tab_title_content);
			mIvImage = (ImageView) view.findViewById(R.id.iv_tab);
		}
	}

	/**
	 * Called with the clicked holder, its tab, always true and its position, before
	 * notifyDataSetChanged runs.
	 */
	public interface OnItemSelectedListener {
		public void onItemSelectedTab(RecyclerView.ViewHolder holder,
				TitleHomeTabBean tab, boolean isSelected, int position);
	}

}
