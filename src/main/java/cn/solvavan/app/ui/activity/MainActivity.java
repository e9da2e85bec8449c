/*
 * Hosts the home screen: a single BaseHomeRentalFragment placed in the main content frame. The
 * orders menu item and the home item lead to the orders action or the member page, or to login
 * when no user is stored. onFragment keeps the fragment so that menu clicks and permission results
 * can be passed to it. Back needs two presses within two seconds to exit the app.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseFragmentGroupActivity;
import cn.solvavan.app.fragment.BaseHomeRentalFragment;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.ToastUtil;

import com.zalleria.library.utils.AppManager;

public class MainActivity extends BaseFragmentGroupActivity{
	public MenuItem itemMenu;
	/**
	 * Set in onFragment. Menu clicks and permission results call it, so they assume the fragment
	 * has been attached.
	 */
	private BaseHomeRentalFragment baseHomeRentalFragment;
	private Menu mMenu;
	/**
	 * True for two seconds after a first back press; a second press in that window exits.
	 */
	private boolean canExit;
	private static final int MSG_EXIT=111;

	@Override
	protected void initPrimaryFragment() {
		switchPrimaryFragment(R.id.fl_content_main);
	}

	@Override
	protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
		// The index is ignored; every slot gets the same home fragment.
		return BaseHomeRentalFragment.class;
	}

	@Override
	protected Bundle getPrimaryFragmentArguments(int index) {
		// The fragment is created with no arguments.
		return null;
	}

	@Override
	protected int getPrimaryFragmentStubId() {

		return R.id.fl_content_main;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ButterKnife.inject(this);
		setToolBarBtn();
	}

	private void setToolBarBtn() {
		setTitleBackGroundResource(R.drawable.icon_bg_title);
		setLeftToolBarImage(R.drawable.btn_user);
	}

	@Override
	public void onFragment(Fragment fragment, int fragmentId) {
		baseHomeRentalFragment = (BaseHomeRentalFragment) fragment;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// The home fragment asks for location through this activity, so its answer goes back there.
		baseHomeRentalFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}


	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_EXIT:
					canExit=false;
					break;
				default:
					break;

			}

		}};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key repeats from a held back key are not counted as second presses.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (canExit) {
				AppManager.getAppManager().appExit(this);
			}  else {
				ToastUtil.showToast(getApplication(), "再按一次返回键退出");
				canExit = true;
				// For example, a press at 0 s shows the toast and a press at 1.5 s exits. After 2
				// s the message clears the flag, so a press at 2.5 s shows the toast again.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						handler.sendEmptyMessage(MSG_EXIT);
					}
				}, 2000);
			}
			// A first-time back press is not passed to super, so the screen is left only through
			// appExit.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		mMenu = menu;
		getMenuInflater().inflate(R.menu.order_detail, menu);
		showEditMenu();
		return true;
	}

	/**
	 * Does nothing before onCreateOptionsMenu has stored the menu.
	 */
	public void hiddenEditMenu() {
		if (mMenu != null) {
			for (int i = 0; i < mMenu.size(); i++) {
				if (mMenu.getItem(i).getItemId() == R.id.action_orders) {
					mMenu.getItem(i).setVisible(false);
				}
			}
		}
	}

	public void showEditMenu() {
		if (mMenu != null) {
			for (int i = 0; i < mMenu.size(); i++) {
				if (mMenu.getItem(i).getItemId() == R.id.action_orders) {
					// When shown, the orders item is also kept in the public itemMenu field.
					itemMenu=mMenu.getItem(i);
					mMenu.getItem(i).setVisible(true);
				}
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;

		if (item.getItemId() == R.id.action_orders) {
			// A user ID of "-1" is treated as logged out and sends the user to login instead.
			if(!UserData.getUserID().equals("-1"))
			baseHomeRentalFragment.onClickRight(item);
			else
				gotoActivity(LoginActivity.class);
		} else if (item.getItemId() == android.R.id.home) {
			// The home item opens member management for a logged-in user, otherwise login.
			if(!UserData.getUserID().equals("-1")) {
				gotoActivity(MemberManagementActivity.class);
			}else{
				gotoActivity(LoginActivity.class);
			}
		} else {
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}
}
