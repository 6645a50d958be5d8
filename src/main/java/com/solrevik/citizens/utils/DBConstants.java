/*
 * Holds the app's shared constants: the preference file name and keys, keys for data passed
 * between screens, date format patterns, server status codes, lock command and permission values,
 * and payment values. As interface fields they are all public static final. Literal values are
 * compile-time constants copied into the classes that use them, while WX_APP_ID, ZGHL_APPID and
 * ZGHL_APPSECRET call SPreferenceUtil and are computed once, when the interface is first
 * initialised.
 */
package com.solrevik.citizens.utils;

public interface DBConstants {

    //sharedPreference名字
    String SHAREDPREFERENCE_NAME = "new_citizens";

    String ID_CARD_ACCOUNT_ID = "IdcardAccountId";//用于上传文件service

    String PWD_ACCOUNT_ID = "PWD_ACCOUNT_ID";//用于上传手动密码service

    //图片压缩尺寸
    int IMAGE_WIDTH = 500;
    int IMAGE_HEIGHT = 300;
    int IMAGE_SIZE = 200;

    //app
    String APP_TITLE = "APP_TITLE";
    String BUILD_ID = "BUILD_ID";
    String BUILL_NAME = "BUILL_NAME";
    String UPDATE_JSON_DATA = "UPDATE_JSON_DATA";
    String APP_NAME = "初到.apk";
    String DOWNLOAD_APP_KEY = "DOWNLOAD_APP_KEY";
    String APK_PATH = "APK_PATH";
    String APP_NEW_VERSION = "app_new_version_code";//新版本号
    String APP_VERSION_JSON_STR = "app_version_json_str";//版本json

    String IS_LOGIN = "IS_LOGIN";//是否登录
    String USER_INFO_KEY = "USER_INFO_KEY";//用户个人信息
    String MAIN_ACTIVITY_KEY = "MAIN_ACTIVITY_KEY";//主页面标识(用于MainActivity判断是否实名认证、合同缴费等)
    String STAY_INFORMATION_INDEX = "STAY_INFORMATION_INDEX";//我的住宿类型跳转（0：我的租客页面（默认）；1：我的住宿；2：房东信息）
    /**
     * Values stored under STAY_INFORMATION_INDEX; the default value 0 has no named constant.
     */
    int STAY_MY_INFORMATION_INDEX = 1;
    int STAY_LANDLORD_INFORMATION_INDEX = 2;
    String SIGN_USER = "SIGN_USER";//标定没登陆使用常规登陆模块
    String IS_BLUE_TOOTH_LOCK = "IS_BLUE_TOOTH_LOCK";//标定是否是蓝牙门锁
    String IS_SMART_LOCK = "IS_SMART_LOCK";//标定是否是智能门锁
    String BLUETOOTH_DATA = "BLUETOOTH_DATA";//带过去的密码数据
    int BLUE_TOOTH_LOCK_FOR_QSNB = 2;//蓝牙门锁权限01(千识)
    int BLUE_TOOTH_LOCK_FOR_TW = 8;//蓝牙门锁权限01(台微)
    String IS_SET_PASSWORD = "IS_SET_PASSWORD";//标定是否设置蓝牙密码管理员
    String IS_SET_SMART_GUARD_PWD = "IS_SET_SMART_GUARD_PWD";//标定是否设置大卫士密码
    String IS_ADD_TEMP_PASSWORD = "IS_ADD_TEMP_PASSWORD";//标定是否成功添加临时密码
    String IS_ADD_LIVE_PEOPLE = "IS_ADD_LIVE_PEOPLE";//标定是否添加活体人员密码

    String FACE_IMAGE_PATH = "FACE_IMAGE_PATH";//人脸图片路径
    String FACE_IMAGE_NAME = "FACE_IMAGE_NAME";//人脸图片名
    String ANDROID_VERSION_CODE = "ANDROID_VERSION_CODE";//android的版本号

    String SMART_GUARD = "SMART_GUARD";//大卫士相关联的rke列表的key
    String SMART_GUARD_TITLE = "SMART_GUARD_TITLE";//选择需要上传到智能锁房屋标定

    String DATA = "DATA";//拿到传递过来的数据
    String CONTRACT_ID = "CONTRACT_ID";//拿到传递过来的合同id
    String RELET_CONTRACT = "RELET_CONTRACT";//标定是否续租合同的key
    String ROOM_LIST = "ROOM_LIST";//接收传递过来的列表值

    String ROOM_DATA_KEY = "ROOM_DATA_KEY";//房屋数据传递的key
    String COMMON_FRAGMENT_INDEX = "COMMON_FRAGMENT_INDEX";//区分房屋数据传递的分类
    String ROOM_DATA_POSTION_KEY = "ROOM_DATA_POSTION_KEY";//房屋数据在集合中位置
    String PAY_BILL_DETAIL = "PAY_BILL_DETAIL";//房屋账单缴费数据的key
    String EDIT_ACCOUNT_KEY = "EDIT_ACCOUNT_KEY";//修改账号
    String SMART_LOCK_DATA = "SMART_LOCK_DATA";//智能密码全部数据
    String SMART_LOCK_TITLE = "SMART_LOCK_TITLE";//智能毛名密码头部数据之房间号
    String SMART_LOCK_AUTH_ID = "SMART_LOCK_AUTH_ID";//设置智能门锁密码授权之导入授权ID
    String SMART_GUARD_LONG_PWD_KEY = "SMART_GUARD_LONG_PWD_KEY";//大卫士密码数据传递的key
    /**
     * These use SimpleDateFormat pattern letters, where HH is the 0–23 hour, MM the month and mm
     * the minute, so HM_FORMATE prints hours and minutes while HM_FORMATE_MINTUE prints minutes
     * and seconds.
     */
    String TIME_FORMATE = "HH:mm:ss";
    String HM_FORMATE = "HH:mm";
    String HM_FORMATE_MINTUE = "mm:ss";
    String DATE_FORMAT = "yyyy-MM-dd";
    String DATE_FORMAT_NO_PREFIX = "yyyyMMdd";
    String DATE_FORMAT_SLASH = "yyyy/MM/dd";
    String DATE_FORMAT_SLASH_NO_YEAR = "MM/dd";
    String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    String MD_FORMATE = "MM-dd";//月-日
    String M_D_H_M_FORMAT = "MM-dd HH:mm";
    String MD_FORMATE_FOR_DAY = "dd";
    String Y_M_FORMAT = "yyyy-MM";
    /**
     * The year, month and day characters are literal text in the pattern, so only the digits
     * between them vary.
     */
    String Y_M_D_CHINESE = "yyyy年MM月dd日";//年-月-日
    String Y_M_CHINESE = "yyyy年MM月";
    String Y_M_D_H_M_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Contains no spaces, colons or dashes: date digits, an underscore, then time digits.
     */
    String Y_M_D_H_M_FORMAT2 = "yyyyMMdd_HHmmss";
    String Y_M_D_H_FORMAT = "yyyy-MM-dd HH";
    String NO_DATA = "NO_DATA";//返回的数据为空(无数据)

    String OLD_PASSWORD_KEY = "OLD_PASSWORD_KEY";//老密码修改的key
    String PHONE_NUMBER = "PHONE_NUMBER";//电话号码
    String WEB_Url = "WEB_URL";//访问的连接
    String AUTH_STATUS_KEY = "AUTH_STATUS_KEY";//认证的状态
    String CONTRACT_DETAIL_KEY = "CONTRACT_DETAIL_KEY";//合同明细的key
    String OPEN_ROOM_INFO = "OPEN_ROOM_INFO";//开锁房屋信息的key
    int MIAN_BLUTTOOTH_CONNECT = 1;//外层图层蓝牙门锁连接
    int SET_PASSWROD_BLUTTOOTH_CONNECT = 2;//蓝牙门锁添加面板(设置管理员密码)
    int SET_ID_CARD_PASSWROD_BLUTTOOTH_CONNECT = 3;//蓝牙门锁添加面板(设置身份证密码)
    int SET_TEMP_PASSWROD_BLUTTOOTH_CONNECT = 4;//蓝牙门锁添加面板(设置临时密码)
    int DELETE_ID_CARD_PASSWROD_BLUTTOOTH_CONNECT = 5;//蓝牙门锁删除面板
    String CAN_OPEN_LOCK_ROOM = "CAN_OPEN_LOCK_ROOM";//开门房间号
    String OPEN_LOCK_SUCCESS_KEY = "OPEN_LOCK_SUCCESS_KEY";//开锁房屋门禁的uid的key
    String USER_ID = "USER_ID";//用户ID

    String DELETE_TYPE = "DELETE_TYPE"; //删除临时密码和身份密码的区分
    int NO_CONTINUE_RENT_KEY = 2;//不续租
    int CONTINUE_RENT_KEY = 1;//续租
    String ACCESS_TOKEN = "ACCESS_TOKEN";//用户令牌
    String PREFIX_ACCESS_TOKEN = "PREFIX_ACCESS_TOKEN";//用户令牌
    String PREFIX = "APP-";//前缀key
    /**
     * Two success codes exist side by side, SUCCESS_CODE 10000 and SUCCESS 2, so a response check
     * must compare against the one its service returns.
     */
    int SUCCESS_CODE = 10000;//成功码（旧）
    int FAILED = 3;//失败码
    int SUCCESS = 2;//成功码（新）
    int JPUSH_SEQUENCE = 10000;//极光推送sequence标识
    int ID_CARD_INDEX = 2;//身份登陆密码
    int PASSWORD_INDEX = 0;
    int BIG_SMART_GUARD_FACE_KEY = 2;//大卫士人脸识别开门的key
    int BIG_SMART_GUARD_TEMP_PWD = 101;//大卫士临时密码的key
    int WX_DEFAULT_CODE = -10; //form applet 启动的code 默认是-10
    int FROZEN = 301; //cookie超过3次解冻
    /**
     * LOGIN_OUT is 401, while the five codes below run from 40101 to 40105; each is a separate
     * value, so a test for 401 alone matches none of them.
     */
    int LOGIN_OUT = 401; //tokens过期
    int LOGIN_OUT_BY_PHP1 = 40101;
    int LOGIN_OUT_BY_PHP2 = 40102;
    int LOGIN_OUT_BY_PHP3 = 40103;
    int LOGIN_OUT_BY_PHP4 = 40104;
    int LOGIN_OUT_BY_PHP5 = 40105;
    int UPDATE_PASSWORD = 302; //修改密码
    int NO_RIGHT = 48323; //没有权限
    int DEFAULT = 1;//默认型

    String BASE_URL_BY_PHP = "BASE_URL_BY_PHP";
    String BASE_URL_BY_JAVA = "BASE_URL_BY_JAVA";
    /**
     * This is the scheme that begins a data URI, as in data:image/png;base64, followed by the
     * encoded bytes.
     */
    String BASE_64 = "data:";

    int PAGE_ACTION_PAY_RESULT = 13;//缴费处理通知主页跳转

    int PAGE_SIZE = 10;
    /**
     * 100 * 1000 = 100,000 milliseconds, so a call may wait 100 seconds before timing out.
     */
    int DEFAULT_TIME_OUT = 100 * 1000; //接口超时时长（1秒=1000）

    /**
     * Used as the permission request code in DownloadUtils.checkPermission; support-library
     * activities reject request codes wider than 16 bits, and 13142 is well below 65,535.
     */
    int INSTALL_APK_REQUESTCODE = 13142;

    //微信app_id
    String WX_APPID_SUFFIX = "WX_APPID_SUFFIX";
    /**
     * This is read from preferences only once, when the interface is initialised, so a value
     * written under this key afterwards is not seen until the process restarts; the literal key
     * equals WX_APPID_SUFFIX.
     */
    String WX_APP_ID = SPreferenceUtil.getValue("WX_APPID_SUFFIX", "YOUR_WX_APP_ID");
    String ZGHL_APP_ID_SUFFIX = "ZGHL_APP_ID_SUFFIX";
    /**
     * This uses the same one-time preference read as WX_APP_ID, under its own key, and so does
     * ZGHL_APPSECRET below.
     */
    String ZGHL_APPID = SPreferenceUtil.getValue(ZGHL_APP_ID_SUFFIX, "YOUR_ZGHL_APP_ID");
    String ZGHL_APPSECRET_SUFFIX = "ZGHL_APPSECRET_SUFFIX";
    String ZGHL_APPSECRET = SPreferenceUtil.getValue(ZGHL_APPSECRET_SUFFIX, "YOUR_ZGHL_APP_SECRET");
    String KEY_WEIXIN_PAKCKAGE_NAME = "com.tencent.mm";

    /**
     * 蓝牙门锁
     */
    int BLUETOOTH_DISCOVERABLE_DURATION = 250; //蓝牙可被扫描时长
    /**
     * Device type markers are Strings and must be compared by content, unlike the int DOOR_REPORT.
     */
    String DOOR_LOCK = "0";//蓝牙门禁
    String DOOR_GUARD = "1";//蓝牙大卫士
    int DOOR_REPORT = 2;//心跳包
    /**
     * 8 * 1000 = 8,000 milliseconds, an eight-second wait for the open confirmation.
     */
    int OPEN_GUARD_TIME_CALLBACK = 8 * 1000; //大卫士遥控开门回调验证毫秒数
    int OPEN_DOOR_TYPE = 1;//开门指令
    int OPEN_DOCUR_TYPE = 2;//开台微门禁门指令

    /**
     * 中国宏轮
     */
    String WX_PAY_STATUS = "WX_PAY_STATUS";
    String WX_PAY_DETAIL_STATUS = "WX_PAY_STATUS";
    String WX_PARENT_MONTH_BILL = "WX_PARENT_MONTH_BILL";
    String ZG_RKE_PWD_COUNT = "ZG_RKE_PWD_COUNT";
    String WX_DETAIL_DATA = "WX_DETAIL_DATA";

    /**
     * 支付宝
     */
    int PAY_SUCCESS = -410001; //支付成功代表码
    int PAY_FAIL = -410000; //支付失败代表码
    String BASE_PAY_URL = "ONLINE_ENVIROMENT"; //支付基地址
    /**
     * A fixed instant in milliseconds since the Unix epoch.
     */
    long APP_ONLINE_TIME = 1464710400000L;//初到app上线时间2016年6月1日

    /**
     * 中金支付
     */
    String ALIAS_ID = "ALIAS_ID";
    String AUTH_ID = "AUTH_ID";
    /**
     * Kept as Strings so the leading zero survives; written as a Java int, 0404 would be an octal
     * literal equal to 260.
     */
    String ELECTRICITY_FEE_CODE = "0404";
    String ELECTRICITY_FEE_NAME = "电费";
    String WATER_FEE_CODE = "0403";
    String WATER_FEE_NAME = "水费";

    /**
     * For String.format: 3.14159 gives 3.14 and 12.5 gives 12.50.
     */
    String TWO_DECIMAL_PLACES = "%.2f";//保留两位小数
    int APP_INDEX = 1;//android区分为1，苹果为0

    /**
     * 智能门锁
     */
    String UID = "UID";//智能门锁的uid
    String SMART_GUARD_ID = "SMART_GUARD_ID";
    String SMART_GUARD_ZGHL_ID = "SMART_GUARD_ZGHL_ID";
    String SMART_GUARD_MANAGE_ID = "SMART_GUARD_MANAGE_ID";

}
