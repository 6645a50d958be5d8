/*
 * Public entry point of the door-access client. It is a lazily created singleton whose methods,
 * apart from the static setup calls, forward to the DoorAccessManager singleton, which holds the
 * shared state such as the MQTT listener, default-room data and stored call data. init passes the
 * application context to UtilsLib and starts the OAuth token request with the given listener.
 * Because initUtils reads isDebug, setDebug has to run before init for UtilsLib to receive the
 * flag. Results arrive through ZghlStateListener callbacks, while the getters return values from
 * DoorAccessManager synchronously.
 */
package com.fenlanor.mclient.client;

import android.content.Context;

import com.fenlanor.mclient.api.DoorAccessManager;
import com.fenlanor.mclient.client.beans.CallUpInfo;
import com.fenlanor.mclient.client.beans.MQFromPY;
import com.fenlanor.mclient.client.beans.RoomInfo;
import com.fenlanor.mclient.client.beans.SipInfo;
import com.fenlanor.mclient.client.utils.LogUtil;
import com.fenlanor.mclient.client.utils.UtilsLib;

public class ZghlMClient {
    /**
     * Created on the first getInstance call. All fields are static, so each instance reaches the
     * same DoorAccessManager.
     */
    private static ZghlMClient client;
    /**
     * Read by initUtils when UtilsLib is set up. LogUtil receives the flag directly in setDebug.
     */
    private static boolean isDebug = false;

    private ZghlMClient() {
    }

    /**
     * Creates the instance on first use, checking again inside the class lock.
     */
    public static ZghlMClient getInstance() {
        if (client == null) {
            synchronized (ZghlMClient.class) {
                if (client == null)
                    client = new ZghlMClient();
            }
        }
        return client;
    }

    /**
     * application 初始化
     *
     * @param aContext        使用applicationContext
     * @param appkey          分配的 appkey
     * @param appsecret       分配的 appsecret
     * @param authorizeHandler 授权回调
     */
    public static void init(Context aContext, String appkey, String appsecret, ZghlStateListener authorizeHandler) {
        // The application context, not the caller's context, is what reaches UtilsLib.
        initUtils(aContext.getApplicationContext());
        DoorAccessManager.getInstance().getOauthToken(appkey, appsecret,authorizeHandler);
    }

    public static void init(Context aContext, String appkey, String appsecret, String url, ZghlStateListener authorizeHandler) {
        initUtils(aContext.getApplicationContext());
        // This overload also passes a server address to the OAuth request, with the boolean
        // argument always true.
        DoorAccessManager.getInstance().getOauthWithUrl(appkey, appsecret, url, true, authorizeHandler);
    }

    /**
     * 初始化util 是否debug模式
     * @param aContext used application context
     */
    public static void initUtils(Context aContext) {
        // Uses isDebug as it stands at this moment. A later setDebug call updates LogUtil but does
        // not run this again.
        UtilsLib.init(aContext,isDebug);
    }
    /**
     * 是否debug模式
     * @param isDebug true debug 模式日志输出
     */
    public static void setDebug(boolean isDebug) {
        ZghlMClient.isDebug = isDebug;
        LogUtil.setDebug(isDebug);
    }

    /**
     * 如需后台MQTT连接，请调用该方法开启
     */
    public static void startService() {
        // Delegates to DoorAccessManager.checkMqtt; nothing is started directly in this class.
        DoorAccessManager.getInstance().checkMqtt();
    }

    public static void stopService() {
        DoorAccessManager.getInstance().stopMqttService();
    }

    //region ZGHL_MQTT
    //设置当前MQTTListerner
    public void setMqttListener(ZghlMqttListener mqttListener) {
        // The listener is stored in DoorAccessManager. DataCallback and MQTTService read it back
        // through getMqttListener to deliver relogin and MQTT command events, and they skip
        // delivery while it is null.
        DoorAccessManager.getInstance().setMqttListener(mqttListener);
    }
    //获取MQTTListerner
    public ZghlMqttListener getMqttListener(){
        return DoorAccessManager.getInstance().getMqttListener();
    }

    /**
     * 保存mqtt收到的呼叫信息
     * @param mqFromPY 呼叫消息内容
     */
    public void saveCallUpInfo(MQFromPY mqFromPY) {
        // MQTTService calls this after answering a call-up message.
        DoorAccessManager.getInstance().saveCallUpInfo(mqFromPY);
    }

    /**
     * 当mqtt接受到呼叫消息，则AC会自动保存呼叫信息，用户不需要操作，此方法用作推送所用，如没有集成推送，则不需要
     * @param message mqtt接受到的消息
     */
    public void saveCallUpInfoFromPush(String message) {
        // Entry point for messages that arrive by push rather than MQTT. The raw text goes
        // unparsed to DoorAccessManager.parseMqttMessage.
        DoorAccessManager.getInstance().parseMqttMessage(message);
    }

    public void hangUp(String key) {
        DoorAccessManager.getInstance().refuseCall(key);
    }

    /**
     * 需要判断是否有返回的呼叫信息，有则说明有呼叫
     * @return 呼叫信息
     */
    public CallUpInfo getCallUpInfo() {
        return DoorAccessManager.getInstance().getCallUpInfo();
    }

    //endregion

    //region MOUDLE_USER
    /**
     * 登录
     * @param smsValCode  手机验证码
     * @param aHandle 回调
     */
    public void login(String smsValCode,ZghlStateListener aHandle) {
        DoorAccessManager.getInstance().login(smsValCode,aHandle);
    }

    public void logout() {
        // DataCallback also calls this when the server answers with code 1006.
        DoorAccessManager.getInstance().logout();
    }
    //endregion


    //region MOUDLE_FRRSHDATA
    /**
     * 刷新主数据
     * @param aHandle 回调
     */
    public void freshMainData(ZghlStateListener aHandle) {
        DoorAccessManager.getInstance().freshMainData(aHandle);
    }

    /**
     * 获取当前用户所有房屋
     * @param hand 回调
     */
    public void getRooms(ZghlStateListener hand){
        DoorAccessManager.getInstance().getRooms(hand);
    }

    /**
     * 设置默认房屋
     * @param uid 房屋uid，房屋列表获取
     */
    public void setDefRoom(String uid,ZghlStateListener aHandle){
        DoorAccessManager.getInstance().setDefRoom(uid,aHandle);
    }

    /**
     * 获取默认房屋信息
     */
    public String getDefRoomInfo(){
        return DoorAccessManager.getInstance().getDefRoom();
    }

    /**
     * 获取默认房屋名称
     */
    public String getDefRoomName(){
        return DoorAccessManager.getInstance().getDefRoomName();
    }

    /**
     * @deprecated 废弃
     */
    @Deprecated
    public void saveDefRoomData(RoomInfo roomDatas) {
        DoorAccessManager.getInstance().saveDefRoom(roomDatas);
    }

    /**
     * 判断当前是否有默认房屋
     * @return 房屋信息是否有数据
     */
    public boolean hasDefRoom() {
        return DoorAccessManager.getInstance().hasDefRoom();
    }

    /**
     * 判断当前用户是否为房屋业主
     */
    public boolean isRoomOwenr() {
        return DoorAccessManager.getInstance().isDefRoomIdentityOwner();
    }
    //endregion

    //region MOUDLE_KEYS
    /**
     * 获取所有钥匙
     * @param aHandle 回调
     */
    public void getAllKeys(ZghlStateListener aHandle) {
        DoorAccessManager.getInstance().getAllKeys(aHandle);
    }

    /**
     * 修改人脸、普通钥匙、卡片、二维码名字接口
     * @param aHandle 回调
     */
    public void changeNormalKeys(String type, String name, ZghlStateListener aHandle) {
        DoorAccessManager.getInstance().changeNormalKeys(type,name,aHandle);
    }

    /**
     * 开门
     * @param guid 门口机编号
     */
    public void openDoor(String guid) {
        // This overload takes no listener, so the caller gets no result. The two-argument overload
        // reports through aHandle.
        DoorAccessManager.getInstance().openDoor(guid);
    }
    /**
     * 开门
     * @param guid 门口机编号
     * @param aHandle 回调
     */
    public void openDoor(String guid,ZghlStateListener aHandle) {
        DoorAccessManager.getInstance().openDoorWithGuid(guid,aHandle);
    }
    public void refreshNormalKeys(ZghlStateListener aHandle) {
        DoorAccessManager.getInstance().refreshNormalKeys(aHandle);
    }
    //获取默认门禁开门密码，有过期时间 getDoorPasswordEndDate
    public String getDoorPassword() {
        // Returned synchronously. getDoorPasswordEndDate gives the matching expiry value.
        return DoorAccessManager.getInstance().getPhoneDerivedCode();
    }

    public String  getDoorPasswordEndDate() {
        return DoorAccessManager.getInstance().getExpiryDate();
    }

    public void deleteKey(String uid, ZghlStateListener aHandle) {
        DoorAccessManager.getInstance().deleteKey(uid,aHandle);
    }
    //endregion

    //region OPEN_DOOR
    public void getOpenDoorRecord(int page,int size,ZghlStateListener aHandle){
        // Uses the default room. The overload below takes an explicit room uid.
        DoorAccessManager.getInstance().getDefRoomOpenDoorRecord(page,size,aHandle);
    }

    public void  getOpenDoorRecord(String roomUid,int page,int size ,ZghlStateListener aHandle){
        DoorAccessManager.getInstance().getOpenDoorRecord(roomUid,page,size,aHandle);
    }

    /**
     * 判断默认房屋是否开启人脸功能
     */
    public boolean hasFace() {
        return DoorAccessManager.getInstance().hasFace();
    }

    @Deprecated
    public void setHasFace(boolean hasFace) {
        DoorAccessManager.getInstance().setHasFace(hasFace);
    }

    /**
     * 人脸注册
     * @param faceImg 照片路径
     */
    public void faceRegister(String faceImg, ZghlStateListener aHandle) {
        DoorAccessManager.getInstance().uploadFaceImage(faceImg,aHandle);
    }
    /**
     * 获取注册的人脸信息
     * @param aHandle 回调
     */
    public void  getFaceMsg(ZghlStateListener aHandle) {
        DoorAccessManager.getInstance().getFaceMsg(aHandle);
    }
    /**
     * 删除人脸信息
     * @param aHandle 回调
     */
    public void deleteFaceMsg(String uid, ZghlStateListener aHandle) {
        DoorAccessManager.getInstance().deleteFaceMsg(uid,aHandle);
    }

    //endregion

    //region PHDATE
    public String getKeys(){
        return DoorAccessManager.getInstance().getNormalKeys();
    }


    //获取临时密码
    public void getTempPassword(ZghlStateListener hand){
        // Default-room variant. The overload below takes the room uid explicitly.
        DoorAccessManager.getInstance().getDefRoomTempPassword(hand);
    }
    public void getTempPassword(String uid,ZghlStateListener hand){
        DoorAccessManager.getInstance().getTempPassword(uid,hand);
    }
    /**
     * 发送短信（默认房屋）
     * @param hand 回调
     */
    public void sendFreeSMS(String phones,ZghlStateListener hand) {
        // Default-room variant. The three-argument overload takes the room uid explicitly.
        DoorAccessManager.getInstance().sendFreeSmsToDefRoom(phones,hand);
    }
    public void sendFreeSMS(String phones,String uid,ZghlStateListener hand) {
        DoorAccessManager.getInstance().sendFreeSms(phones,uid,hand);
    }
    /**
     * 更新转接电话（默认房屋）
     * @param phones 转接手机号码
     * @param hand 回调
     */
    public void upDateTransferPhone(String phones,ZghlStateListener hand){
        // Default-room variant. The overload below names the room by roomUId.
        DoorAccessManager.getInstance().updateDefRoomTransferPhone(phones,hand);
    }

    /**
     * 更新转接电话
     * @param phones 转接手机号码
     * @param roomUId 房屋uid
     * @param hand 回调
     */
    public void upDateTransferPhone(String phones,String roomUId,ZghlStateListener hand){
        DoorAccessManager.getInstance().updateTransferPhone(phones,roomUId,hand);
    }

    /**
     * 获取当前默认房屋的 dnd 状态
     */
    public String getDefRoomAlarmState() {
        return DoorAccessManager.getInstance().getDefRoomDnd();
    }
    /**
     * 更新房屋的 dnd 状态
     *
     * @param uid  房屋uid
     * @param hand 回调
     */
    public void upDateRoomsAlarmState(String uid,ZghlStateListener hand){
        DoorAccessManager.getInstance().updateRoomsAlarmState(uid,hand);
    }
    /**
     * 获取当前默认房屋的转接电话
     */
    public String getTransferPhone(){
        return DoorAccessManager.getInstance().getDefRoomTransferPhone();
    }

    @Deprecated
    public void saveTransferPhone(String phones){
        DoorAccessManager.getInstance().setTransferPhone(phones);
    }
    //endregion

    //region KEYS_APPLY
    public void applyKeysRecord(int dataPage,ZghlStateListener handleData) {
        DoorAccessManager.getInstance().getApplyKeysRecord(dataPage,handleData);
    }
    /**
     * 申请钥匙（附带照片）
     * @param imgUrls             钥匙及证件照片（文件路径）
     */
    public void applyKeys(String v, String applyName, String applyPhone,
                          String applyUserIdenty, String identity, String remark,String[] imgUrls, ZghlStateListener uploadHandler) {
        // The photos are passed as local file paths to uploadIdCardAndApply, which reports to
        // uploadHandler.
        DoorAccessManager.getInstance().uploadIdCardAndApply(v,applyName,applyPhone,applyUserIdenty,
                identity,remark,imgUrls,uploadHandler);
    }

    public void applyKeys(String v,String name,String idCard,String phone,
                          String identity, String remark, ZghlStateListener handleData) {
        // A fixed "1" is passed ahead of the caller's arguments, which keep their order.
        DoorAccessManager.getInstance().applyKeysWithRemark("1",v,name,idCard,phone,
                identity,remark,handleData);
    }

    /**
     * 续期钥匙
     */
    public void remewalKeys(String name, String idCard,
                          String phone, String v, String remark, ZghlStateListener handleData) {
        // Arguments keep their order, so v comes fourth here, whereas it comes first in applyKeys.
        DoorAccessManager.getInstance().applyKeysByIdentity(name,idCard,phone,v,remark,handleData);
    }
    //endregion

    /**
     * 获取扫码开门信息
     * @param qrCode 扫描到的二维码
     */
    public String getScanOpenMsg(String qrCode, ZghlStateListener handleData) {
        // Returns a string at once and also takes a listener; both go through
        // DoorAccessManager.parseQrCode.
        return DoorAccessManager.getInstance().parseQrCode(qrCode,handleData);
    }

    /**
     * 获取所有城市
     * @param aHandle 回调
     */
    public void getCitys(ZghlStateListener aHandle) {
        DoorAccessManager.getInstance().getCitys(aHandle);
    }

    /**
     * 根据城市的UId查找区域
     * @param pUId   城市UId
     * @param aHandle 回调
     */
    public void getAreas(int pUId,ZghlStateListener aHandle ){
        // Unlike searchCommunity and getBuildings, the parent uid here is an int.
        DoorAccessManager.getInstance().getAreas(pUId,aHandle);
    }

    /**
     * 根据区域UId查找小区
     * @param pUId   区域UId
     * @param page    页码
     * @param aHandle  有回调
     */
    public void searchCommunity(String pUId,int page, ZghlStateListener aHandle ){
        DoorAccessManager.getInstance().searchCommunity(pUId,page,aHandle);
    }

    /**
     * 查找栋
     * @param bUId   UId
     * @param aHandle  有回调
     */
    public void getBuildings(String bUId, ZghlStateListener aHandle ){
        DoorAccessManager.getInstance().getBuildings(bUId,aHandle);
    }
    /**
     * This overload goes to getRoomsByBuilding with the given uid. The one-argument getRooms goes
     * to DoorAccessManager.getRooms instead.
     */
    public void getRooms(String pUId,ZghlStateListener aHandle){
        DoorAccessManager.getInstance().getRoomsByBuilding(pUId,aHandle);
    }

    public SipInfo getSipInfo() {
        // ZghlPhoneClient reads this when the phone service is ready, to register with the stored
        // password, ip and port.
        return DoorAccessManager.getInstance().getSipInfo();
    }
}
