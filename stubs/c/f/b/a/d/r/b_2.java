// Stand-in for GMS ApiException (shrunk c.f.b.a.d.r.b_2): a failed call with its Status.
package c.f.b.a.d.r;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {

    public b_2(Status status) {
        super(status.code + ": " + status.message);
    }
}
