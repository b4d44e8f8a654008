// Stand-in for kotlin-stdlib's Ref.ObjectRef under its shrunk name: a mutable reference box that
// several objects share.
package n2;

public final class i_2 {
    public Object a;
}
