// Stand-in for the shrunk switch map c.f.b.a.b.a.d.i: implementation ordinal (c() - 1) to case.
package c.f.b.a.b.a.d;

public class i {

    public static final int[] a = {1, 2, 3};
}
