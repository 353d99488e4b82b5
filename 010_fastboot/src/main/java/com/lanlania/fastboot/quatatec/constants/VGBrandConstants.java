package com.lanlania.fastboot.quatatec.constants;

/**
 * 供应链 相关常量
 *
 */
public class VGBrandConstants {

    //品牌编码
    public static final String JH = "JH";
}
