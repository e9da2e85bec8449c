/*
 * Lets a user submit identity details: a real name, an ID number, a driving licence photo and a
 * photo holding the ID card. On create it fetches the current approval state and, depending on it,
 * unlocks the form or locks it and fills it with the stored name, masked number and images.
 * Tapping a photo row records the slot in TYPE and opens a chooser; the chosen picture is uploaded
 * at once, and the returned relative path is kept and marked on the ImageView tag. Submission
 * validates the form, sends the name, number and both relative paths, and closes the screen on
 * success. Every network reply comes back through loadNetData, told apart by action id.
 */
package cn.solvavan.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.solvavan.app.R;
import cn.solvavan.app.adapter.PhotoBaseAdapter;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.bean.UploaderImageBean;
import cn.solvavan.app.bean.UserInfoTokenBean;
import cn.solvavan.app.model.UploadImageModel;
import cn.solvavan.app.model.UserInfoTokenModel;
import cn.solvavan.app.model.UserTokenInfoComitModel;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.CommonUtil;
import cn.solvavan.app.utils.MD5;
import cn.solvavan.app.utils.UtilTools;

import com.zalleria.library.view.ClearableEditText;
import com.zalleria.library.view.dialogplus.DialogPlus;
import com.zalleria.library.view.dialogplus.OnItemClickListener;

import commonlibrary.response.InterfaceLoadData;
import commonlibrary.utils.ImageUtil;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.Response;
import commonlibrary.volley.UpLoaderParam;

import java.io.File;

/**
 * Implements InterfaceLoadData to receive every reply, and Response.LoadingListener so that upload
 * progress reaches onLoading.
 */
public class UserInfoTokenActivity extends BaseActivity implements InterfaceLoadData, Response.LoadingListener {


    @InjectView(R.id.et_user_name)
    ClearableEditText etUserName;
    @InjectView(R.id.et_user_num)
    ClearableEditText etUserNum;
    @InjectView(R.id.tv_up_user_car_img)
    TextView tvUpUserCarImg;
    @InjectView(R.id.tv_up_user_token_img)
    TextView tvUpUserTokenImg;
    @InjectView(R.id.tv_comit)
    TextView tvComit;
    @InjectView(R.id.iv_car_card)
    ImageView ivCarCard;
    @InjectView(R.id.iv_user_card)
    ImageView ivUserCard;
    @InjectView(R.id.rl_up_user_car_img)
    RelativeLayout rlUpUserCarImg;
    @InjectView(R.id.rl_up_user_token_img)
    RelativeLayout rlUpUserTokenImg;

    /**
     * Filled by isCanUpLoader from the two text fields and read by uploadTokenImage, so validation
     * must run before the submit request is built.
     */
    private String userName;
    private String userInfoNum;

    /**
     * The local files last chosen for each slot; they only serve as the source handed to
     * uploadImage.
     */
    private File carFile;
    private File userTokenFile;

    /**
     * Server image addresses from the fetched record; isCanUpLoader accepts them in place of a
     * fresh upload for the same slot.
     */
    private String driverImage;
    private String idCardImage;
    /**
     * Relative paths from a successful upload reply in loadNetData; these are the image values
     * sent on submit.
     */
    private String carUrlPath;
    private String userTokenImagePath;

    /**
     * TYPE records which slot the pending photo pick is for. CAR_CARD and USER_INFO also serve as
     * the upload action ids matched in loadNetData, and as ImageView tags, so
     * all three uses must keep the same values.
     */
    private int TYPE = 0;
    private final int CAR_CARD = 1;
    private final int USER_INFO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_token);
        // Must follow setContentView so the views exist when bound; every later call here uses the
        // bound fields.
        ButterKnife.inject(this);
        setToolBarBackground(R.color.red_person);
        setStatusBarColor(Color.rgb(230, 92, 47));
        setLeftToolBarImage(R.drawable.icon_left_white_back);
        // The form starts editable; the fetched approval state may lock it later.
        setTextEditAble(true);
        getUserTokenInfo();
    }

    /**
     * Toggles focus, touch focus and clicks on both text fields together. It also swaps the two
     * photo captions between an upload prompt when editable and a plain title when locked.
     */
    private void setTextEditAble(boolean isEditAble) {
        etUserName.setFocusable(isEditAble);
        etUserNum.setFocusable(isEditAble);
        etUserNum.setClickable(isEditAble);
        etUserName.setClickable(isEditAble);
        etUserNum.setFocusableInTouchMode(isEditAble);
        etUserName.setFocusableInTouchMode(isEditAble);
        etUserName.setClickable(isEditAble);
        etUserNum.setClickable(isEditAble);
        if(isEditAble){
            tvUpUserCarImg.setText("上传驾驶证照片");
            tvUpUserTokenImg.setText("上传手持身份证照片");
        }else{
            tvUpUserCarImg.setText("驾驶证照片");
            tvUpUserTokenImg.setText("手持身份证照片");
        }
    }

    /*get the need info*/
    private void getUserTokenInfo() {
        String userId = UserData.getStrUserID();
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("id", userId);
        // The token is put last, after id, so the map handed to MD5.getToken already holds the
        // other parameter.
        requestMap.put("token", MD5.getToken("interface/ucenter/identityMessage", requestMap));
        // The layout id serves as the action id; the reply arrives in loadNetData under that case.
        new UserInfoTokenModel(this, requestMap, R.layout.activity_userinfo_token);
    }


    @OnClick(R.id.rl_up_user_car_img)
    public void setSelectPhoto() {
        TYPE = CAR_CARD;
        showDialog();
    }

    @OnClick(R.id.rl_up_user_token_img)
    public void setUserSelectPhoto() {
        TYPE = USER_INFO;
        showDialog();
    }

    @OnClick(R.id.tv_comit)
    public void comitPhoto() {
        String strContent = tvComit.getText().toString();
        String str = getResources().getString(R.string.userinfo_comit);
        // Submission is gated by the button label, which loadNetData rewrites per approval state.
        // Only a label containing the userinfo_comit string lets the form be checked and sent.
        if (strContent.contains(str)) {
            if (isCanUpLoader()) {
                uploadTokenImage();
            }
        }
    }

    /**
     * Checks in order: name, ID number, the number's format via CommonUtil.isPersonToken, then a
     * licence photo and an ID photo. The first failing check shows its toast and returns false. A
     * photo counts if its ImageView carries the slot tag set after an upload, or if the fetched
     * record already had that image.
     */
    private boolean isCanUpLoader() {
        userName = etUserName.getText().toString();
        userInfoNum = etUserNum.getText().toString();

        if (!TextUtils.isEmpty(userName)) {
            if (!TextUtils.isEmpty(userInfoNum)) {
                boolean isPerNumer = CommonUtil.isPersonToken(userInfoNum);
                if (!isPerNumer) {
                    toast("请输入正确是身份证号码");
                    return false;
                }
                // Example: a fresh licence upload with the ID photo only on the server still
                // passes, through the idCardImage fallback below.
                if ((ivCarCard.getTag() != null) && ((Integer) ivCarCard.getTag() == CAR_CARD)) {
                    if ((ivUserCard.getTag() != null) && ((Integer) ivUserCard.getTag() == USER_INFO)) {
                        return true;
                    } else {
                        if (isNotEmpty(idCardImage)) {
                            return true;
                        } else {
                            toast("请选择身份证图片");
                        }
                    }
                } else {
                    if (isNotEmpty(driverImage)) {
                        if (((ivUserCard.getTag() != null) && ((Integer) ivUserCard.getTag() == USER_INFO)) || isNotEmpty(idCardImage)) {
                            return true;
                        } else {
                            toast("请选择身份证图片");
                        }
                    } else {
                        toast("请选择驾驶证图片");
                    }
                }
            } else {
                toast("请输入身份证号码");
            }
        } else {
            toast("请输入真实姓名");
        }
        return false;
    }

    /**
     * Only RESULT_OK is handled. Request 1 resolves a content Uri to a file path through the DATA
     * column; request 2 reads the fixed path from ImageUtil.getTempPhotoPath(). In both cases TYPE
     * picks the slot, and a file that does not exist is dropped without upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                Uri uri = data.getData();
                if (uri != null) {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = managedQuery(uri, proj, null, null, null);
                    // A provider may give no cursor, no row or no path: then nothing is picked.
                    String path = cursor != null && cursor.moveToFirst()
                            ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
                    if (path == null) {
                        return;
                    }
                    // Any TYPE other than CAR_CARD, including the initial 0, fills the ID-photo
                    // slot.
                    if (TYPE == CAR_CARD) {
                        carFile = new File(path);
                        if (carFile.exists()) {
                            uploadImage(carFile);
                        }
                    } else {
                        userTokenFile = new File(path);
                        if (userTokenFile.exists()) {
                            uploadImage(userTokenFile);
                        }
                    }
                }
            } else if (requestCode == 2) {
                String imagePhoto = ImageUtil.getTempPhotoPath();
                if (TYPE == CAR_CARD) {
                    carFile = new File(imagePhoto);
                    if (carFile.exists()) {
                        uploadImage(carFile);
                    }
                } else {
                    userTokenFile = new File(imagePhoto);
                    if (userTokenFile.exists()) {
                        uploadImage(userTokenFile);
                    }
                }
                Toast.makeText(getApplicationContext(), imagePhoto, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Message codes for handler: one updates the bar, the other dismisses the dialog.
     */
    private static final int UPDATE = 1233;
    private static final int UPDATE_CANCEL = 1515;

    private ProgressDialog pd;
    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch pd.
     * It acts on whatever dialog pd holds at that moment, which is the one from the latest
     * uploadImage.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE:
                    // obj carries a percentage from 1 to 99, boxed by transData.
                    int progress = (Integer) msg.obj;
                    pd.setProgress(progress);// 改变进度

                    break;
                case UPDATE_CANCEL:
                    pd.dismiss();// 关闭ProgressDialog
                    break;
            }
        }
    };


    /**
     * Relies on isCanUpLoader having just refreshed userName and userInfoNum. The two image
     * parameters are the relative paths from upload replies; a slot not uploaded since the screen
     * opened leaves its value unset.
     */
    private void uploadTokenImage() {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        String userId = UserData.getStrUserID();
        requestMap.put("id", userId);
        requestMap.put("name", userName);
        requestMap.put("idCardNo", userInfoNum);
        requestMap.put("driverLicenseImg", carUrlPath);
        requestMap.put("idCardImg", userTokenImagePath);
        requestMap.put("token", MD5.getToken("interface/ucenter/updateIdentityMessage", requestMap));
        // The reply is routed to the R.id.tv_comit case of loadNetData.
        new UserTokenInfoComitModel(this, requestMap, R.id.tv_comit);
    }

    /**
     * Each upload opens a new progress dialog. Passing TYPE as the action id routes the reply to
     * the CAR_CARD or USER_INFO case in loadNetData.
     */
    private void uploadImage(File file) {
        // Each call replaces pd, so the handler drives only the newest dialog. setMax(100) matches
        // the percentage computed in onLoading.
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在上传图片...");
        pd.setProgress(0);
        pd.setMax(100);
        pd.setCancelable(true);
        pd.show();

        UpLoaderParam requestMap = new UpLoaderParam();
        // Byte progress of this upload is reported to onLoading.
        requestMap.setLoadingListener(this);
        requestMap.setIsAes(false);
        requestMap.put("Filedata", file);
        new UploadImageModel(this, requestMap, TYPE == CAR_CARD ? CAR_CARD : USER_INFO);
    }

    /**
     * Positions index the rows of PhotoBaseAdapter: 0 calls the camera helper, 1 the album helper,
     * and 2 only closes. The caller has already set TYPE, so onActivityResult knows which slot the
     * picture belongs to.
     */
    private void showDialog() {
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setAdapter(new PhotoBaseAdapter(this))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        switch (position) {
                            case 0:
                                UtilTools.getImageFromCamera(UserInfoTokenActivity.this);
                                dialog.dismiss();
                                break;
                            case 1:
                                UtilTools.getImageFromAlbum(UserInfoTokenActivity.this);
                                dialog.dismiss();
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .setExpanded(false)
                .create();
        dialog.show();
    }

    @Override
    public void loadNetData(Object o, int actionId) {
        switch (actionId) {
            case R.layout.activity_userinfo_token:
                UserInfoTokenBean userInfoTokenBean = (UserInfoTokenBean) o;
                if (userInfoTokenBean.getCode().equals("10000")) {
                    UserInfoTokenBean.DataEntity localData = userInfoTokenBean.getData();
                    if (localData != null) {

                        String releaseUserName = localData.getName();

                        String strToken = localData.getIdentityApprove();

                        // The approval state is saved to UserData first. States 0 and 2 unlock the
                        // form and break out of the switch, so setData does not run. States 1 and
                        // 3 lock the form and fall through to setData, as do an empty or unknown
                        // state.
                        if (!TextUtils.isEmpty(strToken)) {
                            UserData.setTokenPerson(strToken);
                            if (strToken.equals("0")) {
                                setTextEditAble(true);
                                tvComit.setText("提交");
                                rlUpUserCarImg.setClickable(true);
                                rlUpUserTokenImg.setClickable(true);
                                break;
                            } else if (strToken.equals("1")) {
                                tvComit.setText("已认证");
                                setTextEditAble(false);
                                rlUpUserCarImg.setClickable(false);
                                rlUpUserTokenImg.setClickable(false);
                            } else if (strToken.equals("2")) {
                                setTextEditAble(true);
                                tvComit.setText("审核驳回重新提交");
                                rlUpUserCarImg.setClickable(true);
                                rlUpUserTokenImg.setClickable(true);
                                break;
                            } else if (strToken.equals("3")) {
                                tvComit.setText("认证中");
                                setTextEditAble(false);
                                rlUpUserCarImg.setClickable(false);
                                rlUpUserTokenImg.setClickable(false);
                            }
                        }

                        setData(localData, releaseUserName);
                    }
                }
                break;
            case R.id.tv_comit:
                StatusBean statusBean = (StatusBean) o;
                if (statusBean.getCode().equals("10000")) {
                    // A successful submission closes the screen.
                    finish();
                }
                break;
            // The tag tells isCanUpLoader that a new licence
            // photo exists.
            case CAR_CARD: {
                UploaderImageBean uploaderImageBean = (UploaderImageBean) o;
                if (uploaderImageBean.getCode().equals("10000")) {
                    UploaderImageBean.DataEntity item = uploaderImageBean.getData();
                    carUrlPath = item.getRelativePath();
                    if (isNotEmpty(carUrlPath)) {
                        ivCarCard.setTag(CAR_CARD);
                        CommonUtil.loadNetImageOption(carUrlPath, ivCarCard, CommonUtil.OPTIONS_DEAFAULT);
                    }
                }
                break;
            }
            // Works like CAR_CARD for the ID photo; the tag set here is what isCanUpLoader checks
            // against USER_INFO.
            case USER_INFO: {
                UploaderImageBean userTokenImageBean = (UploaderImageBean) o;
                if (userTokenImageBean.getCode().equals("10000")) {
                    UploaderImageBean.DataEntity item = userTokenImageBean.getData();
                    userTokenImagePath = item.getRelativePath();
                    if (isNotEmpty(userTokenImagePath)) {
                        ivUserCard.setTag(USER_INFO);
                        CommonUtil.loadNetImageOption(userTokenImagePath, ivUserCard, CommonUtil.OPTIONS_DEAFAULT);
                    }
                }
                break;
            }
        }
    }


    /**
     * Caches both server image addresses for the fallback in isCanUpLoader and shows them with
     * OPTIONS_TOKEN. It fills the name only when one is present and shows the ID number masked.
     */
    private void setData(UserInfoTokenBean.DataEntity localData, String releaseUserName) {
        driverImage = localData.getDriverLicenseImg();
        if (!TextUtils.isEmpty(releaseUserName)) {
            etUserName.setText(releaseUserName);
        }
        CommonUtil.loadNetImageOption(driverImage, ivCarCard, CommonUtil.OPTIONS_TOKEN);
        idCardImage = localData.getIdCardImg();
        CommonUtil.loadNetImageOption(idCardImage, ivUserCard, CommonUtil.OPTIONS_TOKEN);
        String idCardNunber = localData.getIdCardNo();
        if (!TextUtils.isEmpty(idCardNunber)) {
            // 隐藏身份证号中间部分，保留前三位和后四位
            int totallength = idCardNunber.length();
            int splitendLenght = totallength - 4;
            if ((splitendLenght > 3) && (totallength > 4)) {
                String middle = idCardNunber.substring(3, splitendLenght);
                int middleLenght = middle.length();
                for (int i = 0; i < middleLenght; i++) {
                    char strItem = middle.charAt(i);
                    middle = middle.replace(String.valueOf(strItem), "*");
                }
                String startMiddle = idCardNunber.substring(3, splitendLenght);
                idCardNunber = idCardNunber.replace(startMiddle, middle);
            }
            etUserNum.setText(idCardNunber);
        }
    }

    @Override
    public void onLoading(final long count, final long current) {
        new Thread() {
            public void run() {
                super.run();
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int progres = (int) (current * 100 / count);

                transData(progres, handler);
            }
        }.start();
    }

    /**
     * Exactly 100 dismisses the dialog without setting the bar, 1 to 99 updates it, and 0 or any
     * other value sends nothing.
     */
    public void transData(int progres, Handler handler) {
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

}
