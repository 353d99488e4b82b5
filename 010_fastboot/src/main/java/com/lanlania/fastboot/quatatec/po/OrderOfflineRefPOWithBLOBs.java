/*
 * Adds two text comment fields to the offline order record it extends, keeping every inherited
 * field and accessor unchanged.
 */
package com.lanlania.fastboot.quatatec.po;

public class OrderOfflineRefPOWithBLOBs extends OrderOfflineRefPO {
    private String offlineOrderComment;

    private String offlineOrderCommentSecond;

    public String getOfflineOrderComment() {
        return offlineOrderComment;
    }

    public void setOfflineOrderComment(String offlineOrderComment) {
        // Trims before storing, so " note " becomes "note"; null stays null.
        this.offlineOrderComment = offlineOrderComment == null ? null : offlineOrderComment.trim();
    }

    public String getOfflineOrderCommentSecond() {
        return offlineOrderCommentSecond;
    }

    public void setOfflineOrderCommentSecond(String offlineOrderCommentSecond) {
        // Same rule as the first comment: trimmed, null passed through.
        this.offlineOrderCommentSecond = offlineOrderCommentSecond == null ? null : offlineOrderCommentSecond.trim();
    }
}
