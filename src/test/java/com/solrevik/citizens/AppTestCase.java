package com.solrevik.citizens;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;
import backend.Broker;

import com.solrevik.citizens.ui.activity.LoginActivity;
import com.solrevik.citizens.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: the backend replacement and the MQTT broker of stubs/backend run once per JVM on
 * 127.0.0.1 (reset to the seed before each test); the app's server setting points at them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String PHONE = "13800000000";
    protected static Broker broker;
    protected static BackendServer server;
    protected Application app;

    @Before
    public void startServers() throws Exception {
        // The servers are static and shared by all tests in the JVM: the first test starts them,
        // later tests reset them to the seed.
        if (server == null) {
            broker = new Broker();
            broker.start();
            server = new BackendServer(broker).start(0);
        } else {
            server.reset();
        }
        app = RuntimeEnvironment.getApplication();
        // the ring tones and sounds are plain silent files here: the media player knows them
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Repeated on each test so the app always points at this server.
        ApiConfig.setServer(app, server.root());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers come from the server on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // Gives up after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Advances the looper clock by 50 ms, so delayed posts within that time run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** The next activity that this one starts, waiting for it. */
    protected static Intent nextStarted(Activity activity) {
        // Peeks while waiting, so the intent is taken only once.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The next start of one of these screens by this activity, passing over the other starts before it. */
    protected static Intent started(Activity activity, Class<?>... screens) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Every start is consumed until a match; the starts before it are dropped and later
            // ones stay queued.
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                for (Class<?> screen : screens) {
                    if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                        found[0] = i;
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lays the list out and gives the row at this position. */
    protected static View row(RecyclerView list, int position) {
        // A fixed 1080 by 4000 px layout; a row outside it has no holder and fails the assertion.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /** Lets the main looper's clock run on (delayed posts). */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * No idle here: the text is set, and no posted work is run.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in by SMS code through LoginActivity, as a user does, and opens the main screen it picks. */
    protected MainActivity loginToMain() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone_number, PHONE);
        click(login, R.id.tv_get_phone_code);
        // The code is taken from the server rather than from an SMS.
        waitUntil(() -> server.smsCode(PHONE) != null);
        type(login, R.id.et_phone_code, server.smsCode(PHONE));
        click(login, R.id.btn_login);
        Intent main = nextStarted(login);
        assertNotNull(main);
        return start(MainActivity.class, main);
    }

    /** Logs in and opens the screen behind this entry of the main screen, once the main screen holds its room. */
    protected <T extends Activity> T fromMain(int entry, Class<T> cls) {
        MainActivity main = loginToMain();
        // Reads the private field openRoom by reflection; renaming it breaks this wait.
        waitUntil(() -> ReflectionHelpers.getField(main, "openRoom") != null);
        click(main, entry);
        // The started intent is launched as a new activity controller.
        return start(cls, started(main, cls));
    }
}
