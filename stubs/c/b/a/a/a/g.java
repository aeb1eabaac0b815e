// Stand-in for the in-app billing library's transaction details (shrunk name c.b.a.a.a.g).
package c.b.a.a.a;

public class g {
}
