/*
 * Shows the itemised charges of one order followed by a total row. skipToTotalConsumptionActivity
 * puts the order entry in the intent under "entry"; onCreate reads it back, appends a row carrying
 * the order price, and then builds an adapter over the price log. Each row shows either a label or
 * a formatted time range, plus the price cut to whole units.
 */
package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.OrderBean;
import cn.solvavan.app.utils.CommonUtil;

import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.helper.ViewHolderHelper;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class TotalConsumptionActivity extends BaseActivity {

    private OrderBean.DataEntity.ListEntity item;

    @InjectView(R.id.ref_total_money)
    PullToRefreshListView refTotalMoney;

    /**
     * The entry is read back with getSerializable, so the object passed here must be Serializable.
     */
    public static void skipToTotalConsumptionActivity(Activity activity, OrderBean.DataEntity.ListEntity item) {
        Intent intent = new Intent(activity, TotalConsumptionActivity.class);
        intent.putExtra("entry", item);
        activity.startActivity(intent);
    }


    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_consumption_list);
        ButterKnife.inject(this);
        listView = refTotalMoney.getRefreshableView();
        // getExtras is used without a null check, so this activity must be started with extras, as
        // skipToTotalConsumptionActivity does.
        item = (OrderBean.DataEntity.ListEntity) getIntent().getExtras().getSerializable("entry");
        if (item != null) {
            // The total row is appended before the adapter is built, so it shows last; the entry's
            // price log must not be null for the add to succeed.
            addTotalMoney();
            initAdapter();
        }
    }

    /**
     * 完成实体以便于显示合计价格
     */
    private void addTotalMoney() {
        OrderBean.DataEntity.ListEntity.PriceLogEntity totalEntity = new OrderBean.DataEntity.ListEntity.PriceLogEntity();
        // Type "10086" is one of the types that convert shows by label, so this row displays "合计"
        // rather than a date range.
        totalEntity.setType("10086");
        totalEntity.setPrice(item.getOrderPrice());
        totalEntity.setTypeText("合计");
        // The row is added to the entry's own list, so the entry object read from the intent is
        // changed.
        item.getPriceLog().add(totalEntity);
    }

    protected void initAdapter() {
        List<OrderBean.DataEntity.ListEntity.PriceLogEntity> priceLogs = item.getPriceLog();
        if (priceLogs != null && priceLogs.size() > 0) {
            CommonAdapter<OrderBean.DataEntity.ListEntity.PriceLogEntity> commonAdapter = new CommonAdapter<OrderBean.DataEntity.ListEntity.PriceLogEntity>(this, priceLogs, R.layout.item_total_consumption) {
                @Override
                public void convert(ViewHolderHelper holder, OrderBean.DataEntity.ListEntity.PriceLogEntity priceLogEntity) {
                    TextView mTv = (TextView) holder.getView(R.id.tv_text);
                    TextView mTvPrice = (TextView) holder.getView(R.id.tv_price);

                    String type = priceLogEntity.getType();

                    if (!TextUtils.isEmpty(type)) {


                        // Listed types show their text label; every other type shows start and end
                        // as "MM/dd HH:mm" joined by a dash, and nothing is set when either date
                        // is empty.
                        if (type.equals("7") || type.equals("8") || type.equals("10") || type.equals("13") || type.equals("10086")) {
                            String typeText = priceLogEntity.getTypeText();
                            if (!TextUtils.isEmpty(typeText)) {
                                mTv.setText(typeText);
                            }
                        } else {
                            String startDate = priceLogEntity.getStartDate();
                            String endDate = priceLogEntity.getEndDate();
                            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                                String start = CommonUtil.timeToDateStamp(startDate, "MM/dd HH:mm");
                                String end = CommonUtil.timeToDateStamp(endDate, "MM/dd HH:mm");
                                mTv.setText(start + "-" + end);
                            }
                        }

                    }

                    if (isNotEmpty(priceLogEntity.getPrice())) {

                        // The cast to int drops the fraction, so "12.90" shows as "¥12"; a
                        // non-numeric price makes Double.valueOf throw.
                        double price = Double.valueOf(priceLogEntity.getPrice());
                        mTvPrice.setText("¥" + (int) price);

                    } else {
                        mTvPrice.setText("¥0");
                    }
                }
            };

            listView.setAdapter(commonAdapter);


        }


    }


}
