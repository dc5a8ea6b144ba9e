/*
 * Checks that CrashContextAssembly can be fetched only after SDK init, and that it fills a
 * report's JSON by crash type. JAVA gets the exception's stack and a threads array. ANR gets the
 * live stack of the reported thread. CUSTOM_JAVA gets a stack text starting with the thread name.
 * A null type returns the same report untouched.
 */
package ILil.I1I.I1I.IL1Iii.prefs.crash;

import static org.junit.Assert.*;

import android.app.Application;
import app.sdk.core.CrashType;
import app.sdk.core.SdkBootstrap;
import app.sdk.core.SdkTestSupport;
import crashsdk.internal.core.base.report.CrashReport;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashContextAssemblyTest {

    @Test
    public void assemblesEachProvidedTypeAndPassesOthersThrough() throws Exception {
        SdkTestSupport.reset();
        // With the instance cleared by reset and no init yet, getInstance is expected to throw.
        assertThrows(IllegalArgumentException.class, CrashContextAssembly::getInstance);
        SdkBootstrap.initWithDefaults(RuntimeEnvironment.getApplication(), new SdkTestSupport("0", "x"), false, false);
        CrashContextAssembly assembly = CrashContextAssembly.getInstance();

        JSONObject java = assembly.assemble(CrashType.JAVA,
                new CrashReport(Thread.currentThread(), new RuntimeException("java fault"))).getJson();
        assertEquals("JAVA", java.getString("crash_type"));
        assertTrue(java.getString("stack").contains("RuntimeException: java fault"));
        assertTrue(java.getJSONArray("threads").length() > 0);

        Thread main = Thread.currentThread();
        // No throwable is given here, so the stack must come from the live thread and therefore
        // includes this test method's frame.
        JSONObject anr = assembly.assemble(CrashType.ANR, new CrashReport(main, null)).getJson();
        assertEquals("ANR", anr.getString("crash_type"));
        assertTrue(anr.getString("stack").contains("assemblesEachProvidedTypeAndPassesOthersThrough"));
        JSONObject custom = assembly.assemble(CrashType.CUSTOM_JAVA, new CrashReport(main, null)).getJson();
        assertEquals("CUSTOM_JAVA", custom.getString("crash_type"));
        assertTrue(custom.getString("stack").startsWith(main.getName()));

        CrashReport plain = new CrashReport(main, null);
        // A null type returns the very same object and adds no keys to its JSON.
        assertSame(plain, assembly.assemble(null, plain));
        assertEquals(0, plain.getJson().length());
    }
}
