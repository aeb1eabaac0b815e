/*
 * Starts the app the way the home screen does, through the package manager's launch intent, and
 * checks the first screen. On a first launch the main activity must show an alert whose title is
 * the welcome string, with the register and login buttons visible. A second launch in the same
 * test must show no alert.
 */
package com.sellalin.tihomirov.vladimir.manosphere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Relies on Robolectric giving each test a fresh application, so the first launch inside a test is
 * a first launch of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the activity that the manifest names as the launcher, as the home screen does. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class is taken from the intent's component, so the test follows whatever
        // the manifest declares as the launcher.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume, so any dialog shown during
        // start-up already exists when the test inspects it.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void firstLaunchShowsWelcomeDialogAndSecondDoesNot() throws Exception {
        Activity activity = launch();
        assertEquals("MainActivity", activity.getClass().getSimpleName());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The title view is found through the platform's alertTitle id.
        TextView title = dialog.findViewById(activity.getResources().getIdentifier("alertTitle", "id", "android"));
        assertEquals(activity.getString(R.string.welcome), title.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.register_btn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_btn).getVisibility());

        // Clearing the recorded dialogs means the null check after the second launch sees only
        // dialogs that the second launch creates.
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
