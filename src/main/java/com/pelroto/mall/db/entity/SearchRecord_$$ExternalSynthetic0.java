/*
 * Declares an empty public class in the entity package with no declared members.
 */
package com.pelroto.mall.db.entity;

public class SearchRecord_$$ExternalSynthetic0 {
}
