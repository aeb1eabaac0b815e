// Stand-in for the drawer library's image loader (c.g.c.a0.b_2): the image tags the code uses.
package c.g.c.a0;

public class b_2 {

    public enum c_2 {
        ACCOUNT_HEADER
    }
}
