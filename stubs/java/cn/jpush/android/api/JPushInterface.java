// Stand-in for the JPush SDK, whose server can't be had: unregistered, so the id is empty.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }
}
