/*
 * Runs real requests through app presenters against the test server and checks which view method
 * each reply reaches. Recorder keeps whatever the presenter passes to each of the four BaseView
 * methods. requestHomeList attaches one to a HomeListPresenter and waits until any of them has
 * fired. The tests compare the fields to show whether a reply went to data, showError or
 * showNetError.
 */
package com.teldario.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.branolio.standin.StandInServer;
import com.branolio.yuechat.AppDriver;
import com.branolio.yuechat.ServerTest;
import com.branolio.yuechat.detail.presenter.MenuDetailPresenter;
import com.branolio.yuechat.home.model.HomeModel;
import com.branolio.yuechat.home.presenter.HomeListPresenter;
import com.lzy.okgo.OkGo;
import com.teldario.common.http.model.ErrorModel;
import com.teldario.common.mvp.BaseView;
import com.teldario.common.utils.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.OkHttpClient;

/** The HTTP layer through the app's own presenters: signed request, code 1, another code, no server. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest extends ServerTest {

    /** A view that records what the presenter hands it. */
    static class Recorder implements BaseView {
        /**
         * Raw types match the BaseView signatures; which field ends up set tells the test which
         * path the reply took.
         */
        ArrayList list;
        Object data;
        ErrorModel error;
        ErrorModel netError;

        boolean answered() {
            // True once any of the four callbacks has run, so waiting on it ends on success and
            // failure alike.
            return list != null || data != null || error != null || netError != null;
        }

        @Override
        public void showData(int type, Object object) {
            data = object;
        }

        @Override
        public void showList(int type, ArrayList dataList) {
            list = dataList;
        }

        @Override
        public void showNetError(int type, ErrorModel model) {
            netError = model;
        }

        @Override
        public void showError(int type, ErrorModel model) {
            error = model;
        }
    }

    private static Recorder requestHomeList() {
        Recorder view = new Recorder();
        HomeListPresenter presenter = new HomeListPresenter();
        presenter.attachView(view);
        presenter.requestHomeList(view, "1");
        assertTrue(AppDriver.waitFor(view::answered, 5000));
        return view;
    }

    @Test
    public void aRequestIsSignedAndACode1ReplyReachesTheViewWithItsData() throws Exception {
        // Taken before the request, in seconds like the time parameter, so the check below allows
        // 60 seconds either way.
        long now = System.currentTimeMillis() / 1000;
        Recorder view = requestHomeList();
        assertNull(view.netError);
        assertNull(view.error);
        // The first row shown must be the first recipe in the server's index data.
        assertEquals(server.getFoodStore().indexRecipes().get(0).title, ((HomeModel) view.list.get(0)).getTitle());

        Map<String, String> got = server.lastCall("food/get-index-data").params;
        assertEquals("1", got.get("page"));
        assertEquals(DeviceUtils.getDeviceNo(), got.get("device_no"));
        assertTrue(Math.abs(Long.parseLong(got.get("time")) - now) <= 60);
        // sign = UPPERCASE(MD5("k1=v1&k2=v2&...&key=" + secret)) over the other params in key order; secret ""
        TreeMap<String, String> signed = new TreeMap<>(got);
        // The sign is removed before the string is rebuilt; TreeMap orders the remaining keys.
        signed.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=");
        // md5 returns lowercase hex, so it is uppercased to compare with the sent sign.
        assertEquals(md5(sb.toString()).toUpperCase(), got.get("sign"));
        // Four parameters in all: page, device_no, time and sign, so nothing unsigned is sent
        // alongside them.
        assertEquals(4, got.size());
        // the shared client checks that a server's certificate names the host it asked for
        assertSame(new OkHttpClient().hostnameVerifier(), OkGo.getInstance().getOkHttpClient().hostnameVerifier());
    }

    @Test
    public void anotherCodeReachesShowErrorWithTheServersCodeAndMsg() {
        Recorder view = new Recorder();
        MenuDetailPresenter presenter = new MenuDetailPresenter();
        presenter.attachView(view);
        presenter.loadMenuDetail(view, "no-such-recipe");
        assertTrue(AppDriver.waitFor(view::answered, 5000));
        assertNull(view.data);
        assertNull(view.netError);
        // An unknown recipe id makes the server answer with its not-found code. That reply goes to
        // showError with the server's message intact, not to showData.
        assertEquals(StandInServer.CODE_NOT_FOUND, view.error.getCode());
        assertEquals("菜谱不存在", view.error.getMsg());
    }

    @Test
    public void anUnreachableServerReachesShowNetError() throws Exception {
        int closedPort;
        // Binding port 0 asks the system for a free port; closing the socket leaves nothing
        // listening there, so a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String base = System.getProperty("api.base.url");
        // Requests follow this property here; the old value is restored in finally so later tests
        // reach the test server again.
        System.setProperty("api.base.url", "http://127.0.0.1:" + closedPort + "/v3/");
        try {
            Recorder view = requestHomeList();
            assertNull(view.list);
            // A failed connection is reported with code -1 and a generic network message.
            assertEquals(-1, view.netError.getCode());
            assertEquals("网络异常", view.netError.getMsg());
        } finally {
            System.setProperty("api.base.url", base);
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff turns a negative byte into 0-255, so it prints as two hex digits;
            // for example, -1 becomes ff.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
