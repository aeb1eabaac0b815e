// Stand-in for the ads library's ad request (shrunk name c.f.b.a.a.c_2) and its builder a_2.
// It carries nothing: the AdView stand-in loads no ads.
package c.f.b.a.a;

public class c_2 {

    public c_2(a_2 builder, Object unused) {
    }

    public static class a_2 {
    }
}
