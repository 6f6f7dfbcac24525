package testutil;

import com.oblatec.note.App;

import org.junit.After;
import org.junit.Before;

import api.ApiServer;

/**
 * Base of the tests that talk to the API stand-in: a fresh server and no session for each test,
 * whose background work has ended before the server stops.
 */
public abstract class ApiTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        App.config = null;
        server = ApiServer.start();
    }

    @After
    public void stopServer() {
        // Waits first, so no background request from the test reaches a stopped server.
        Wait.settled();
        server.stop();
        App.config = null;
    }
}
