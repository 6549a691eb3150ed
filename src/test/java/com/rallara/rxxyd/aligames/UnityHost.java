/*
 * After the launch, each non-blank line of the calls file goes trimmed to host.call, in file
 * order. show() runs after the launch and again after every call. Each time it fetches
 * GameHost.messages() and SdkApiServer.requests() anew and prints only the entries past those it
 * has already printed.
 */
package com.rallara.rxxyd.aligames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import sdkapi.SdkApiServer;

/**
 * Runs the app as the Unity engine does, with Robolectric as its Android: launches it, then makes
 * the calls of the file named by -Dunity.calls, one a line ("Name", "Name:arg" or "back"). Prints
 * each UnitySendMessage the game receives, each request the API stand-in receives, and at the end
 * whether the activity is finishing. Run: mvn test -Dtest=UnityHost -Dunity.calls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    /**
     * Index of the next entry to print in each list. A list that shrinks below it prints nothing
     * until it grows past it again.
     */
    private int messagesShown;
    private int requestsShown;

    @Test
    public void run() throws Exception {
        GameHost host = GameHost.launch();
        show();
        String calls = System.getProperty("unity.calls");
        // With no unity.calls property, only the launch runs, and the finishing state is still
        // printed.
        if (calls != null) {
            for (String line : Files.readAllLines(Paths.get(calls))) {
                if (!line.isBlank()) {
                    System.out.println("call  " + line.trim());
                    host.call(line.trim());
                    show();
                }
            }
        }
        System.out.println("activity finishing: " + host.activity.isFinishing());
    }

    private void show() {
        List<String> messages = GameHost.messages();
        for (; messagesShown < messages.size(); messagesShown++) {
            System.out.println("game  " + messages.get(messagesShown));
        }
        List<Map<String, String>> requests = SdkApiServer.requests();
        for (; requestsShown < requests.size(); requestsShown++) {
            System.out.println("api   " + requests.get(requestsShown));
        }
    }
}
