package com.solvelor.smartpeace.gathersx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.solvelor.smartpeace.gathersx.activity.LoginActivity;
import com.solvelor.smartpeace.gathersx.adapter.MainLayoutAdapter;
import com.solvelor.smartpeace.gathersx.entity.LayoutEntity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.db.DBManager;
import com.solvelor.smartpeace.gathersx.tools.ClickUtils;
import com.solvelor.smartpeace.gathersx.tools.HYImageUtils;
import com.solvelor.smartpeace.gathersx.tools.HYLocationUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kernal.passport.sdk.utils.AppManager;
import com.solvelor.hyhttp.EasyHttp;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InterruptedIOException;
import java.time.Duration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host would: the stand-in server listens where the gateway setting points,
 * and every test begins at the launcher, LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestCase {
    public static final String ONE_UNIT = "13800000001";
    public static final String TWO_UNITS = "13800000002";
    public static final String NO_UNIT = "13800000003";
    public static final String PASSWORD = "123456";

    private static final Path SEED = Paths.get("stubs/server/data.json");

    protected StandInServer server;
    /** Errors that RxJava could not deliver: on a device each one ends the app. */
    private final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
    /** The screens a test brought up. A device destroys them in time, ending their timers. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(9997, SEED);
        // The app's statics outlive a test in this JVM, while the application and the clock start
        // again: the caches would keep the last test's files and folders, the event bus its
        // activities and the double-tap guards a later tap time.
        setStatic(LoginCache.class, "instance", null);
        setStatic(DBManager.class, "mInstance", null);
        setStatic(AppManager.class, "instance", null);
        setStatic(HYLocationUtil.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(ClickUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Constant.userinfo = null;
        Constant.userList = null;
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    private static void setStatic(Class<?> cls, String name, Object value) {
        ReflectionHelpers.setStaticField(cls, name, value);
    }

    /** Restarts the server on a copy of the seed data that the test has changed. */
    protected void restartServerWith(Consumer<JsonObject> change) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(SEED), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(data);
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = StandInServer.start(9997, file.toPath());
    }

    @After
    public void stopServer() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
        screens.clear();
        server.stop();
        // The next test's application configures a new client, without this test's interceptors.
        setStatic(EasyHttp.class, "sInstance", null);
        RxJavaPlugins.reset();
        if (!crashes.isEmpty()) throw new AssertionError("the app crashed", crashes.get(0));
    }

    /** Runs the main looper until the condition holds, waiting for replies from other threads. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a second of real time, so that replies on their way arrive. */
    protected static void idleAwhile() {
        long end = System.currentTimeMillis() + 1000;
        idleUntil("a second to pass", () -> System.currentTimeMillis() >= end);
    }

    /** Waits until the activity starts another one, checks its class and brings it up. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        return nextController(from, cls).get();
    }

    /** As next, with the controller that can take the screen down again. */
    protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> cls) {
        // The newest start comes first; a screen answered for a result may still lie below it.
        idleUntil(cls.getSimpleName() + " to start", () -> {
            Intent started = shadowOf(from).peekNextStartedActivity();
            return started != null && cls.getName().equals(started.getComponent().getClassName());
        });
        ActivityController<T> screen = Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup();
        screens.add(screen);
        return screen;
    }

    /** Starts the app at its launcher and waits until the start-up configuration has arrived. */
    protected LoginActivity launch() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        screens.add(screen);
        LoginActivity login = screen.get();
        idleUntil("the start-up configuration", () -> LoginCache.getInstance().get() != null);
        return login;
    }

    /** Types the account into the login screen and presses the login button. */
    protected static void typeLogin(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.et_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login, R.id.btn_login);
    }

    /** Logs the one-unit account in and returns its home screen. */
    protected MainActivity loginToHome() {
        LoginActivity login = launch();
        typeLogin(login, ONE_UNIT, PASSWORD);
        return next(login, MainActivity.class);
    }

    /** Taps a view; the clock moves on first, as between two taps of a person (ClickUtils). */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        idle();
    }

    /** Picks an entry of the list dialog that is showing (e.g. 0 = camera in the photo dialog). */
    protected static void chooseInDialog(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    /** Plays the camera app: writes a picture where the app asked for it and answers OK. */
    protected static File takePhoto(Activity activity) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        File file = new File(HYImageUtils.getImageAbsolutePath19(activity, HYImageUtils.imageUriFromCamera));
        writePicture(file, Color.rgb(30, 111, 217));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
        return file;
    }

    protected static void writePicture(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    protected static void waitToast(String expected) {
        idleUntil("toast " + expected, () -> expected.equals(lastToast()));
    }

    protected static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps the home grid's module of that name, scrolling the grid to it first. */
    protected static void tapModule(MainActivity home, String name) {
        RecyclerView grid = home.findViewById(R.id.rv_list);
        List<LayoutEntity> modules = ((MainLayoutAdapter) grid.getAdapter()).getData();
        idleUntil("the module " + name, () -> modules.stream().anyMatch(m -> name.equals(m.getMenuName())));
        int position = modules.indexOf(modules.stream().filter(m -> name.equals(m.getMenuName())).findFirst().get());
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Answers the screen's last request for a result, after checking which screen it started. */
    protected static void answer(Activity activity, Class<?> started, Intent data) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(started.getName(), request.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
    }

    /** Text of a view in a row of the list, or null when the row is not laid out. */
    protected static String rowText(RecyclerView rows, int position, int id) {
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Picks a row of the list dialog (a DialogFragment) shown under the tag, once it has arrived. */
    protected static void pick(FragmentActivity activity, String tag, int row) {
        RecyclerView[] list = new RecyclerView[1];
        idleUntil("the list " + tag, () -> {
            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
            list[0] = dialog == null || ((DialogFragment) dialog).getDialog() == null ? null
                    : ((DialogFragment) dialog).getDialog().findViewById(R.id.rv_list);
            return list[0] != null && list[0].getChildCount() > row;
        });
        list[0].getChildAt(row).performClick();
        idle();
    }

    /** Holds the app's requests to the path, as a slow network would, until letGo. */
    protected static Held holdRequests(String path) {
        Held held = new Held();
        EasyHttp.getInstance().addNetworkInterceptor(chain -> {
            if (!chain.request().url().encodedPath().endsWith(path)) return chain.proceed(chain.request());
            held.started.incrementAndGet();
            try {
                held.release.await();
                return chain.proceed(chain.request());
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            } finally {
                held.ended.incrementAndGet();
            }
        });
        return held;
    }

    protected static class Held {
        final CountDownLatch release = new CountDownLatch(1);
        final AtomicInteger started = new AtomicInteger(), ended = new AtomicInteger();

        void waitFor(int count) {
            idleUntil(count + " held requests", () -> started.get() >= count);
        }

        /**
         * Lets the requests go and waits until their replies, if any are still wanted, have reached
         * the screens (a reply that crashed there fails the test when it ends).
         */
        void letGo() {
            release.countDown();
            idleUntil("the held replies", () -> ended.get() == started.get());
            idleAwhile();
        }
    }

    /** Pulls a list down at its top: the SwipeRefreshLayout calls its listener, as on a swipe. */
    protected static void pullToRefresh(SwipeRefreshLayout layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        idle();
    }
}
