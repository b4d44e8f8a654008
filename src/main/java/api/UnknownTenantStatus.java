/*
 * Carries a message for a lookup failure that is neither NOT_FOUND nor RATE_LIMITED.
 */
package api;

/**
 * Any other failed lookup, with what went wrong.
 */
public final class UnknownTenantStatus implements ParseResult {
    public final String message;

    public UnknownTenantStatus(String message) {
        this.message = message;
    }
}
