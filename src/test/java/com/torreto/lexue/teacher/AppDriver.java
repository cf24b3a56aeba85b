/*
 * Test helpers for Robolectric tests of the app: they start and stop an in-process StandInServer,
 * advance the main looper while request threads answer, open screens and follow the ones the app
 * starts, and read back what is shown, down to pixels and contrast ratios. Tests start the server
 * before driving the app and stop it afterwards; loginAsTeacher and follow wait through runUntil.
 * The server sits in one static field, so only one can run per process at a time.
 */
package com.torreto.lexue.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torreto.lexue.teacher.activity.user.UserLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lexue.server.StandInServer;

/** Drives the app under Robolectric against the server stand-in started in-process. */
public final class AppDriver {
    /**
     * Login of the teacher account the server starts with; loginAsTeacher types these in.
     */
    public static final String TEACHER_PHONE = "13800000001";
    public static final String TEACHER_PASSWORD = "123456";

    /**
     * startServer replaces this field and stopServer clears it.
     */
    private static StandInServer server;

    private AppDriver() {
    }

    /**
     * A fresh server with the starting data, on the port that data_service_base names; waits while
     * another test run on this machine holds the port.
     */
    public static void startServer() {
        // Any server left from an earlier test is stopped first, so each call starts from the
        // starting data.
        stopServer();
        // Retries every 500 ms for up to ten minutes; an IllegalStateException from
        // StandInServer.start counts as the port being held, and once the deadline passes that
        // exception is rethrown.
        long end = System.currentTimeMillis() + 600000;
        while (server == null) {
            try {
                server = StandInServer.start(8090);
            } catch (IllegalStateException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                pause(500);
            }
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    public static void stopServer() {
        // Does nothing when no server is running.
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Runs the main looper until the condition holds, its clock keeping pace with the time the
     * request threads take to answer (so posts delayed after an answer run too).
     */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each round advances the looper clock by 20 ms and runs what falls due, then sleeps
            // 20 ms of real time so request threads can answer; the condition is checked after
            // every advance, so one that already holds returns after a single round.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The 15-second limit is wall-clock time, not looper time.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            pause(20);
        }
    }

    /** Lets time pass on the main looper, for delayed posts such as the splash delay. */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, resume and becoming visible before it
        // is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Logs the stand-in's teacher in through the login screen and waits for the session; the hub
     * that login then starts is left unopened (follow it to open it).
     */
    public static void loginAsTeacher() {
        // The login screen is launched directly, with an empty intent.
        UserLoginActivity login = launch(UserLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.textUserLoginName)).setText(TEACHER_PHONE);
        ((EditText) login.findViewById(R.id.textUserLoginPassword)).setText(TEACHER_PASSWORD);
        login.findViewById(R.id.buttonUserLoginSubmit).performClick();
        // Login counts as done once the login screen is finishing.
        runUntil(login::isFinishing);
    }

    /** The next screen the app started, or null. */
    public static Intent nextStarted() {
        // Each call takes one intent off the queue of started screens, so an intent read here is
        // gone for later calls.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start a screen of that type, then opens it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> type) {
        final Intent[] found = new Intent[1];
        // Drains the queue each round; intents for other screens are discarded on the way, and a
        // matching one ends the wait. found holds it because the lambda cannot assign a local
        // variable.
        runUntil(() -> {
            Intent intent;
            while ((intent = nextStarted()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // The screen is built fresh from the found intent, since Robolectric records a start
        // without running it.
        return launch(type, found[0]);
    }

    /** The title that the screen's navigation bar shows, or "" when it shows none. */
    public static String navigationTitle(Activity activity) {
        TextView title = activity.findViewById(R.id.textNavigationTitle);
        // isShown also requires every ancestor to be visible, so a title inside a hidden bar reads
        // as empty.
        return title != null && title.isShown() ? title.getText().toString() : "";
    }

    /** The texts a person sees on the screen. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is invisible or gone hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are gathered depth first in child order; empty TextViews add nothing, and any
        // TextView subclass, such as a Button or an EditText, counts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(Activity activity, String path) throws Exception {
        Bitmap bitmap = draw(activity);
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG ignores the quality argument; the file is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The screen as drawn (run the test under native graphics for real pixels). */
    public static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A decor view not yet laid out has no size, so 480x800 is used.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The contrast ratio (WCAG) between the colour drawn most where the view stands on the screen,
     * its background, and the drawn colour that stands out most from it (text or a mark).
     */
    public static double contrastOf(Bitmap screen, View view) {
        // Example: a white view with black text has white as its background, and luminance 1
        // against 0 gives 1.05 / 0.05 = 21.
        int[] pixels = pixelsOf(screen, view);
        java.util.Map<Integer, Integer> counts = new java.util.HashMap<>();
        for (int pixel : pixels) {
            counts.merge(pixel, 1, Integer::sum);
        }
        // The most frequent pixel value counts as the background; a view with no pixels leaves the
        // map empty and Collections.max throws.
        double background = luminance(java.util.Collections.max(counts.entrySet(), java.util.Map.Entry.comparingByValue()).getKey());
        // Starts at 1, the ratio of a colour against itself, so a view of one colour scores 1.
        double best = 1;
        for (int pixel : pixels) {
            double other = luminance(pixel);
            best = Math.max(best, (Math.max(other, background) + 0.05) / (Math.min(other, background) + 0.05));
        }
        return best;
    }

    private static double luminance(int color) {
        // Alpha is ignored; each channel is scaled to 0..1 and linearised, values up to 0.03928 by
        // straight division and above by the power curve, before the weighted sum. Example: a grey
        // of 128 gives about 0.216, which against white scores 1.05 / 0.266 ≈ 3.95.
        double[] rgb = {(color >> 16 & 0xff) / 255.0, (color >> 8 & 0xff) / 255.0, (color & 0xff) / 255.0};
        for (int i = 0; i < 3; i++) {
            rgb[i] = rgb[i] <= 0.03928 ? rgb[i] / 12.92 : Math.pow((rgb[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * rgb[0] + 0.7152 * rgb[1] + 0.0722 * rgb[2];
    }

    /** The pixels of the drawn screen where the view stands, row by row. */
    public static int[] pixelsOf(Bitmap screen, View view) {
        int[] at = new int[2];
        // Window coordinates match bitmap coordinates because draw paints the decor view from its
        // origin; the view must lie wholly inside the bitmap or getPixels throws.
        view.getLocationInWindow(at);
        int[] pixels = new int[view.getWidth() * view.getHeight()];
        screen.getPixels(pixels, 0, view.getWidth(), at[0], at[1], view.getWidth(), view.getHeight());
        return pixels;
    }
}
