/*
 * Names each city in the ItemPickerView wheel, which does all the drawing, scrolling and
 * selection.
 */
package cn.solvavan.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.solvavan.app.bean.CityBean;

/**
 * 城市选择: picks one of the cities by name.
 */
public class CityPickerView extends ItemPickerView<CityBean.DataEntity.ListEntity> {

    public CityPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String textOf(CityBean.DataEntity.ListEntity item) {
        return item.getCityName();
    }

    /**
     * Lets callers keep the older listener name; a CityPickerView.onSelectListener is an
     * OnSelectListener for city entries.
     */
    public interface onSelectListener extends OnSelectListener<CityBean.DataEntity.ListEntity> {
    }
}
