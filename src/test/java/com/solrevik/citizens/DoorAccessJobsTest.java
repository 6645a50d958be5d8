/*
 * Robolectric tests of the door-access path, from login to a door call. Logging in on the main
 * screen makes the client obtain keys. An MQTTService is then built and started, and a callUp JSON
 * message published by the test broker on the phone's topic must open PhoneCallActivity. One test
 * checks the stored call-up info and the openDoor callbacks through the shared results list. The
 * other answers the call, switches the speaker and hangs up through the Linphone core, then checks
 * that the core and service are gone. Each test calls loggedInWithMqtt first, because it sets the
 * mqtt field.
 */
package com.solrevik.citizens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.fenlanor.mclient.client.MQTTService;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.ZghlStateListener;
import com.fenlanor.mclient.client.beans.CallUpInfo;
import com.fenlanor.mclient.mqtt.MqttManager;
import com.solrevik.citizens.ui.activity.MainActivity;
import com.solrevik.citizens.ui.activity.PhoneCallActivity;

import org.junit.Test;
import org.linphone.zgphone.services.LinphoneService;
import org.linphone.zgphone.utils.LinphoneManager;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The door-access client (openapi + MQTT) and the intercom call it brings in. */
public class DoorAccessJobsTest extends AppTestCase {
    /**
     * A callUp message addressed to PHONE from GUID-0001. Its payload carries sip 1001, the guid,
     * the community and the door name "南门". The tests read the guid and sip back from
     * getCallUpInfo and the name from tv_address.
     */
    private static final String CALL_UP = "{\"t\":\"" + PHONE + "\",\"f\":\"GUID-0001\",\"c\":\"callUp\",\"m\":{\"sip\":\"1001\","
            + "\"guid\":\"GUID-0001\",\"mySip\":\"" + PHONE + "\",\"comm\":\"示范小区\",\"name\":\"南门\",\"timestamp\":\"1\"}}";
    /**
     * Listener callbacks append here while waitUntil polls contains(). The copy-on-write list lets
     * both happen whatever thread the callbacks run on.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * Set by loggedInWithMqtt; the first test reads this service's last foreground notification.
     */
    private MQTTService mqtt;

    /**
     * Builds a listener that tags each outcome with name: success gives "name:code", failure gives
     * "name:error:code", e.g. record("denied") failing with 1004 adds "denied:error:1004".
     */
    private ZghlStateListener record(String name) {
        return new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String msg) {
                results.add(name + ":" + code);
            }

            @Override
            public void onError(int code, String msg) {
                results.add(name + ":error:" + code);
            }
        };
    }

    /** The main screen logs the client in and starts MQTT; a call-up opens the call screen. */
    private MainActivity loggedInWithMqtt() {
        MainActivity main = loginToMain();
        // The MQTT service is started only after getKeys is non-null, so it comes after the
        // client's login has produced keys.
        waitUntil(() -> ZghlMClient.getInstance().getKeys() != null);
        // startCommand(0, 1) delivers a start with flags 0 and startId 1; the test then waits on
        // the manager's connected flag before anything is published.
        mqtt = Robolectric.buildService(MQTTService.class).create().startCommand(0, 1).get();
        waitUntil(() -> MqttManager.getInstance().connected);
        return main;
    }

    @Test
    public void callUpOverMqttReachesTheAppAndOpenDoorReportsTheAnswer() throws Exception {
        MainActivity main = loggedInWithMqtt();
        // The service must have gone foreground with a channel id, and that channel must be
        // registered with NotificationManager.
        String channel = shadowOf(mqtt).getLastForegroundNotification().getChannelId();  // foreground with a channel
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(channel));
        Thread.sleep(300);
        broker.publish("/" + PHONE, CALL_UP);
        // started checks that main's next start is PhoneCallActivity; the call-up info is read
        // only after that.
        started(main, PhoneCallActivity.class);
        CallUpInfo info = ZghlMClient.getInstance().getCallUpInfo();
        assertEquals("GUID-0001", info.getGuid());
        assertEquals("1001", info.getCallSip());

        // The guid of the live call is expected to succeed with 200; the unknown GUID-9999 must
        // fail with 1004. Both answers arrive asynchronously, hence the poll on results.
        ZghlMClient.getInstance().openDoor("GUID-0001", record("open"));
        ZghlMClient.getInstance().openDoor("GUID-9999", record("denied"));
        waitUntil(() -> results.contains("open:200") && results.contains("denied:error:1004"));
    }

    @Test
    public void answerToggleSpeakerAndHangUpTheDoorCall() throws Exception {
        MainActivity main = loggedInWithMqtt();
        // Created but not started; its controller is destroyed at the very end, after the call
        // screen's own teardown has been checked.
        ServiceController<LinphoneService> linphone = Robolectric.buildService(LinphoneService.class).create();
        Thread.sleep(300);
        broker.publish("/" + PHONE, CALL_UP);
        // The intent returned by started builds the call screen, so the screen receives the extras
        // main put.
        ActivityController<PhoneCallActivity> call = Robolectric.buildActivity(PhoneCallActivity.class,
                started(main, PhoneCallActivity.class)).setup();
        PhoneCallActivity phone = call.get();
        idle();
        assertEquals("南门", ((android.widget.TextView) phone.findViewById(R.id.tv_address)).getText().toString());
        // Clicking tv_hands_free is followed by waiting for the core to report a current call.
        click(phone, R.id.tv_hands_free);
        waitUntil(() -> LinphoneManager.getLc().getCurrentCall() != null);
        click(phone, R.id.tv_close_hands_free);
        // After tv_close_hands_free the core's speaker must be on.
        assertTrue(LinphoneManager.getLc().isSpeakerEnabled());
        click(phone, R.id.tv_hang_up);
        waitUntil(phone::isFinishing);
        assertEquals(null, LinphoneManager.getLc().getCurrentCall());
        call.destroy();                                                  // the call screen closes: core and service go
        // Destroying the call screen clears the manager's core and stops LinphoneService, which is
        // the next stopped service the application shadow reports.
        assertNull(LinphoneManager.getLcIfManagerNotDestroyedOrNull());
        assertEquals(LinphoneService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        linphone.destroy();
    }
}
