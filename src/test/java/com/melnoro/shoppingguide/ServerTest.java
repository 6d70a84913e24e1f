/*
 * Base class for Robolectric tests that talk to a StubServer. A fresh server starts before each
 * test and stops after it. Subclasses choose where requests go by setting the RetrofitClient
 * base-URL system property, either to a dead address or back to this test's server.
 */
package com.melnoro.shoppingguide;

import com.melnoro.shoppingguide.network.RetrofitClient;
import com.melnoro.shoppingguide.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Robolectric test against the server stand-in, started in-process for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own instance, and stopServer stops that same instance.
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** From now on every request fails: nothing listens where they go. */
    protected void failRequests() {
        System.setProperty(RetrofitClient.API_BASE_PROPERTY, TestSupport.DEAD_SERVER);
    }

    /** Requests go to the server stand-in again. */
    protected void serveRequests() {
        // The system property is process-wide and stopServer does not clear it, so this call is
        // what undoes failRequests within a test.
        System.setProperty(RetrofitClient.API_BASE_PROPERTY, server.baseUrl());
    }
}
