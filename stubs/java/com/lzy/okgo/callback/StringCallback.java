// Stand-in for OkGo's string callback.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Unlike OkGo's StringCallback, this stub has no AbsCallback superclass and converts no response.
 */
public abstract class StringCallback {

    public abstract void onSuccess(String s, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }
}
