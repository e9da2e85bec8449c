/*
 * Base for horizontal single-choice RecyclerView tab rows. Subclasses give the number of rows
 * across the screen and fill each row; this class sizes rows, colours the chosen row's name red
 * and the others black, and reports clicks. Selection lives in a caller-supplied map from position
 * to holder, so the caller shares that state. A click empties the map and records its own row;
 * each bind reads the map to restore colours.
 */
package cn.solvavan.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvavan.app.R;
import cn.solvavan.app.utils.CommonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseShowTabFragmentAdapter<T> extends
		RecyclerView.Adapter<BaseShowTabFragmentAdapter.MyViewHolder> {

	private Activity activity;

	private OnItemSelectedListener listener;

	private int black;

	/**
	 * Row width in pixels, the screen width divided by visibleCount(), e.g. 1080 / 4 = 270; stays
	 * 0 when visibleCount() returns 0.
	 */
	private int itemWidth;

	public void setItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	private int red;
	public List<T> mListDatas;
	/**
	 * Position-to-holder map of selected rows; after any click it holds exactly one entry.
	 */
	private HashMap<Integer, MyViewHolder> hashMap;

	public void setAdatperData(List<T> mListDatas) {
		this.mListDatas = mListDatas;
	}

	public BaseShowTabFragmentAdapter(Activity activity, List<T> mListDatas,
			HashMap<Integer, MyViewHolder> hashMap) {
		this.activity = activity;
		this.hashMap = hashMap;
		this.mListDatas = mListDatas;
		// Set whatever the list holds, so data supplied later through setAdatperData is drawn too.
		red = activity.getResources().getColor(R.color.main_color);
		black = activity.getResources().getColor(R.color.black);

		// visibleCount() runs here, inside the base constructor, before subclass fields are
		// initialised, so overrides must not depend on them.
		if (visibleCount() != 0) {
			itemWidth = CommonUtil.getWidth(activity) / visibleCount();
		}
	}

	public abstract int visibleCount();

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(activity).inflate(
				R.layout.item_fragment_tab_week_super_buines, parent, false);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(layoutParams);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder,
			final int position) {
		final T t = mListDatas.get(position);
		holder.mViewRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each previously recorded holder is recoloured black before the map is emptied,
				// so the old selection loses its red text without a rebind.
				if (!hashMap.isEmpty()) {
					for (Iterator<Map.Entry<Integer, MyViewHolder>> it = hashMap
							.entrySet().iterator(); it.hasNext();) {
						Map.Entry<Integer, MyViewHolder> enntry = it.next();
						MyViewHolder tagHolder = enntry.getValue();
						setUnSelected(tagHolder);
					}
					hashMap.clear();
				}
				// The listener gets the item re-read from the list at click time and always true.
				setSelected(holder, position);
				hashMap.put(position, holder);
				if (listener != null) {
					listener.onItemSelectedPrice(holder,
							mListDatas.get(position), true);
				}
			}
		});

		bindData(holder, t);

		// Rows recorded in the map are redrawn selected. Position 0 is selected by default
		// while no row is.
		if (hashMap.get(position) != null) {
			setSelected(holder, position);
		} else if (position == 0 && hashMap.isEmpty()) {
			hashMap.put(position, holder);
			setSelected(holder, position);
		} else {
			setUnSelected(holder);

		}
	}

	public abstract void bindData(MyViewHolder viewHolder, T t);

	/**
	 * Selection is shown only through text colour; this implementation does not use position.
	 */
	public void setSelected(MyViewHolder viewHolder, int position) {
		viewHolder.mTvCarName.setTextColor(red);
	}

	public void setUnSelected(MyViewHolder viewHolder) {
		viewHolder.mTvCarName.setTextColor(black);

	}

	@Override
	public int getItemCount() {
		return mListDatas.size();
	}

	/**
	 * Finds the row layout's views once per created holder; subclasses write into mTvCarName and
	 * mIvCar.
	 */
	public static class MyViewHolder extends RecyclerView.ViewHolder {
		ImageView mIvCar;
		ImageView mIvPower;
		View mViewRoot;
		TextView mTvCarName;

		public MyViewHolder(View view) {
			super(view);
			mIvCar = (ImageView) view.findViewById(R.id.iv_rec_car);
			mIvPower = (ImageView) view.findViewById(R.id.iv_power);
			mViewRoot = view.findViewById(R.id.rl_item);
			mTvCarName = (TextView) view.findViewById(R.id.tv_car_name);
		}
	}

	public interface OnItemSelectedListener<T> {
		public void onItemSelectedPrice(MyViewHolder holder, T t,
				boolean isSelected);
	}

}
