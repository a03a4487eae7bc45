package com.pelroto.mall.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A goods category with its sub-categories. id is the key the category lists are indexed by;
 * an entry built locally (the "推荐" row) has an empty id.
 */
data class CategoryBean(
    val categoryName: String?,
    val id: String = "",
    val imgUrl: String? = null,
    val children: List<CategoryBean>? = null
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; children are read recursively.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.createTypedArrayList(CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryName)
        parcel.writeString(id)
        parcel.writeString(imgUrl)
        parcel.writeTypedList(children)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryBean> {
        override fun createFromParcel(parcel: Parcel): CategoryBean {
            return CategoryBean(parcel)
        }

        override fun newArray(size: Int): Array<CategoryBean?> {
            return arrayOfNulls(size)
        }
    }
}
