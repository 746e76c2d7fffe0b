/*
 * Declares an empty class with no fields or methods.
 */
package com.belvavia.zjh.entity;

public class ShopParse {
}
