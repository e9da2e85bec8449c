/*
 * Shows a horizontal strip of rental price options in a RecyclerView, each row sized to a fixed
 * share of the screen width. At most one option is selected at a time, and the selection is
 * tracked in a position-to-bean map that the caller passes in and can read. A tap either clears or
 * replaces the selection, reports the change through OnItemSelectedListener, and then rebinds
 * every row. onBindViewHolder picks red or gray text from whether the map holds that row's
 * position.
 */
package cn.solvavan.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvavan.app.R;
import cn.solvavan.app.bean.TitlePriceBean;
import cn.solvavan.app.utils.CommonUtil;

import java.util.HashMap;
import java.util.List;

public class TimeRentalFragmentAdapter extends RecyclerView.Adapter<TimeRentalFragmentAdapter.MyViewHolder> {
    private final int red;
    private final int gray;
    private final int itemWidth;
    private Activity activity;
    private List<TitlePriceBean> mListTitlePrices;
    private final String moneyMark = "¥";
    private OnItemSelectedListener listener;
    /**
     * This map is the caller's own instance, keyed by adapter position, so the caller sees
     * selection changes without any copy step; the click logic keeps it to zero or one entry.
     */
    private HashMap<Integer, TitlePriceBean> hashMap;

    public interface OnItemSelectedListener {
        void onItemSelectedPrice(RecyclerView.ViewHolder holder, TitlePriceBean priceBean, boolean isAddData);
    }

    public void setPriceItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public TimeRentalFragmentAdapter(Activity activity, List<TitlePriceBean> mListTitlePrices, HashMap<Integer, TitlePriceBean> hashMap) {
        this.activity = activity;
        this.hashMap = hashMap;
        this.mListTitlePrices = mListTitlePrices;
        red = activity.getResources().getColor(R.color.main_color);
        gray = activity.getResources().getColor(R.color.text_gray);
        // The int cast applies before the division, so for a 1080-pixel screen 1080 * 0.744 =
        // 803.52 is truncated to 803, and 803 / 5 gives 160 pixels per item; about five items fill
        // roughly three quarters of the width.
        itemWidth = (int) (CommonUtil.getWidth(activity) * 0.744) / 5;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_title_price, parent, false);
        // The inflated row gets a fixed width with full parent height, whatever width the layout
        // file gives it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final TitlePriceBean item = mListTitlePrices.get(position);
        holder.mLLItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound, and the listener reads
                // the map at click time rather than at bind time.
                TitlePriceBean selectedPrice = hashMap.get(position);
                if (selectedPrice != null) {//取消选中状态
                    holder.mTvMoney.setTextColor(gray);
                    holder.mTvTime.setTextColor(gray);
                    hashMap.remove(position);
                    if (listener != null) {
                        listener.onItemSelectedPrice(holder, selectedPrice, false);
                    }

                } else {
                    // Clearing the map first keeps single selection: choosing position 3 while 1
                    // is selected leaves only {3}. The old row turns gray only through the rebind
                    // below.
                    if(!hashMap.isEmpty()){
                        hashMap.clear();
                    }
                    holder.mTvMoney.setTextColor(red);
                    holder.mTvTime.setTextColor(red);
                    hashMap.put(position, mListTitlePrices.get(position));
                    if (listener != null) {
                        listener.onItemSelectedPrice(holder, (mListTitlePrices.get(position)), true);
                    }
                }
                // A full rebind is needed so the row whose entry was just cleared repaints gray;
                // only the tapped row's colours were set directly.
                notifyDataSetChanged();
            }
        });

        String money = item.getMoney();
        String time = item.getTime();
        // When money or time is empty the TextView keeps whatever text it already held.
        if (!TextUtils.isEmpty(money)) {
            holder.mTvMoney.setText(moneyMark + money);
        }

        if (!TextUtils.isEmpty(time)) {
            holder.mTvTime.setText(time);
        }

        // Colours are set on every bind so that a recycled view never keeps the red of a row it
        // showed earlier.
        if (hashMap.get(position) != null) {
            holder.mTvMoney.setTextColor(red);
            holder.mTvTime.setTextColor(red);
        } else {
            holder.mTvMoney.setTextColor(gray);
            holder.mTvTime.setTextColor(gray);
        }
    }

    @Override
    public int getItemCount() {
        return mListTitlePrices.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvMoney;
        TextView mTvTime;
        LinearLayout mLLItem;
        View mLine;

        public MyViewHolder(View view) {
            super(view);
            mTvMoney = (TextView) view.findViewById(R.id.tv_title_price_money);
            mTvTime = (TextView) view.findViewById(R.id.tv_title_price_time);
            mLLItem = (LinearLayout) view.findViewById(R.id.ll_item);
            mLine = view.findViewById(R.id.view_line);
        }
    }
}
