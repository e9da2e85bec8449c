/*
 * Shows a paged list of the user's orders, filtered by a status string each subclass supplies
 * through getOrderType. refrestListModel builds the paged request, and the reply comes back to
 * loadData with the layout id as its action id. loadData merges the page into listData, then
 * initAdapter either rebuilds the adapter or shows the no-data view. Each row shows a status
 * label, car image, name and plate, and the pick-up and return times. The view fields are bound at
 * view creation and cleared in onDestroyView, so code that runs afterwards finds them null.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.solvavan.app.R;
import cn.solvavan.app.bean.OrderBean;
import cn.solvavan.app.model.OrderModel;
import cn.solvavan.app.ui.activity.LoginActivity;
import cn.solvavan.app.ui.activity.OrderDetailActivity;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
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

/**
 * Description:订单列表Fragment
 */
public abstract class OrderListFragment extends PageListFragment implements AdapterView.OnItemClickListener {

    /**
     * Set by the generated injector and set back to null when onDestroyView resets the bindings.
     */
    @InjectView(R.id.refresh_order_list)
    PullToRefreshListView refreshOrderList;
    @InjectView(R.id.ndv_order_nodata)
    NoDataView ndvOrderNodata;

    private View view;
    private ListView mListView;
    private int total, pageNumber, pageSize;
    /**
     * Holds every order loaded so far across pages: page 1 replaces it, later pages append to it,
     * and initAdapter hands this same list to each new adapter.
     */
    private List<OrderBean.DataEntity.ListEntity> listData = new ArrayList<>();
    /**
     * Set only if the fragment is attached when its view is created; while it is null, initAdapter
     * builds no adapter even when there is data.
     */
    private FragmentActivity activity;



    /**
     * Pauses image loading while the list scrolls or flings, routes item clicks to this fragment,
     * and returns the pull-to-refresh view to the base class.
     */
    @Override
    protected PullToRefreshBase initRefreshIdView() {
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(),
                true, true);
        refreshOrderList.setOnScrollListener(listener);
        mListView = refreshOrderList.getRefreshableView();
        mListView.setOnItemClickListener(this);
        return refreshOrderList;
    }

    /**
     * Numeric order status codes, which the server sends as text; codes 20 and 30 show the same
     * label.
     */
    private static final int WAIT_GET_CAR = 0,//待取车
            ALREADY_GET_CAR = 10, //进行中
            ALREADY_SEND_CAR = 20, //待支付
            WAIT_PAY = 30, //待支付
            ALREADY_SCRAP = 40, //已取消
            ALREADY_COMLETE = 50; //已完成
    //初始化适配器
    private void initAdapter() {
        // With data, hides the no-data view and builds a fresh adapter over listData on every
        // call; with no data, shows the no-data view and hides the list.
        if (listData != null && listData.size() > 0) {
            if (activity != null) {
                if (ndvOrderNodata!=null){
                    ndvOrderNodata.setVisibility(View.GONE);
                }
                if (refreshOrderList!=null){
                    refreshOrderList.setVisibility(View.VISIBLE);
                }
                CommonAdapter<OrderBean.DataEntity.ListEntity> adapter = new CommonAdapter<OrderBean.DataEntity.ListEntity>(activity, listData,
                        R.layout.item_order_list) {
                    @Override
                    public void convert(ViewHolderHelper holder, final OrderBean.DataEntity.ListEntity entry) {
                        RelativeLayout rlItem = holder.getView(R.id.rl_item);
                        rlItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the exact status string "0" opens the line detail screen;
                                // every other status, a missing one too, opens the order detail
                                // screen.
                                String orderId=entry.getId();
                                String  orderStatus=entry.getOrderStatus();
                                if(String.valueOf(WAIT_GET_CAR).equals(orderStatus)){
                                        OrderLineDetailActivity.skipToOrderLineDetailActivity(getActivity(),orderId);
                                }else{
                                    OrderDetailActivity.skipToActivity(activity,orderId);
                                }
                            }
                        });
                        TextView textView = holder.getView(R.id.tv_car_start_status);
                        ImageView imageView = holder.getView(R.id.iv_item_order_list_car_logo);

                        String strCategoryImage = entry.getCategoryImg();

                        initStatus(entry, textView);

                        String strCarNum = entry.getCarNum();
                        String strCategoryName = entry.getCarCategoryName();
                        if (!TextUtils.isEmpty(strCategoryImage)) {
                            holder.loaderImage(imageView, strCategoryImage, CommonUtil.OPTIONS_HEADPHOTO);
                        }
                        // The car line always reads name/plate, with placeholder text on whichever
                        // side is empty; for example, name "A3" with an empty plate gives "A3/"
                        // followed by the no-plate placeholder.
                        if (!TextUtils.isEmpty(strCategoryName)) {
                            if (!TextUtils.isEmpty(strCarNum)) {
                                holder.setText(R.id.tv_car_type, strCategoryName + "/" + strCarNum);
                            } else {
                                holder.setText(R.id.tv_car_type, strCategoryName + "/" + "暂无车牌号");
                            }
                        } else {
                            if (!TextUtils.isEmpty(strCarNum)) {
                                holder.setText(R.id.tv_car_type, "暂无车名" + "/" + strCarNum);
                            } else {
                                holder.setText(R.id.tv_car_type, "暂无车名" + "/" + "暂无车牌号");
                            }
                        }
                        // The time line joins the pick-up and return times, each formatted as
                        // MM/dd HH:mm, with a dash, and uses placeholder text for whichever time
                        // is empty.
                        String strGetCarTime = entry.getStartAccountingDate();
                        String payTime = entry.getReturnDate();
                        if (!TextUtils.isEmpty(strGetCarTime)) {
                            String date = CommonUtil.timeToDateStamp(strGetCarTime, "MM/dd HH:mm");
                            if (!TextUtils.isEmpty(payTime)) {
                                String payDate = CommonUtil.timeToDateStamp(payTime, "MM/dd HH:mm");
                                holder.setText(R.id.tv_car_start_end_time, date + "-" + payDate);
                            } else {
                                holder.setText(R.id.tv_car_start_end_time, date + "-" + "未支付");
                            }
                        } else {
                            if (!TextUtils.isEmpty(payTime)) {
                                String payDate = CommonUtil.timeToDateStamp(payTime, "MM/dd HH:mm");
                                holder.setText(R.id.tv_car_start_end_time, "未取车" + "-" + payDate);
                            } else {
                                holder.setText(R.id.tv_car_start_end_time, "未取车" + "-" + "未支付");
                            }
                        }
                    }
                };
                if (refreshOrderList!= null) {
                    refreshOrderList.setAdapter(adapter);
                }
            }
        } else {
            // Empty or null data shows the no-data view in place of the list.
            if (ndvOrderNodata != null) {
                ndvOrderNodata.setVisibility(View.VISIBLE);
                refreshOrderList.setVisibility(View.GONE);
            }
        }
    }

    //设置状态
    private void initStatus(OrderBean.DataEntity.ListEntity entry, TextView textView) {

        // The status must be numeric text, because Integer.valueOf parses it and throws
        // NumberFormatException on anything else. An empty status, or a code outside the six
        // listed, leaves the TextView's current text as it was.
        String orderStatus = entry.getOrderStatus();
        String CarPwd = entry.getCarPwd();
        if (!TextUtils.isEmpty(orderStatus)) {
            int inOrderStatus = Integer.valueOf(orderStatus);
            switch (inOrderStatus) {
                case WAIT_GET_CAR: //待取车
                    textView.setText("待取车");
                    break;
                case ALREADY_GET_CAR: //进行中
                    textView.setText("进行中");
                    break;
                case ALREADY_SEND_CAR: //待支付
                    textView.setText("待支付");
                    break;
                case WAIT_PAY: //待支付
                    textView.setText("待支付");
                    break;
                case ALREADY_SCRAP: //已取消
                    textView.setText("已取消");
                    break;
                case ALREADY_COMLETE: //已完成
                    textView.setText("已完成");
                    break;
                default:
                    break;
            }
        }
    }



    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        // Inflated without a parent, after which ButterKnife binds the annotated fields to this
        // view.
        view = inflater.inflate(R.layout.fragment_order_list, null);
        ButterKnife.inject(this,view);
        // Row clicks and initAdapter use this captured host activity.
        if (isAdded()) {
            activity = getActivity();
        }
        // A user id of "-1" sends the user to the login screen, and the view is still returned.
        if (UserData.getUserID().equals("-1")) {
            gotoActivity(LoginActivity.class);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Builds the request for the page in currentpage, ten orders per page. The token is computed
     * after customerId is put, and orderStatus, pageNumber and pageSize are put after that. The
     * layout id passed to OrderModel comes back as the actionId in loadData.
     */
    @Override
    public AbstractModel refrestListModel() {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("customerId", UserData.getUserID());
        requestMap.put("token", MD5.getToken("interface/order/orderList", requestMap));
        requestMap.put("orderStatus", getOrderType());
        requestMap.put("pageNumber", String.valueOf(currentpage));
        requestMap.put("pageSize", "10");
        return new OrderModel(this, requestMap, R.layout.fragment_order_list);
    }

    /**
     * 获取订单类型
     */
    public abstract String getOrderType();

    /**
     * Returns a fixed, very large count instead of a server total; loadData detects the end of the
     * data as an empty page after page 1.
     */
    @Override
    public int getTotalPage() {
        return 1000000;
    }

    /**
     * Row taps are handled by the click listener that initAdapter puts on each row's layout.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Handles only the order-list action id, and only when the code is "10000" and data is
     * present; any other reply leaves the list unchanged.
     */
    @Override
    public void loadData(Object data, int actionId) {

        switch (actionId) {
            case R.layout.fragment_order_list: //订单列表
                OrderBean orderBean = (OrderBean) data;
                if (orderBean.getCode().equals("10000")) {
                    OrderBean.DataEntity entity = orderBean.getData();
                    if (entity != null) {
                        List<OrderBean.DataEntity.ListEntity> localList = entity.getList();
                        if (localList != null && localList.size() > 0) {
                            if (currentpage == 1) {
                                listData.clear();
                                listData.addAll(localList);
                                initAdapter();
                            } else {
                                listData.addAll(localList);
                                initAdapter();
                                // After appending, selects the old row count plus one: with 10 old
                                // rows and 10 new ones, the size is 20, and 20 - 10 + 1 = 11.
                                mListView.setSelection(listData.size() - localList.size() + 1);
                            }
                        } else {
                            // An empty later page only shows a toast and keeps the current rows;
                            // an empty first page clears the list, so initAdapter shows the
                            // no-data view.
                            if (currentpage > 1) {
                                toast("没有更多数据");
                            } else {
                                listData.clear();
                                initAdapter();
                            }

                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a reply that arrives after this reaches initAdapter with
        // those fields null.
        ButterKnife.reset(this);
    }

    /**
     * Binds the annotated fields to the root view returned by the base class; a later binding
     * replaces fields set by an earlier one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this,rootView);
        return rootView;
    }
}
