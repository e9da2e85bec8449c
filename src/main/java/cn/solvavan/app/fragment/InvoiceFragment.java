/*
 * Shows the signed-in customer's invoices as a paged pull-to-refresh list. refrestListModel builds
 * the request for currentpage with a page size of 10, and the parsed InvoiceListBean comes back to
 * loadData under the layout id used as action id. loadData replaces listData on page 1 and appends
 * on later pages, then initAdapter either rebuilds the adapter or swaps in the no-data view.
 * Tapping a row opens that invoice's detail screen, and the apply button opens the invoice
 * application screen.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.solvavan.app.R;
import cn.solvavan.app.bean.InvoiceListBean;
import cn.solvavan.app.model.InvoiceListModel;
import cn.solvavan.app.ui.activity.ApplyInvoiceActivity;
import cn.solvavan.app.ui.activity.InvoiceDetailActivity;
import cn.solvavan.app.userdata.UserData;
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

public class InvoiceFragment extends PageListFragment implements AdapterView.OnItemClickListener{
    @InjectView(R.id.refresh_invoice)
    PullToRefreshListView refreshList;
    @InjectView(R.id.tv_apply)
    TextView tvApply;
    @InjectView(R.id.ndv_invoice_nodata)
    NoDataView ndvInvoiceNodata;
    private View view;
    /**
     * Rows shown in the list; loadData changes this list in place, and each new adapter wraps this
     * same list.
     */
    private List<InvoiceListBean.DataEntity.ListEntity> listData = new ArrayList<>();
    private int pageNumber;
    private int pageSize;
    private int total;
    private InvoiceListBean.DataEntity dataEntry;
    private ListView mListView;

    @Override
    protected PullToRefreshBase initRefreshIdView() {
        // Passing true twice pauses image loading while the list scrolls and while it flings, and
        // resumes it when scrolling stops.
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
        refreshList.setOnScrollListener(listener);
        // initAdapter and loadData use mListView, which is assigned only here, so this must run
        // before any data arrives.
        mListView = refreshList.getRefreshableView();
        mListView.setOnItemClickListener(this);
        return refreshList;
    }

    @OnClick(R.id.tv_apply)
    public void applyInvoice() {
        gotoActivity(ApplyInvoiceActivity.class);
    }

    /**
     * Builds a new adapter on each call instead of updating the old one, which puts the list back
     * at its top, so loadData restores the position after appending a page. A null or empty list
     * hides the list and shows the no-data view instead.
     */
    private void initAdapter() {
        if (listData != null &&
                listData.size() >0){
            refreshList.setVisibility(View.VISIBLE);
            ndvInvoiceNodata.setVisibility(View.GONE);
            CommonAdapter<InvoiceListBean.DataEntity.ListEntity> adapter = new CommonAdapter<InvoiceListBean.DataEntity.ListEntity>(getActivity(), listData, R.layout.invoice_item) {
                @Override
                public void convert(ViewHolderHelper helper, final InvoiceListBean.DataEntity.ListEntity item) {
                    RelativeLayout relativeLayout = helper.getView(R.id.rl_invoice_item);
                    // Row taps are handled here for each item, not through onItemClick.
                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InvoiceDetailActivity.skipToActivity(getActivity(),item);
                        }
                    });
                    String money = item.getMoney();
                    String inName = item.getInname();
                    String isOpen = item.getIsopen();
                    // Blank fields are cleared, so a reused row keeps no other invoice's text.
                    if (!TextUtils.isEmpty(money)) {
                        helper.setText(R.id.tv_money, "¥" +money);
                    } else {
                        helper.setText(R.id.tv_money, "");
                    }
                    if (!TextUtils.isEmpty(inName)) {
                        helper.setText(R.id.tv_company, inName);
                    } else {
                        helper.setText(R.id.tv_company, "");
                    }
                    if (!TextUtils.isEmpty(isOpen)) {
                        // "0" shows as pending and any other non-empty value as issued. An empty
                        // value clears the status view.
                        if (isOpen.equals("0")){
                            helper.setText(R.id.tv_apply_status, "申请中");
                        }else {
                            helper.setText(R.id.tv_apply_status, "已开具");
                        }
                    } else {
                        helper.setText(R.id.tv_apply_status, "");
                    }
                }
            };
            mListView.setAdapter(adapter);
        }else {
            refreshList.setVisibility(View.GONE);
            ndvInvoiceNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invoice, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public AbstractModel refrestListModel() {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("customerId", UserData.getStrUserID());
        // The token is computed over the map before pageNumber and pageSize are added, so moving
        // those puts above this line changes what the token covers.
        requestMap.put("token", MD5.getToken("interface/invoice/invoiceList", requestMap));
        requestMap.put("pageNumber", String.valueOf(currentpage));
        requestMap.put("pageSize", "10");
        // The layout id also serves as the action id that loadData switches on.
        return new InvoiceListModel(this,requestMap,R.layout.fragment_invoice);
    }

    @Override
    public int getTotalPage() {
        return 100000;
    }

    @Override
    public void loadData(Object result, int actionId) {
        switch (actionId) {
            case R.layout.fragment_invoice:
                InvoiceListBean invoiceListBean = (InvoiceListBean) result;
                dataEntry = invoiceListBean.getData();
                pageNumber = dataEntry.getPageNumber();
                pageSize = dataEntry.getPageSize();
                List<InvoiceListBean.DataEntity.ListEntity> localList = dataEntry.getList();
                int size = localList == null ? 0 : localList.size();
                if (localList != null && size > 0) {
                    // Page 1 is a refresh, so the old rows are dropped before the new ones are
                    // added.
                    if (currentpage == 1) {
                        listData.clear();
                        listData.addAll(localList);
                        initAdapter();
                    } else {
                        listData.addAll(localList);
                        initAdapter();
                        // Scrolls back to the start of the appended page after the adapter
                        // rebuild. With 10 old rows and 10 new, size 20 minus 10 plus 1 selects
                        // position 11.
                        mListView.setSelection(listData.size() - localList.size()+1);
                    }
                } else {
                    // An empty later page leaves the current rows untouched and only shows a
                    // toast. An empty first page clears the rows, so initAdapter shows the no-data
                    // view.
                    if (currentpage > 1) {
                        toast("没有更多数据");
                        return;
                    } else {
                        listData.clear();
                        initAdapter();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views through InvoiceFragment$$ViewInjector.reset once the view is
        // gone.
        ButterKnife.reset(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }
}
