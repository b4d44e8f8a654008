// Stand-in for AndroidX Fade; mode 1 fades in, mode 2 fades out (no animation in this stand-in).
package transition;

public final class Fade extends Transition {
    private final int mode;

    public Fade(int mode) {
        this.mode = mode;
    }
}
