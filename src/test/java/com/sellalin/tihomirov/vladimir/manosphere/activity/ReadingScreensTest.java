/*
 * Robolectric tests of the reading screens: each starts an activity through setup, checks its
 * action bar title, taps list rows and reads the intent the tap started, then presses Up and
 * expects the screen to finish. The article test chains two screens, building the article from the
 * very intent the list started, so row index, title and text must agree across both.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sellalin.tihomirov.vladimir.manosphere.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {

    /**
     * A null intent lets Robolectric make a default one for the class; setup runs create, start
     * and resume so the views and action bar exist.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static CharSequence title(Activity activity) {
        return ((AppCompatActivity) activity).getSupportActionBar().getTitle();
    }

    private static Intent tapRow(Activity activity, int listId, int row) {
        ListView list = activity.findViewById(listId);
        // The row is passed as both position and id with a null view, so the activity's item
        // listener must work from position or id alone.
        list.performItemClick(null, row, row);
        // getNextStartedActivity removes the intent it returns, so each tap reads only the intent
        // it caused.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertUpCloses(Activity activity) {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void materialOpensTheThreeSections() {
        MaterialActivity material = start(MaterialActivity.class, null);
        assertEquals(material.getString(R.string.material), title(material));
        Class<?>[] sections = { BrakActivity.class, AdBlueActivity.class, HealthActivity.class };
        // Row order is fixed: row 0 opens BrakActivity, row 1 AdBlueActivity, row 2
        // HealthActivity.
        for (int row = 0; row < sections.length; row++) {
            assertEquals(sections[row].getName(), tapRow(material, R.id.listView, row).getComponent().getClassName());
        }
        assertUpCloses(material);
    }

    /** Taps the last row and opens the article from the started intent. */
    private static void assertListOpensArticle(Class<? extends Activity> listType, int listId, int titleId,
            Class<? extends Activity> articleType, int textsId) {
        Activity list = start(listType, null);
        assertEquals(list.getString(titleId), title(list));
        // The last row is the one tapped; for an adapter of 5 items that is row 4.
        int last = ((ListView) list.findViewById(listId)).getAdapter().getCount() - 1;
        Intent started = tapRow(list, listId, last);
        assertEquals(articleType.getName(), started.getComponent().getClassName());
        // The tapped row travels as the int extra named title; the -1 default makes a missing
        // extra fail instead of matching row 0.
        assertEquals(last, started.getIntExtra("title", -1));

        Activity article = start(articleType, started);
        // The article's title must equal the list's adapter item at that row and its text the
        // texts array entry at the same index, so list and array must stay in the same order.
        assertEquals(((ListView) list.findViewById(listId)).getAdapter().getItem(last), title(article));
        assertEquals(list.getResources().getStringArray(textsId)[last],
                ((TextView) article.findViewById(R.id.articleText)).getText().toString());
        assertUpCloses(article);
        assertUpCloses(list);
    }

    @Test
    public void articleListsOpenTheArticleOfTheTappedRow() {
        assertListOpensArticle(IntroActivity.class, R.id.listView8, R.string.intro, Statiya7Activity.class, R.array.intro_texts);
        assertListOpensArticle(BrakActivity.class, R.id.listView1, R.string.brak, Statiya1Activity.class, R.array.brak_texts);
        assertListOpensArticle(AdBlueActivity.class, R.id.listView9, R.string.ad, Statiya8Activity.class, R.array.ad_blue_texts);
        assertListOpensArticle(HealthActivity.class, R.id.listView10, R.string.health, Statiya9Activity.class, R.array.health_texts);
    }

    @Test
    public void aboutDevShowsItsText() {
        AboutDevActivity about = start(AboutDevActivity.class, null);
        assertEquals(about.getString(R.string.about_dev), title(about));
        assertEquals(about.getString(R.string.about_dev_text),
                ((TextView) about.findViewById(R.id.aboutText)).getText().toString());
        assertUpCloses(about);
    }
}
