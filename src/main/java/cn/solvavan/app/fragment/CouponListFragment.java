/*
 * Shows the signed-in user's coupons as a paged pull-to-refresh list and lets the user redeem a
 * code. The base page-list class asks refrestListModel for a request for currentpage. The reply
 * comes back through loadData, tagged with the layout id. loadData merges pages into the shared
 * entry list and rebuilds the adapter through initAdapter. setInPutNumber sends a separate request
 * tagged with the exchange button id, and loadData handles that reply in its second branch.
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
import butterknife.OnClick;

import cn.solvavan.app.R;
import cn.solvavan.app.adapter.CouponListAdapter;
import cn.solvavan.app.bean.CouponListBean;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.model.CouponCountListModel;
import cn.solvavan.app.model.ExchangeCouponModel;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.MD5;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zalleria.library.fragment.PageListFragment;
import com.zalleria.library.view.ClearableEditText;
import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import commonlibrary.model.AbstractModel;
import commonlibrary.utils.ComponentUtil;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
public class CouponListFragment extends PageListFragment implements AdapterView.OnItemClickListener {
    @InjectView(R.id.re_coupon_tickets)
    PullToRefreshListView refreshList;
    private ListView mListView;
    @InjectView(R.id.et_coupon_inputcode)
    ClearableEditText etCouponInputcode;
    private View view;
    @InjectView(R.id.tv_coupon_exchange)
    TextView tvCouponExchange;
    private String pageNumber;
    private CouponListBean couponListBean;
    private CouponListBean.DataEntity dataEntry;
    /**
     * Accumulates the items of every page loaded so far; page 1 replaces its contents and later
     * pages append to it.
     */
    private List<CouponListBean.DataEntity.ListEntity> entry = new ArrayList<CouponListBean.DataEntity.ListEntity>();
    @InjectView(R.id.ndv_coupon_nodata)
    NoDataView ndv_coupon_nodata;

    /**
     * Pauses image loading while the list scrolls or flings, and hands the pull-to-refresh widget
     * to the base class; this relies on refreshList having been injected first.
     */
    @Override
    protected PullToRefreshBase initRefreshIdView() {
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
        refreshList.setOnScrollListener(listener);
        mListView = refreshList.getRefreshableView();
        mListView.setOnItemClickListener(this);

        return refreshList;
    }

    /**
     * 优惠券兑换
     */
    @OnClick(R.id.tv_coupon_exchange)
    public void setInPutNumber() {
        String couponNum = etCouponInputcode.getText().toString();
        // An empty code only shows a toast and sends no request.
        if(!TextUtils.isEmpty(couponNum)){
            RequestMap requestMap = new RequestMap();
            requestMap.setShowNetDialog(getActivity());
            requestMap.put("customerId", UserData.getStrUserID());
            requestMap.put("code", couponNum);
            // The token is computed from the map after both customerId and code have been put.
            requestMap.put("token", MD5.getToken("interface/coupon/couponAdd",requestMap));
            // The button id is the action id the reply carries back into loadData.
            new ExchangeCouponModel(this,requestMap, R.id.tv_coupon_exchange);
        }else{
            ComponentUtil.showToast(getActivity(),"请输入优惠码");
        }
    }

    /**
     * 初始化adapter
     */
    private void initAdapter(List<CouponListBean.DataEntity.ListEntity> list) {
        // Each call builds a fresh adapter over the same list, so installing it repositions the
        // list view; a null or empty list swaps in the no-data view.
        if (list != null && list.size() > 0) {
            ndv_coupon_nodata.setVisibility(View.GONE);
            refreshList.setVisibility(View.VISIBLE);
            CouponListAdapter adapter = new CouponListAdapter(getActivity(), list, R.layout.item_coupon);
            refreshList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else{
            refreshList.setVisibility(View.GONE);
            ndv_coupon_nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_coupon_list, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public AbstractModel refrestListModel() {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("customerId", UserData.getStrUserID());
        // The token is computed before pageNumber and pageSize are put, so only customerId is in
        // the map at that point.
        requestMap.put("token", MD5.getToken("interface/coupon/couponList", requestMap));
        requestMap.put("pageNumber", String.valueOf(currentpage));
        requestMap.put("pageSize", "10");
        // The layout id doubles as the action id that loadData switches on for list replies.
        return new CouponCountListModel(this, requestMap, R.layout.fragment_coupon_list);

    }

    @Override
    public int getTotalPage() {
        // A fixed large count rather than a server value, so the page total never caps loading; an
        // empty later page is handled in loadData instead.
        return 1000000;
    }

    @Override
    public void loadData(Object data, int actionId) {
        switch (actionId) {
            case R.layout.fragment_coupon_list://分页
                couponListBean = (CouponListBean) data;
                dataEntry = couponListBean.getData();
                if(dataEntry!=null){
                    pageNumber = dataEntry.getPageNumber();
                    List<CouponListBean.DataEntity.ListEntity> localEntry = dataEntry.getList();
                    if (localEntry != null && localEntry.size() > 0) {
                        if (currentpage == 1) {
                            entry.clear();
                            entry.addAll(localEntry);
                            initAdapter(entry);
                        } else {
                            entry.addAll(localEntry);
                            initAdapter(entry);
                            // Because initAdapter installed a new adapter, the list is moved back
                            // near the new rows: with 10 old and 10 new items the selection is 20
                            // - 10 + 1 = 11, one past the index of the first new row.
                            mListView.setSelection(entry.size() - localEntry.size() + 1);
                        }
                    } else {
                        // An empty page after the first only toasts and keeps the current items,
                        // while an empty first page clears them and shows the no-data view.
                        if (currentpage > 1) {
                            toast("没有更多数据");
                        } else {
                            entry.clear();
                            initAdapter(entry);
                        }
                    }
                }

                break;
            case R.id.tv_coupon_exchange:
                StatusBean statusBean = (StatusBean) data;
                // Only the code "10000" produces feedback here; any other code shows nothing from
                // this method.
                if(statusBean.getCode().equals("10000")){
                    toast("兑换成功");
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views so the fragment keeps no references into the destroyed
        // hierarchy.
        ButterKnife.reset(this);

    }
}
