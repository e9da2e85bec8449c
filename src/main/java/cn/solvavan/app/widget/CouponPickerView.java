package cn.solvavan.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.solvavan.app.bean.CouponListBean;

/**
 * 优惠券选择: picks one of the coupons by its amount.
 */
public class CouponPickerView extends ItemPickerView<CouponListBean.DataEntity.ListEntity> {

    private onSelectListener mSelectListener;

    public CouponPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    @Override
    protected String textOf(CouponListBean.DataEntity.ListEntity item) {
        return item.getMoney();
    }

    @Override
    protected void onSelected(String text, CouponListBean.DataEntity.ListEntity item) {
        if (mSelectListener != null) {
            mSelectListener.onSelect(text, item);
        }
    }

    public interface onSelectListener {
        void onSelect(String text, CouponListBean.DataEntity.ListEntity item);
    }
}
