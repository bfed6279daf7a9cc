/*
 * Starts the packaged WAR once per test run in a separate Payara Micro JVM, then gives subclasses
 * three ways in: HTTP calls under webresources/, JDBC statements against the dashboardv2 database
 * for seeding and row counts, and WebSocket sessions on socketmanager. The static guard in start
 * and the shutdown hook tie the server's life to the test JVM rather than to one test class. Tests
 * reuse fixed ids, so each keeps to the user range that clean wipes before and after it.
 */
package it;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/** Base of the tests: the WAR running in Payara Micro, started once for all of them, reached as its clients reach it; MariaDB for fixtures. */
public class Deployment
{
    private static final String BASE = "http://localhost:8080/ProjectManagement/";
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static Process payara;

    @BeforeClass
    public static synchronized void start() throws Exception
    {
        if(payara != null)
            return;
        // Server output goes to a file, not a pipe, so the child never blocks on an unread buffer;
        // the failure message below points to this file.
        payara = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", "target/payara-micro.jar",
                "--nocluster", "--deploy", "target/ProjectManagement.war")
                .redirectErrorStream(true).redirectOutput(new File("target/payara-micro.log")).start();
        // Nothing else stops the server, so it is destroyed when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(payara::destroy));
        // Polls once a second for up to 300 tries, about five minutes, and gives up early if the
        // server process has exited.
        for(int i = 0; i < 300 && payara.isAlive(); i++)
        {
            try
            {
                // A 200 from a cheap count endpoint is taken as proof the WAR is deployed; any
                // other status keeps polling, as an IOException does while the port is still
                // closed.
                if(request("GET", "subtasks/count", null).statusCode() == 200)
                    return;
            }
            catch(IOException e)
            {
                // not listening yet
            }
            Thread.sleep(1000);
        }
        // Reached on timeout or when the process died before ever answering 200.
        throw new IllegalStateException("Payara Micro did not deploy the WAR: see target/payara-micro.log");
    }

    /** Every test's rows hang on users 9100 to 9299: none are left behind. */
    @Before
    @After
    public void clean() throws Exception
    {
        sql("DELETE FROM users WHERE idUser BETWEEN 9100 AND 9299");
    }

    /**
     * Accept lists text/plain as well because the count endpoints answer with a bare number; with
     * no body the request goes out empty and without a Content-Type, as GET and DELETE need.
     */
    static HttpResponse<String> request(String method, String path, String json) throws Exception
    {
        HttpRequest.Builder r = HttpRequest.newBuilder(URI.create(BASE + "webresources/" + path)).header("Accept", "application/json, text/plain");
        if(json != null)
            r.header("Content-Type", "application/json");
        return HTTP.send(r.method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    /** The body of a REST call that must succeed. */
    static String call(String method, String path, String json) throws Exception
    {
        HttpResponse<String> response = request(method, path, json);
        // Any 2xx passes; the failure message carries method, path, status and body so a server
        // error can be read from the test report.
        assertTrue(method + " " + path + ": " + response.statusCode() + " " + response.body(), response.statusCode() / 100 == 2);
        return response.body();
    }

    private static Connection db() throws Exception
    {
        return DriverManager.getConnection("jdbc:mysql://localhost:3306/dashboardv2?useSSL=false", "root", "DB_PASSWORD");
    }

    static void sql(String statement) throws Exception
    {
        // Each statement gets its own connection, closed on exit, under JDBC's default
        // auto-commit, so the change is visible to the server at once.
        try(Connection c = db())
        {
            c.createStatement().executeUpdate(statement);
        }
    }

    static int rows(String tableAndCondition) throws Exception
    {
        // The argument is pasted after FROM, e.g. rows("tasks WHERE idTask = 9201") runs SELECT
        // COUNT(*) FROM tasks WHERE idTask = 9201.
        try(Connection c = db(); ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM " + tableAndCondition))
        {
            // COUNT(*) yields exactly one row, so a single next() lands on it.
            rs.next();
            return rs.getInt(1);
        }
    }

    /** A user with one project (start 3, end 9) and, in it, one task (start 4, end 6), all under the same id. */
    static void fixture(int id) throws Exception
    {
        // Inserted parent first, since the project row carries the user id and the task row the
        // project id.
        sql("INSERT INTO users VALUES (" + id + ", 'user', 'pw', 'lead', 'user@example.org', 1)");
        sql("INSERT INTO projects VALUES (" + id + ", 'project', 3, 9, 6, 0, 0, 0, " + id + ", 'd')");
        sql("INSERT INTO tasks VALUES (" + id + ", 'task', 4, 6, 2, 0, 0, 'd', " + id + ", 0)");
    }

    /** A WebSocket session on /socketmanager that keeps every text frame it is sent. */
    static class Client implements WebSocket.Listener
    {
        /**
         * Complete messages in arrival order, waiting to be taken by next().
         */
        private final BlockingQueue<String> frames = new LinkedBlockingQueue<>();
        /**
         * Collects the fragments of one message until the fragment marked last arrives.
         */
        private final StringBuilder part = new StringBuilder();
        private final WebSocket socket;

        Client() throws Exception
        {
            socket = HTTP.newWebSocketBuilder().buildAsync(URI.create(BASE.replace("http", "ws") + "socketmanager"), this).get();
        }

        @Override
        public CompletionStage<?> onText(WebSocket ws, CharSequence data, boolean last)
        {
            part.append(data);
            // Only a finished message is queued, after which the buffer is cleared for the next
            // one.
            if(last)
            {
                frames.add(part.toString());
                part.setLength(0);
            }
            // java.net.http delivers another message only after request(1); without it the session
            // would stop after its first frame.
            ws.request(1);
            return null;
        }

        void tell(String message) throws Exception
        {
            // Waits for the send to complete, since a WebSocket allows one outstanding send and a
            // second would fail.
            socket.sendText(message, true).get();
        }

        String next() throws Exception
        {
            // Twenty seconds bounds a missing reply; the assert then reports it instead of
            // hanging.
            String frame = frames.poll(20, TimeUnit.SECONDS);
            assertNotNull("no frame came", frame);
            return frame;
        }

        String ask(String message) throws Exception
        {
            // The reply taken is whatever frame is queued next, so any pending broadcast must be
            // drained with next() before asking.
            tell(message);
            return next();
        }
    }
}
