/*
 * Lazily creates one shared CollectionUtil on the first getInstance call and returns it
 * afterwards.
 */
package com.valravo.hm.util;

public class CollectionUtil
{
    private static CollectionUtil instance = null;
    
    public static CollectionUtil getInstance()
    {
        if (instance == null)
        {
            instance = new CollectionUtil();
        }
        return instance;
    }
}
