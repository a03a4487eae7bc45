/*
 * Search history row keyed by time; value, declared outside the constructor, is still a column.
 */
package com.pelroto.mall.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_record")
data class SearchRecord(@PrimaryKey var time: Long) {
    var value: String = ""
}
