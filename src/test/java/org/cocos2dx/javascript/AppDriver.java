package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the device's part for the app under Robolectric: starts activities as they are asked
 * for (by class or by action), keeps them in a stack, grants permission requests, and runs the
 * main looper in step with real time so that other threads' work comes through.
 */
public class AppDriver {
    /**
     * This is both the looper slice and the real sleep of one round in settle(); a larger value
     * makes every wait coarser.
     */
    private static final long STEP_MILLIS = 50;
    /** The system's permission prompt: answered in step(), not started. */
    private static final String PERMISSION_PROMPT = "android.content.pm.action.REQUEST_PERMISSIONS";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();
    private final List<String> toasts = new ArrayList<>();
    private final List<String> opened = new ArrayList<>();
    /**
     * The request already answered, compared by identity, so the same request is not granted
     * twice.
     */
    private Object lastPermissionRequest;

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    public AppDriver launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        start(main);
        return this;
    }

    public Activity current() {
        // The top of the stack, or null once every activity has finished.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The open dialog that came last, or null. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Taps the view with that id name, on the open dialog if it has one, else on the screen. */
    public void tap(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        // The dialog is tried first, so a tap never reaches the screen underneath an open dialog.
        View view = dialog() != null ? dialog().findViewById(id) : null;
        if (view == null && current() != null) {
            view = current().findViewById(id);
        }
        if (view == null) {
            throw new IllegalStateException("no view " + idName + " on " + current());
        }
        view.performClick();
    }

    /** Calls the game's bridge on the engine thread, as the game's script does. */
    public void gameCall(Runnable call) {
        // The call is queued, not run here, so look for its effect with settle() or until().
        AppActivity.getActivity().runOnGLThread(call);
    }

    /**
     * Runs until nothing has happened for quietMillis (no activity started or finished, no
     * permission asked, no message to the game, no toast), or until maxMillis.
     */
    public AppDriver settle(long quietMillis, long maxMillis) {
        long start = System.currentTimeMillis();
        long lastEvent = start;
        do {
            // Moves the paused main looper forward by one slice, running whatever is posted or
            // delayed within it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
            if (step()) {
                lastEvent = System.currentTimeMillis();
            }
            try {
                // A real sleep lets other threads, such as network and SDK workers, make progress;
                // idleFor only moves the looper's clock.
                Thread.sleep(STEP_MILLIS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops at once rather than looping on.
                Thread.currentThread().interrupt();
                return this;
            }
        } while ((System.currentTimeMillis() - lastEvent < quietMillis || looperHasWorkDue())
                && System.currentTimeMillis() - start < maxMillis);
        return this;
    }

    public AppDriver settle() {
        return settle(1500, 20000);
    }

    /** Whether the main looper has work posted for the next few seconds, such as a countdown. */
    private static boolean looperHasWorkDue() {
        Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
        // Zero means nothing is queued. For example, a task due at 12000 with uptime 10000 is 2000
        // ms away, which is under 6000, so it counts as due.
        return !next.isZero() && next.toMillis() - SystemClock.uptimeMillis() < 6000;
    }

    /** Runs until the condition holds, or fails after maxMillis. */
    public AppDriver until(java.util.function.BooleanSupplier condition, long maxMillis) {
        long start = System.currentTimeMillis();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() - start > maxMillis) {
                throw new AssertionError("timed out; screen " + current() + ", game got " + messages + ", toasts " + toasts);
            }
            // With quiet 0 and max one step, settle() does exactly one round.
            settle(0, STEP_MILLIS);
        }
        return this;
    }

    /** Every script the game has been given, oldest first. */
    public List<String> messages() {
        return messages;
    }

    public List<String> toasts() {
        return toasts;
    }

    /** The class of every activity started so far, oldest first. */
    public List<String> opened() {
        return opened;
    }

    public boolean gameGot(String id, String type, String state) {
        // The text must match the bridge's script exactly, quotes included. For example,
        // ("104","202","1") looks for window.AndroidSDK.recvMessage('104','202','1').
        return messages.contains("window.AndroidSDK.recvMessage('" + id + "','" + type + "','" + state + "')");
    }

    /** The texts of the visible TextViews (buttons included) under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view hides its whole subtree.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so an unlabelled view adds nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private boolean step() {
        boolean event = false;
        List<String> scripts = Cocos2dxJavascriptJavaBridge.takeScripts();
        // addAll returns true only if at least one script came.
        event |= messages.addAll(scripts);
        // Catches up by count, reading the latest text once for each toast not yet recorded.
        while (toasts.size() < ShadowToast.shownToastCount()) {
            toasts.add(ShadowToast.getTextOfLatestToast());
            event = true;
        }
        Activity top = current();
        if (top != null) {
            ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
            if (request != null && request != lastPermissionRequest) {
                lastPermissionRequest = request;
                // Grants everything asked for; an all-zero result array is PERMISSION_GRANTED for
                // each permission.
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                event = true;
            }
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
            event = true;
        }
        // Walks from the top down, so removing an entry leaves the lower indexes valid.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                // Only the top one is running, so only it needs pausing and stopping first. The
                // one below it then comes back to the front.
                boolean wasTop = i == stack.size() - 1;
                if (wasTop) {
                    controller.pause().stop();
                }
                controller.destroy();
                stack.remove(i);
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().start().resume();
                }
                event = true;
            }
        }
        return event;
    }

    /** Starts the activity the intent names, by class or by action, over the current one. */
    public void start(Intent intent) {
        // The permission prompt is not started as an activity; step() answers it directly.
        if (PERMISSION_PROMPT.equals(intent.getAction())) {
            return;
        }
        String name;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalStateException("no activity for " + intent);
            }
            name = info.activityInfo.name;
        }
        try {
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                // The old top is paused and stopped, as when a new activity covers it.
                stack.get(stack.size() - 1).pause().stop();
            }
            opened.add(name);
            // setup() runs the new activity through create, start and resume, so it becomes the
            // running top.
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
