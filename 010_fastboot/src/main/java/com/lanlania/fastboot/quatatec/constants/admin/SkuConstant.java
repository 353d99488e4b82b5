/*
 * Holds the Chinese spec-name labels for SKU colour and size.
 */
package com.lanlania.fastboot.quatatec.constants.admin;

public class SkuConstant {

    public static final String SPEC_COLOR = "颜色";
    public static final String SPEC_SIZE = "尺寸";

}
