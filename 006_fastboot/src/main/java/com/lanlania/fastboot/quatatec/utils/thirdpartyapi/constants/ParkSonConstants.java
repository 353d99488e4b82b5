/*
 * Declares one shared string constant, "0", named as integral order type zero.
 */
package com.lanlania.fastboot.quatatec.utils.thirdpartyapi.constants;

public class ParkSonConstants {

    public static final String INTEGRAL_ORDER_TYPE_0 = "0";

}
