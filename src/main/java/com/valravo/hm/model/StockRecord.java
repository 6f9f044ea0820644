/*
 * Declares an empty model class that has no fields or methods.
 */
package com.valravo.hm.model;

public class StockRecord {
}
