/*
 * A dialog shows the available coupons by amount in a picker and writes the chosen one into a
 * TextView that the caller supplies: the amount becomes its text and the coupon id becomes its
 * tag. onCreateView reads the coupon bean from the "couponlistbean" argument. It keeps only the
 * coupons that have a non-empty amount, and puts a placeholder "无" at index 0. Choosing the
 * placeholder clears the text and the tag. setTextView must be called before confirm, because
 * comitSelectedContent writes to textView without checking it for null.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.solvavan.app.R;
import cn.solvavan.app.bean.CouponListBean;
import cn.solvavan.app.widget.CouponPickerView;

import com.zalleria.library.dialog.BaseFragmentDialog;

import java.util.ArrayList;
import java.util.List;

public class CouponListDialogFragment extends BaseFragmentDialog {

    private boolean selected;

    /**
     * Sets the TextView that receives the result on confirm; it must be called before the user
     * confirms.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    TextView textView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_couponlist, null);
        ButterKnife.inject(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If arguments exist, they must carry the bean, because getData is called on it
            // without a null check.
            couponListBean = (CouponListBean) bundle.getSerializable("couponlistbean");
            CouponListBean.DataEntity data = couponListBean.getData();
            if (data != null) {
                list = data.getList();
            }
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CouponListBean.DataEntity.ListEntity strItem = list.get(i);
                String money = strItem.getMoney();
                if (!TextUtils.isEmpty(money)){
                    // Changes the bean's own items, so "20" becomes "¥20". Coupons with an empty
                    // amount are left out of the picker.
                    strItem.setMoney("¥" + money);
                    listLocal.add(strItem);
                }
            }
            CouponListBean.DataEntity.ListEntity ite = new CouponListBean.DataEntity.ListEntity();
            ite.setMoney("无");
            // Puts the placeholder first, so n usable coupons give n + 1 picker entries. With no
            // coupons, the placeholder is the only entry.
            listLocal.add(0, ite);
        } else {
            CouponListBean.DataEntity.ListEntity ite = new CouponListBean.DataEntity.ListEntity();
            ite.setMoney("无");
            listLocal.add(ite);
        }

        pickView.setOnSelectListener(new CouponPickerView.onSelectListener() {
            @Override
            public void onSelect(String text, CouponListBean.DataEntity.ListEntity item) {
                selected = true;
                CouponListDialogFragment.this.selectedItem = item;
                CouponListDialogFragment.this.text = text;
            }
        });


        pickView.setData(listLocal);
        return view;
    }

    CouponListBean couponListBean;

    private List<CouponListBean.DataEntity.ListEntity> list = null;

    private List<CouponListBean.DataEntity.ListEntity> listLocal = new ArrayList<>();

    private String orderId;
    private CouponListBean.DataEntity.ListEntity selectedItem;


    /**
     * The label that the picker last reported with a selection; it becomes the TextView's text on
     * confirm.
     */
    String text = "";

    @OnClick(R.id.tv_couponlist_comit)
    public void comitSelectedContent() {
        // After a reported selection, an item with an id writes its label and id. An item without
        // an id, such as the placeholder, clears both the text and the tag.
        if (selected) {
            if (selectedItem != null) {
                String id = selectedItem.getId();
                if (!TextUtils.isEmpty(id)){
                    textView.setTag(id);
                    textView.setText(text);
                }else{
                    textView.setText("");
                    textView.setTag("");
                }
            }
        } else {
            // If the picker was never moved, confirm takes the item at its current index in
            // listLocal and compares its amount with the placeholder text.
            int currentSelectPostion = pickView.mCurrentSelected;
            CouponListBean.DataEntity.ListEntity strMiddle = listLocal.get(currentSelectPostion);
            if (!"无".equals(strMiddle.getMoney())){
                textView.setText(strMiddle.getMoney());
                textView.setTag(strMiddle.getId());
            }else{
                textView.setText("");
                textView.setTag("");
            }

        }
        CouponListDialogFragment.this.dismiss();
    }



    /**
     * Clicking the backdrop view closes the dialog without writing to textView.
     */
    @OnClick(R.id.view_half)
    public void dismissDialog() {
        dismiss();
    }
    @InjectView(R.id.tv_couponlist_comit)
    TextView tvCouponlistComit;
    @InjectView(R.id.lineview)
    View lineview;
    @InjectView(R.id.pick_view)
    CouponPickerView pickView;
    @InjectView(R.id.view_half)
    View viewHalf;

    /**
     * Nulls the four injected views after the base class tears down the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
