// A small working replacement of the contrarywind WheelView (WheelAdapter), written from this app's callers.
package com.contrarywind.adapter;

/** The items a WheelView steps through. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
