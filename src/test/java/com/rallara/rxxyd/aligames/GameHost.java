/*
 * Drives the app in tests the way the Unity engine would. launch resets the static SDK singletons
 * and starts SdkApiServer before creating the manifest's launcher activity, and call turns a
 * command line into a reflective call on MainActivity. Every action goes through run, which waits
 * for the threads it started and for the main looper to drain, so assertions see finished work.
 * The static helpers read results back: messages from the UnityPlayer log tag, requests and logs
 * from what SdkApiServer recorded.
 */
package com.rallara.rxxyd.aligames;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telteria.plats.DwUnionPlats;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.uc.gamesdk.UCGameSdk;
import sdkapi.SdkApiServer;

/**
 * Does the Unity engine's part, for the tests and the UnityHost runner: launches the app's
 * launcher activity from the manifest (Robolectric has created MyApplication first), calls
 * MainActivity's methods by name as the engine does, and after each call waits until the app's
 * background work and main looper are idle. The SDK API stand-in runs at GameConfig's address.
 */
class GameHost {
    /**
     * Like Runnable but allowed to throw, so reflective calls and setup pass checked exceptions on
     * to the test.
     */
    interface Call {
        void run() throws Exception;
    }

    ActivityController<? extends MainActivity> controller;
    MainActivity activity;

    /** Starts the app as a new process does: no SDK state is left from an earlier launch. */
    static GameHost launch() throws Exception {
        // clearRequests drops requests left by an earlier launch in the same test, such as before
        // a relaunch, so requests() and log() see only this launch.
        SdkApiServer.start(GameConfig.API_URL);
        SdkApiServer.clearRequests();
        // Nulls the static singleton fields so no object from an earlier launch survives; the
        // names must match those classes' declarations or getDeclaredField throws
        // NoSuchFieldException.
        dropSingleton(DwUnionPlats.class, "myInstance");
        dropSingleton(UCGameSdk.class, "sdk");
        // AsyncTask work runs on threads of its own, so that run() can wait for it to end
        ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(task).start());
        GameHost host = new GameHost();
        // Activity creation runs inside run, so the initialization the tests check right after
        // launch, the Initiliazed reply and the Activation log, is complete when launch returns.
        host.run(() -> {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            host.controller = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(MainActivity.class), launcher).setup();
            host.activity = host.controller.get();
        });
        return host;
    }

    private static void dropSingleton(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** One call as the engine makes it: "Name", "Name:arg", or "back" for the Back key. */
    void call(String line) throws Exception {
        // For "unityToSDK:login@0" the name is unityToSDK and the argument login@0; only the first
        // colon splits, so later colons stay in the argument.
        int colon = line.indexOf(':');
        String name = colon < 0 ? line : line.substring(0, colon);
        run(() -> {
            if (name.equals("back")) {
                // Only the key-down event is sent; no key-up follows it.
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else if (colon < 0) {
                // getDeclaredMethod finds MainActivity's own methods, private ones included, but
                // not inherited ones; an unknown name throws NoSuchMethodException to the test.
                Method m = MainActivity.class.getDeclaredMethod(name);
                m.setAccessible(true);
                m.invoke(activity);
            } else {
                Method m = MainActivity.class.getDeclaredMethod(name, String.class);
                m.setAccessible(true);
                m.invoke(activity, line.substring(colon + 1));
            }
        });
    }

    /**
     * Runs the code, then waits until the threads it started are done and the main looper is
     * idle. A thread that waits (a framework looper or pool thread kept for later work) is done.
     */
    void run(Call code) throws Exception {
        // Threads alive before the call are left out, so only threads the call started can keep
        // the wait open.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        code.run();
        // The work gets at most 30 seconds to settle before the wait gives up.
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            // Idling first runs queued main-thread messages, which may start more threads or post
            // replies that the checks below must see.
            shadowOf(Looper.getMainLooper()).idle();
            Thread busy = null;
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                Thread.State state = t.getState();
                // A new thread counts as busy if it is non-daemon, alive and not parked in WAITING
                // or TIMED_WAITING; if several are busy, the last one found is the one waited on.
                if (!before.contains(t) && !t.isDaemon() && t.isAlive()
                        && state != Thread.State.WAITING && state != Thread.State.TIMED_WAITING) {
                    busy = t;
                }
            }
            // Both conditions must hold in the same pass, because a thread that has just finished
            // may have posted to the main looper after it was idled.
            if (busy == null && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new IllegalStateException("the app's work did not end: " + busy);
            }
            if (busy != null) {
                // join(20) waits up to 20 ms for the busy thread and then the loop idles the
                // looper again; the thread need not end in that time.
                busy.join(20);
            }
        }
    }

    /** What the game received through UnitySendMessage, as "gameObject method value". */
    static List<String> messages() {
        List<String> out = new ArrayList<>();
        // Only entries under UnityPlayer.LOG_TAG are read; they build up over the whole test,
        // including across relaunches.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.LOG_TAG)) {
            out.add(item.msg);
        }
        return out;
    }

    /** The requests of one `app` that the API stand-in received, oldest first. */
    static List<Map<String, String>> requests(String app) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : SdkApiServer.requests()) {
            // Requests are matched on their app form field, e.g. platssdk.login, keeping the order
            // SdkApiServer.requests gives.
            if (app.equals(r.get("app"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The last log of the given operation that reached the API stand-in, or null. */
    static JSONObject log(String operation) {
        JSONObject found = null;
        for (Map<String, String> r : requests("platssdk.game.log")) {
            // Each log request carries its event as JSON in the jsondata field.
            JSONObject json = JSON.parseObject(r.get("jsondata"));
            if (operation.equals(json.getString("operation"))) {
                // Later matches overwrite earlier ones, so the newest log of that operation is
                // returned.
                found = json;
            }
        }
        return found;
    }
}
