/*
 * Declares an empty class with no fields or methods.
 */
package com.valravo.hm.common;

public class Find {
}
