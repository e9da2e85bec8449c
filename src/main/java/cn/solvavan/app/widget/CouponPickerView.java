/*
 * Shows each coupon's money text in the ItemPickerView wheel, which does all the drawing,
 * scrolling and selection.
 */
package cn.solvavan.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.solvavan.app.bean.CouponListBean;

/**
 * 优惠券选择: picks one of the coupons by its amount.
 */
public class CouponPickerView extends ItemPickerView<CouponListBean.DataEntity.ListEntity> {

    public CouponPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String textOf(CouponListBean.DataEntity.ListEntity item) {
        return item.getMoney();
    }

    /**
     * Lets callers keep the older listener name; a CouponPickerView.onSelectListener is an
     * OnSelectListener for coupon entries.
     */
    public interface onSelectListener extends OnSelectListener<CouponListBean.DataEntity.ListEntity> {
    }
}
