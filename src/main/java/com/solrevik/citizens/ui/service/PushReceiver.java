/*
 * Handles broadcasts from the cn.jpush.android push SDK. onReceive first logs every extra through
 * printBundle and then branches on the action string. A custom message is parsed by Gson into a
 * PusehMessageBean and posted as a system notification by showNotification. When a user taps a
 * notification, openNotification reads its EXTRA JSON and passes the numeric type to toActivity.
 * showNotification and toActivity keep the same type-to-screen mapping in separate switches, so a
 * new type has to be added to both.
 */
package com.solrevik.citizens.ui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.solrevik.citizens.R;
import com.solrevik.citizens.model.push.PusehMessageBean;
import com.solrevik.citizens.ui.activity.ContractManagementActivity;
import com.solrevik.citizens.ui.activity.MainActivity;
import com.solrevik.citizens.ui.activity.MyBillActivity;
import com.solrevik.citizens.utils.Lg;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
       // Any exception thrown below is caught here and dropped, so a bad push ends the broadcast
       // quietly instead of crashing the receiver. This includes a null bundle reaching
       // printBundle and malformed JSON passed to Gson.
       try {
           Bundle bundle = intent.getExtras();
        // printBundle runs before the branch, so the log shows the full extras even for actions
        // that are only logged.
        Lg.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

           if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
               String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
               Lg.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
               Lg.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
               //收到信息处理
               processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
               Lg.d(TAG, "[MyReceiver] 接收到推送下来的通知");
               // The SDK has already displayed this notification itself, so nothing is reposted;
               // only its id is logged.
               int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Lg.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
               Lg.d(TAG, "[MyReceiver] 用户点击打开了通知");
               // Navigation after a tap is driven by the EXTRA JSON, not by the message body.
               openNotification(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
               Lg.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
               // The connection flag is read from the intent directly and is false when the extra
               // is absent.
               boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
               Lg.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
            } else {
               Lg.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
       }catch (Exception e){

       }


    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one newline-prefixed line per extra key. Typed getters are used for the
        // notification id and the connection flag, and bundle.get is used for every other key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
           if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
               sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
               sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
           } else if (key.equals("cn.jpush.android.EXTRA")) {
               // An empty or missing EXTRA adds nothing to the output, and continue moves straight
               // to the next key.
               if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Lg.i(TAG, "This message has no Extra data");
                    continue;
               }

               try {
                   // EXTRA is expanded into one line per JSON field. For example, {"type":101}
                   // yields "key:cn.jpush.android.EXTRA, value: [type - 101]".
                   JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                   while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                               myKey + " - " +json.optString(myKey) + "]");
                   }
               } catch (JSONException e) {
                    // A non-JSON EXTRA is logged and left out, while the remaining keys are still
                    // printed.
                    Lg.e(TAG, "Get message extra JSON error!");
               }

            } else {
               sb.append("\nkey:" + key + ", value:" + bundle.get(key));
           }
        }
       return sb.toString();
    }

    //解析自定义消息并弹出通知
    private void processCustomMessage(Context context, Bundle bundle) {
       String message = bundle.getString("cn.jpush.android.MESSAGE");
        String  extras = bundle.getString("cn.jpush.android.EXTRA");
       Gson gson = new Gson();
        // A null message makes Gson return null, which showNotification treats as nothing to show.
        // Malformed JSON throws, and onReceive swallows the exception.
        PusehMessageBean data=gson.fromJson(message,PusehMessageBean.class);
       {
            showNotification(context,data);
       }
    }


    /**
     * optInt returns 0 when "type" is missing or not numeric, and 0 means no screen is opened. For
     * example, {"type":104} opens MyBillActivity. A parse failure is printed and otherwise
     * ignored.
     */
    private void openNotification(Context context, Bundle bundle){
         String extras = bundle.getString("cn.jpush.android.EXTRA");
         if (!TextUtils.isEmpty(extras)){
            try {
               JSONObject extrasJson = new JSONObject(extras);
               int type = extrasJson.optInt("type");
               if (type!=0){
                    toActivity(context,type);
               }
            } catch (Exception e) {
                e.printStackTrace();
            }
         }

    }

    /**
     * Maps the type to a screen: 100 and 103 open MainActivity, 101 and 102 open
     * ContractManagementActivity, and 104 to 106 open MyBillActivity. Any other value starts
     * nothing.
     */
    private void toActivity(Context context, int type) {
        Intent i = new Intent();
        // Android requires this flag when startActivity is called from a Context that is not an
        // Activity, such as the one a receiver gets.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switch (type) {
            case 100://门锁消息
                i.setClass(context, MainActivity.class);
                context.startActivity(i);
                break;
            case 101://待确认合同
                i.setClass(context, ContractManagementActivity.class);
                context.startActivity(i);
                break;
            case 102://完成确认合同
                i.setClass(context, ContractManagementActivity.class);
                context.startActivity(i);
                break;
            case 103://系统消息
                i.setClass(context, MainActivity.class);
                context.startActivity(i);
                break;
            case 104://账单消息
                i.setClass(context, MyBillActivity.class);
                context.startActivity(i);
                break;
            case 105://账单消息
                i.setClass(context, MyBillActivity.class);
                context.startActivity(i);
                break;
            case 106://账单消息
                i.setClass(context, MyBillActivity.class);
                context.startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * Nothing is shown when the bean or its alert is null, or when the type is 0.
     */
    private void showNotification(Context context, PusehMessageBean data) {

      if ((data==null)||(data.getAlert()==null)  ){
		   return;
	   }

        int type = data.getType();
       //弹出框处理
       if(type != 0){
           Intent i = new Intent();
           //处理跳转逻辑
           i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           // Uses the same mapping as toActivity. Here the intent is wrapped in a PendingIntent
           // instead of being started, so the screen opens only when the user taps the
           // notification.
           switch (type) {
               case 100://门锁消息
                   i.setClass(context, MainActivity.class);
                   break;
               case 101://待确认合同
                   i.setClass(context, ContractManagementActivity.class);
                   break;
               case 102://完成确认合同
                   i.setClass(context, ContractManagementActivity.class);
                   break;
               case 103://系统消息
                   i.setClass(context, MainActivity.class);
                   break;
               case 104://账单消息
                   i.setClass(context, MyBillActivity.class);
                   break;
               case 105://账单消息
                   i.setClass(context, MyBillActivity.class);
                   break;
               case 106://账单消息
                   i.setClass(context, MyBillActivity.class);
                   break;
               default:
                   break;
           }


           // The random request code makes each PendingIntent almost always distinct, so
           // FLAG_UPDATE_CURRENT does not rewrite the intent of an earlier notification that is
           // still showing.
           PendingIntent pendingIntent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), i, PendingIntent.FLAG_UPDATE_CURRENT);

           NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
           Notification.Builder builder = new Notification.Builder(context);
           builder.setContentIntent(pendingIntent);

            builder.setContentTitle(data.getAlert().getTitle());
           builder.setAutoCancel(true);
           builder.setContentText(data.getAlert().getContent());
           builder.setSmallIcon(R.drawable.icon_logo);
          Notification notification = builder.build();

           notification.flags |= Notification.FLAG_AUTO_CANCEL;
           // DEFAULT_ALL turns on the default sound, vibration and lights for this notification.
           notification.defaults = Notification.DEFAULT_ALL;
           // The message type doubles as the notification id, so a newer message of the same type
           // replaces the earlier one. Two 104 messages leave one notification, while a 104 and a
           // 105 show side by side.
           nm.notify(data.getType(),notification);
       }
   }


}
