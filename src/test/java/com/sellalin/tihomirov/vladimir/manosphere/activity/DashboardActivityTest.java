/*
 * Robolectric tests for the dashboard that opens after sign-in. They cover the toolbar and home
 * fragment, the saved user id and messaging token, bottom navigation and every drawer entry. The
 * drawer header, back-press handling, the options menu and the notification receiver's lifetime
 * are covered too. Before each test a fresh account is signed up, the static back-press time is
 * reset and the activity is run to resumed. The helpers open the drawer through the toolbar's
 * image buttons, let it settle, scroll drawer rows into view and check the next started intent.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.sellalin.tihomirov.vladimir.manosphere.R;
import com.squareup.picasso.PicassoProvider;

import app.ui.list.ListController;
import app.ui.list.ProfileHeader;
import app.ui.main.ChatListFragment;
import app.ui.main.HomeFragment;
import app.ui.main.ProfileFragment;
import app.ui.main.UsersFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    private String uid;
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity activity;
    private ListController drawer;

    /**
     * Creating the account signs it in, so the dashboard starts with a current user whose uid is
     * kept for later checks.
     */
    @Before
    public void startSignedIn() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("me@example.org", "secret1");
        idle();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // lastBackPressTime is static. Without this reset, a back press from an earlier test could
        // count as the first half of a double press.
        DashboardActivity.lastBackPressTime = 0;
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        activity = controller.get();
        // The ListController kept here is the one that openDrawer, settle and row work on.
        drawer = activity.drawer.a;
        idle();
    }

    /**
     * On start the toolbar has a logo, a fixed title and the home fragment. My uid must be saved
     * in preferences and my instance token under Tokens.
     */
    @Test
    public void startShowsToolbarAndHomeAndSavesUserAndToken() {
        assertNotNull(activity.toolbar.getLogo());
        assertEquals("MGTOW", activity.toolbar.getTitle());
        assertTrue(content() instanceof HomeFragment);
        assertEquals(uid, activity.getSharedPreferences("SP_USER", Context.MODE_PRIVATE).getString("Current_USERID", null));
        // The value is held in a one-element array so the anonymous listener can store it.
        Object[] token = new Object[1];
        FirebaseDatabase.getInstance().getReference("Tokens").child(uid).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                token[0] = snapshot.child("token").getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), token[0]);
    }

    /**
     * Each tab swaps the fragment in R.id.content and sets the activity title. The profile tab is
     * different: it starts ChatActivityAll with my own uid as hisUid and finishes the dashboard.
     */
    @Test
    public void bottomNavigationSwitchesScreensAndOpensTheChat() {
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.nav_users);
        idle();
        assertTrue(content() instanceof UsersFragment);
        // The users tab takes its title from R.string.prof.
        assertEquals(activity.getString(R.string.prof), activity.getTitle());
        navigation.setSelectedItemId(R.id.nav_chat);
        idle();
        assertTrue(content() instanceof ChatListFragment);
        assertEquals(activity.getString(R.string.chats_list), activity.getTitle());
        navigation.setSelectedItemId(R.id.nav_home);
        idle();
        assertTrue(content() instanceof HomeFragment);
        assertEquals("MGTOW", activity.getTitle());

        navigation.setSelectedItemId(R.id.nav_profile);
        Intent chat = started(ChatActivityAll.class);
        assertEquals(uid, chat.getStringExtra("hisUid"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Every drawer entry must have the expected name and icon and do its own action when clicked.
     * These actions are opening screens, a toast, mail, a rating page, sharing, the privacy and
     * developer pages, and signing out.
     */
    @Test
    public void hamburgerOpensDrawerWhoseItemsDoTheirJobs() {
        openDrawer();
        assertTrue(drawer.q_2.isDrawerOpen(GravityCompat.START));
        // Expected labels of the entries in drawer order. A 0 marks a row that has no name view.
        int[] names = {R.string.intro, R.string.material, R.string.forum, 0, R.string.idea, R.string.rate,
                R.string.share, R.string.donat, R.string.priv, R.string.about_dev, R.string.exit};
        // One row comes before the entries, so names[i] sits at adapter position i + 1.
        assertEquals(1 + names.length, drawer.W.getItemCount());
        for (int i = 0; i < names.length; i++) {
            TextView name = row(i + 1).findViewById(R.id.material_drawer_name);
            if (names[i] == 0) {
                assertNull(name);
            } else {
                assertEquals(activity.getString(names[i]), name.getText().toString());
                assertNotNull(((ImageView) row(i + 1).findViewById(R.id.material_drawer_icon)).getDrawable());
            }
        }

        row(1).performClick();
        started(IntroActivity.class);
        row(2).performClick();
        started(MaterialActivity.class);
        row(3).performClick();
        assertEquals("Developing", ShadowToast.getTextOfLatestToast());
        row(5).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "Compose";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
        row(5).performClick();
        assertEquals("mailto:", shadowOf(activity).getNextStartedActivity().getData().toString());
        row(6).performClick();
        // The rate entry opens an ACTION_VIEW whose data ends with id= and this package name.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("id=" + activity.getPackageName()));
        row(7).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text must begin with R.string.share.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share)));
        row(8).performClick();
        started(DonateActivity.class);
        row(9).performClick();
        Intent privacy = started(CustomUrlActivity.class);
        assertEquals(activity.getString(R.string.privacy), privacy.getStringExtra("title"));
        assertEquals(activity.getString(R.string.privacy_url), privacy.getStringExtra("url"));
        row(10).performClick();
        started(AboutDevActivity.class);
        // The last entry signs out, starts MainActivity and finishes the dashboard.
        row(11).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        started(MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    /**
     * Checks header fields as they stand after start. Clicking c_4 must open CustomUrlActivity
     * with the site title and URL.
     */
    @Test
    public void headerShowsTheDevProfileAndItsImageOpensTheSite() {
        ProfileHeader header = activity.accountHeader.a;
        assertTrue(header.k instanceof c.g.c.z.k);
        assertNull(header.l);
        assertNull(header.m);
        assertNull(header.n);
        assertEquals(View.GONE, header.h.getVisibility());
        assertNotNull(header.c_4.getDrawable());

        header.c_4.performClick();
        Intent site = started(CustomUrlActivity.class);
        assertEquals(activity.getString(R.string.site), site.getStringExtra("title"));
        assertEquals(activity.getString(R.string.site_url), site.getStringExtra("url"));
    }

    /**
     * profileLongClickListener is replaced by a recorder. A long click on the first row of the
     * normal drawer list must not reach it.
     */
    @Test
    public void longClickOnAProfileRowReachesTheHeadersListener() {
        ProfileHeader header = activity.accountHeader.a;
        List<Object> told = new ArrayList<>();
        header.profileLongClickListener = (view, profile, current) -> told.addAll(Arrays.asList(profile, current));
        openDrawer();
        row(1).performLongClick();
        assertTrue(told.isEmpty());

        // After header.d is clicked, the list holds 2 rows. A long click on row 1 is then consumed
        // and reports header.k together with true.
        header.d.performClick();
        assertEquals(2, drawer.W.getItemCount());
        assertTrue(row(1).performLongClick());
        assertEquals(Arrays.asList(header.k, true), told);
    }

    /**
     * The first back with the drawer open only closes it and shows no toast. The next back shows
     * tap_again and keeps the activity. A third back right after it finishes the activity.
     */
    @Test
    public void backClosesTheDrawerThenFinishesOnASecondPress() {
        openDrawer();
        activity.onBackPressed();
        settle();
        assertFalse(drawer.q_2.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.tap_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * A previous press 2600 ms ago is expected to lie outside the double-press window, so this
     * press warns again instead of finishing.
     */
    @Test
    public void backPressAfterTheWindowOnlyWarnsAgain() {
        DashboardActivity.lastBackPressTime = System.currentTimeMillis() - 2600;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.tap_again), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The profile item shows ProfileFragment under the Russian title for Profile. The logout item
     * signs out and finishes the activity.
     */
    @Test
    public void optionsMenuShowsProfileAndSignsOut() {
        shadowOf(activity).clickMenuItem(R.id.action_profile);
        idle();
        assertEquals("Профиль", activity.getTitle());
        assertTrue(content() instanceof ProfileFragment);

        shadowOf(activity).clickMenuItem(R.id.action_logout);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(activity.isFinishing());
    }

    /**
     * The test expects the receiver field to be registered on resume and removed on pause. The
     * field is therefore replaced between a pause and a resume.
     */
    @Test
    public void notificationReceiverListensOnlyWhileResumed() {
        List<Intent> received = new ArrayList<>();
        controller.pause();
        activity.notificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        };
        controller.resume();
        // A synchronous broadcast while resumed is delivered once. After pause, the same broadcast
        // is not delivered and the count stays 1.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("new_notification"));
        assertEquals(1, received.size());
        controller.pause();
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("new_notification"));
        assertEquals(1, received.size());
    }

    /**
     * Clicks each ImageButton in the toolbar to open the drawer, then settles it.
     */
    private void openDrawer() {
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        settle();
    }

    /**
     * One second of looper time lets delayed posts run. The extra computeScroll and idle leave the
     * drawer's open or closed state final before it is asserted.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.q_2.computeScroll();
        idle();
    }

    /**
     * Scrolls to the position first, because findViewHolderForAdapterPosition returns null for a
     * row that is not laid out.
     */
    private View row(int position) {
        drawer.U.scrollToPosition(position);
        idle();
        return drawer.U.findViewHolderForAdapterPosition(position).itemView;
    }

    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Takes the next started intent and asserts its target class. If nothing was started, the
     * check fails with NullPointerException.
     */
    private Intent started(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
