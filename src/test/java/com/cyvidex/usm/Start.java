/*
 * Runs the app for interactive use. main runs the single test through JUnitCore, prints any
 * failure traces and exits with status 0 on success or 1 otherwise. The test launches
 * WelcomeActivity in a Host, then reads standard input line by line. It passes each non-blank line
 * to Host.command and prints the screen after each one.
 */
package com.cyvidex.usm;

import com.cyvidex.usm.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The start command (see README): the app under Robolectric as its host, against the server
 * stand-in. Reads commands from standard input, one a line, and prints the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class Start {
    public static void main(String[] args) {
        // Running through JUnitCore lets the RobolectricTestRunner named on the class set up the
        // Android environment the test needs.
        Result result = new JUnitCore().run(Start.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Host host = new Host();
        host.launch(WelcomeActivity.class);
        System.out.print(host.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) continue;
            System.out.println("> " + line);
            try {
                // When command returns false, the usage line is printed. A RuntimeException is
                // printed after "!" and the loop goes on, so one bad command does not end the
                // session.
                if (!host.command(line)) System.out.println("commands: show, tap ID-or-text, type ID text, back, wait MS, scan CODE, swipe ID");
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            System.out.print(host.screen());
        }
    }
}
