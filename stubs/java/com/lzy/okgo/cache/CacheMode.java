// Stand-in for OkGo's cache modes.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
