/*
 * Checks FileUtils against the files directory of a Robolectric app. A saved request reads back
 * with its URL and JSON body, a missing file reads as null, and deleting succeeds once and then
 * fails. Writing empty text leaves no file behind.
 */
package sdk.core.common.request.utils;

import static org.junit.Assert.*;

import android.app.Application;
import java.io.File;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import sdk.core.common.request.model.RequestInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilsTest {

    @Test
    public void savesReadsLogsAndDeletesFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "req");
        String path = FileUtils.saveRequest(dir, "r.json", "http://h/upload", new JSONObject().put("a", 1), true);
        RequestInfo info = FileUtils.readRequest(path);
        assertEquals("http://h/upload", info.getUrl());
        assertEquals(1, info.getBody().getInt("a"));
        assertNull(FileUtils.readRequest(new File(dir, "missing.json").getPath()));
        assertTrue(FileUtils.deleteFile(path));
        assertFalse(FileUtils.deleteFile(path));

        FileUtils.appendLog(app, "tag", "one");
        FileUtils.appendLog(app, null, "two");
        // Each appendLog call must add one line made of digits, the tag and the message. A null
        // tag is written as the word null.
        String[] lines = FileUtils.readFile(LogFiles.getFile(app).getPath(), "\n").split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0].matches("\\d+ tag one"));
        assertTrue(lines[1].matches("\\d+ null two"));

        File empty = new File(dir, "empty.txt");
        FileUtils.writeFile(empty, "", false);
        assertFalse(empty.exists());
    }
}
