/*
 * Lists the parks of the saved city for the tab passed in, and returns the one tapped. onCreate
 * binds a CarParkAdapter to the parks list and requests the openPark interface with a signed map.
 * loadNetData refills that same list when the reply succeeds. onItemClick posts the chosen park on
 * EventBus, then closes the screen.
 */
package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.solvavan.app.R;
import cn.solvavan.app.adapter.CarParkAdapter;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.OpenParkBean;
import cn.solvavan.app.model.OpenParkModel;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.MD5;

import commonlibrary.event.EventBus;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 所选城市的网点列表（首页的周租/机场用车标签）。选中的网点经 EventBus 交回首页，本页关闭
 */
public class CityCarParkActivity extends BaseActivity implements InterfaceLoadData, AdapterView.OnItemClickListener {
    /**
     * The adapter is given this same list, so loadNetData clears and refills it instead of
     * assigning a new one.
     */
    private List<OpenParkBean.DataEntity> parks = new ArrayList<>();
    private CarParkAdapter adapter;

    /**
     * tabPosition: 1 周租网点, 2 机场网点
     */
    public static void skipCityCarActivity(Activity activity, int tabPosition) {
        Intent intent = new Intent(activity, CityCarParkActivity.class);
        // onCreate reads this extra back, and a missing extra counts as tab 1.
        intent.putExtra("tab", tabPosition);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_car_park);
        ListView listView = (ListView) findViewById(R.id.lv_city_car_park);
        adapter = new CarParkAdapter(this, parks, R.layout.item_car_park);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("cityId", UserData.getCityId());
        // orderType "2" 周租网点, "1" 机场网点, as the home screen asks for them
        requestMap.put("orderType", getIntent().getIntExtra("tab", 1) == 1 ? "2" : "1");
        // The signature is computed from the map before the token key is put, so the token is not
        // part of what it signs.
        requestMap.put("token", MD5.getToken("interface/openPark", requestMap));
        // The model is created without keeping a reference, and its answer arrives in loadNetData.
        // The layout id serves as the request code, which loadNetData ignores.
        new OpenParkModel(this, requestMap, R.layout.activity_city_car_park);
    }

    @Override
    public void loadNetData(Object o, int actionId) {
        OpenParkBean bean = (OpenParkBean) o;
        // Only code "10000" with non-null data replaces the rows. Any other reply leaves the
        // current list as it is.
        if (bean.getCode().equals("10000") && bean.getData() != null) {
            parks.clear();
            parks.addAll(bean.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // BaseHomeRentalFragment.onEventMainThread(OpenParkBean.DataEntity) takes it like a park tap
        EventBus.getDefault().post(parks.get(position));
        // Closing right after posting leaves the receiving screen on top.
        finish();
    }
}
