package com.fenvorix.zgz;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenvorix.zgz.server.StubServer;
import com.fenvorix.zgz.ui.aty.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Starts the backend stand-in on the base_url setting's port for each test; shared steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    /** A fresh EventBus each test, so screens left from earlier tests get no events. */
    @Before
    public void resetEventBus() throws Exception {
        // Nulling the private static defaultInstance makes the next EventBus.getDefault() build a
        // new bus.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void startServer() {
        // The port comes from the app's base_url resource, so the app's requests reach this
        // server.
        server = StubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static <T extends Activity> T open(Class<T> cls, Bundle extras) throws Exception {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup() takes the activity through create, start and resume and makes it visible.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        StartApp.settle();
        return activity;
    }

    protected static Activity next(Activity from) throws Exception {
        Activity activity = StartApp.next(from);
        StartApp.settle();
        return activity;
    }

    protected static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        StartApp.settle();
    }

    protected static String texts(Activity activity) {
        return StartApp.texts(activity.getWindow().getDecorView());
    }

    /** Signs in by phone through the login screen, with the code the server sent. */
    protected LoginActivity signIn(String phone) throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // The send click must come first, since lastCode has a value only after the server has
        // issued a code.
        click(login, R.id.send_code);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastCode(phone));
        click(login, R.id.rtv_login);
        // The caller checks whether the returned screen has finished.
        return login;
    }
}
