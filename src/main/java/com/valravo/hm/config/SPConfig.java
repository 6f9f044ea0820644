/*
 * Key names for the "hm" preferences file. SERVICE_URL is the same "service" key that HttpConfig
 * reads for its host.
 */
package com.valravo.hm.config;

public class SPConfig {

    public static final String FLIE_HM = "hm";

    public static final String ACCOUNT = "account";
    public static final String PWD = "pwd";
    public static final String FIRST_OPEN = "isFirst";

    public static final String UNREAD_NUM = "unReadNum";

    public static final String SERVICE_URL = "service";

}
