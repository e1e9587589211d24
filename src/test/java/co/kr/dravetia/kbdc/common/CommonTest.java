/*
 * Checks two common helpers: Logger writes "[ tag | message ]" under the Android log tag Logger,
 * at debug or error level, and Utils.getVersionCode gives 1003 for this app.
 */
package co.kr.dravetia.kbdc.common;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

    @Test
    public void loggerWritesToAndroidLogInItsFormat() {
        // Clearing first makes the count cover only these two lines.
        ShadowLog.clear();
        Logger.d("Player", "ready");
        Logger.e("Api", "failed");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Logger");
        assertEquals(2, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("[ Player | ready ]", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertEquals("[ Api | failed ]", logs.get(1).msg);
    }

    @Test
    public void versionCodeIsThousandPlusManifestVersion() {
        assertEquals(1003, Utils.getVersionCode(RuntimeEnvironment.getApplication()));
    }
}
