package com.sybevik.pm;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.sybevik.pm.jpush.utils.JpushMessageLoginUtil;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.User;
import com.sybevik.pm.net.Api;
import com.sybevik.pm.server.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/**
 * What every job test needs: the backend stand-in running in-process with the app's settings
 * pointing at it, and the main looper run until the answers from RxJava's io threads arrived.
 */
public final class StandIn {

    private static Backend backend;

    private StandIn() {
    }

    /**
     * Starts the stand-in once and points the app at it. Call it before the first Api call: Api and
     * FtpUtil read their addresses when their classes load. One stand-in (one store) serves every
     * test class of a Robolectric sandbox.
     */
    public static synchronized Backend backend() {
        clicksOn();
        if (backend == null) {
            try {
                backend = Backend.start(0, 0);
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in", e);
            }
            backend.pointAppHere();
        }
        return backend;
    }

    /** Runs the main looper until the condition holds (at most 30 s of real time). */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Moves the main looper's clock on, running what falls due (timed dialogs, countdowns). */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Clicks the view and runs the main looper, ButterKnife's click debouncing turned back on first
     * (its @OnClick ignores further clicks until the main looper has run once after a click).
     */
    public static void click(View view) {
        clicksOn();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * ButterKnife turns clicks back on by a post to the main looper; one left queued by an earlier
     * test went with its looper and would leave every @OnClick of the next test dead.
     */
    private static void clicksOn() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Logs the seeded user in (password 123456, company 1016) and does what LoginPresentImp does on success. */
    public static void login(String loginName) {
        backend();
        Account.companyId = 1016;
        Object[] got = new Object[1];
        Api.login(loginName, "123456", 1016, null, null, "android", null, null, null).subscribe(r -> got[0] = r);
        waitUntil(() -> got[0] != null);
        @SuppressWarnings("unchecked") User user = ((Result<User>) got[0]).getData();
        FlowManager.destroy();
        FlowManager.init(FlowConfig.builder(RuntimeEnvironment.getApplication())
                .addDatabaseConfig(DatabaseConfig.builder(AppDatabase.class).databaseName(loginName + user.getId()).build())
                .build());
        Account.loginName = loginName;
        Account.loginPassword = "123456";
        Account.login(user);
        JpushMessageLoginUtil.loginJpushIM(user.getOfUserName(), user.getOfPassword());
    }

    /** The activity the last one started, of the type expected, built and shown. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The activity the intent names, built and shown, its first posts run. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            waitUntil(() -> true);
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view and opens the screen the click started. */
    public static Activity open(Activity from, int id) {
        click(from, id);
        return open(shadowOf(from).getNextStartedActivity());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The TextView under the root that shows exactly the text (null when none). */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The list row (the RecyclerView's child) that holds the view. */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The texts of the given view id in each row now shown by the list. */
    public static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** The rows of the list's data, footers not counted. */
    public static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Measures and lays the list out, so that it holds its rows as views. */
    public static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 1));
        return rv;
    }

    /** Clicks the list row that shows the text. */
    public static void clickRow(RecyclerView rv, String text) {
        waitUntil(() -> texts(laidOut(rv)).contains(text));
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                click(rv.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }

    /** In the shown ChoeseUserDialog: the department on the left, then the person on the right. */
    public static void choose(String department, String person) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView left = dialog.findViewById(R.id.recycle1);
        RecyclerView right = dialog.findViewById(R.id.recycle2);
        waitUntil(() -> column(left, R.id.tx_name).contains(department));
        left.getChildAt(column(left, R.id.tx_name).indexOf(department)).performClick();
        waitUntil(() -> column(right, R.id.tx_name).contains(person));
        right.getChildAt(column(right, R.id.tx_name).indexOf(person)).performClick();
    }

    /** Adds a picture to a TakePhotoHelper list the way the album does: pick one, the helper compresses it. */
    public static void addPhoto(Activity activity, RecyclerView photos) throws Exception {
        storage();
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.photo).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        int before = photos.getAdapter().getItemCount();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitUntil(() -> photos.getAdapter().getItemCount() == before + 1);
    }

    /** AppConfig keeps the first test's storage folder (a constant), while uploads read the current one: make them one. */
    private static void storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = new File(AppConfig.SAVE_IMG_PATH).getParentFile().getParentFile();
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    }

    /** Takes one photo through the photo list's add cell: the camera writes a picture where it was asked to. */
    public static void takePhoto(Activity activity, RecyclerView photos) throws Exception {
        storage();
        int before = laidOut(photos).getAdapter().getItemCount();
        click(photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.photo));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File out = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil(() -> photos.getAdapter().getItemCount() == before + 1);
    }

    /** The texts of the shown TextViews (and EditTexts) under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The texts of the dialog shown last, e.g. the app's TipDialog tips. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? new ArrayList<String>() : texts(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
