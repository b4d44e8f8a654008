package api;

/**
 * The answer to a location request: a LocationFound or a LocationFailure.
 */
public interface TenantResponse {
}
