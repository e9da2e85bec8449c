/*
 * Lists site letters in a pull-to-refresh swipe list, where each row swipes open a delete-styled
 * button and a tap updates the letter and opens its detail screen. refrestListModel pages through
 * the list via setSwipListModel. loadData merges each page into websiteList and rebuilds the
 * adapter, or, on a DEL_ITEM_MODEL reply, drops the row held in item. initAdapter switches between
 * the list and the no-data view. Page and swipe replies are acted on only when their code is
 * "10000".
 */
package cn.solvavan.app.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.solvavan.app.R;
import cn.solvavan.app.adapter.WebsiteLetterAdapter;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.bean.WebsiteLetterBean;
import cn.solvavan.app.model.WebsiteDelListModel;
import cn.solvavan.app.model.WebsiteLetterModel;
import cn.solvavan.app.ui.activity.WebsiteLetterActivity;
import cn.solvavan.app.ui.activity.WebsiteLetterDetailActivity;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.MD5;

import com.zalleria.library.fragment.PageListFragment;
import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.pulltorefresh.internal.PullToRefreshSwipListView;
import com.zalleria.library.view.swipemenulistview.SwipeMenu;
import com.zalleria.library.view.swipemenulistview.SwipeMenuCreator;
import com.zalleria.library.view.swipemenulistview.SwipeMenuItem;
import com.zalleria.library.view.swipemenulistview.SwipeMenuListView;

import commonlibrary.model.AbstractModel;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

//站内信侧滑删除fragment
public class WebsiteSwipLetterFragment extends PageListFragment implements AdapterView.OnItemClickListener {

    /**
     * Flag that tags swipe-menu replies in loadData; it has to differ from the layout id used for
     * page replies.
     */
    private static final int DEL_ITEM_MODEL = 111;
    SwipeMenuListView swipList;
    /**
     * Row of the latest swipe-menu click; the DEL_ITEM_MODEL reply removes whatever row this holds
     * when it arrives.
     */
    public WebsiteLetterBean.DataEntity.ListEntity item ;
    /**
     * Created empty, so loadData can clear it and append to it from the first page on.
     */
    private List<WebsiteLetterBean.DataEntity.ListEntity> websiteList = new ArrayList<WebsiteLetterBean.DataEntity.ListEntity>();
    @InjectView(R.id.swip_list)
    PullToRefreshSwipListView refreshSwipListView;
    @InjectView(R.id.ndv_website_nodata)
    NoDataView ndv_website_nodata;
    private View view;
    private WebsiteLetterBean.DataEntity entry;
    private String pageSize;
    private String pageNub;
    private WebsiteLetterAdapter websiteLetterAdapter;

    @Override
    protected PullToRefreshBase initRefreshIdView() {
        // refreshSwipListView must already be bound; the menu creator and the menu click listener
        // are set on the inner list.
        swipList = refreshSwipListView.getRefreshableView();
        swipList.setOnItemClickListener(this);
        setSwipMenu();
        setSwipListListener();
        return refreshSwipListView;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_website_swip_del_letter, null);
        ButterKnife.inject(this, view);
        if (isGetAct()){

        }
        return view;
    }

    public boolean isGetAct() {
        return isAdded();
    }

    @Override
    public AbstractModel refrestListModel() {
        return setSwipListModel();
    }

    private void setSwipListListener() {
        swipList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // The menu position is used as the websiteList index as it is.
                item = websiteList.get(position);
                RequestMap map = new RequestMap();
                map.setShowNetDialog(getActivity());
                map.put("messageId", item.getId());
                // type "1" goes with the swipe request and "0" with the tap in onItemClick;
                // getToken is called after messageId and type are in the map.
                map.put("type", "1");
                map.put("token", MD5.getToken("interface/ucenter/doMessage", map));
                new WebsiteDelListModel(WebsiteSwipLetterFragment.this, map, DEL_ITEM_MODEL);
                return false;
            }
        });
    }

    private void setSwipMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity().getApplicationContext());
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xEB, 0x5A, 0x39)));
                // 90 dp converted to pixels by dp2px, so the button keeps its physical width
                // across screen densities.
                deleteItem.setWidth(dp2px(90));
                menu.addMenuItem(deleteItem);
            }
        };
        swipList.setMenuCreator(creator);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public int getTotalPage() {
        if (!TextUtils.isEmpty(pageNub)){
            Integer.valueOf(pageNub);
        }
        return 10000000;
    }

    public AbstractModel setSwipListModel(){
        RequestMap map = new RequestMap();
        map.setShowNetDialog(getActivity());
        map.put( "customerId", UserData.getStrUserID() );
        // getToken sees the map holding customerId only, since pageNub and pageSize are added
        // after it.
        map.put("token", MD5.getToken("interface/ucenter/message", map));
        map.put("pageNub", String.valueOf( currentpage ));
        map.put("pageSize", "10" );
        // The layout id is the flag that loadData matches for page replies.
        return new WebsiteLetterModel(this, map, R.layout.fragment_website_swip_del_letter);
    }

    @Override
    public void loadData(Object data, int flag) {
        switch (flag) {
            case DEL_ITEM_MODEL:
                StatusBean statusBean = (StatusBean) data;
                if (statusBean.getCode().equals("10000")){
                    // Removes the stored item from websiteList and notifies the current adapter
                    // instead of building a new one.
                    websiteList.remove(item);
                    websiteLetterAdapter.notifyDataSetChanged();
                }
                break;
            case R.layout.fragment_website_swip_del_letter:
                WebsiteLetterBean letterBean = (WebsiteLetterBean) data;
                if (letterBean.getCode().equals("10000")) {
                    entry = letterBean.getData();
                    if (entry != null) {
                        pageSize = entry.getPageSize();
                        pageNub = entry.getPageNub();
                        List<WebsiteLetterBean.DataEntity.ListEntity> list = entry.getList();
                        if (list != null && list.size() > 0) {
                            // Page 1 replaces the rows; later pages append to them.
                            if ( currentpage == 1){
                                websiteList.clear();
                                websiteList.addAll(list);
                                initAdapter(websiteList);
                            }else{
                                websiteList.addAll(list);
                                initAdapter(websiteList);
                                // The new adapter resets the scroll, so this jumps to the first
                                // new row: with 10 old and 10 new rows, 20-10+1 = 11, the list
                                // position that onItemClick's minus-one mapping turns into
                                // websiteList index 10.
                                refreshSwipListView.getRefreshableView().setSelection(websiteList.size()-list.size()+1);
                            }
                        } else {
                            // An empty later page only shows a toast and keeps the rows; an empty
                            // first page clears them, and initAdapter then shows the no-data view.
                            if ( currentpage > 1){
                                toast( "没有更多数据" );
                            }else{
                                websiteList.clear();
                                initAdapter(websiteList);
                            }
                        }
                    }
                }
                break;
        }
    }


    private void initAdapter(List<WebsiteLetterBean.DataEntity.ListEntity> list) {
        // A non-empty list shows the swipe list with a fresh adapter; an empty or null list hides
        // it and shows the no-data view, leaving the old adapter in place.
        if (list != null && list.size() > 0) {
            refreshSwipListView.setVisibility(View.VISIBLE);
            ndv_website_nodata.setVisibility(View.GONE);
            websiteLetterAdapter = new WebsiteLetterAdapter(getActivity(),list, R.layout.fragment_website_list);
            swipList.setAdapter(websiteLetterAdapter);
        } else {
            refreshSwipListView.setVisibility(View.GONE);
            ndv_website_nodata.setVisibility(View.VISIBLE);
        }
    }

    /* dp转为px */
    private int dp2px(int dp) {
        // Converts with the display density; on a density of 2.0, for example, 90 dp gives 180 px,
        // truncated by the int cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and -1 are skipped and rows are read at position-1, so list position 1 is
        // websiteList index 0; nothing happens until an adapter exists.
        if (websiteLetterAdapter != null && ( position != 0) && (position != -1)) {
            final WebsiteLetterBean.DataEntity.ListEntity localItem = websiteList.get( position-1 );
            RequestMap map = new RequestMap();
            map.setShowNetDialog(getActivity());
            map.put("messageId", localItem.getId() );
            map.put("type", "0");
            map.put("token", MD5.getToken("interface/ucenter/doMessage", map) );
            new WebsiteDelListModel(new InterfaceLoadData() {
                @Override
                public void loadNetData(Object o, int actionId) {
                    StatusBean statusBean = (StatusBean) o;
                    if (statusBean.getCode().equals("10000")) {
                        // When the reply's code is "10000", the tapped row's state becomes "2" and
                        // the list is redrawn; the row is held in a final local, so a later tap
                        // does not change which row is updated.
                        localItem.setState("2");
                        websiteLetterAdapter.notifyDataSetChanged();
                    }
                }
            }, map, 1);
            // The detail screen opens at once, without waiting for the reply; the host activity
            // must be a WebsiteLetterActivity, or this cast throws ClassCastException.
            WebsiteLetterDetailActivity.skipTheActivity((WebsiteLetterActivity) getActivity(), localItem);
        }
    }

}
