// Stand-in for AndroidX ChangeBounds (no animation in this stand-in).
package transition;

public final class ChangeBounds extends Transition {
}
