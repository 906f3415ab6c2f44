/*
 * Each call in the property runs the public MainActivity method of that name and argument count
 * with its text arguments converted, and prints any return value. The main looper then idles 5 s
 * so posted callbacks fire before the next call, and the active notifications are printed at the
 * end.
 */
package com.unity3d.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plays the game's Unity scripts: launches MainActivity (MainApplication comes from the manifest)
 * and makes the calls in the system property "calls" on it by reflection, as Unity does.
 * Calls are ";"-separated, "method arg arg ..." split at single spaces; a Map argument is k=v,k=v.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    @Test
    public void run() throws Exception {
        // Sends every Log call to standard output, where the messages that UnityPlayer, SceneAdSdk
        // and GameAnalytics log become visible.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no property the split gives one empty call, and ";;" gives an empty one in between;
        // both are skipped.
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isEmpty()) {
                continue;
            }
            // Limit -1 keeps trailing empty pieces: "showVideo " gives ["showVideo", ""], which
            // passes an empty string.
            String[] parts = call.split(" ", -1);
            // Among overloads with equal counts the first in getMethods order wins, and that order
            // is not fixed.
            Method method = find(parts[0], parts.length - 1);
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = convert(types[i], parts[i + 1]);
            }
            Object result = method.invoke(activity, args);
            if (method.getReturnType() != void.class) {
                System.out.println(parts[0] + " returned " + result);
            }
            // Five seconds outlast AdWorker's 3 s play, so each shown ad closes before the next
            // call.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            System.out.println("notification " + shown.getId() + " ongoing " + shown.isOngoing() + ": "
                    + shown.getNotification().extras.getString("android.title") + " / "
                    + shown.getNotification().extras.getString("android.text"));
        }
    }

    private static Method find(String name, int argumentCount) {
        for (Method method : MainActivity.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == argumentCount) {
                return method;
            }
        }
        throw new IllegalArgumentException("MainActivity has no public " + name + " with " + argumentCount + " arguments");
    }

    /**
     * An int goes through Integer.parseInt; a Map splits at "," and then at the first "=", so
     * "a=b=c" maps a to "b=c" and an empty value gives an empty map; every other type gets the raw
     * text.
     */
    private static Object convert(Class<?> type, String value) {
        if (type == int.class) {
            return Integer.parseInt(value);
        }
        if (type == Map.class) {
            Map<String, String> map = new LinkedHashMap<>();
            for (String pair : value.split(",")) {
                if (!pair.isEmpty()) {
                    String[] kv = pair.split("=", 2);
                    map.put(kv[0], kv[1]);
                }
            }
            return map;
        }
        return value;
    }
}
