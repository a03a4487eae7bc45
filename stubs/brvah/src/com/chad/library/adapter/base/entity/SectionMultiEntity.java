// A small working replacement of BaseRecyclerViewAdapterHelper 2.x (SectionMultiEntity), written from this app's callers.
package com.chad.library.adapter.base.entity;

/** A section entry whose item rows come in several types; subclasses give getItemType(). */
public abstract class SectionMultiEntity<T> extends SectionEntity<T> implements MultiItemEntity {

    public SectionMultiEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionMultiEntity(T t) {
        super(t);
    }
}
