package components;

/**
 * Thrown for a lookup result of a kind that the code-entry screen doesn't know.
 */
public final class UnknownResultException extends RuntimeException {
}
