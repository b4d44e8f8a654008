/*
 * Immutable record of one request, turned into row text by ApprovalAdapter and passed back whole
 * to the approve action with its button.
 */
package api;

/**
 * One leave request waiting for approval. sub and note are null when the portal gives none.
 */
public final class ApprovalItem {
    public final int id;
    public final String code;
    public final String name;
    public final String sub;
    public final String date;
    public final String status;
    public final String note;

    public ApprovalItem(int id, String code, String name, String sub, String date, String status, String note) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.sub = sub;
        this.date = date;
        this.status = status;
        this.note = note;
    }
}
