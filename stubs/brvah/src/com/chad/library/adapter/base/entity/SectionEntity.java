// A small working replacement of BaseRecyclerViewAdapterHelper 2.x (SectionEntity), written from this app's callers.
package com.chad.library.adapter.base.entity;

/** A section list entry: either a header row with a title, or an item row carrying t. */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
