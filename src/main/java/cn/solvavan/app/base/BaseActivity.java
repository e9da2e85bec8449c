/*
 * Base activity that records display metrics and the application object when it is created, and
 * registers itself with the shared AppManager. It also wraps each layout given to setContentView
 * in a ToolBarHelper-built toolbar that acts as the support action bar. Its home button finishes
 * the activity, and each resume and pause reports page start and end to MobclickAgent under the
 * runtime class name. The toolbar helpers need the toolbar-wrapping setContentView to have run
 * first; otherwise toolbar and mToolBarHelper stay null.
 */
package cn.solvavan.app.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;

import cn.solvavan.app.MyApplication;
import cn.solvavan.app.R;
import cn.solvavan.app.iconstant.IConstant;
import cn.solvavan.app.utils.ToolBarHelper;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.zalleria.library.Activity.SPIBaseActivity;
import com.zalleria.library.IConfig;
import com.zalleria.library.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends SPIBaseActivity implements IConfig,IConstant {

    /**
     * getClass() runs on the instance, so this is the concrete subclass's simple name, not
     * "BaseActivity".
     */
    private final String mPageName = this.getClass().getSimpleName();
    protected int height, width, densityDPI;
    protected Activity mContext;
    protected MyApplication application;
    private DisplayMetrics me;
    private ProgressDialog netDialog;
    public Toolbar toolbar;
    private ToolBarHelper mToolBarHelper;
    private AppManager appManager;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }

        me = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(me);

        height = me.heightPixels;
        width = me.widthPixels;
        densityDPI = me.densityDpi;

        application = (MyApplication) getApplication();

        // Fills pRes, which is not declared in this class, with this activity's Resources.
        pRes=getResources();

        if (appManager == null) {
            appManager = AppManager.getAppManager();
        }
        // Each created instance adds itself to the singleton AppManager; this is the only
        // AppManager call in the class.
        appManager.addActivity(this);
    }

    public void justPermissstiom() {
        // request all permissions declared in the manifest
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        mToolBarHelper = new ToolBarHelper(this, layoutResID);
        toolbar = mToolBarHelper.getToolBar();
        toolbar.setTitle("");
        // This calls the setContentView(View) overload with the helper's combined view, so it does
        // not recurse into this method.
        setContentView(mToolBarHelper.getContentView());
        setSupportActionBar(toolbar);
        // Subclasses can override this hook to change the toolbar after it becomes the action bar;
        // by default it only removes the content insets.
        onCreateCustomToolBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_back);
        }
    }

    public void setToolBarVisible(int isVisible) {
        mToolBarHelper.setVisbileView(isVisible);
    }

    /**
     * Passing false goes straight to the superclass, so no toolbar is built. A later call to
     * setToolBarVisible, setToolBarBackground or setTitleBackGroundResource would then meet a null
     * field.
     */
    public void setContentView(int layoutResID, boolean isShowTop) {
        if (isShowTop)
            setContentView(layoutResID);
        else
            super.setContentView(layoutResID);
    }

    public void setRightBtn(int imgId) {
    }

    public void setLeftToolBarImage(int id) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(id);
        }
    }

    public void setRightBtn(String text) {
    }

    public void setToolBarBackground(int res) {
        toolbar.setBackgroundResource(res);
    }

    public void setStatusBarColor(int colorResource) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The argument goes straight to Window.setStatusBarColor as a colour value, not as a
            // resource id. Below Lollipop the call does nothing.
            window.setStatusBarColor(colorResource);
        }
    }

    public void setTitleBackGroundResource(int res) {
        ImageView imageView = (ImageView) toolbar.findViewById(R.id.iv_title);
        imageView.setImageResource(res);
    }

    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes this activity rather than going to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    public boolean isNotEmpty(String content) {
        return !TextUtils.isEmpty(content);
    }
}
