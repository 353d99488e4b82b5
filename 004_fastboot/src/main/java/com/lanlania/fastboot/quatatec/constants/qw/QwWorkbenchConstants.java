/*
 * Holds the string flag value used to mark an invoice as required.
 */
package com.lanlania.fastboot.quatatec.constants.qw;

public class QwWorkbenchConstants {

    /* ---------------开票信息---------------*/
    /*是否需要发票  0否1是*/
    public static final String INVOICE_REQUIRED = "1";


}
