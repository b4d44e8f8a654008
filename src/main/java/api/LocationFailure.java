/*
 * The failed outcomes of a location request; NativeBridge writes the constant's name into the
 * page's galat field.
 */
package api;

/**
 * MOCK: the fix came from a mock provider. TIMEOUT: no fix came in time.
 */
public enum LocationFailure implements TenantResponse {
    MOCK,
    TIMEOUT
}
