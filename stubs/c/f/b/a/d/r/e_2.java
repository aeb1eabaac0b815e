// Stand-in for the GMS GoogleApiClient (shrunk c.f.b.a.d.r.e_2): only its connection-failed
// listener interface c_2 is used.
package c.f.b.a.d.r;

public class e_2 {

    public interface c_2 {
        void a(c.f.b.a.d.b_2 connectionResult);
    }
}
