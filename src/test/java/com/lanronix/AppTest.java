package com.lanronix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanronix.base.CommonAclient;
import com.lanronix.bean.CommentResult;
import com.lanronix.bean.CommitDataBean;
import com.lanronix.util.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.State;
import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Base of the screen tests: the server stand-in on loopback, the app pointed at it, requests run in line. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;
    protected State state;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        server = StubServer.start();
        state = server.state();
        // Points the app at the stub server; this must happen before any screen is launched.
        System.setProperty("lanronix.host", server.baseUrl());
        System.setProperty("lanronix.wxhost", server.wxBaseUrl());
        // requests run in line; replies are posted to the main looper as in the app, and idle() delivers them
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // Reset so scheduler hooks left by an earlier test do not carry over.
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @After
    public void stopServer() {
        // Every launched screen is torn down so its listeners and pending work end with the test.
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the screen itself
            }
        }
        // The hooks are static; without this reset the immediate IO scheduler leaks into later
        // tests.
        RxJavaHooks.reset();
        server.stop();
    }

    /** A registered user whose token the app holds, as after a login. */
    protected State.User loggedIn(String mobile) {
        // The name uses the last four digits, e.g. 13800000001 gives 用户0001; the mobile needs at
        // least four characters.
        State.User user = state.addUser(mobile, "用户" + mobile.substring(mobile.length() - 4));
        SharedPreferencesManager.setValue(SharedPreferencesManager.TOKEN, state.login(user));
        return user;
    }

    /** An order for one item of a seed product, made as CommitOrderActivity makes it; returns its number. */
    protected String buy(String token, int gid, int sid) {
        CommitDataBean g = new CommitDataBean();
        g.setGid(gid);
        g.setSid(sid);
        g.setNum(1);
        // Sent through the app's own API client and blocked on; the reply's data field is the
        // order number.
        String json = CommonAclient.getApiService(RuntimeEnvironment.getApplication(), false)
                .commitOrder(token, "张三", "13900000000", "北京市朝阳区建国路1号", "", "", "", "", "",
                        new Gson().toJson(Collections.singletonList(g))).toBlocking().first();
        return new Gson().fromJson(json, CommentResult.class).getData();
    }

    /** A loopback base URL where nothing listens: a request sent there fails. */
    protected static String closedHost() throws IOException {
        // Port 0 makes the system pick a free port; the socket closes on return, so nothing
        // listens there afterwards.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** Runs the step with the app pointed at a closed loopback port, so the step's requests fail. */
    protected <T> T offline(Supplier<T> step) {
        try {
            System.setProperty("lanronix.host", closedHost());
            return step.get();
        } catch (IOException e) {
            throw new AssertionError(e);
        } finally {
            // Restored even when the step throws, so later requests reach the stub server again.
            System.setProperty("lanronix.host", server.baseUrl());
        }
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent());
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        controllers.add(c);
        c.setup();
        // Delivers the replies posted to the main looper during setup before the screen is
        // returned.
        idle();
        return c.get();
    }

    protected void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
