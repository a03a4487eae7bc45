// A small working replacement of BaseRecyclerViewAdapterHelper 2.x (MultiItemEntity), written from this app's callers.
package com.chad.library.adapter.base.entity;

/** A list item that tells a multi-type adapter which of its layouts to use. */
public interface MultiItemEntity {
    int getItemType();
}
