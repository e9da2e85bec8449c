/*
 * Shows the current user's account records as a paged list, with each row marked as a recharge or
 * a spend and showing an amount and a date; an empty-state view replaces the list when there are
 * no rows. The page-list base class drives the paging. refrestListModel builds the request for
 * page currentpage, and YiWeiMoneyModel hands the parsed result to loadData, tagged with the
 * layout id as its action id. loadData then replaces or extends listData, and initAdapter rebuilds
 * the list from it. Views are injected in onCreateFragmentView and again in onCreateView, and
 * reset in onDestroyView; initRefreshIdView reads refreshList, so it relies on injection having
 * already run.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.solvavan.app.R;
import cn.solvavan.app.bean.SolvavanMoneyBean;
import cn.solvavan.app.bean.InvoiceListBean;
import cn.solvavan.app.model.YiWeiMoneyModel;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.CommonUtil;
import cn.solvavan.app.utils.MD5;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.fragment.PageListFragment;
import com.zalleria.library.helper.ViewHolderHelper;
import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import commonlibrary.model.AbstractModel;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

public class ChargeFragment extends PageListFragment implements AdapterView.OnItemClickListener {

    /**
     * Colour ints loaded once in onCreateFragmentView and used by the row adapter; they stay 0 if
     * the fragment was not yet added at that point.
     */
    private int black;
    private int red;
    private InvoiceListBean.DataEntity dataEntry;
    private int total;

    /**
     * Pauses image loading while the list scrolls or flings. It also caches the inner ListView in
     * mListView, which initAdapter and loadData later use for setAdapter and setSelection.
     */
    @Override
    protected PullToRefreshBase initRefreshIdView() {
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
        refreshList.setOnScrollListener(listener);
        mListView = refreshList.getRefreshableView();
        mListView.setOnItemClickListener(this);
        return refreshList;
    }

    private ListView mListView;
    /**
     * Holds the rows of every page loaded so far; page 1 clears it and later pages append to it.
     */
    private List<SolvavanMoneyBean.DataEntity.ListEntity> listData = new ArrayList<>();
    /**
     * init adapter
     */
    private void initAdapter() {

        if (listData != null && listData.size() > 0) {
            ndvChongzhiNodata.setVisibility(View.GONE);
            refreshList.setVisibility(View.VISIBLE);
            CommonAdapter<SolvavanMoneyBean.DataEntity.ListEntity> adapter = new CommonAdapter<SolvavanMoneyBean.DataEntity.ListEntity>(getActivity(),
                    listData, R.layout.item_charge_detail) {
                @Override
                public void convert(ViewHolderHelper holder, SolvavanMoneyBean.DataEntity.ListEntity item) {
                    TextView mTvDate = holder.getView(R.id.tv_charge_date);
                    TextView mTvType = holder.getView(R.id.tv_charge_type);
                    TextView mTvCount = holder.getView(R.id.tv_charge_count);
                    String money = item.getAmount();
                    String createDate = item.getCreateDate();
                    String payMode = item.getPayMode();
                    String type = item.getType();
                    // Type "1" is a recharge, shown with a plus sign in black. Any other non-empty
                    // type is a spend, shown with a minus sign in red. An empty type sets neither
                    // the type label nor the amount.
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("1")) {
                            mTvType.setText("充值");
                            if (!TextUtils.isEmpty(money)) {
                                try {
                                    // The amount is cut toward zero, so "12.80" is shown as "+
                                    // ¥12". A string that does not parse falls back to the raw
                                    // text.
                                    double moneyAccount = Double.valueOf(money);
                                    int integerMoney = (int) moneyAccount;
                                    mTvCount.setText("+ ¥" + integerMoney);
                                } catch (Exception e) {
                                    mTvCount.setText("+ ¥" + money);
                                }

                                mTvCount.setTextColor(black);
                            }


                        } else {
                            mTvType.setText("消费");
                            if (!TextUtils.isEmpty(money)) {
                                try {
                                    double moneyAccount = Double.valueOf(money);
                                    int integerMoney = (int) moneyAccount;
                                    mTvCount.setText("- ¥" + integerMoney);
                                } catch (Exception e) {
                                    mTvCount.setText("- ¥" + money);
                                }

                                mTvCount.setTextColor(red);
                            }

                        }
                    }

                    if (!TextUtils.isEmpty(createDate)) {
                        String date = CommonUtil.timeToDateStamp(createDate);
                        mTvDate.setText(date);
                    }

                }
            };
            mListView.setAdapter(adapter);
        } else {
            ndvChongzhiNodata.setVisibility(View.VISIBLE);
            refreshList.setVisibility(View.GONE);

        }

    }

    /**
     * Registered in initRefreshIdView, but a click on a row does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @InjectView(R.id.lv_charge_detail)
    PullToRefreshListView refreshList;

    @InjectView(R.id.ndv_chongzhi_nodata)
    NoDataView ndvChongzhiNodata;

    private View view;

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_charge_detail, null);
        ButterKnife.inject(this, view);
        // Reading resources needs an attached fragment, so the colours are set only when isAdded
        // is true.
        if (isAdded()) {
            red = getResources().getColor(R.color.red);
            black = getResources().getColor(R.color.black);
        }
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The token is computed from the map when only id has been put; type, page number and page
     * size are added after it. Each request asks for 10 rows of page currentpage. The layout id
     * passed as the action id is the case that loadData handles.
     */
    @Override
    public AbstractModel refrestListModel() {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("id", UserData.getUserID());
        requestMap.put("token", MD5.getToken("interface/ucenter/morePayRecords", requestMap));
        requestMap.put("type", "0");
        requestMap.put("pageNub", String.valueOf(currentpage));
        requestMap.put("pageSize", "10");

        return new YiWeiMoneyModel(this, requestMap, R.layout.fragment_charge_detail);
    }

    /**
     * Returns a fixed, very large count, so the end of the data is found in loadData: an empty
     * page after the first one shows a "no more data" toast.
     */
    @Override
    public int getTotalPage() {
        return 1000000;
    }

    /**
     * Only a response whose code is "10000" and whose data is not null changes the list; any other
     * response is ignored without notice.
     */
    @Override
    public void loadData(Object data, int actionId) {
        switch (actionId) {
            case R.layout.fragment_charge_detail:
                SolvavanMoneyBean solvavanMoneyBean = (SolvavanMoneyBean) data;
                String code = solvavanMoneyBean.getCode();
                if (!TextUtils.isEmpty(code)) {
                    if (code.equals("10000")) {
                        SolvavanMoneyBean.DataEntity entry = solvavanMoneyBean.getData();
                        if (entry != null) {
                            // Integer.valueOf throws if the page number in the response is not
                            // numeric.
                            pageNumber = Integer.valueOf(entry.getPageNub());
                            List<SolvavanMoneyBean.DataEntity.ListEntity> localList = entry.getList();
                            if (localList != null && localList.size() > 0) {
                                if (currentpage == 1) {
                                    listData.clear();
                                    listData.addAll(localList);
                                    initAdapter();
                                } else {
                                    listData.addAll(localList);
                                    initAdapter();
                                    // Moves the selection to just inside the new page. For
                                    // example, with 10 old rows and 10 new ones, listData holds 20
                                    // and the selection is 20 - 10 + 1 = 11.
                                    mListView.setSelection(listData.size() - localList.size() + 1);
                                }
                            } else {
                                // An empty page after the first leaves the rows in place and shows
                                // a toast. An empty first page clears the rows, so the no-data
                                // view appears.
                                if (currentpage > 1) {
                                    toast("没有更多数据");
                                } else {
                                    listData.clear();
                                    initAdapter();
                                }
                            }
                        }
                    }

                }

                break;
        }
    }

    private int pageNumber;
    private int pageSize;


    /**
     * Nulls the injected list and no-data view after the base class tears down the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Injects again against the root view returned by the base class. The finder requires both ids
     * to exist in that view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this,rootView);
        return rootView;
    }

}
