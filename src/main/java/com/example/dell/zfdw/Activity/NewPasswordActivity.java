/*
 * An empty screen; the login tests expect the login screen to open it.
 */
package com.example.dell.zfdw.Activity;

import android.app.Activity;

public class NewPasswordActivity extends Activity {
}
