/*
 * RefreshableListView calls this both when it wants the next page and when it reloads from its
 * first row.
 */
package com.torreto.lexue.teacher.ui.list;

/**
 * Told when the footer row of a list ("load more") is tapped.
 */
public interface OnFooterClickListener {
    void onFooterClick();
}
