/*
 * Turns one stored server root into every base URL the app uses, and holds the relative endpoint
 * paths that are appended to those bases. init reads the saved root or the resource default, and
 * setServer saves a new one. Both go through apply, which rebuilds all static URL fields and
 * re-initializes the door-access client with the new openapi address. Until init runs, the base
 * and page fields are null.
 */
package com.solrevik.citizens;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlanor.mclient.client.ZghlMClient;

/**
 * 服务器地址配置：接口常量是相对路径，基地址由一个设置（服务器根地址）算出。
 * 根地址存在 SharedPreferences "api_config" 的 "server_root"，缺省取 R.string.server_root。
 */
public class ApiConfig {

    /**
     * A preference file used only for this setting, separate from SpHelper's zghl_mclient file.
     */
    private static final String PREFS = "api_config";
    private static final String KEY_SERVER_ROOT = "server_root";
    /**
     * The normalized root with no trailing slash; null before init.
     */
    private static String root;

    /** Java 后台（EasyHttp 的默认基地址） */
    public static String BASE_URL;
    /**
     * The Java base. setRoot assigns the same string to BASE_URL, keeping the two in step.
     */
    public static String BASE_URL_BY_JAVA;
    /** PHP 后台 */
    public static String BASE_URL_BY_PHP;
    /** 支付基地址 */
    public static String BASE_PAY_URL;
    /** 门禁 openapi 基地址 */
    public static String DOOR_ACCESS_URL;

    /** 极光推送别名前缀 */
    public static String ALIAS_ID = "citizens_";

    // H5 页面（随根地址更新）
    public static String USER_AGREEMENT;
    /**
     * All page URLs are built on BASE_URL_BY_PHP, so they change whenever the root does.
     */
    public static String ABOUT_NEWCITIZENS;
    public static String CONTACT_CUSTOMER;
    public static String IDENTITY_INFO;
    public static String REPAIR_RECORD;
    /** 后面直接拼 contractId */
    public static String RECORD_LIST;
    public static String ELECTRONIC_SIGN;

    /**
     * 读取保存的根地址并算出各基地址，应用启动时调用。
     */
    public static void init(Context context) {
        // A saved value wins; the resource string is used only when nothing has been saved.
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // apply runs on every start, including the first, so the door-access client is initialized
        // each launch.
        apply(context, sp.getString(KEY_SERVER_ROOT, context.getString(R.string.server_root)));
    }

    /**
     * 保存新的根地址（如 "http://127.0.0.1:8080"）并重新计算基地址。
     */
    public static void setServer(Context context, String root) {
        // commit writes synchronously, so the new root is on disk before the URLs are rebuilt and
        // before this method returns.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_SERVER_ROOT, root).commit();
        apply(context, root);
    }

    /** 当前服务器根地址 */
    public static String getServer() {
        // Returns the normalized form, so a root saved as "X/" reads back as "X".
        return root;
    }

    /** 算出各基地址，门禁客户端也用新的 openapi 地址重新授权 */
    private static void apply(Context context, String newRoot) {
        // Must come first: setRoot computes DOOR_ACCESS_URL, and the next call passes it on.
        // Reversing the two would hand the client the previous address, or null on the first
        // launch.
        setRoot(newRoot);
        // The app key and secret come from string resources; the last argument is passed as null.
        ZghlMClient.init(context, context.getString(R.string.door_access_appkey),
                context.getString(R.string.door_access_secret), DOOR_ACCESS_URL, null);
    }

    private static void setRoot(String newRoot) {
        // Removes only one trailing slash, so "X/" gives "X" and "X//" gives "X/".
        root = newRoot.endsWith("/") ? newRoot.substring(0, newRoot.length() - 1) : newRoot;
        // Every base ends with "/", so root "X" gives "X/java/", and the relative paths below must
        // not start with "/".
        BASE_URL_BY_JAVA = root + "/java/";
        BASE_URL = BASE_URL_BY_JAVA;
        BASE_URL_BY_PHP = root + "/php/";
        BASE_PAY_URL = root + "/pay/";
        // The door-access base that apply hands to ZghlMClient.init.
        DOOR_ACCESS_URL = root + "/openapi/";
        USER_AGREEMENT = BASE_URL_BY_PHP + "h5/agreement";
        ABOUT_NEWCITIZENS = BASE_URL_BY_PHP + "h5/about";
        CONTACT_CUSTOMER = BASE_URL_BY_PHP + "h5/contact";
        IDENTITY_INFO = BASE_URL_BY_PHP + "h5/identityInfo";
        REPAIR_RECORD = BASE_URL_BY_PHP + "h5/repairRecord";
        // Ends with the query key and "=", so callers append the contract id directly.
        RECORD_LIST = BASE_URL_BY_PHP + "h5/recordList?contractId=";
        ELECTRONIC_SIGN = BASE_URL_BY_PHP + "h5/electronicSign";
    }

    // ---------------- 登录 / 用户 ----------------
    public static final String GET_PHONE_CODE = "app/user/sendCode";
    /**
     * Endpoints are relative paths without a leading slash, joined to a base ending in "/":
     * BASE_URL_BY_JAVA + LOGIN_URL gives "X/java/app/user/login".
     */
    public static final String LOGIN_URL = "app/user/login";
    public static final String PWD_LOGIN = "app/user/pwdLogin";
    public static final String GET_LOGIN_RP_TOKEN = "app/user/loginRpToken";
    public static final String FACE_LOGIN = "app/user/faceLogin";
    public static final String UPDATE_PWD_CODE = "app/user/resetPwdCode";
    public static final String RESET_LOGIN_PASSWORD = "app/user/resetPwd";
    public static final String SET_LOGIN_PASSWORD = "app/user/setLoginPwd";
    public static final String LOGINOUT_URL = "app/user/logout";
    public static final String GET_USER_INFO = "app/user/info";
    public static final String UPDATE_USER_HEADER = "app/user/updateHead";
    public static final String UPDATE_PHONE_CODE = "app/user/updatePhoneCode";
    public static final String UPDATE_PHONE = "app/user/updatePhone";

    // ---------------- 实名认证 ----------------
    public static final String GET_RP_TOKEN = "app/auth/rpToken";
    /**
     * Nothing here ties an app/ path to a base; the caller picks the base.
     */
    public static final String GET_AUTH_RESULT = "app/auth/result";
    public static final String PHOTO_AUTH = "app/auth/photo";
    public static final String OCR_SCAN_FACE = "app/auth/ocrFace";
    public static final String OCR_SCAN_EMBLEM = "app/auth/ocrEmblem";
    public static final String CHANGE_INFO = "app/auth/changeInfo";

    // ---------------- 首页 / 房间 ----------------
    public static final String GET_USER_ROOM_LIST = "app/room/list";
    public static final String GET_BACKLOG = "app/room/backlog";
    public static final String BLUETOOTH_ALERT = "app/room/bluetoothAlert";
    /**
     * Shares the app/record prefix with DATA_RECORD and GPS_LOCATION, despite sitting in the home
     * group.
     */
    public static final String UPLOAD_CRASH_LOG = "app/record/crashLog";
    public static final String UPDATE_APP_URL = "app/version/latest";
    /** PHP 后台，%s 为 USER_ID */
    public static final String REMOTE_UNLOCK_URL = "lock/remoteUnlock/%s";
    /** PHP 后台 */
    public static final String OPEN_DOOR_SUCCESS = "lock/openResult";

    // ---------------- 智能门锁 / 蓝牙 / 身份证 ----------------
    public static final String SMART_LOCK_URL = "app/lock/list";
    public static final String SMART_LOCK_DETAIL_URL = "app/lock/detail";
    public static final String NEW_UPDATE_PASSWORD_URL = "app/lock/setPassword";
    public static final String ADD_ID_CARD_LONG_URL = "app/lock/addIdCard";
    public static final String GET_ADD_IDCARD_MESSAGE = "app/lock/addIdCardMessage";
    /**
     * Resolves to app/lock/formatCard; the app/lock/addIdCard path is ADD_ID_CARD_LONG_URL.
     */
    public static final String ADD_ID_CARD_URL = "app/lock/formatCard";
    public static final String GET_DELECT_AUTH_MESSAGE = "app/lock/deleteIdCardMessage";
    public static final String DELETE_AUTH_LONG_URL = "app/lock/deleteAuth";
    public static final String ADD_TEMP_AUTHLONG_URL = "app/lock/addTempAuth";
    public static final String GET_ACCOUNT_DETAILS_URL = "app/lock/accountDetail";
    public static final String GET_SECRET_KEY = "app/bluetooth/secretKey";
    public static final String UPDATE_SECRETKEY_STATUS = "app/bluetooth/updateSecretKeyStatus";
    public static final String OPEN_LOCK_BLUETOOTH = "app/bluetooth/openLock";

    // ---------------- 账号 / 授权 ----------------
    public static final String GET_LOCK_USER_AUTH_LIST_URL = "app/account/list";
    public static final String DELETE_AUTH_ACCOUNT_URL = "app/account/delete";
    public static final String GET_LOCK_ACCOUNT_MANAGE_URL = "app/account/passwordStatus";
    public static final String UPDATE_PASSWORD_URL = "app/account/updatePassword";
    public static final String UPDATE_NICK_NAME = "app/account/updateNickName";
    /**
     * Distinct from ADD_TEMP_AUTHLONG_URL, which is app/lock/addTempAuth.
     */
    public static final String ADD_TEMP_AUTH = "app/account/addTempAuth";

    // ---------------- 密码管理 ----------------
    public static final String GET_USER_LOCKLIST = "app/pwdManager/list";
    public static final String ADD_AUTHORIZATION = "app/pwdManager/add";
    public static final String OPERATION_PWD = "app/pwdManager/operate";
    /**
     * Distinct from UPDATE_PASSWORD_URL (app/account/updatePassword); the two names differ only by
     * the suffix.
     */
    public static final String UPDATE_PASSWORD = "app/pwdManager/update";
    public static final String DELETE_PASSWORD = "app/pwdManager/delete";

    // ---------------- 门禁卫士 ----------------
    public static final String SMART_GUARD_LIST = "app/rke/list";
    public static final String GET_RKE_INFO = "app/rke/info";
    public static final String DELETE_BIG_SMART_GUARD = "app/rke/close";
    public static final String DELETE_SMALL_GUARD_TEMP_PWD = "app/rke/deleteTempPwd";
    public static final String SET_SMALL_GUARD_LONG_PWD = "app/rke/setLongPwd";
    public static final String SET_SMALL_SMART_GUARD_TEMP_PWD = "app/rke/setTempPwd";
    public static final String GET_RKE_PWD_DETAIL_INFO = "app/rke/pwdDetail";
    public static final String GET_USER_ROOM_UID = "app/rke/roomUid";
    public static final String UPLOAD_RKE_PERMISSIONS = "app/rke/uploadPermissions";
    public static final String OPEN_GUARD_BY_JAVA = "app/rke/open";
    /**
     * Distinct from OPEN_DOOR_SUCCESS, which is a lock/ path marked for the PHP base.
     */
    public static final String OPEN_GUARD_SUCCESS = "app/rke/openResult";
    public static final String GET_GUARD_PASSWORD = "app/rke/guardPassword";

    // ---------------- 同住人 / 入住信息 ----------------
    public static final String GET_CORES_INDENTLIST_URL = "app/coResident/list";
    public static final String ADD_LONG_AUTH = "app/coResident/add";
    public static final String GET_CO_RESIDENT_DETAILS = "app/coResident/detail";
    /**
     * Lives under app/stay, not app/contract; the contract detail path is
     * GET_CONTRACT_INFO_DETAILED.
     */
    public static final String GET_CONTRACT_INFO_URL = "app/stay/myInfo";
    public static final String GET_OPERATOR_INFO_URL = "app/stay/landlordInfo";

    // ---------------- 合同 ----------------
    public static final String GET_CONTRACT_LIST = "app/contract/list";
    public static final String GET_CONTRACT_INFO_DETAILED = "app/contract/detail";
    public static final String CANCEL_CONTRACT = "app/contract/cancel";
    public static final String SIGN_CONTRACT = "app/contract/sign";
    public static final String SEND_CONTRACT_CODE = "app/contract/sendCode";
    public static final String GET_CONTRACT_URL = "app/contract/electronicUrl";
    public static final String CONTRACT_SUCCESS = "app/contract/success";

    // ---------------- 账单 / 支付（PAY 基地址） ----------------
    public static final String GET_BILL_LIST_URL = "app/bill/list";
    public static final String GET_BILL_DETAIL_URL_NEW = "app/bill/detail";
    public static final String CONTRACT_URL = "app/bill/contract";
    /**
     * The order/ paths go with BASE_PAY_URL, per the group heading: BASE_PAY_URL + CCB_PAY gives
     * "X/pay/order/ccbPay".
     */
    public static final String CCB_PAY = "order/ccbPay";
    public static final String PAY_BILL_URL = "order/wxPay";
    public static final String ALI_PAY_URL = "order/aliPay";
    public static final String QUERY_ORDER = "order/query";

    // ---------------- 报修 / 意见 / 埋点 ----------------
    public static final String QUERY_REPAIR_ROOM_LIST = "app/repair/rooms";
    public static final String UPLPAD_PHOTO = "app/repair/uploadPhoto";
    public static final String SUBMIT_REPAIR = "app/repair/submit";
    public static final String SUGGESTION_URL = "app/opinion/submit";
    public static final String DATA_RECORD = "app/record/data";
    public static final String GPS_LOCATION = "app/record/gps";
}
