// Stand-in for OkGo's cookie store: only a field type here.
package com.lzy.okgo.cookie.store;

public class PersistentCookieStore {
}
