// A small working replacement of the contrarywind WheelView (OnItemSelectedListener), written from this app's callers.
package com.contrarywind.listener;

/** Told the new index when the user moves a WheelView to another item. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
