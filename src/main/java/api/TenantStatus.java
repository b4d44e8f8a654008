/*
 * Fixed failures of a school lookup, told apart from other failures by type.
 */
package api;

/**
 * Lookups that found no school: NOT_FOUND for HTTP 404 or a malformed code, RATE_LIMITED for HTTP
 * 429.
 */
public enum TenantStatus implements ParseResult {
    NOT_FOUND,
    RATE_LIMITED
}
