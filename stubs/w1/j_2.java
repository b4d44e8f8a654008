// Stand-in for a Material end-icon delegate under the name the app calls; u() is its click action, which
// does nothing here.
package w1;

public class j_2 {
    public void u() {
    }
}
