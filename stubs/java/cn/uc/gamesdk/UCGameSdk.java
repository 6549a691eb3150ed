/*
 * Stand-in for the UC game SDK (cn.uc.gamesdk.UCGameSdk), a sign-in and billing SDK that is not
 * rebuilt here. It has only the members that DwUnionPlats calls. It answers as the SDK does: on the
 * main thread, by calling each registered receiver's methods whose @Subscribe carries the event's
 * number. Pay answers unpaid (the user left the pay screen) unless a test's own call to setPaid
 * has set it paid.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UCGameSdk {
    static final int INIT_SUCC = 1;
    static final int LOGIN_SUCC = 4;
    static final int CREATE_ORDER_SUCC = 7;
    static final int PAY_USER_EXIT = 8;
    static final int LOGOUT_SUCC = 13;
    static final int LOGOUT_FAILED = 14;
    static final int EXIT = 15;

    private static UCGameSdk sdk;

    private final List<SDKEventReceiver> receivers = new ArrayList<>();
    private final List<SDKParams> roleData = new ArrayList<>();
    private boolean inited;
    private boolean loggedIn;
    private boolean paid;

    public static synchronized UCGameSdk defaultSdk() {
        if (sdk == null) {
            sdk = new UCGameSdk();
        }
        return sdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        inited = true;
        send(INIT_SUCC, null);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        loggedIn = true;
        // The UC SDK signs the user in through its own screen before answering; this stub shows
        // nothing and answers sign-in success at once, with a fresh random UUID as the argument.
        send(LOGIN_SUCC, UUID.randomUUID().toString());
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        send(loggedIn ? LOGOUT_SUCC : LOGOUT_FAILED, null);
        loggedIn = false;
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        send(paid ? CREATE_ORDER_SUCC : PAY_USER_EXIT, new OrderInfo());
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        send(EXIT, "exit");
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        roleData.add(params);
    }

    /** The role data submitted so far, oldest first. */
    public List<SDKParams> getSubmittedRoleData() {
        return roleData;
    }

    /** For tests only: whether the user completes the next payments. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        if (!inited) {
            throw new AliNotInitException();
        }
    }

    private void send(final int event, final Object arg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
                    for (Method m : receiver.getClass().getDeclaredMethods()) {
                        Subscribe s = m.getAnnotation(Subscribe.class);
                        if (s != null && s.event() == event) {
                            invoke(receiver, m, arg);
                        }
                    }
                }
            }
        });
    }

    private static void invoke(SDKEventReceiver receiver, Method m, Object arg) {
        try {
            m.setAccessible(true);
            m.invoke(receiver, m.getParameterCount() == 0 ? new Object[0] : new Object[]{arg});
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
