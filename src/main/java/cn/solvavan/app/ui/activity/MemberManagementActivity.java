package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvavan.app.R;
import cn.solvavan.app.adapter.PhotoBaseAdapter;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.MemberUserInfoBean;
import cn.solvavan.app.bean.MoneyBean;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.bean.UploaderImageBean;
import cn.solvavan.app.model.MemberManagermentModel;
import cn.solvavan.app.model.SavePhotoModel;
import cn.solvavan.app.model.UploadImageModel;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.CommonUtil;
import cn.solvavan.app.utils.MD5;
import cn.solvavan.app.utils.ShareUtils;
import cn.solvavan.app.utils.UtilTools;
import cn.solvavan.app.widget.UpLoadDialog;

import com.zalleria.library.view.dialogplus.DialogPlus;
import com.zalleria.library.view.dialogplus.OnItemClickListener;

import commonlibrary.response.InterfaceLoadData;
import commonlibrary.utils.ImageUtil;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.Response;
import commonlibrary.volley.UpLoaderParam;

import java.io.File;

/**
 * 会员管理
 */
public class MemberManagementActivity extends BaseActivity implements View.OnClickListener, InterfaceLoadData ,Response.LoadingListener{

    /**
     * Action ids passed to the upload and save models; loadNetData uses them to tell the responses
     * apart.
     */
    private static final int PHOTO = 1212;
    private static final int SAVE_PHOTO = 123;
    /**
     * The invitation code is appended directly after the final "=", so the value must already be
     * URL-safe.
     */
    private static final String SHAREURL = "http://share.example/wap/phone/login/do.jsp?method=registerRC&recommendCode=";
    private ImageView mPortrait;
    private TextView mNickName;
    private TextView mInvitationCode;
    private TextView mMileage;
    private TextView mSaveFuel;
    private String invitationCode;
    private String photoPath;
    private LinearLayout ll_member_management_account;
    private LinearLayout ll_member_management_coupon;
    private LinearLayout ll_member_management_websiteletter;
    private LinearLayout llOrder;
    private ProgressDialog pd;
    private static final int UPDATE = 1233;
    private static final int UPDATE_CANCEL = 1515;
    private UpLoadDialog upLoadDialog;
    private String totalRentHours;
    private String fuel;
    private TextView tv_member_management_totaltime;
    private TextView tv_reduce_emission;
    /**
     * Placeholder shown when a statistic (hours, fuel, emissions) comes back empty.
     */
    private String nodata = "--";
    private TextView tv_no_authentication;
    private TextView mTvNoReadCount;
    private LinearLayout llFp;
    private TextView tvCouponSize;
    /**
     * Last user record from the server; null until the first findUser response arrives. onEvent
     * adjusts its balance in place.
     */
    private MemberUserInfoBean.DataEntity entryData;
    private TextView tvMemberManagementMoney;
    private String emissions;
    private String authent;
    private LinearLayout llUserInfoToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_management);
        initView();
    }

    /**
     * Requests the member record; the response comes back to loadNetData under
     * R.layout.activity_member_management as its action id.
     */
    private void getUserInfo() {
        RequestMap requestMap = new RequestMap();

        String userId = UserData.getStrUserID();
        requestMap.put("id", userId);
        // getToken is given the map before the token entry is added, so any extra parameter must
        // be put ahead of this line.
        String token = MD5.getToken("interface/ucenter/findUser", requestMap);
        requestMap.put("token", token);
        new MemberManagermentModel(this, requestMap, R.layout.activity_member_management);
    }

    private void initView() {
        mPortrait = (ImageView) findViewById(R.id.iv_member_management_portrait);
        mPortrait.setOnClickListener(this);
        mNickName = (TextView) findViewById(R.id.tv_member_management_nickname);
        mInvitationCode = (TextView) findViewById(R.id.tv_member_management_invitationcode);
        mMileage = (TextView) findViewById(R.id.tv_member_management_mileage);
        mSaveFuel = (TextView) findViewById(R.id.tv_member_management_savefuel);
        mTvNoReadCount = (TextView) findViewById(R.id.tv_no_read);
        mInvitationCode.setOnClickListener(this);

        tv_member_management_totaltime = (TextView) findViewById(R.id.tv_member_management_totaltime);
        tv_reduce_emission = (TextView) findViewById(R.id.tv_reduce_emission);


        ll_member_management_account = (LinearLayout) findViewById(R.id.ll_member_management_account);
        ll_member_management_account.setOnClickListener(this);
        ll_member_management_coupon = (LinearLayout) findViewById(R.id.ll_member_management_coupon);
        ll_member_management_coupon.setOnClickListener(this);
        ll_member_management_websiteletter = (LinearLayout) findViewById(R.id.ll_member_management_websiteletter);
        ll_member_management_websiteletter.setOnClickListener(this);

        tv_no_authentication = (TextView) findViewById(R.id.tv_no_authentication);
        llOrder = (LinearLayout) findViewById(R.id.ll_order);
        llOrder.setOnClickListener(this);
        llFp = (LinearLayout) findViewById(R.id.ll_fp);
        llFp.setOnClickListener(this);

        llUserInfoToken = (LinearLayout) findViewById(R.id.ll_userinfo_token);
        llUserInfoToken.setOnClickListener(this);

        tvCouponSize = (TextView) findViewById(R.id.tv_coupon_size);
        tvMemberManagementMoney = (TextView) findViewById(R.id.tv_member_money);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_member_management_portrait:
                showDialog();
                break;
            case R.id.tv_member_management_invitationcode:
                // Sharing is skipped until the user info response has filled invitationCode.
                if (isNotEmpty(invitationCode))
                ShareUtils.share(this, "#示例租车# #领取优惠券#", "使用邀请码"+invitationCode+"注册示例车即得¥58代金券。", SHAREURL+invitationCode, null);
                break;

            case R.id.ll_member_management_account:
                // Before the user record has loaded, the account screen is opened with null.
                if (entryData != null) {
                    EvAccountActivity.skiptoEvAccountActivity(this,entryData);
                }else {
                    EvAccountActivity.skiptoEvAccountActivity(this,null);
                }

                break;
            case R.id.ll_member_management_coupon:
                gotoActivity(CouponActivity.class);
                break;
            case R.id.ll_member_management_websiteletter:
                gotoActivity(WebsiteLetterActivity.class);
                break;
            case R.id.ll_order:
                gotoActivity(OrderListActivity.class);
                break;
            case R.id.ll_userinfo_token:
                gotoActivity(UserInfoTokenActivity.class);
                break;
            case R.id.ll_fp:
                gotoActivity(InvoiceActivity.class);
                break;
        }
    }

    /**
     * Position 0 opens the camera, 1 the album and 2 only closes the dialog; keep these in step
     * with the row order of PhotoBaseAdapter.
     */
    private void showDialog() {

        DialogPlus dialog = DialogPlus.newDialog(this)
                .setAdapter(new PhotoBaseAdapter(this))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        switch (position) {
                            case 0:
                                UtilTools.getImageFromCamera(MemberManagementActivity.this);
                                dialog.dismiss();
                                break;
                            case 1:
                                UtilTools.getImageFromAlbum(MemberManagementActivity.this);
                                dialog.dismiss();
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                        }
                    }
                }).setExpanded(false).create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled picks are ignored. Request 1 carries a content Uri in the Intent; request 2
        // has no data and reads the shared temp photo file instead.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {

                Uri uri = data.getData();
                if (uri != null) {
                    // The Uri is resolved to a file path through the DATA column, because the
                    // upload takes a File.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    @SuppressWarnings("deprecation")
                    Cursor cursor = managedQuery(uri, proj, null, null, null);
                    // A provider may give no cursor, no row or no path: then there is no file.
                    String path = cursor != null && cursor.moveToFirst()
                            ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
                    File file = path != null ? new File(path) : null;
                    if (file != null && file.exists()) {
                        uploadImage(file);
                    }
                }

            } else if (requestCode == 2) {
                String imagePhoto = ImageUtil.getTempPhotoPath();
                File file = new File(imagePhoto);
                if (file.exists()) {
                    uploadImage(file);
                }
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            getMenuInflater().inflate(R.menu.set_member, menu);
        }
        // Returning true keeps the settings menu visible.
        return true;
    }

    /**
     * The dialog runs 0 to 100 to match the percentage worked out in onLoading; it is closed by
     * the handler when 100 is reached.
     */
    private void uploadImage(File file) {
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在上传图片...");
        pd.setProgress(0);
        pd.setMax(100);
        pd.setCancelable(true);
        pd.show();
        UpLoaderParam requestMap = new UpLoaderParam();
        requestMap.setLoadingListener(this);
        requestMap.setIsAes(false);
        // "Filedata" is the form field name the upload request sends the file under.
        requestMap.put("Filedata", file);
        new UploadImageModel(this, requestMap, PHOTO);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_set) {
            gotoActivity(SettingActivity.class);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void loadNetData(Object o, int actionId) {
        switch (actionId) {
            case PHOTO: {//上传头像
                UploaderImageBean uploaderImageBean = (UploaderImageBean) o;
                String code = uploaderImageBean.getCode();
                if (code.equals("10000")) {
                    UploaderImageBean.DataEntity item = uploaderImageBean.getData();
                    // Kept in a field because the SAVE_PHOTO response needs the same path to
                    // redraw the portrait.
                    photoPath = item.getRelativePath();
                    if (isNotEmpty(photoPath)) {
                        RequestMap requestMap = new RequestMap();
                        requestMap.setShowNetDialog(this);
                        String userId = UserData.getStrUserID();
                        requestMap.put("customerId", userId);
                        requestMap.put("headImgPath", photoPath);
                        String token = MD5.getToken("interface/ucenter/saveHeadImg", requestMap);
                        requestMap.put("token", token);
                        new SavePhotoModel(this, requestMap, SAVE_PHOTO);
                    }
                }
                break;
            }
            case SAVE_PHOTO: {//保存头像至个人信息
                StatusBean statusBean = (StatusBean) o;
                String code2 = statusBean.getCode();
                if (code2.equals("10000")) {
                    if (isNotEmpty(photoPath)) {
                        CommonUtil.loadNetImageOption(photoPath, mPortrait, CommonUtil.OPTIONS_HEADPHOTO);
                    }

                }
                break;
            }
            // User info response. Each view is set only when its value is present, so an empty
            // field keeps whatever was shown before, apart from hours, fuel and emissions, which
            // fall back to nodata.
            case R.layout.activity_member_management: {

                MemberUserInfoBean memberUserInfoBean = (MemberUserInfoBean) o;
                String code1 = memberUserInfoBean.getCode();
                if (code1.equals("10000")) {
                    MemberUserInfoBean.DataEntity data = memberUserInfoBean.getData();
                    entryData = data;
                    String imagePath = data.getImgPath();
                    String mobile = data.getMobile();
                    String nickName = data.getNickName();
                    invitationCode = data.getInvitationCode();
                    String couponseZize = data.getCouponsize();
                    String messize = data.getMesssize();
                    String identityApprove = data.getIdentityApprove();


                    totalRentHours = data.getTotalRentHours();//订单累积
                    fuel = data.getFuel();//省油
                    authent = data.getAuditStatus();//认证
                    emissions = data.getEmissions();//减排
                    if (isNotEmpty(messize)) {
                        mTvNoReadCount.setText(messize);
                    }


                    if (isNotEmpty(totalRentHours)) {

                        tv_member_management_totaltime.setText(totalRentHours + "h");
                    } else {
                        tv_member_management_totaltime.setText(nodata);
                    }

                    if (isNotEmpty(fuel)) {
                        mSaveFuel.setText(fuel + "L");
                    } else {
                        mSaveFuel.setText(nodata);
                    }


                    if (isNotEmpty(identityApprove)) {
                        // The status is also cached in UserData. "0" means not verified, "1"
                        // verified, "2" rejected, and any other value is shown as under review.
                        UserData.setTokenPerson(identityApprove);//认证
                        if (identityApprove.equals("0")) {
                            tv_no_authentication.setText("未认证");
                        } else if (identityApprove.equals("1")) {
                            tv_no_authentication.setText("已认证");
                        } else if (identityApprove.equals("2")) {
                            tv_no_authentication.setText("审核驳回");
                        } else {
                            tv_no_authentication.setText("认证中");
                        }
                    }

                    String money = data.getRemainMoney();//账户余额
                    if (!TextUtils.isEmpty(money)) {
                        // A negative balance (the string contains "-") is drawn in main_color, any
                        // other in black. The same logic is repeated in onResume.
                        if (money.contains("-")) {
                            tvMemberManagementMoney.setTextColor(getResources().getColor(R.color.main_color));
                            tvMemberManagementMoney.setText("¥" + money);
                        } else {
                            tvMemberManagementMoney.setTextColor(getResources().getColor(R.color.black));
                            tvMemberManagementMoney.setText("¥" + money);
                        }

                    }

                    if (isNotEmpty(emissions)) {
                        mMileage.setText(emissions + "kg");
                    } else {
                        mMileage.setText(nodata);
                    }

                    if (!TextUtils.isEmpty(couponseZize)) {
                        tvCouponSize.setText(couponseZize);
                    }
                    if (!TextUtils.isEmpty(imagePath)) {
                        CommonUtil.loadNetImageOption(imagePath, mPortrait, CommonUtil.OPTIONS_HEADPHOTO);
                    }
                    if (!TextUtils.isEmpty(mobile)) {
                        int leanght = mobile.length();
                        StringBuilder sb = new StringBuilder();
                        // 手机号中间位用*遮挡
                        if (leanght > 4) {
                            for (int i = 0; i < leanght; i++) {
                                char item = mobile.charAt(i);
                                String indexContent = String.valueOf(item);
                                if (i > 2 && i < leanght - 4) {
                                    sb.append("*");
                                } else {
                                    sb.append(indexContent);
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(nickName)) {
                            String jiami = sb.toString();
                            mNickName.setText(nickName + " " + (isNotEmpty(jiami) ? jiami : mobile));
                        } else if (isNotEmpty(mobile)) {
                            mNickName.setText(mobile);
                        } else {
                            String strMobile = UserData.getMobile();
                            if (isNotEmpty(strMobile))
                                mNickName.setText(strMobile);
                        }
                    }
                    if (!TextUtils.isEmpty(invitationCode)) {
                        mInvitationCode.setText("邀请码：" + invitationCode);
                    }

                }

                break;
            }
        }
    }

    /**
     * Called with byte counts during upload. Each call starts a thread that waits one second, then
     * posts the percentage to the main-thread handler; for example 512 of 2048 gives 25.
     */
    @Override
    public void onLoading(final long count, final long current) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int progres = (int) (current * 100 / count);
                transData(progres, MemberManagementActivity.this.handler);

            }
        }.start();
    }

    /**
     * Exactly 100 closes the progress dialog; 0 sends nothing, so the bar only moves once some
     * data has been sent.
     */
    public void transData(int progres,Handler handler){
        if (progres == 100) {
            Message message = Message.obtain();
            message.obj = progres;
            message.what = UPDATE_CANCEL;
            handler.sendMessage(message);
        } else if (progres > 0) {
            Message message = Message.obtain();
            message.obj = progres;
            message.what = UPDATE;
            handler.sendMessage(message);
        }
    }

    /**
     * Created with the activity on the main thread, so pd is only touched there, never from the
     * upload threads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE:
                    int progress = (int) msg.obj;
                    pd.setProgress(progress);
                    break;
                case UPDATE_CANCEL:
                    pd.dismiss();
                    break;
            }
        }
    };

    /**
     * The member data is reloaded on every return to this screen. A user id of "-1" means nobody
     * is logged in, so the login screen is opened instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!UserData.getUserID().equals("-1")) {
            getUserInfo();
        }else {
            gotoActivity(LoginActivity.class);
        }

        // Redraws the cached balance right away, including any amount added by onEvent, before the
        // fresh response arrives.
        if (entryData != null) {
            String money = entryData.getRemainMoney();//账户余额
            if (!TextUtils.isEmpty(money)) {
                if (money.contains("-")) {
                    tvMemberManagementMoney.setTextColor(getResources().getColor(R.color.main_color));
                    tvMemberManagementMoney.setText("¥" + money);
                } else {
                    tvMemberManagementMoney.setTextColor(getResources().getColor(R.color.black));
                    tvMemberManagementMoney.setText("¥" + money);
                }

            }
        }
    }

    /**
     * Adds a balance change to the cached record only. A balance that is not a whole number, such
     * as "12.50", makes Integer.valueOf throw, and the balance is then left as it was.
     */
    public void onEvent(MoneyBean moneyBean){
        int money = moneyBean.getCountMoney();
        if (entryData != null) {
            String strMoney = entryData.getRemainMoney();
            if (isNotEmpty(strMoney)) {
                try {
                    Integer mon = Integer.valueOf(strMoney);
                    int plushMoney = mon + money;
                    entryData.setRemainMoney(String.valueOf(plushMoney));
                } catch (Exception e) { }
            }
        }
    }
}
