/*
 * Shows the signed-in user's site letters page by page in a pull-to-refresh list.
 * onCreateFragmentView inflates the layout and binds refreshList through Butter Knife, and
 * initRefreshIdView needs that binding to set the scroll and click listeners. refrestListModel
 * builds a request for currentpage, tagged with the layout id. loadData handles replies tagged
 * with that same id: it gathers the rows into websiteList and sets a new adapter. onDestroyView
 * clears the binding.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.solvavan.app.R;
import cn.solvavan.app.adapter.WebsiteLetterAdapter;
import cn.solvavan.app.bean.WebsiteLetterBean;
import cn.solvavan.app.model.WebsiteLetterModel;
import cn.solvavan.app.userdata.UserData;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zalleria.library.fragment.PageListFragment;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import commonlibrary.model.AbstractModel;
import commonlibrary.volley.RequestMap;

import java.util.List;

public class WebsiteLetterFragment extends PageListFragment implements AdapterView.OnItemClickListener{

    @InjectView(R.id.refresh_list)
    PullToRefreshListView refreshList;
    private ListView mListView;
    private View view;
    private WebsiteLetterBean.DataEntity entry;
    private String pageSize;
    private String pageNub;
    private List<WebsiteLetterBean.DataEntity.ListEntity> websiteList;

    /**
     * Pauses ImageLoader while the list scrolls and flings, through PauseOnScrollListener;
     * refreshList must already be bound by onCreateFragmentView.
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
     * Builds a new adapter on every call instead of updating one, so the list is rebound with the
     * whole row list each time.
     */
    private void initAdapter(List<WebsiteLetterBean.DataEntity.ListEntity> list){
        WebsiteLetterAdapter mAdapter = new WebsiteLetterAdapter( getActivity(), list, R.layout.fragment_website_list);
        mListView.setAdapter( mAdapter );
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate( R.layout.fragment_website_letter, null );
        // refreshList is bound here, before initRefreshIdView uses it.
        ButterKnife.inject(this, view );
        return view;
    }

    @Override
    public AbstractModel refrestListModel() {
        // Asks for ten rows of currentpage for the stored user id; page 2, for example, sends
        // pageNub "2" and pageSize "10". The layout id passed as flag is the one loadData matches.
        RequestMap map = new RequestMap( );
        map.put("customerId", UserData.getStrUserID() );
        map.put( "pageNub", String.valueOf( currentpage ) );
        map.put( "pageSize", "10");
        return new WebsiteLetterModel(this, map, R.layout.fragment_website_letter);
    }

    @Override
    public int getTotalPage() {
        return 1000;
    }

    @Override
    public void loadData(Object data, int flag) {
        // The flag is the layout id given to WebsiteLetterModel; any other flag is ignored.
        switch (flag){
            case R.layout.fragment_website_letter:
                WebsiteLetterBean websiteLetterBean = (WebsiteLetterBean) data;
                entry = websiteLetterBean.getData();
                pageSize = entry.getPageSize();
                pageNub = entry.getPageNub();
                List<WebsiteLetterBean.DataEntity.ListEntity> page = entry.getList();
                // An empty or missing list keeps the current adapter. Page 1 starts the rows anew;
                // later pages are added to them.
                if (page != null && page.size() > 0 ){
                    // The first kept page becomes websiteList itself, so later pages are appended
                    // into that same list object.
                    if (currentpage == 1 || websiteList == null) {
                        websiteList = page;
                    } else {
                        websiteList.addAll(page);
                    }
                    initAdapter( websiteList );
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears refreshList after the base class has torn down the view.
        ButterKnife.reset(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
