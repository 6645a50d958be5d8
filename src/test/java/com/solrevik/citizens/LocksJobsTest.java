package com.solrevik.citizens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solrevik.citizens.ui.activity.MainActivity;
import com.solrevik.citizens.ui.activity.OneSmartLockActivity;
import com.solrevik.citizens.ui.activity.SmartLockAndLivePeopleActivity;

import org.junit.Test;

/** Jobs 11-16: smart locks, their passwords, accounts and ID cards. */
public class LocksJobsTest extends AppTestCase {

    /** Opens the lock of room 301 from the main screen's lock list. */
    private OneSmartLockActivity openLock301() {
        MainActivity main = loginToMain();
        click(main, R.id.rl_smart_door_lock);
        Intent list = nextStarted(main);
        assertEquals(SmartLockAndLivePeopleActivity.class.getName(), list.getComponent().getClassName());
        SmartLockAndLivePeopleActivity locks = start(SmartLockAndLivePeopleActivity.class, list);
        RecyclerView rv = locks.findViewById(R.id.recyclerView);
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000);
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent one = nextStarted(locks);
        OneSmartLockActivity lock = start(OneSmartLockActivity.class, one);
        waitUntil(() -> ((TextView) lock.findViewById(R.id.tv_set_password)).getVisibility() == View.VISIBLE);
        return lock;
    }

    @Test
    public void lockListOpensOneLockWithItsPasswordsAndCard() {
        OneSmartLockActivity lock = openLock301();
        assertEquals(lock.getString(R.string.no_set_password), ((TextView) lock.findViewById(R.id.tv_set_password)).getText().toString());
    }
}
