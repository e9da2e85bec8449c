/*
 * Abstract FragmentGroupActivity base that repeats BaseActivity's setup. It records display
 * metrics and the application object, registers with AppManager, wraps layouts with a
 * ToolBarHelper toolbar set as the action bar, finishes on home, and reports page start and end to
 * MobclickAgent on resume and pause. It does not have BaseActivity's permission request method or
 * its IConfig and IConstant interfaces. As with BaseActivity, toolbar-based helpers depend on the
 * wrapping setContentView having run.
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
import cn.solvavan.app.utils.ToolBarHelper;

import com.zalleria.library.Activity.FragmentGroupActivity;
import com.zalleria.library.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragmentGroupActivity extends FragmentGroupActivity {

	/**
	 * Taken from the runtime class, so each concrete subclass reports under its own simple name.
	 */
	private final String mPageName = this.getClass().getSimpleName();
	protected int height,width,densityDPI;
	private AppManager appManager;
	protected Activity mContext;
	protected MyApplication application;
	private DisplayMetrics me;
	private ProgressDialog netDialog;
	public Toolbar toolbar;
	private ToolBarHelper mToolBarHelper;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		
		if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT){
		}
		
		me=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(me);
		this.height=me.heightPixels;
		this.width=me.widthPixels;
		this.densityDPI=me.densityDpi;
		
		application = (MyApplication) getApplication();
		
		pRes = getResources();

		if (appManager == null) {
			appManager = AppManager.getAppManager();
		}
		// The appManager field is null on every new instance, so the check always fetches the
		// singleton before adding this activity.
		appManager.addActivity(this);
	}


	@Override
	public void setContentView(int layoutResID) {
		mToolBarHelper = new ToolBarHelper(this, layoutResID);
		toolbar = mToolBarHelper.getToolBar();
		toolbar.setTitle("");
		// Uses the View overload, so there is no recursion; the helper's view holds both the
		// toolbar and the inflated layout.
		setContentView(mToolBarHelper.getContentView());
		setSupportActionBar(toolbar);
		onCreateCustomToolBar(toolbar);
		if (getSupportActionBar()!=null)
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_back);
	}
	
	public void setToolBarVisible(int isVisible) {
		mToolBarHelper.setVisbileView(isVisible);
	}
	/**
	 * With false the superclass inflates the layout alone, and toolbar stays null for the helper
	 * methods below.
	 */
	public void setContentView(int layoutResID,boolean isShowTop) {
		if(isShowTop)
			setContentView(layoutResID);
		else
			super.setContentView(layoutResID);
	}
	
	public void setRightBtn(int imgId) {}
	public void setLeftToolBarImage(int id) {
		if(getSupportActionBar()!=null) {
			getSupportActionBar().setHomeAsUpIndicator(id);
		}
	}
	public void setRightBtn(String text) {}
	
	public void setToolBarBackground(int res) {
		toolbar.setBackgroundResource(res);
	}
	public void setStatusBarColor(int colorResource){
		if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			// Receives a colour value, not a resource id, and has no effect before Lollipop.
			window.setStatusBarColor(colorResource);
		}
	}
	public void setTitleBackGroundResource(int res){
		ImageView imageView = (ImageView) toolbar.findViewById(R.id.iv_title);
		imageView.setImageResource(res);
	}
	public void onCreateCustomToolBar(Toolbar toolbar) {
		toolbar.setContentInsetsRelative(0,0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause so MobclickAgent can time each visible stretch of this
		// page.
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
