// Stand-in for the GMS ConnectionResult (shrunk c.f.b.a.d.b_2): handed to connection-failed listeners.
package c.f.b.a.d;

public class b_2 {
}
