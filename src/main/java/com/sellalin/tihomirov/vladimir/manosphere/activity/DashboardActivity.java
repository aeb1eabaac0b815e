/*
 * Runs the main screen for a signed-in user. onCreate puts a home fragment in the content
 * container, calls checkUser, wires bottom navigation that swaps fragments, builds an account
 * header, and then builds a side drawer whose clicks are routed by numeric item identifier.
 * checkUser is shared by onCreate, onRestart, the drawer's exit item and the logout menu item.
 * With a signed-in user it records the uid in currentUserId and in preferences and writes the push
 * token under that uid; otherwise it opens MainActivity and finishes. The local broadcast receiver
 * is registered in onResume and unregistered in onPause, so it only listens while the screen is in
 * the foreground.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentTransaction;
import b.u.w;

import app.ui.main.ChatListFragment;
import app.ui.main.HomeFragment;
import app.ui.main.ProfileFragment;
import app.ui.main.UsersFragment;
import com.sellalin.app.chat.core.component.Token;
import app.ui.util.ActivityLauncher;
import com.google.firebase.auth.FirebaseUser;
import c.g.a.s.e_2;
import app.ui.list.ItemList;
import app.ui.list.ListController;
import app.ui.list.ProfileHeader;
import app.ui.list.model.AbstractListItem;
import app.ui.list.model.interfaces.ListItem;
import app.ui.adapter.Adapter;
import c.g.c.z.f_2;
import c.g.c.z.j;
import c.g.c.z.k;
import c.g.c.z.l;
import app.ui.list.model.interfaces.Profile;

import com.sellalin.tihomirov.vladimir.manosphere.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mikepenz.materialdrawer.view.BezelImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

public class DashboardActivity extends BaseActivity  {

   /**
    * Set in onCreate and read by checkUser and by both sign-out paths (the drawer exit item and
    * the logout menu item).
    */
   public FirebaseAuth firebaseAuth;

    /**
     * Assigned only in checkUser, and only when a user is signed in. saveFcmToken uses it as the
     * child key, so it must be set before that method runs.
     */
    public String currentUserId;
    /**
     * Captured once in onCreate; the profile tab of the bottom navigation reads its uid.
     */
    public FirebaseUser currentUser;
    /**
     * Holds this activity so the anonymous listeners below can launch screens and show toasts with
     * it.
     */
    public Activity activity;
    /**
     * Built from headerBuilder near the end of the header setup and handed to the drawer builder
     * as its header.
     */
    public c.g.c.a_2 accountHeader = null;
    /**
     * Stays null until the last drawer step in onCreate, which is why onBackPressed checks it
     * before use.
     */
    public ItemList drawer = null;
    public Context appContext;
    public Toolbar toolbar;
    /**
     * Static, so it is shared across instances of this class. It starts at 0, so the first press
     * after launch can only show the toast.
     */
    public static long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
       if (drawer != null) {
            ListController drawerBuilder = drawer.a;
            // The drawer counts as open only when the layout and the r_2 field exist and
            // isDrawerOpen reports true for the gravity held in x; only then does the press close
            // the drawer instead of counting toward exit.
            DrawerLayout drawerLayout = drawerBuilder.q_2;
            // close the open drawer first
            if (drawerLayout != null && drawerBuilder.r_2 != null && drawerLayout.isDrawerOpen(drawerBuilder.x.intValue())) {
                drawer.a();
                return;
            }
        }

            // Needs two presses within 2500 ms. Example: a press at 10000 shows the toast and
            // stores 10000; a press at 12000 gives 12500 > 12000, so the activity finishes; a
            // press at 13000 instead shows the toast again.
            if (lastBackPressTime + 2500 > System.currentTimeMillis()) {
                DashboardActivity.this.finish();
            } else {
                Toast.makeText(activity.getApplicationContext(), this.activity.getResources().getString(R.string.tap_again), Toast.LENGTH_SHORT).show();
            }
        // Updated after either branch, so each press that only showed the toast starts a fresh 2.5
        // second window.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Init mTollbar
        toolbar = findViewById(R.id.toolbar);
        // The toolbar must become the action bar before the logo is set and before the drawer
        // builder receives it at 403.
        setSupportActionBar(toolbar);
        currentUser = FirebaseAuth.getInstance().getCurrentUser();

        toolbar.setLogo(R.mipmap.ic_launcher);

        firebaseAuth = FirebaseAuth.getInstance();
        activity=this;
        appContext = this.getApplicationContext();

        setTitle("MGTOW");
        //Начало приложения
        HomeFragment fragment1 = new HomeFragment();
        // The same fragment swap the home tab performs, so the screen opens on the home content.
        FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
        ft1.replace(R.id.content, fragment1, "");
        ft1.commit();


        // May start MainActivity and call finish. finish does not stop this method, so the header
        // and drawer are still built; the currentUserId check at the end skips the token write in
        // that case.
        checkUser();


        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);

        //Drawer

k devItem = new k();
// devItem becomes the only entry of addedProfiles below, and so the only profile the header
// receives.
devItem.l = new c.g.c.x.d_2(R.drawable.ic_dev);


        // Build the account header
        ProfileHeader headerBuilder = new ProfileHeader();
        // The header setup below reads this activity reference for inflation, resources and theme.
        // The check at 168 throws without it, and it is cleared again at 392.
        headerBuilder.q_2 = this;
        headerBuilder.D = true;
        headerBuilder.E = new c.g.c.x.d_2(R.drawable.header123);
        // Both profile callbacks return false. Method a additionally opens CustomUrlActivity with
        // the site title and URL strings from resources.
        headerBuilder.P = new c.g.c.a_2.c_2() {
                    @Override
                    public boolean b(View view, Profile profile, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean a(View view, Profile profile, boolean b) {

                        ActivityLauncher.getInstance().launchWithUrl(activity,CustomUrlActivity.class,getResources().getString(R.string.site),getResources().getString(R.string.site_url),false);

                        return false;

                    }
                };

        Profile[] addedProfiles = {devItem};
        // U is created lazily. If the header is already attached to a drawer (X), the new profiles
        // are also passed to that drawer's list before being appended to U.
        if (headerBuilder.U == null) {
            headerBuilder.U = new ArrayList<>();
        }
        ItemList builderDrawer = headerBuilder.X;
        if (builderDrawer != null) {
            builderDrawer.a.g.a(addedProfiles);
        }
        Collections.addAll(headerBuilder.U, addedProfiles);

        // T is inflated only when no view was supplied; the r flag picks the compact or the full
        // header layout.
        if (headerBuilder.T == null) {
            Activity builderActivity = headerBuilder.q_2;
            if (builderActivity == null) {
                throw new RuntimeException("please pass an activity first to use this call");
            }
            boolean compactHeader = headerBuilder.r;
            headerBuilder.T = builderActivity.getLayoutInflater()
                    .inflate(compactHeader ? R.layout.material_drawer_compact_header : R.layout.material_drawer_header, null, false);
        }
        headerBuilder.a = headerBuilder.T.findViewById(R.id.material_drawer_account_header);
        int minHeaderHeight = headerBuilder.q_2.getResources().getDimensionPixelSize(R.dimen.material_drawer_account_header_height);
        int statusBarHeight = w.a(headerBuilder.q_2, true);
        c.g.c.x.c_2 heightHolder = headerBuilder.v;
        // The height comes from the first source available: the v holder, then the compact
        // dimension when r is set, then 0.5625 of the value w.b returns. Example: 320 gives (int)
        // 180.0 = 180.
        int headerHeight;
        if (heightHolder != null) {
            headerHeight = heightHolder.a(headerBuilder.q_2);
        } else if (headerBuilder.r) {
            headerHeight = headerBuilder.q_2.getResources().getDimensionPixelSize(R.dimen.material_drawer_account_header_height_compact);
        } else {
            // default header height is 9/16 of the drawer width
            double drawerWidth = w.b(headerBuilder.q_2);
            headerHeight = (int) (drawerWidth * 0.5625);
        }
        // D is set to true at 138, so on API 21+ the header's top padding grows by
        // statusBarHeight. A compact header adds that amount to its height. Otherwise the height
        // is raised when too little is left: with min 148 and offset 24, a height of 160 leaves
        // 136 ≤ 148 and becomes 172, while 180 leaves 156 and stays.
        if (headerBuilder.D && Build.VERSION.SDK_INT >= 21) {
            View headerContainer = headerBuilder.a;
            headerContainer.setPadding(headerContainer.getPaddingLeft(), headerBuilder.a.getPaddingTop() + statusBarHeight,
                    headerBuilder.a.getPaddingRight(), headerBuilder.a.getPaddingBottom());
            if (headerBuilder.r) {
                headerHeight += statusBarHeight;
            } else if (headerHeight - statusBarHeight <= minHeaderHeight) {
                headerHeight = minHeaderHeight + statusBarHeight;
            }
        }
        // The same computed height is applied to the root, the account header view and the
        // background view, so all three stay the same size.
        View headerRoot = headerBuilder.T;
        if (headerRoot != null) {
            ViewGroup.LayoutParams rootParams = headerRoot.getLayoutParams();
            if (rootParams != null) {
                rootParams.height = headerHeight;
                headerBuilder.T.setLayoutParams(rootParams);
            }
            View accountHeaderView = headerBuilder.T.findViewById(R.id.material_drawer_account_header);
            if (accountHeaderView != null) {
                ViewGroup.LayoutParams accountParams = accountHeaderView.getLayoutParams();
                accountParams.height = headerHeight;
                accountHeaderView.setLayoutParams(accountParams);
            }
            View backgroundView = headerBuilder.T.findViewById(R.id.material_drawer_account_header_background);
            if (backgroundView != null) {
                ViewGroup.LayoutParams backgroundParams = backgroundView.getLayoutParams();
                backgroundParams.height = headerHeight;
                backgroundView.setLayoutParams(backgroundParams);
            }
        }
        headerBuilder.b_4 = (ImageView) headerBuilder.T.findViewById(R.id.material_drawer_account_header_background);
        // Loads the E image (set to header123 at 139) into the background view just found; a scale
        // type is applied only when F is set.
        c.g.c.x.d_2.a(headerBuilder.E, headerBuilder.b_4, c.g.c.a0.b_2.c_2.ACCOUNT_HEADER.name());
        ImageView.ScaleType backgroundScaleType = headerBuilder.F;
        if (backgroundScaleType != null) {
            headerBuilder.b_4.setScaleType(backgroundScaleType);
        }
        // This one color is used below for the dropdown arrow and for the name and email text.
        int selectionTextColor = c.g.c.x.b_2.a(null, headerBuilder.q_2, R.attr.material_drawer_header_selection_text,
                R.color.material_drawer_header_selection_text);
        // A compact header uses the whole header view as its text section; otherwise a dedicated
        // child view is looked up.
        headerBuilder.d = headerBuilder.r ? headerBuilder.a : headerBuilder.T.findViewById(R.id.material_drawer_account_header_text_section);
        Context builderContext = headerBuilder.q_2;
        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectableItemBackground attribute and keeps its resource id in p.
        builderContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
        headerBuilder.p = outValue.resourceId;
        headerBuilder.a(headerBuilder.k, true);
        headerBuilder.e = (ImageView) headerBuilder.T.findViewById(R.id.material_drawer_account_header_text_switcher);
        ImageView switcherView = headerBuilder.e;
        c.g.b.a_2 dropDownIcon = new c.g.b.a_2(headerBuilder.q_2, c.g.c.y.a_2.a_3.mdf_arrow_drop_down);
        int dropDownSizeRes = R.dimen.material_drawer_account_header_dropdown;
        // The chained assignment gives the arrow equal width and height from one dimension, and
        // setBounds uses those same two values.
        dropDownIcon.b = dropDownIcon.c = dropDownIcon.a.getResources().getDimensionPixelSize(dropDownSizeRes);
        dropDownIcon.setBounds(0, 0, dropDownIcon.b, dropDownIcon.c);
        dropDownIcon.invalidateSelf();
        int dropDownPaddingRes = R.dimen.material_drawer_account_header_dropdown_padding;
        dropDownIcon.d(dropDownIcon.a.getResources().getDimensionPixelSize(dropDownPaddingRes));
        dropDownIcon.b(selectionTextColor);
        switcherView.setImageDrawable(dropDownIcon);
        headerBuilder.c_4 = (BezelImageView) headerBuilder.a.findViewById(R.id.material_drawer_account_header_current);
        headerBuilder.f = (TextView) headerBuilder.a.findViewById(R.id.material_drawer_account_header_name);
        headerBuilder.g = (TextView) headerBuilder.a.findViewById(R.id.material_drawer_account_header_email);
        Typeface nameTypeface = headerBuilder.t;
        // The name text uses t if set, and otherwise falls back to s_2. The email text at 252
        // follows the same rule with u.
        if (nameTypeface != null || (nameTypeface = headerBuilder.s_2) != null) {
            headerBuilder.f.setTypeface(nameTypeface);
        }
        Typeface emailTypeface = headerBuilder.u;
        if (emailTypeface != null || (emailTypeface = headerBuilder.s_2) != null) {
            headerBuilder.g.setTypeface(emailTypeface);
        }
        headerBuilder.f.setTextColor(selectionTextColor);
        headerBuilder.g.setTextColor(selectionTextColor);
        // Views for the three smaller profile images next to the current one; the slots filled
        // below are k, l, m and n.
        headerBuilder.h = (BezelImageView) headerBuilder.a.findViewById(R.id.material_drawer_account_header_small_first);
        headerBuilder.i = (BezelImageView) headerBuilder.a.findViewById(R.id.material_drawer_account_header_small_second);
        headerBuilder.j = (BezelImageView) headerBuilder.a.findViewById(R.id.material_drawer_account_header_small_third);
        if (headerBuilder.U == null) {
            headerBuilder.U = new ArrayList<>();
        }

        // Assign the selectable profiles to the four header slots
        Profile currentProfile = headerBuilder.k;
        // With no current profile, profiles whose e flag is true fill k, l, m, n in list order.
        // slot counts only flagged entries and stops assigning after four. Example: U=[A,B,C] with
        // B unflagged gives k=A, l=C, and m and n stay null.
        if (currentProfile == null) {
            int profileCount = headerBuilder.U.size();
            int slot = 0;
            for (int index = 0; index < profileCount; index++) {
                if (headerBuilder.U.size() > index && ((AbstractListItem) headerBuilder.U.get(index)).e) {
                    if (slot == 0 && headerBuilder.k == null) {
                        headerBuilder.k = headerBuilder.U.get(index);
                    } else if (slot == 1 && headerBuilder.l == null) {
                        headerBuilder.l = headerBuilder.U.get(index);
                    } else if (slot == 2 && headerBuilder.m == null) {
                        headerBuilder.m = headerBuilder.U.get(index);
                    } else if (slot == 3 && headerBuilder.n == null) {
                        headerBuilder.n = headerBuilder.U.get(index);
                    }
                    slot++;
                }
            }
        } else {
            // When a current profile exists, each flagged profile already in a slot keeps that
            // slot. Other flagged profiles are pushed in list order and later popped last-first
            // into the empty slots.
            Profile[] previousProfiles = {currentProfile, headerBuilder.l, headerBuilder.m, headerBuilder.n};
            Profile[] keptProfiles = new Profile[4];
            Stack<Profile> unplacedProfiles = new Stack<>();
            for (int index = 0; index < headerBuilder.U.size(); index++) {
                Profile profile = headerBuilder.U.get(index);
                if (((AbstractListItem) profile).e) {
                    boolean found = false;
                    for (int slot = 0; slot < 4; slot++) {
                        if (previousProfiles[slot] == profile) {
                            keptProfiles[slot] = profile;
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        unplacedProfiles.push(profile);
                    }
                }
            }
            // Slots with nothing to fill are skipped, so later profiles move up. Example: previous
            // {A,-,-,-} and U=[B,A,C] give kept[0]=A and a stack B,C; the ordered stack then holds
            // A,C,B.
            Stack<Profile> orderedProfiles = new Stack<>();
            for (int slot = 0; slot < 4; slot++) {
                Profile slotProfile;
                if (keptProfiles[slot] != null) {
                    slotProfile = keptProfiles[slot];
                } else {
                    if (unplacedProfiles.isEmpty()) {
                        continue;
                    }
                    slotProfile = unplacedProfiles.pop();
                }
                orderedProfiles.push(slotProfile);
            }
            // Popping the ordered stack would yield the last slot first, so it is reversed.
            // Continuing the example: k=A, l=C, m=B, n=null.
            Stack<Profile> reversedProfiles = new Stack<>();
            while (!orderedProfiles.empty()) {
                reversedProfiles.push(orderedProfiles.pop());
            }
            if (reversedProfiles.isEmpty()) {
                headerBuilder.k = null;
            } else {
                headerBuilder.k = reversedProfiles.pop();
            }
            if (reversedProfiles.isEmpty()) {
                headerBuilder.l = null;
            } else {
                headerBuilder.l = reversedProfiles.pop();
            }
            if (reversedProfiles.isEmpty()) {
                headerBuilder.m = null;
            } else {
                headerBuilder.m = reversedProfiles.pop();
            }
            if (reversedProfiles.isEmpty()) {
                headerBuilder.n = null;
            } else {
                headerBuilder.n = reversedProfiles.pop();
            }
        }
        // Called only after k through n are final, because it works from those slot fields.
        headerBuilder.a();

        // Restore the selected profile
        Bundle headerState = headerBuilder.Y;
        // Restores the selection stored under "bundle_selection_header" in Y. The value -1 means
        // nothing was stored, and any index outside U is ignored.
        if (headerState != null) {
            int selection = headerState.getInt("bundle_selection_header", -1);
            if (selection != -1) {
                List<Profile> profileList = headerBuilder.U;
                if (profileList != null && selection > -1 && selection < profileList.size()) {
                    headerBuilder.a(headerBuilder.U.get(selection));
                }
            }
        }

        ItemList headerDrawer = headerBuilder.X;
        // Only when the header is attached to a drawer (X): the drawer's existing header items are
        // removed and one new item holding T is added.
        if (headerDrawer != null) {
            View headerView = headerBuilder.T;
            boolean topAligned = headerBuilder.B;
            boolean headerItemFlag = headerBuilder.C;
            c.g.a.o.c_2<ListItem, ListItem> headerAdapter = headerDrawer.a.X;
            c.g.a.s.d_2 headerItemList = headerAdapter.c_4;
            // The offset and removedCount are read before clear, because clear empties the list
            // and the adapter must be told how many rows were removed starting at that offset.
            int itemOffset = headerAdapter.a.f(headerAdapter.b);
            e_2 headerItems = (e_2) headerItemList;
            int removedCount = headerItems.b.size();
            headerItems.b.clear();
            Adapter itemAdapter = headerItems.a;
            if (itemAdapter != null) {
                itemAdapter.b(itemOffset, removedCount);
            }
            // Both branches build the same single item holding T and the C flag; B only chooses
            // whether m is TOP or NONE.
            if (topAligned) {
                ListItem[] headerEntries = new ListItem[1];
                f_2 headerContainerItem = new f_2();
                headerContainerItem.l = headerView;
                headerContainerItem.n = headerItemFlag;
                headerContainerItem.k = null;
                headerContainerItem.m = f_2.b_2.TOP;
                headerEntries[0] = headerContainerItem;
                headerDrawer.a.X.a(headerEntries);
            } else {
                ListItem[] headerEntries = new ListItem[1];
                f_2 headerContainerItem = new f_2();
                headerContainerItem.l = headerView;
                headerContainerItem.n = headerItemFlag;
                headerContainerItem.k = null;
                headerContainerItem.m = f_2.b_2.NONE;
                headerEntries[0] = headerContainerItem;
                headerDrawer.a.X.a(headerEntries);
            }
            ViewGroup sliderLayout = headerDrawer.a.U;
            // The slider's top padding is set to 0 while its other paddings are kept.
            sliderLayout.setPadding(sliderLayout.getPaddingLeft(), 0, headerDrawer.a.U.getPaddingRight(), headerDrawer.a.U.getPaddingBottom());
        }
        // Clears the activity reference set at 137. Running the inflation step at 166 again would
        // now throw, since it needs that reference.
        headerBuilder.q_2 = null;
        accountHeader = new c.g.c.a_2(headerBuilder);




// Create the drawer and remember the `Drawer` result object
        ListController drawerBuilder = new ListController();
        // The drawer is attached to the window's content view, lays out its list with a
        // LinearLayoutManager, and receives the toolbar from 106.
        drawerBuilder.f = (ViewGroup) findViewById(android.R.id.content);
        drawerBuilder.d = this;
        drawerBuilder.e = new LinearLayoutManager(drawerBuilder.d);
        drawerBuilder.k = toolbar;
        drawerBuilder.V = true;
        // Stable ids are requested only if an adapter already exists in W.
        RecyclerView.Adapter drawerAdapter = drawerBuilder.W;
        if (drawerAdapter != null) {
            drawerAdapter.setHasStableIds(true);
        }
        // Uses the account header built above.
        drawerBuilder.y = accountHeader;
        drawerBuilder.z = false;

        // Each item gets a title, an icon and an identifier in a, which the click listener below
        // switches on: 8 intro, 36 material, 16 forum, 20 idea, 31 rate, 32 share, 50 donate, 33
        // privacy, 10 about, 40 exit. Index 3 gets no identifier here and no branch in the
        // listener.
        ListItem[] drawerItems = new ListItem[11];
        l introItem = new l();
        introItem.b(R.string.intro);
        introItem.a(R.drawable.ic_drw);
        introItem.a = 8L;
        introItem.e = false;
        drawerItems[0] = introItem;
        l materialItem = new l();
        materialItem.b(R.string.material);
        materialItem.a(R.drawable.ic_school);
        materialItem.a = 36L;
        materialItem.e = false;
        drawerItems[1] = materialItem;
        l forumItem = new l();
        forumItem.b(R.string.forum);
        forumItem.a(R.drawable.ic_forum);
        forumItem.a = 16L;
        forumItem.e = false;
        drawerItems[2] = forumItem;
        drawerItems[3] = new c.g.c.z.g();
        l ideaItem = new l();
        ideaItem.b(R.string.idea);
        ideaItem.a(R.drawable.ic_plus);
        ideaItem.a = 20L;
        ideaItem.e = false;
        drawerItems[4] = ideaItem;
        l rateItem = new l();
        rateItem.b(R.string.rate);
        rateItem.a(R.drawable.ic_rating);
        rateItem.a = 31L;
        rateItem.e = false;
        drawerItems[5] = rateItem;
        l shareItem = new l();
        shareItem.b(R.string.share);
        shareItem.a(R.drawable.ic_share);
        shareItem.a = 32L;
        shareItem.e = false;
        drawerItems[6] = shareItem;
        l donateItem = new l();
        donateItem.b(R.string.donat);
        donateItem.a(R.drawable.ic_money);
        donateItem.a = 50L;
        donateItem.e = false;
        drawerItems[7] = donateItem;
        l privacyItem = new l();
        privacyItem.b(R.string.priv);
        privacyItem.a(R.drawable.ic_private);
        privacyItem.a = 33L;
        privacyItem.e = false;
        drawerItems[8] = privacyItem;
        j aboutItem = new j();
        aboutItem.b(R.string.about_dev);
        aboutItem.a(R.drawable.ic_about);
        aboutItem.a = 10L;
        aboutItem.e = false;
        drawerItems[9] = aboutItem;
        l exitItem = new l();
        exitItem.b(R.string.exit);
        exitItem.a(R.drawable.ic_exit);
        exitItem.a = 40L;
        exitItem.e = false;
        drawerItems[10] = exitItem;
        // All eleven items go to the drawer's list Y in array order, which is their order on
        // screen.
        drawerBuilder.Y.a(drawerItems);


        // The identifier tests are separate ifs rather than else-ifs; since an item has one
        // identifier, at most one of them runs. A null item does nothing. The listener returns
        // false on every path.
        drawerBuilder.j0 = new ItemList.OnItemClickListener() {
                    @Override
                    public boolean a(View view, int position, ListItem iDrawerItem) {
                        if (iDrawerItem != null) {

                            long identifier = ((AbstractListItem) iDrawerItem).a;

                            if (identifier == 8) {

                                ActivityLauncher.getInstance().launch(activity,IntroActivity.class,false);
                            }

                            // The forum item only shows a toast and returns immediately.
                            if (identifier == 16) {

Toast.makeText(activity,"Developing",Toast.LENGTH_SHORT).show();
                                return false;
                            }


                            if (identifier == 50) {
                                ActivityLauncher.getInstance().launch(activity,DonateActivity.class,false);
                            }
                            if (identifier == 20) {

                                // SENDTO with a mailto URI prepares an email with a recipient,
                                // subject and body. It is started only when resolveActivity finds
                                // a handler, so having no mail app does not throw.
                                Intent i = new Intent(Intent.ACTION_SENDTO);
                                i.setData(Uri.parse("mailto:")); // only email apps should handle this
                                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"ideas@feedback.example"});
                                i.putExtra(Intent.EXTRA_SUBJECT, "Добавление контента в приложение MGTOW");
                                i.putExtra(Intent.EXTRA_TEXT, "Рассмотрите,пожалуйста мою идею:");
                                if (i.resolveActivity(getPackageManager()) != null) {
                                    startActivity(i);
                                }
                                return false;
                            }
                            if (identifier == 36) {

                                ActivityLauncher.getInstance().launch(activity,MaterialActivity.class,false);

                            }
                            //оценить
                            if (identifier == 31) {
                                Activity activity1 = activity;

                                try {
                                    // Opens the store page for this package; if startActivity
                                    // throws, for example when nothing handles the view intent,
                                    // the exception is only printed.
                                    activity1.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity1.getPackageName())));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            //поделиться
                            if (identifier == 32) {
                                Activity activity1 = activity;

                                try {
                                    String shortLink = activity1.getPackageName();

                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    // The shared text is the share string followed by the store
                                    // URL built from the package name.
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, activity1.getResources().getString(R.string.share) + " https://play.google.com/store/apps/details?id=" + shortLink);
                                    sendIntent.setType("text/plain");
                                    activity1.startActivity(sendIntent);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                            if (identifier == 10) {
                                ActivityLauncher.getInstance().launch(activity,AboutDevActivity.class, false);
                            }

                            if (identifier == 33) {

                                ActivityLauncher.getInstance().launchWithUrl(activity, CustomUrlActivity.class,getResources().getString(R.string.privacy),getResources().getString(R.string.privacy_url),false);

                            }

                            if (identifier == 40) {
                                //сделать выход
                                firebaseAuth.signOut();
                                checkUser();
                            }
                        }
                        return false;
                    }
                };
        // Passes the saved state to the builder and keeps the built drawer in the field
        // onBackPressed reads.
        drawerBuilder.q0 = savedInstanceState;
        drawerBuilder.m0 = false;
        drawerBuilder.n0 = false;
        drawer = drawerBuilder.a();

        // checkUser has sent a signed-out user to MainActivity: there is no key to save the
        // token under.
        if (currentUserId == null) {
            return;
        }
        // Writes the token again, after the write checkUser already made at 123.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        saveFcmToken(refreshedToken);
    }

    /**
     * Stores the token as a Token object at Tokens/<currentUserId>, replacing any earlier value
     * there. Both call sites run only after checkUser has set currentUserId.
     */
    public void saveFcmToken(String token) {
        DatabaseReference tokens = FirebaseDatabase.getInstance().getReference("Tokens");
        Token token2 = new Token(token);
        tokens.child(currentUserId).setValue(token2);
    }

    /**
     * The home, users and chat tabs set a title and replace the content fragment, then return true
     * so the tab shows as selected. The profile tab opens ChatActivityAll with the uid under
     * "hisUid" and "sw"="ok", then finishes this activity. Unknown ids return false.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {

            switch (item.getItemId()) {
                case R.id.nav_home:
                    setTitle("MGTOW");
                    HomeFragment fragment1 = new HomeFragment();
                    FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
                    ft1.replace(R.id.content, fragment1, "");
                    ft1.commit();
                    return true;
                case R.id.nav_profile:
                    String uid=currentUser.getUid();
                    Intent intent=new Intent(appContext,ChatActivityAll.class);
                    intent.putExtra("hisUid",uid);
                    intent.putExtra("sw","ok");

                    startActivity(intent);
                    finish();
                    return true;
                case R.id.nav_users:
                    setTitle(R.string.prof);
                    UsersFragment fragment3 = new UsersFragment();
                    FragmentTransaction ft3 = getSupportFragmentManager().beginTransaction();
                    ft3.replace(R.id.content, fragment3, "");
                    ft3.commit();
                    return true;
                case R.id.nav_chat:
                    setTitle(R.string.chats_list);
                    ChatListFragment fragment4 = new ChatListFragment();
                    FragmentTransaction ft4 = getSupportFragmentManager().beginTransaction();
                    ft4.replace(R.id.content, fragment4, "");
                    ft4.commit();
                    return true;
            }
            return false;
        }
    };


    public BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered here to pair with the registration in onResume, so the receiver is never
        // registered twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens only for local broadcasts whose action is "new_notification".
        IntentFilter intentFilter = new IntentFilter("new_notification");
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, intentFilter);
    }

    //check user and refresh token
    public final void checkUser() {

        FirebaseUser userCheck = firebaseAuth.getCurrentUser();
        if (userCheck != null) {

            // The uid is kept both in the field and in SP_USER under "Current_USERID". apply
            // writes it in the background, without waiting.
            currentUserId = userCheck.getUid();
            SharedPreferences.Editor editor = getSharedPreferences("SP_USER", MODE_PRIVATE).edit();
            editor.putString("Current_USERID", currentUserId);
            editor.apply();

            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            saveFcmToken(refreshedToken);

        } else {
            //user not signed in,go main activity
            startActivity(new Intent(DashboardActivity.this,MainActivity.class));
            // Finishing removes the dashboard, so going back from MainActivity does not return
            // here.
            finish();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main1, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //действия по нажатию на пункты меню
        int id = item.getItemId();


        if (id == R.id.action_logout) {
            // The sign-out goes through checkUser, which opens MainActivity, and then finish is
            // called.
            firebaseAuth.signOut();
            checkUser();
            finish();

        }else if (id == R.id.action_profile) {
                // The profile menu item shows ProfileFragment in the same content container the
                // bottom tabs use.
                setTitle("Профиль");
            ProfileFragment fragment5 = new ProfileFragment();
            FragmentTransaction fr5 = getSupportFragmentManager().beginTransaction();
            fr5.replace(R.id.content, fragment5, "");
            fr5.commit();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        // Checks sign-in again whenever the activity comes back from the stopped state, before the
        // superclass restart runs.
        checkUser();
        super.onRestart();
    }

}
