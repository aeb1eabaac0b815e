// Stand-in for the drawer library's secondary item (c.g.c.z.j), drawn as the primary item l.
package c.g.c.z;

public class j extends l {
}
