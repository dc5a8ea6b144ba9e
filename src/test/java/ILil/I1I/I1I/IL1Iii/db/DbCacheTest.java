/*
 * Robolectric tests of two SDK stores. The DbCache singleton must drop inserts made before init
 * and keep those made after. For the DeviceIdStore, the configured id is read on each call until
 * an id is stored, and the stored id is returned from then on.
 */
package ILil.I1I.I1I.IL1Iii.db;

import static org.junit.Assert.*;

import ILil.I1I.I1I.IL1Iii.prefs.DeviceIdStore;
import android.app.Application;
import app.sdk.core.SdkBootstrap;
import app.sdk.core.SdkGlobals;
import app.sdk.core.SdkTestSupport;
import crashsdk.internal.core.base.db.model.RecordWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbCacheTest {

    @Test
    public void storesRecordsOnlyAfterInit() throws Exception {
        SdkTestSupport.reset();
        DbCache cache = DbCache.getInstance();
        // Inserted before init, so the record is dropped rather than queued, since it is still
        // absent after init.
        cache.insert(new RecordWriter("early", "1"));
        assertFalse(cache.exists("early"));
        cache.init(RuntimeEnvironment.getApplication());
        assertFalse(cache.exists("early"));
        cache.insert(new RecordWriter("crash-1", "{}"));
        assertTrue(cache.exists("crash-1"));
    }

    @Test
    public void deviceIdPrefersConfiguredThenStored() throws Exception {
        SdkTestSupport.reset();
        SdkTestSupport params = new SdkTestSupport("dev-9", "x");
        SdkBootstrap.initWithDefaults(RuntimeEnvironment.getApplication(), params, false, false);
        DeviceIdStore store = SdkGlobals.getCacheStore();
        assertEquals("dev-9", store.getDeviceId());
        // params is read on each call, so changing the field changes the id without a new init.
        params.deviceId = "0";
        assertEquals("0", store.getDeviceId());
        // Once an id is stored, it is returned instead of the configured "0".
        store.setDeviceId("stored-1");
        assertEquals("stored-1", store.getDeviceId());
        // An empty configured id still yields the stored one.
        params.deviceId = "";
        assertEquals("stored-1", store.getDeviceId());
    }
}
