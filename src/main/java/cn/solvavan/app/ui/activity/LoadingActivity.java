/*
 * Shows the splash screen, checks the server for a newer app version, then opens the guide or the
 * main screen. onCreate asks for permissions, and either answer leads to getVersion, which needs a
 * readable IMEI and a working network before it sends the version request. The reply arrives in
 * loadNetData, or in onErrorCallBack on failure. A newer server version code raises the update
 * dialog and an equal or older one goes straight on; a bad reply code or an error goes on after a
 * three-second wait. Every forward path sets isTimeOver and posts TO_MAIN to the handler, which
 * does the navigation and finishes the activity.
 */
package cn.solvavan.app.ui.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.GetVersionBean;
import cn.solvavan.app.iconstant.IConstant;
import cn.solvavan.app.model.GetVersionModel;
import cn.solvavan.app.utils.MD5;
import cn.solvavan.app.utils.UtilTools;
import cn.solvavan.app.widget.DownLoadDialog;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.zalleria.library.IConfig;
import com.zalleria.library.dialog.CommonDialog;
import com.zalleria.library.tools.sharedata.ShareData;
import com.zalleria.library.utils.DeviceUtils;

import commonlibrary.ApiRequest.InterfaceRequestError;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.VolleyLog;

/**
 * 开屏和版本更新
 */
public class LoadingActivity extends BaseActivity implements
		InterfaceLoadData, DownLoadDialog.DownloadRightClick, IConfig, IConstant, InterfaceRequestError {

	/**
	 * Message code that the handler turns into leaving the splash screen.
	 */
	private final int TO_MAIN = 1;
	private final int START_ANIM = 2;
	/**
	 * Request tag given to GetVersionModel; loadNetData only handles replies that come back with
	 * this action id.
	 */
	private final int GET_VERSION_TAG = 1111;
	/**
	 * isTimeOver gates the handler: a TO_MAIN message does nothing unless it is true, so every
	 * sender sets it first. canRetry is set when the user goes to system settings, and it makes
	 * onResume send the version check again.
	 */
	private boolean canNext, canRetry,isTimeOver;


	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case TO_MAIN:
					synchronized (this) {
						if (isTimeOver) {
							canNext=false;
							Intent intent = new Intent();
							int first_open = ShareData.getShareIntData("spi_first_open");
							// A stored value below the installed version code opens the guide. For
							// example, a stored 4 with installed code 5 opens GuideActivity, while
							// a stored 5 opens MainActivity.
							if (first_open < DeviceUtils.getCurrentAppVersionCode(LoadingActivity.this)) {// 是否第一次打开
								intent.setClass(LoadingActivity.this, GuideActivity.class);
							} else {
								intent.setClass(LoadingActivity.this, MainActivity.class);
							}
							startActivity(intent);
							finish();// finish掉自己
						}
						break;
					}
				default:
					break;
			}

		}

	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		setContentView(R.layout.activity_loading,false);
		// Whatever the user answers, the version check runs next; the answers come back through
		// onRequestPermissionsResult.
		PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
				new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CALL_PHONE}, new PermissionsResultAction() {
			@Override
			public void onGranted() {
				getVersion();
			}
			// A refused permission still leads to the check: if the IMEI can't be read, getVersion
			// shows the error dialog that closes this screen.
			@Override
			public void onDenied(String permission) {
				getVersion();
			}
		});

	}





	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Hands the system's answer to the permission manager, which then calls the onGranted or
		// onDenied callback given in onCreate.
		PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (canRetry) {
			// Cleared before the retry, so one trip to settings gives one retry.
			canRetry = false;
			getVersion();
		}
	}



	private void startCountTime() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// 只显示三秒后自动跳转
				try {
					// This is the path for a version reply whose code isn't "10000", or a failed
					// version request: it waits 3 s, then leaves the splash.
					Thread.sleep(3000);
					isTimeOver = true;
					handler.sendEmptyMessage(TO_MAIN);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	private void getVersion() {
		// An empty IMEI ends here with a dialog whose only button finishes the activity.
		if (TextUtils.isEmpty(DeviceUtils.getPhoneIMEI(this))) {
			showErrDialog("获取设备信息失败，请检查相应权限是否开启后重试");
		} else {
			if(!UtilTools.isOpenNetwork(this))
				createDialogToSettingNetWork(this);
			else {
				RequestMap params = new RequestMap();
				params.put("clientType", "1");
				params.put("token", MD5.getToken("interface/version/channelClient", params));
				// The reply comes back to loadNetData with GET_VERSION_TAG, or to onErrorCallBack
				// if the request fails.
				new GetVersionModel(this, params, GET_VERSION_TAG);
			}
		}
	}

	private void showErrDialog(String value) {
		CommonDialog exitDialog = new CommonDialog(this, "", value, "确定", "", new CommonDialog.CallBackListener() {
			@Override
			public void callBack() {
				finish();
			}
		}, null);
		// Not cancelable, so the only way out is the button, and that button finishes the
		// activity.
		exitDialog.setCancelable(false);
		exitDialog.show();
	}

	public void createDialogToSettingNetWork(final Context context) {
		try {

			// The left button opens system settings and the right one retries at once; cancelling
			// with back closes the splash.
			CommonDialog exitDialog = new CommonDialog(context, null,
					"您的网络出现异常，是否进行网络设置", "确定", "重试",
					new CommonDialog.CallBackListener() {

						public void callBack() {
							try {
								Intent intent;
								String sdkVersion = android.os.Build.VERSION.SDK;
								// API levels above 10 open the general settings screen; older ones
								// open the wireless settings page by its component name.
								if (Integer.valueOf(sdkVersion) > Build.VERSION_CODES.GINGERBREAD_MR1) {
									intent = new Intent(
											android.provider.Settings.ACTION_SETTINGS);

								} else {

									intent = new Intent();
									ComponentName comp = new ComponentName(
											"com.android.settings",
											"com.android.settings.WirelessSettings");
									intent.setComponent(comp);
								}
								context.startActivity(intent);
								// Set after the settings screen starts, so onResume sends the
								// check again when the user comes back.
								canRetry = true;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					},
					new CommonDialog.CallBackListener() {

						@Override
						public void callBack() {
							getVersion();
						}
					});
			// Outside touches can't dismiss it, so only the back key reaches the cancel listener
			// below.
			exitDialog.setCanceledOnTouchOutside(false);
			exitDialog.show();
			exitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					finish();// finish掉自己
				}
			});
		} catch (Exception e) {
		}
	}



	private void isUpdate(final GetVersionBean vb){

		if(vb==null)
			showUpdateErrDialog("系统繁忙，请稍候再试");
		else {
			PackageManager pm = getPackageManager();
			PackageInfo pi = null;
			int code;
			try {
				pi = pm.getPackageInfo(getPackageName(), 0);
				code = pi.versionCode;
				// The server sends the version code as a string. A non-numeric value or missing
				// data falls into the catch below and shows the busy dialog. For example, "12"
				// against installed 11 shows the update dialog, and "11" goes straight on.
				int version = Integer.parseInt(vb.getData().getVersionCode());
				if (version > code) {
					showUpdateDialog(vb);
				} else {
					canNext = true;
					isTimeOver = true;
					handler.sendEmptyMessage(TO_MAIN);
				}
			} catch (Throwable e) {
				showUpdateErrDialog("系统繁忙，请稍候再试");
			}
		}
	}


	private void showUpdateErrDialog(String mes) {
		// An empty message falls back to the network hint; the callers here always pass their own
		// text.
		showErrDialog(TextUtils.isEmpty(mes)?"获取更新信息失败，请检查网络后重试":mes);
	}

	private void showUpdateDialog(final GetVersionBean vb) {

		// Only the exact string "1" makes the update forced, and a forced update turns the cancel
		// button into an exit button.
		final boolean isForce=vb.getData().getIsForced().equals("1");
		String verSion="版本号："+vb.getData().getVersionName();
		// The dialog body is the version line alone, or the version line, a line break and the
		// update notes when the server sent any.
		String content=TextUtils.isEmpty(vb.getData().getInstruction())?null:("更新内容：\n"+vb.getData().getInstruction());
		try {
			CommonDialog updateDialog = new CommonDialog(
					this,
					"升级提示",
					content==null?verSion:verSion+"\n"+content,
					"升级",
					isForce?"退出":"取消",
					new CommonDialog.CallBackListener() {
						public void callBack() {
							DownLoadDialog mDialog = new DownLoadDialog(LoadingActivity.this,vb.getData());
							// The download dialog reports its right button to onRightClick along
							// with the forced flag.
							mDialog.setmDownloadRightClick(LoadingActivity.this);
							mDialog.show();
						}
					},new CommonDialog.CallBackListener() {

						@Override
						public void callBack() {
							if(isForce)
								finish();
							else {
								canNext = true;
								isTimeOver=true;
								handler.sendEmptyMessage(TO_MAIN);
							}
						}
					});
			// The dialog can't be cancelled, so the user must pick upgrade or the right button.
			updateDialog.setCancelable(false);
			updateDialog.setContentGravity(Gravity.LEFT);
			updateDialog.show();
		} catch (Exception e) {
		}
	}

	@Override
	public void loadNetData(Object o, int actionId) {
		switch (actionId) {
			case GET_VERSION_TAG:
				GetVersionBean vb = (GetVersionBean) o;
				// Only reply code "10000" goes on to the version comparison; any other code waits
				// three seconds and then leaves.
				if(vb.getCode().equals("10000"))
					isUpdate(vb);
				else
					startCountTime();
				break;
		}
	}

	@Override
	public void onRightClick(boolean isForce) {
		// Same choice as the update dialog's right button: a forced update closes this screen,
		// otherwise the splash moves on at once.
		if(isForce)
			finish();
		else {
			canNext = true;
			isTimeOver=true;
			handler.sendEmptyMessage(TO_MAIN);
		}
	}


	@Override
	public void onErrorCallBack(String errorMsg, String url, int actionId) {
		// A failed version request is logged and goes on as a refused one does, after the 3 s.
		VolleyLog.e("error",errorMsg);
		startCountTime();
	}
}
