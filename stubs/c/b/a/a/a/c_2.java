// Stand-in for the in-app billing library's processor (shrunk name c.b.a.a.a.c_2), with its
// handler c_3. There is no billing service here: it answers unpaid, and only a test's own call
// to markPurchased marks a product bought.
package c.b.a.a.a;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

public class c_2 {

    /** Error code the handler gets when a purchase bought nothing. */
    public static final int NOTHING_BOUGHT = 1;

    private static Application owner;
    private static final Set<String> bought = new HashSet<>();

    /** The context the processor was made with. */
    public Context a;
    /** The service connection held while initialized. */
    public ServiceConnection i;
    /** The connected service; cleared on release. */
    public IBinder b_4;

    private final c_3 handler;
    private boolean initialized;

    public c_2(Context context, String licenseKey, c_3 handler) {
        this.a = context;
        this.handler = handler;
    }

    /** Marks a product bought for the current application (tests only). */
    public static void markPurchased(String productId) {
        purchases().add(productId);
    }

    private static Set<String> purchases() {
        Application app = ActivityThread.currentApplication();
        if (app != owner) {
            owner = app;
            bought.clear();
        }
        return bought;
    }

    /** initialize: the connection is marked connected at once and the handler told. */
    public void c() {
        i = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                b_4 = service;
                initialized = true;
                handler.e();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                b_4 = null;
            }
        };
        i.onServiceConnected(null, new Binder());
    }

    /** isInitialized. */
    public boolean d() {
        return initialized;
    }

    /** purchase: reports the product bought only when it was marked so, else an error. */
    public boolean a(Activity activity, String productId) {
        if (purchases().contains(productId)) {
            handler.a(productId, new g());
            return true;
        }
        handler.a(NOTHING_BOUGHT, new IllegalStateException("Nothing bought: " + productId));
        return false;
    }

    /** handleActivityResult: no purchase screen is started here, so no result is its own. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** The handler the processor reports to. */
    public interface c_3 {
        /** onBillingInitialized. */
        void e();

        /** onProductPurchased. */
        void a(String productId, g details);

        /** onBillingError. */
        void a(int errorCode, Throwable error);

        /** onPurchaseHistoryRestored. */
        void f();
    }
}
