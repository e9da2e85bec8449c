/*
 * Keeps the logged-in user and the chosen city in ShareData under six fixed keys. saveUserInfo and
 * clearUserData write and blank the four user keys together, while saveCity writes the two city
 * keys. Clearing the user leaves the city selected. Each getter reads its key back, and getUserID
 * maps a blank id to "-1".
 */
package cn.solvavan.app.userdata;

import cn.solvavan.app.bean.LoginedBean;
import cn.solvavan.app.bean.ShareCityBean;

import com.zalleria.library.tools.sharedata.ShareData;

/**
 * 登录用户和所选城市，保存在本地（ShareData）。未登录时用户id为"-1"
 */
public class UserData {

    private static final String USER_ID = "user_id";
    private static final String USER_NAME = "user_name";
    private static final String MOBILE = "user_mobile";
    private static final String PERSON_TOKEN = "user_person_token";
    private static final String CITY_ID = "city_id";
    private static final String CITY_NAME = "city_name";

    public static void saveUserInfo(LoginedBean loginedBean) {
        LoginedBean.DataEntity data = loginedBean.getData();
        ShareData.setShareStringData(USER_ID, data.getId());
        ShareData.setShareStringData(USER_NAME, data.getUserName());
        ShareData.setShareStringData(MOBILE, data.getMobile());
        // The approval status from login goes into the key that setTokenPerson later overwrites,
        // once an identity submit changes it.
        ShareData.setShareStringData(PERSON_TOKEN, data.getIdentityApprove());
    }

    public static void clearUserData() {
        for (String key : new String[]{USER_ID, USER_NAME, MOBILE, PERSON_TOKEN}) {
            // The keys are blanked rather than removed, so getUserID falls back to "-1"
            // afterwards.
            ShareData.setShareStringData(key, "");
        }
    }

    public static String getUserID() {
        String id = ShareData.getShareStringData(USER_ID);
        // An empty stored id, for example after clearUserData, becomes "-1". Any other value is
        // returned unchanged.
        return id.length() == 0 ? "-1" : id;
    }

    public static String getStrUserID() {
        // Returns exactly what getUserID returns, including the "-1" fallback.
        return getUserID();
    }

    public static String getUserName() {
        return ShareData.getShareStringData(USER_NAME);
    }

    public static String getMobile() {
        return ShareData.getShareStringData(MOBILE);
    }

    /**
     * 实名认证状态："0"未认证，"1"已认证，"2"审核驳回，其他为认证中
     */
    public static String getPersonToken() {
        return ShareData.getShareStringData(PERSON_TOKEN);
    }

    public static void setTokenPerson(String token) {
        ShareData.setShareStringData(PERSON_TOKEN, token);
    }

    public static void saveCity(ShareCityBean city) {
        ShareData.setShareStringData(CITY_ID, city.getCityId());
        ShareData.setShareStringData(CITY_NAME, city.getCityName());
    }

    public static String getCityId() {
        return ShareData.getShareStringData(CITY_ID);
    }

    public static String getCityName() {
        return ShareData.getShareStringData(CITY_NAME);
    }
}
