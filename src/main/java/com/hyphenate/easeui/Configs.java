/*
 * Holds four public string constants so other code can share these exact values by name.
 */
package com.hyphenate.easeui;

public class Configs {

    public static final String IMAGE = "HuanXinHeaderURL";

    public static final String UID = "HuanXinUid";

    public static final String USERNAME = "HuanXinName";
    public static final String TEXTISHUOPIN = "HuoPin";


}
