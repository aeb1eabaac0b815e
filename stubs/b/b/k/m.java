// Stand-in for the shrunk AppCompat activity base the first commit extends: the served
// AppCompatActivity under the member names the code calls (a(Toolbar), p(), j(), t()).
package b.b.k;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import b.l.a.r;

public class m extends AppCompatActivity {

    /** setSupportActionBar. */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar, or null when the activity has none. */
    public a p() {
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        return bar == null ? null : new a(bar);
    }

    /** getSupportFragmentManager. */
    public Fragments j() {
        return new Fragments();
    }

    /** onSupportNavigateUp under its shrunk name. */
    public boolean t() {
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return t();
    }

    public class Fragments {
        /** beginTransaction. */
        public r a() {
            return new r(getSupportFragmentManager().beginTransaction());
        }
    }
}
