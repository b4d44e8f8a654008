// Stand-in for kotlin-stdlib's Ref.BooleanRef under its shrunk name: a mutable boolean box that
// several objects share.
package n2;

public final class h {
    public boolean a;
}
