/*
 * Binds coupon entries to list rows. The expires flag and type choose each row's background,
 * left-hand type icon and date line, and then the source, amount and description text are written.
 * The five drawables are loaded once in the constructor and shared by every row.
 */
package cn.solvavan.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvavan.app.R;
import cn.solvavan.app.bean.CouponListBean;
import cn.solvavan.app.utils.CommonUtil;

import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.helper.ViewHolderHelper;

import java.util.List;

public class CouponListAdapter extends CommonAdapter<CouponListBean.DataEntity.ListEntity> {

    private final Drawable bg_airport;
    private final Drawable icon_airport;
    private final Drawable icon_time;
    private Context mContext;
    /**
     * 正常的
     **/
    private final Drawable coupon;
    /**
     * 过期的
     **/
    private final Drawable expire;

    public CouponListAdapter(Context context, List<CouponListBean.DataEntity.ListEntity> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mContext = context;
        coupon = mContext.getResources().getDrawable(R.drawable.icon_coupon_bg_time);
        expire = mContext.getResources().getDrawable(R.drawable.icon_coupon_bg_expire);
        bg_airport = mContext.getResources().getDrawable(R.drawable.icon_coupon_bg_airport);
        icon_airport = mContext.getResources().getDrawable(R.drawable.icon_coupon_airport);
        icon_time = mContext.getResources().getDrawable(R.drawable.icon_coupon_timely);
    }

    @Override
    public void convert(ViewHolderHelper holder, CouponListBean.DataEntity.ListEntity item) {
        RelativeLayout relativeLayoutCopBg = holder.getView(R.id.rl_couponse);

        TextView tvFrom = holder.getView(R.id.tv_coupon_item_type);
        TextView tvMoney = holder.getView(R.id.tv_coupon_item_money);
        TextView tvDtate = holder.getView(R.id.tv_coupon_item_enddate);
        TextView tvDes = holder.getView(R.id.tv_coupon_item_description);

        String date = item.getEndDate();
        // The end date must parse as a decimal long; otherwise Long.valueOf throws
        // NumberFormatException before any view is set.
        Long dateTime = Long.valueOf(date);
        String expires = item.getExpires();
        // With an empty expires value, background, icon and date line are left as a reused row
        // last had them.
        if (!TextUtils.isEmpty(expires)) {
            // "0" marks a valid coupon: the date line is the end date converted by
            // CommonUtil.timeToDateStamp plus a fixed suffix.
            if (expires.equals("0")) {
                String timeEnd = CommonUtil.timeToDateStamp(date);
                tvDtate.setText(timeEnd + "截止");
                // Type "0" pairs the timely icon with the normal background; any other type gets
                // the airport icon and background.
                if (item.getType().equals("0")) {
                    relativeLayoutCopBg.setBackgroundDrawable(coupon);
                    tvFrom.setCompoundDrawablesWithIntrinsicBounds(icon_time, null, null, null);
                } else {
                    tvFrom.setCompoundDrawablesWithIntrinsicBounds(icon_airport, null, null, null);
                    relativeLayoutCopBg.setBackgroundDrawable(bg_airport);
                }
            } else {
                // Any value other than "0" uses the one expired background whatever the type; only
                // the icon still follows type.
                relativeLayoutCopBg.setBackgroundDrawable(expire);
                tvDtate.setText("已过期");
                if (item.getType().equals("0")) {
                    tvFrom.setCompoundDrawablesWithIntrinsicBounds(icon_time, null, null, null);
                } else {
                    tvFrom.setCompoundDrawablesWithIntrinsicBounds(icon_airport, null, null, null);
                }
            }
        }
        String money = item.getMoney();
        String fromEnum = item.getFromEnum();
        if (!TextUtils.isEmpty(fromEnum)){
            tvFrom.setText(fromEnum);
        }else{
            tvFrom.setText("");
        }
        // The amount gets a yen prefix, e.g. "20" shows ¥20; empty fields clear their views so
        // reused rows hold no stale text.
        if (!TextUtils.isEmpty(money)){
            tvMoney.setText("¥"+money);
        }else{
            tvMoney.setText("");
        }
        String remark = item.getRemark();
        if (!TextUtils.isEmpty(remark)){
            tvDes.setText(remark);
        }else{
            tvDes.setText("");
        }
    }
}
