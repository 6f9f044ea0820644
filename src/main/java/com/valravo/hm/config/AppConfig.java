/*
 * Declares an empty configuration class that holds no fields or methods.
 */
package com.valravo.hm.config;

public class AppConfig {

}
