/*
 * Immutable result of one page load; ShowApprovalPageTask appends items to the adapter and copies
 * hasMore into needsReload.
 */
package api;

import java.util.List;

/**
 * One page of requests, and whether the portal has more after it.
 */
public final class ApprovalPage {
    public final List items;
    public final boolean hasMore;

    public ApprovalPage(List items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }
}
