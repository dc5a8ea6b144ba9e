/*
 * End-to-end Robolectric tests of the crash SDK against a local HTTP server, which records each
 * JSON body posted to /upload and answers with a status the test sets. They cover start-up side
 * effects, argument and process checks, repeated init, uncaught-exception and custom-event
 * reports, and the rule that a failed upload leaves a request file under the SDK root path. Work
 * queued on the SDK handler runs only when idleHandler drains its looper, so the tests idle it at
 * chosen points to fix the order. setUp resets SDK statics and tearDown restores the default
 * uncaught handler, which keeps the tests independent.
 */
package app.sdk.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ILil.I1I.I1I.IL1Iii.db.DbCache;
import ILil.I1I.I1I.IL1Iii.prefs.crash.CrashContextAssembly;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import app.sdk.lib.core.prefs.HandlerHolder;
import app.sdk.lib.core.probe.ExceptionProbe;
import app.sdk.lib.core.util.StoragePaths;
import app.sdk.lib.extra.PriorityOption;
import com.sun.net.httpserver.HttpServer;
import crashsdk.internal.core.base.db.model.RecordWriter;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityManager;
import sdk.core.common.request.utils.FileUtils;
import sdk.core.common.request.utils.LogFiles;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashSdkTest {
    /**
     * Bodies the server received, in arrival order. Tests poll with a timeout, so an upload that
     * never comes shows up as null instead of blocking forever.
     */
    private final LinkedBlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
    /**
     * The response code for every upload. It is volatile because the server's thread reads it
     * while tests change it.
     */
    private volatile int status = 200;
    private HttpServer server;
    private Thread.UncaughtExceptionHandler saved;
    private Application app;
    private SdkTestSupport params;
    private File requests;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.reset();
        saved = Thread.getDefaultUncaughtExceptionHandler();
        // Port 0 picks a free port, which is read back when the endpoint is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", ex -> {
            try {
                // A body that is not valid JSON is dropped, but a response is still sent, so the
                // client is not left waiting.
                received.add(new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } catch (Exception ignored) {
            }
            // A length of -1 means the response has no body.
            ex.sendResponseHeaders(status, -1);
            ex.close();
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        params = new SdkTestSupport("dev-1", "http://127.0.0.1:" + server.getAddress().getPort());
        // The directory where unsent request files are kept; tests count its entries.
        requests = StoragePaths.getRootPath(app);
    }

    @After
    public void tearDown() {
        // init may install an ExceptionProbe as the default handler, and restoring the saved
        // handler keeps it from leaking into other tests.
        Thread.setDefaultUncaughtExceptionHandler(saved);
        server.stop(0);
    }

    private void idleHandler() {
        // Runs the tasks waiting on the SDK handler's looper, so deferred start-up work happens at
        // a point the test chooses.
        shadowOf(HandlerHolder.getHandler().getLooper()).idle();
    }

    @Test
    public void startSetsGlobalsAndRunsHandlerWork() throws Exception {
        // With these flags, init is expected to install the exception probe and write the debug
        // start line checked below.
        SdkBootstrap.init(app, params, true, false, true);
        assertSame(app, SdkGlobals.getContext());
        assertEquals(params.endpoint, SdkGlobals.getConfig().getEndpoint());
        assertTrue(SdkGlobals.getStartTime() > 0);
        assertNotNull(CrashContextAssembly.getInstance());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionProbe);
        // Idling after setPriority lets queued start-up work finish before the database, log file
        // and priority checks.
        SdkBootstrap.setPriority(PriorityOption.HIGH);
        idleHandler();
        DbCache.getInstance().insert(new RecordWriter("k1", "v1"));
        assertTrue(DbCache.getInstance().exists("k1"));
        assertTrue(FileUtils.readFileText(LogFiles.getFile(app).getPath()).contains("debug start device_id=dev-1"));
        // HIGH is expected to give the handler's own thread Thread.MAX_PRIORITY.
        assertEquals(Thread.MAX_PRIORITY, HandlerHolder.getHandler().getLooper().getThread().getPriority());
        SdkBootstrap.addParams(Collections.singletonMap("channel", "test"));
        assertEquals("test", SdkGlobals.getRegistry().getParams().get("channel"));
    }

    @Test
    public void nullOtherProcessAndRepeatInit() {
        // A null context or null params is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> SdkBootstrap.initWithDefaults(null, params, false, false));
        assertThrows(IllegalArgumentException.class, () -> SdkBootstrap.initWithDefaults(app, null, false, false));
        ShadowActivityManager manager = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        // The only running process is listed as a ":remote" one with this pid, so the SDK finds
        // itself outside the main process and must leave the default handler alone.
        manager.setProcesses(Collections.singletonList(new RunningAppProcessInfo(app.getPackageName() + ":remote", Process.myPid(), null)));
        SdkBootstrap.init(app, params, true, false, false);
        assertSame(saved, Thread.getDefaultUncaughtExceptionHandler());
        manager.setProcesses(Collections.singletonList(new RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null)));
        // Neither this call nor the next one installs a probe. The next call's device id "other"
        // is not applied, because the id stays dev-1.
        SdkBootstrap.initWithDefaults(app, params, false, false);
        assertSame(saved, Thread.getDefaultUncaughtExceptionHandler());
        SdkBootstrap.initWithDefaults(app, new SdkTestSupport("other", "x"), true, false);
        assertEquals("dev-1", SdkGlobals.getConfig().getDeviceId());
        assertSame(saved, Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void uncaughtExceptionAndReportEventEndInSentReports() throws Exception {
        var previous = new LinkedBlockingQueue<Throwable>();
        var told = new LinkedBlockingQueue<CrashType>();
        // A prior default handler that records what it receives, so the test can show the SDK
        // passes the crash on to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> previous.add(e));
        SdkBootstrap.init(app, params, true, false, false);
        idleHandler();
        SdkBootstrap.registerCallback((type, report) -> told.add(type));
        SdkBootstrap.addParams(Collections.singletonMap("user", "u1"));
        // A thread that dies from an uncaught exception drives the JAVA crash path. The handler
        // runs on that thread, so join returns only after it finishes.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, "crasher");
        thread.start();
        thread.join();
        JSONObject report = received.poll(5, TimeUnit.SECONDS);
        assertEquals("JAVA", report.getString("crash_type"));
        assertTrue(report.getString("stack").contains("IllegalStateException: boom"));
        assertEquals("crasher", report.getString("crash_thread"));
        assertEquals("u1", report.getJSONObject("params").getString("user"));
        assertEquals("dev-1", report.getString("device_id"));
        // A direct upload is tagged with upload_scene "direct".
        assertEquals("direct", report.getString("upload_scene"));
        assertEquals(CrashType.JAVA, told.poll(5, TimeUnit.SECONDS));
        assertEquals("boom", previous.poll(5, TimeUnit.SECONDS).getMessage());
        // Status 200 means no request file was left on disk.
        assertEquals(0, requests.list().length);

        // reportEvent takes the CUSTOM_JAVA path and carries its text as the message.
        SdkBootstrap.reportEvent("custom message");
        report = received.poll(5, TimeUnit.SECONDS);
        assertEquals("CUSTOM_JAVA", report.getString("crash_type"));
        assertEquals("custom message", report.getString("message"));
        assertEquals(CrashType.CUSTOM_JAVA, told.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void reportKeptDuringStartIsResentOnlyAtNextStart() throws Exception {
        // From here on every upload fails, which makes the SDK keep the request on disk.
        status = 500;
        SdkBootstrap.init(app, params, true, false, false);
        SdkBootstrap.reportEvent("made while starting");
        assertEquals("made while starting", received.poll(5, TimeUnit.SECONDS).getString("message"));
        idleHandler();
        // Idling during this same start must not resend the file just kept; the short poll shows
        // there is no second upload.
        assertNull(received.poll(300, TimeUnit.MILLISECONDS));
        // Exactly one request file is left for the failed report.
        assertEquals(1, requests.list().length);

        status = 200;
        // Clears the initialized flag, so the next init runs as a fresh start.
        SdkTestSupport.reset();
        SdkBootstrap.init(app, params, true, false, false);
        idleHandler();
        // The fresh start sends the kept report once, and after the 200 response the file is
        // deleted.
        assertEquals("made while starting", received.poll(5, TimeUnit.SECONDS).getString("message"));
        assertNull(received.poll(300, TimeUnit.MILLISECONDS));
        assertEquals(0, requests.list().length);
    }

    @Test
    public void eventReporterSavesAndUploads() throws Exception {
        SdkBootstrap.initWithDefaults(app, params, false, false);
        idleHandler();
        EventReporter reporter = EventReporter.getInstance();
        // An empty body gives no payload, only null.
        assertNull(reporter.buildPayload(new JSONObject()));
        // A non-empty body makes buildPayload save a request and return its path; the saved URL is
        // the endpoint plus /upload.
        String pending = reporter.buildPayload(new JSONObject().put("a", 1));
        assertEquals(params.endpoint + "/upload", FileUtils.readRequest(pending).getUrl());
        assertEquals(1, FileUtils.readRequest(pending).getBody().getInt("a"));
        // Removed so that the directory counts below start from zero.
        FileUtils.deleteFile(pending);

        reporter.sendDirect(new JSONObject().put("b", 2));
        JSONObject sent = received.poll(5, TimeUnit.SECONDS);
        assertEquals("direct", sent.getString("upload_scene"));
        assertEquals(0, requests.list().length);

        // With status 500 the body still reaches the server, but a copy is kept on disk, stored
        // without the upload_scene key.
        status = 500;
        reporter.sendDirect(new JSONObject().put("c", 3));
        assertEquals(3, received.poll(5, TimeUnit.SECONDS).getInt("c"));
        File[] kept = requests.listFiles();
        assertEquals(1, kept.length);
        assertFalse(FileUtils.readRequest(kept[0].getPath()).getBody().has("upload_scene"));
        // Deleted so that the final count reflects only sendAsync.
        kept[0].delete();

        // sendAsync is checked only by its outcome: the body arrives and no file remains.
        reporter.sendAsync(new JSONObject().put("d", 4));
        sent = received.poll(5, TimeUnit.SECONDS);
        assertEquals(4, sent.getInt("d"));
        assertEquals(0, requests.list().length);
    }
}
