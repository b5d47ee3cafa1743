/*
 * A JUnit rule that gives each test a fresh Backend with one registered app and points the SDK at
 * it through a system property, then undoes all of it after the test. Answer records the outcome
 * of OkHttp or authentication callbacks as a string. await and waitFor pump the Robolectric main
 * looper until that answer arrives, because callbacks posted to the main thread run only when the
 * looper is idled.
 */
package com.dortelor.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dortelor.sdk.modules.authentication.Authenticator;
import com.dortelor.server.Backend;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;

/**
 * Runs the backend stand-in for one test with the SDK pointed at it, and forgets the process-wide
 * Sdk afterwards, as a new process would.
 */
public final class BackendRule extends ExternalResource {
    public Backend server;
    public Backend.App app;

    @Override
    protected void before() throws Throwable {
        server = new Backend();
        // The app id and secret match the credentials the tests build, and the flavor starts as
        // full.
        app = server.addApp("app", "secret", "full");
        System.setProperty("dortelor.api.url", server.url());
    }

    @Override
    protected void after() {
        // Cleanup clears the url, stops the server, then forgets the Sdk, so no later SDK finds
        // the closed server's address.
        System.clearProperty("dortelor.api.url");
        server.close();
        forgetSdk();
    }

    /** Forgets the process-wide Sdk, so that the next test's application builds its own. */
    public static void forgetSdk() {
        try {
            // Clears the private static sInstance field. A missing or inaccessible field fails the
            // test as an AssertionError.
            Field instance = Sdk.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What an asynchronous call answered. */
    public static final class Answer implements Callback, Authenticator.AuthCallback {
        /**
         * Written by a callback thread and read by the polling test thread, hence volatile. Null
         * means no answer yet.
         */
        volatile String result;

        @Override
        public void onFailure(Call call, IOException e) {
            result = "failure " + e.getMessage();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Reads the whole body as a string, which consumes it.
            result = response.code() + " " + response.body().string();
        }

        @Override
        public void onSuccess() {
            result = "success";
        }

        @Override
        public void onError(String error) {
            result = error;
        }
    }

    public static String await(Answer answer) throws Exception {
        waitFor(() -> answer.result != null);
        return answer.result;
    }

    /** Runs the main looper until the condition holds, as the app's main thread would. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Checks once before idling, so an answer that is already there returns without a sleep.
        // Otherwise it makes up to 500 rounds of idling plus 10 ms, roughly five seconds, before
        // the assertion fails.
        boolean holds = condition.call();
        for (int i = 0; i < 500 && !holds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            holds = condition.call();
        }
        assertTrue(holds);
    }
}
