/*
 * The JSON text is kept beside the parsed Tenant so ActivityTask can store it unchanged with
 * SessionManager.save.
 */
package api;

/**
 * A school the directory accepted, with the answer's text as it came, which is what gets stored.
 */
public final class TenantResult implements ParseResult {
    public final Tenant tenant;
    public final String json;

    public TenantResult(Tenant tenant, String json) {
        this.tenant = tenant;
        this.json = json;
    }
}
