/*
 * Drives the login screen under Robolectric. A local mock HTTP server on port 8080 is started
 * before each test and shut down after it, and it answers the screen's login posts with queued
 * responses. click and login return what shown reports: the next started screen, a link's address
 * or the latest toast. One test checks that a success saves the token and opens the main screen.
 * Another checks that refusal codes and failures open nothing, and a third that the privacy tick
 * gates login without any request.
 */
package com.example.dell.zfdw.Activity;

import static com.example.dell.zfdw.AppStart.shown;
import static org.junit.Assert.*;

import com.example.dell.zfdw.AppStart;
import com.example.dell.zfdw.R;
import com.example.dell.zfdw.Utils.SharedPreferencesUtil;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogingActivityTest {

    private final MockWebServer server = new MockWebServer();
    private LogingActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 8080);
        activity = Robolectric.setupActivity(LogingActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The started intent that shown reads is taken away, so a later check does not see it again.
     */
    private String click(int id) {
        activity.findViewById(id).performClick();
        return shown(activity);
    }

    /**
     * Each call queues exactly one answer, so each login must make exactly one request or later
     * answers shift.
     */
    private String login(int status, String answer) throws Exception {
        server.enqueue(new MockResponse().setResponseCode(status).setBody(answer));
        return AppStart.login(activity, "13800000000", "secret");
    }

    @Test
    public void successSavesTokenAndOpensMain() throws Exception {
        // Ticks the privacy box; the privacy test shows login is refused while it is unticked.
        click(R.id.ll_gys);
        assertEquals(".MainActivity", login(200, "{\"code\":200,\"data\":{\"token\":\"tk\"}}"));
        // The form carries the typed phone and password and an empty pushId.
        assertEquals("username=13800000000&pwd=secret&pushId=", server.takeRequest().getBody().readUtf8());
        // The token from data is stored under App_token in the shared preferences file.
        assertEquals("tk", new SharedPreferencesUtil(activity).getValue("App_token", ""));
    }

    @Test
    public void refusalsAndFailuresOpenNothing() throws Exception {
        click(R.id.ll_gys);
        assertEquals("手机号或密码错误，请重新输入!", login(200, "{\"code\":1006}"));
        assertEquals("手机号未注册!", login(200, "{\"code\":1005}"));
        assertEquals("手机格式错误!", login(200, "{\"code\":1007}"));
        assertEquals("登录失败!", login(200, "{\"code\":1}"));
        // Toasts outlive each call, so without this reset the last failure toast would still be
        // the latest and the null checks could not pass.
        ShadowToast.reset();
        // A body that is not JSON, and a 500 status, must open nothing and show no toast.
        assertNull(login(200, "<html>"));
        assertNull(login(500, ""));
    }

    @Test
    public void privacyTickGatesLoginAndLinksOpenTheirScreens() {
        assertEquals("您没有勾选<示例监控隐私政策>", click(R.id.login));
        // The same click also opens the privacy page, so shown gives its address rather than a
        // class.
        assertEquals("http://app-server.example:8080/yszc.html", click(R.id.ll_gys));
        // Once the box is ticked, empty fields are caught before any request.
        assertEquals("账号和密码不能为空!", click(R.id.login));
        // A second click unticks the box again.
        click(R.id.ll_gys);
        assertEquals("您没有勾选<示例监控隐私政策>", click(R.id.login));
        assertEquals(".Activity.RegisterActivity", click(R.id.zc));
        assertEquals(".Activity.NewPasswordActivity", click(R.id.newpassword));
        // None of these paths reaches the server.
        assertEquals(0, server.getRequestCount());
    }
}
