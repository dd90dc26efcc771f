/*
 * Checks the splash screen's countdown and where it leads. countdown starts StartActivity and
 * advances the main looper's clock. The screen must still be open at 4.8 s and finishing one
 * second later, and the helper then returns its shadow to read the screens it started. Without a
 * saved token the splash must open the login screen and have requested seven permissions. With
 * App_token saved it must open MainActivity.
 */
package com.example.dell.zfdw.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.dell.zfdw.Utils.SharedPreferencesUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private ShadowActivity countdown() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4800));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        return shadowOf(activity);
    }

    @Test
    public void withoutTokenOpensLoginAfterAskingForPermissions() {
        ShadowActivity splash = countdown();
        // The first intent read is the login screen; the next call yields the permission request.
        assertEquals(".Activity.LogingActivity", splash.getNextStartedActivity().getComponent().getShortClassName());
        assertEquals(7, splash.getNextStartedActivity().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").length);
    }

    @Test
    public void withSavedTokenOpensMain() {
        // The token is written to the same preferences file the app reads, before the splash
        // starts.
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).setValue("App_token", "t1");
        assertEquals(".MainActivity", countdown().getNextStartedActivity().getComponent().getShortClassName());
    }
}
