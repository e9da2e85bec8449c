/*
 * A dialog lets the user pick one city from a list passed in its arguments, then reports the
 * choice. getInstanceCityDialogFragment stores the list under "city_data", and onCreateView reads
 * it from there. onCreateView adds a placeholder item "无" with id "-1" to an empty or null list,
 * moves the user's saved city to the middle, and fills the picker. On confirm, the dialog uses the
 * item the picker last reported, or the item at the picker's current index if none was reported.
 * It sends that item to the callback if one was set, posts it on EventBus otherwise, and closes in
 * either case.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.solvavan.app.R;
import cn.solvavan.app.bean.CityBean;
import cn.solvavan.app.iconstant.ICallBackCity;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.widget.CityPickerView;

import com.zalleria.library.dialog.BaseFragmentDialog;

import commonlibrary.event.EventBus;
import commonlibrary.response.InterfaceLoadData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityDialogFragment extends BaseFragmentDialog implements InterfaceLoadData {
    private static final int LOAD_CAR_PARK = 0x01;
    private static final int LOAD_CITY = 0x02;
    /**
     * Set to true by the first onSelect. It decides whether confirm uses locationItem or the
     * picker's current index.
     */
    private boolean slected;

    private CityBean.DataEntity.ListEntity alreadyCity;

    /**
     * The only shown way to set the "city_data" argument that onCreateView requires.
     */
    public static final CityDialogFragment getInstanceCityDialogFragment(CityBean.DataEntity datas) {
        CityDialogFragment cityDialogFragment = new CityDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("city_data", datas);
        cityDialogFragment.setArguments(bundle);
        return cityDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_city, null);
        ButterKnife.inject(this, view);
        // getArguments must not be null here, so the dialog has to be built through
        // getInstanceCityDialogFragment.
        cityData = (CityBean.DataEntity) getArguments().getSerializable("city_data");
        list = cityData.getList();
        if (list == null || list.size() == 0) {
            if (list == null) {
                list = new ArrayList<>();
            }
            CityBean.DataEntity.ListEntity item = new CityBean.DataEntity.ListEntity();
            item.setCityName("无");
            item.setId("-1");
            list.add(item);
        }
        // Looks for the saved city id and keeps the first matching index. The list is only
        // reordered when a match exists.
        String cityId = UserData.getCityId();
        if (isNotEmpty(cityId)) {
            for (int i = 0; i < list.size(); i++) {
                CityBean.DataEntity.ListEntity item = list.get(i);
                String lCityId = item.getId();
                if (isNotEmpty(lCityId) && lCityId.equals(cityId)) {
                    alreadyCity = item;
                    alreadyPosition = i;
                    break;
                }
            }
            // Moves the saved city to index size / 2. For example, with 5 cities and the saved one
            // at index 0, indexes 0 and 2 are swapped.
            int middle = list.size() / 2;
            if (alreadyPosition != -1) {
                Collections.swap(list, alreadyPosition, middle);
            }
        }


        pickView.setOnSelectListener(new CityPickerView.onSelectListener() {
            @Override
            public void onSelect(String text, CityBean.DataEntity.ListEntity item) {
                slected = true;
                locationItem = item;

            }
        });


        pickView.setData(list);
        return view;
    }
    private CityBean.DataEntity cityData;

    private List<CityBean.DataEntity.ListEntity> list;
    private String orderId;
    private CityBean.DataEntity.ListEntity locationItem;
    private ICallBackCity callBackCity;

    public void setCallBackCity(ICallBackCity callBackCity) {
        this.callBackCity = callBackCity;
    }

    /**
     * With a callback set, the chosen item goes to it; without one, the item is posted on the
     * default EventBus. A null item is not sent, but the dialog still closes.
     */
    @OnClick(R.id.tv_park_comit)
    public void comitSelectedContent(View v) {
        if (callBackCity != null) {
            if (slected) {
                if (locationItem != null) {
                    callBackCity.onCallBackCity(locationItem);
                }
            } else {
                // If the user never moved the picker, its current index is read as a position in
                // list.
                int currentSelectPostion = pickView.mCurrentSelected;
                CityBean.DataEntity.ListEntity itemMiddle = list.get(currentSelectPostion);
                if (itemMiddle != null) {
                    callBackCity.onCallBackCity(itemMiddle);
                }
            }
        }else{
            if (slected) {
                if (locationItem != null) {
                    EventBus.getDefault().post(locationItem);
                }
            } else {
                int currentSelectPostion = pickView.mCurrentSelected;
                CityBean.DataEntity.ListEntity itemMiddle = list.get(currentSelectPostion);
                if (itemMiddle != null) {
                    EventBus.getDefault().post(itemMiddle);
                }
            }
        }
        CityDialogFragment.this.dismiss();
    }

    @OnClick(R.id.view_half)
    public void dismissDialog() {
        dismiss();
    }

    @InjectView(R.id.view_half)
    View viewHalf;
    @InjectView(R.id.tv_park_comit)
    TextView tvParkComit;
    @InjectView(R.id.lineview)
    View lineview;
    @InjectView(R.id.pick_view)
    CityPickerView pickView;

    @Override
    public void loadNetData(Object o, int actionId) {

    }


    /**
     * Stays -1 when the saved city id is not found in list, and then no swap is done.
     */
    private int alreadyPosition = -1;


    /**
     * Nulls the four injected views after the base class tears down the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
