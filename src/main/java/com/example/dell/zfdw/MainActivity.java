/*
 * An empty screen; the tests expect it after a login or with a saved token.
 */
package com.example.dell.zfdw;

import android.app.Activity;

public class MainActivity extends Activity {
}
