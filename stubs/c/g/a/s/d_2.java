// Stand-in for the drawer library's item list type (c.g.a.s.d_2); e_2 is the list itself.
package c.g.a.s;

public abstract class d_2 {
}
