/*
 * Builds the REST endpoint strings from the base address stored under PrefKeys.baseUrl, plus one
 * fixed OAuth token address. baseUrl is read through SpHelper when the class loads, and a
 * preference listener keeps it current afterwards. rootUrl and every route derived from it are
 * computed once during class initialization, so they carry the address present at that moment.
 */
package com.fenlanor.mclient.api;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenlanor.mclient.client.utils.LogUtil;
import com.fenlanor.mclient.util.SpHelper;

/**
 * 类名    Urls
 * 功能    Api路由地址，根地址取自保存的 base_url
 * 变量    无
 */
public class Urls {


    /**
     * Runs before the static block, since static initializers execute in textual order. An absent
     * key yields the empty default, which makes each route a bare path such as "/user/login".
     */
    public static String baseUrl = (String) SpHelper.get(PrefKeys.baseUrl, "");
    static {
        //地址改变
        SpHelper.setChangeListener(PrefKeys.baseUrl, new SharedPreferences.OnSharedPreferenceChangeListener(){
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sspPref, String key){
                // Only changes to the base-address key are applied. Other keys reaching the
                // listener are ignored.
                if(TextUtils.equals(key,PrefKeys.baseUrl)){
                    baseUrl = sspPref.getString(key,"");
                    LogUtil.d("test setChangeListener","BASE_URL:"+baseUrl);
                }
            }
        });
    }

    //根Url
    public static final String rootUrl = baseUrl;
    /**
     * The only absolute address here; it does not depend on the stored base address.
     */
    public static final String oauthTokenUrl = "https://openapi.service.example/openapi/v1/oauth/token";
    public static final String loginUrl = rootUrl + "/user/login";
    public static final String freshDataUrl = rootUrl + "/api/fresh_data";
    public static final String tokensUrl = rootUrl + "/qiniu/tokens";
    public static final String faceTokenUrl = rootUrl + "/face/qiniu/token";
    /**
     * The empty-string concatenation leaves the value unchanged, so this holds the same text as
     * rootUrl, as does baseUrlSnapshot.
     */
    public static final String baseUrlText = rootUrl+"";
    //用户钥匙
    public static final String usergateAllUrl = rootUrl + "/usergate/all";
    public static final String usergateOpenUrl = rootUrl + "/usergate/open";                          //开门

    public static final String usergateUpdateUrl = rootUrl + "/usergate/update";
    public static final String usergateNormalUrl = rootUrl + "/usergate/normal";
    public static final String usergateScanUrl = rootUrl + "/usergate/scan/";                        //扫描二维码
    public static final String usergatePasswordUrl = rootUrl + "/usergate/password/";                 //门口机密码

    //申请记录
    public static final String userRecordUrl = rootUrl + "/user/record";

    public static final String userDndUrl = rootUrl + "/user/dnd";

    //默认房屋
    public static final String defroomUrl = rootUrl + "/user/defroom/";

    public static final String userRoomUrl = rootUrl + "/user/room";

    //转接电话
    public static final String transferUrl = rootUrl + "/user/transfer/";

    public static final String usergateShareUrl = rootUrl + "/usergate/share";
    public static final String baseUrlSnapshot = rootUrl+"";
    //远程申请钥匙
    public static final String roomrecordApplyUrl = rootUrl + "/roomrecord/apply";

    public static final String usergateGateUrl = rootUrl + "/usergate/gate";

    //获取城市列表
    public static final String regionUrl = rootUrl + "/region/get?level=2";
    public static final String regionProjectsUrl = rootUrl + "/region/projects";
    public static final String projectBuildingUrl = rootUrl + "/project/building";
    public static final String projectSearchUrl = rootUrl + "/project/search";
    public static final String roomrecordGetUrl = rootUrl + "/roomrecord/get";
    //根据栋获取户
    public static final String buildingRoomUrl = rootUrl + "/building/room";
    /**
     * 人脸注册提交信息
     */
    public static final String faceRegisterUrl = rootUrl + "/face/register";
    /**
     * 人脸信息管理
     */
    public static final String faceUrl = rootUrl + "/face";
}
