/*
 * Stand-in for OnItemSwipeListener of BaseRecyclerViewAdapterHelper (no registry serves it). The
 * tree only declares fields of this type and never sets or calls one, so it has no members.
 */
package com.chad.library.adapter.base.listener;

public interface OnItemSwipeListener {
}
