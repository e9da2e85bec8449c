/*
 * Binds the views of UserInfoTokenActivity by id into its package-private fields, wires click
 * handlers on three of them, and clears the fields again in reset. ButterKnife.inject(this) in the
 * activity reaches inject, so the fields and clicks work only after that call.
 */
package cn.solvavan.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

import com.zalleria.library.view.ClearableEditText;

public class UserInfoTokenActivity$$ViewInjector {
    /**
     * Each findRequiredView looks the id up in the same source and throws if the layout lacks it,
     * using the quoted text in the error message.
     */
    public static void inject(ButterKnife.Finder finder, final UserInfoTokenActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
        target.etUserName = (ClearableEditText) view;
        view = finder.findRequiredView(source, R.id.et_user_num, "field 'etUserNum'");
        target.etUserNum = (ClearableEditText) view;
        view = finder.findRequiredView(source, R.id.tv_up_user_car_img, "field 'tvUpUserCarImg'");
        target.tvUpUserCarImg = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_up_user_token_img, "field 'tvUpUserTokenImg'");
        target.tvUpUserTokenImg = (TextView) view;
        // The submit view is both a bound field and the trigger for comitPhoto. The listener
        // captures target, so the click always runs on the activity that was injected.
        view = finder.findRequiredView(source, R.id.tv_comit, "field 'tvComit' and method 'comitPhoto'");
        target.tvComit = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.comitPhoto();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_car_card, "field 'ivCarCard'");
        target.ivCarCard = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_user_card, "field 'ivUserCard'");
        target.ivUserCard = (ImageView) view;
        // Each photo row calls the handler that records which slot the next picture is for, before
        // the chooser opens.
        view = finder.findRequiredView(source, R.id.rl_up_user_car_img, "field 'rlUpUserCarImg' and method 'setSelectPhoto'");
        target.rlUpUserCarImg = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.setSelectPhoto();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_up_user_token_img, "field 'rlUpUserTokenImg' and method 'setUserSelectPhoto'");
        target.rlUpUserTokenImg = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.setUserSelectPhoto();
            }
        });
    }

    /**
     * Nulls every field that inject set. The listeners are not removed; they stay attached to the
     * views themselves.
     */
    public static void reset(UserInfoTokenActivity target) {
        target.etUserName = null;
        target.etUserNum = null;
        target.tvUpUserCarImg = null;
        target.tvUpUserTokenImg = null;
        target.tvComit = null;
        target.ivCarCard = null;
        target.ivUserCard = null;
        target.rlUpUserCarImg = null;
        target.rlUpUserTokenImg = null;
    }
}
