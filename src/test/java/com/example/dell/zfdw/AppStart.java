/*
 * Runs the app headless under Robolectric and holds the helpers the screen tests share. shown
 * reports what the last action led to. login types the credentials, presses login and waits for
 * the loading dialog to close. start opens the splash, prints the requested permissions and, after
 * six simulated seconds, the next screen. Only when the phone property is set does it go on to
 * tick the privacy box, log in with the phone and pwd properties and print the saved token.
 */
package com.example.dell.zfdw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.example.dell.zfdw.Activity.LogingActivity;
import com.example.dell.zfdw.Activity.StartActivity;
import com.example.dell.zfdw.Utils.SharedPreferencesUtil;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The app's start, not a test: see README.md.
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static String shown(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // With no started intent, this gives the latest toast text, or null if there is none. An
        // intent without a component, such as one opening a link, gives its data string; otherwise
        // it gives the short class name, such as .MainActivity.
        return next == null ? ShadowToast.getTextOfLatestToast() : next.getComponent() == null ? next.getDataString() : next.getComponent().getShortClassName();
    }

    public static String login(Activity activity, String phone, String pwd) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.name)).setText(phone);
        ((EditText) activity.findViewById(R.id.password)).setText(pwd);
        activity.findViewById(R.id.login).performClick();
        // The loading dialog is taken to be the latest dialog shown after the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The answer arrives on a network thread and is posted to the main looper, so real time
        // must pass and the looper must be idled. The wait is at most 100 × 50 ms, about 5 s.
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A dialog still open after the wait reports "still loading" instead of a result.
        return dialog.isShowing() ? "still loading" : shown(activity);
    }

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.setupActivity(StartActivity.class);
        // Right after setup, the only started intent is the permission request, so this reads its
        // permission names.
        System.out.println("screen: StartActivity, asking for " + Arrays.toString(shadowOf(splash).getNextStartedActivity()
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
        // Six seconds is past the countdown, which StartActivityTest shows ends between 4.8 and
        // 5.8 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("screen: " + next.getComponent().getShortClassName());
        if (System.getProperty("phone") != null) {
            // The login screen is built with the splash's own intent.
            Activity loging = Robolectric.buildActivity(LogingActivity.class, next).setup().get();
            loging.findViewById(R.id.ll_gys).performClick();
            System.out.println("privacy page: " + shown(loging));
            System.out.println("login: " + login(loging, System.getProperty("phone"), System.getProperty("pwd")));
            System.out.println("App_token: " + new SharedPreferencesUtil(loging).getValue("App_token", ""));
        }
    }
}
