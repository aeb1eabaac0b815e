/*
 * Robolectric tests of the donate screen: each builds DonateActivity through setup, taps its d5
 * button or the Up item, and checks the latest toast, whether the screen is finishing, and the
 * billing connection after destroy.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sellalin.tihomirov.vladimir.manosphere.R;

import c.b.a.a.a.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DonateActivityTest {

    @Test
    public void aPressBuysNothingByDefault() {
        // No product is marked here, so the processor's purchase call reports an error to its
        // handler; the test expects that to show no toast at all.
        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class).setup().get();
        donate.d5Button.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProductMarkedBoughtShowsTheThanks() {
        // Marking must come before the activity is built; the marks live in a set tied to the
        // current application and cleared when it changes, so they do not carry into other tests.
        c_2.markPurchased("d5");
        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class).setup().get();
        donate.d5Button.performClick();
        assertEquals("Спасибо за поддержку проекта", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upFinishesAndDestroyReleasesTheConnection() {
        ActivityController<DonateActivity> controller = Robolectric.buildActivity(DonateActivity.class).setup();
        DonateActivity donate = controller.get();
        assertEquals(donate.getString(R.string.donat), donate.getSupportActionBar().getTitle());
        shadowOf(donate).clickMenuItem(android.R.id.home);
        assertTrue(donate.isFinishing());
        controller.destroy();
        // After destroy the processor's connection field b_4 must be null.
        assertNull(donate.billingProcessor.b_4);
    }
}
