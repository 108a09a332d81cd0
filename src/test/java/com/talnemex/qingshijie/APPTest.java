/*
 * Robolectric tests of the application class. One checks that the local settings row with id 1
 * exists after start with no version code, and that running onCreate again keeps a stored value
 * instead of rebuilding the row. The other checks that the step list, the exit-step list and the
 * activity manager each finish only the activities registered with them.
 */
package com.talnemex.qingshijie;

import android.app.Activity;

import com.talnemex.qingshijie.db.LocalDao;
import com.talnemex.qingshijie.model.LocalInfo;
import com.talnemex.qingshijie.utils.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class APPTest {

    @Test
    public void firstStartCreatesLocalInfoRowOneAndLaterStartsKeepIt() {
        APP app = (APP) RuntimeEnvironment.getApplication();
        LocalInfo info = LocalDao.queryById(1L);
        assertNotNull(info);
        // A first start leaves the row's version code unset.
        assertEquals(null, info.getApp_version_code());

        info.setApp_version_code("1");
        LocalDao.updateLocal(info);
        // A later start over the same storage must keep the value just written.
        app.onCreate();
        assertEquals("1", LocalDao.queryById(1L).getApp_version_code());
    }

    @Test
    public void stepListsAndActivityListFinishOnlyTheirOwnPages() {
        Activity step1 = Robolectric.buildActivity(Activity.class).create().get();
        Activity step2 = Robolectric.buildActivity(Activity.class).create().get();
        Activity exitStep = Robolectric.buildActivity(Activity.class).create().get();
        StepPage other = Robolectric.buildActivity(StepPage.class).create().get();
        APP.getInstance().addActivityStep(step1);
        APP.getInstance().addActivityStep(step2);
        APP.getInstance().addActivityExitStep(exitStep);
        APP.getInstance().addActivity(other);

        APP.getInstance().finishStep();
        assertTrue(step1.isFinishing() && step2.isFinishing());
        assertFalse(exitStep.isFinishing() || other.isFinishing());

        APP.getInstance().finishExitStep();
        assertTrue(exitStep.isFinishing());

        // Asking for Activity.class must not finish other, whose class is the StepPage subclass;
        // only naming StepPage itself does.
        AppManager.getInstance().finishActivity(Activity.class);
        assertFalse(other.isFinishing());
        AppManager.getInstance().finishActivity(StepPage.class);
        assertTrue(other.isFinishing());
    }

    /**
     * Its own subclass, so finishing by class can tell it apart from the plain Activity instances
     * above.
     */
    public static class StepPage extends Activity {
    }
}
