/*
 * Callback taking a TenantResponse; NativeBridge implements it to pass location answers to the
 * page.
 */
package api;

/**
 * Receives the answer to a location request, on the main thread.
 */
public interface TenantRepository {
    void onResponse(TenantResponse response);
}
