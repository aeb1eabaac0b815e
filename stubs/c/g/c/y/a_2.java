// Stand-in for the drawer library's icon font (c.g.c.y.a_2): the icon names the code uses.
package c.g.c.y;

public class a_2 {

    public enum a_3 {
        mdf_arrow_drop_down
    }
}
