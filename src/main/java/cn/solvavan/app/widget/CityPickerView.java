package cn.solvavan.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.solvavan.app.bean.CityBean;

/**
 * 城市选择: picks one of the cities by name.
 */
public class CityPickerView extends ItemPickerView<CityBean.DataEntity.ListEntity> {

    private onSelectListener mSelectListener;

    public CityPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    @Override
    protected String textOf(CityBean.DataEntity.ListEntity item) {
        return item.getCityName();
    }

    @Override
    protected void onSelected(String text, CityBean.DataEntity.ListEntity item) {
        if (mSelectListener != null) {
            mSelectListener.onSelect(text, item);
        }
    }

    public interface onSelectListener {
        void onSelect(String text, CityBean.DataEntity.ListEntity item);
    }
}
