/*
 * Divides two numbers, returning either a four-decimal string or a raw Double quotient.
 */
package com.lanlania.fastboot.baison.utils;

import java.text.DecimalFormat;

public class Calculate {

    public static String division(int a, int b) {
        DecimalFormat df = new DecimalFormat("0.0000");
        // The float cast makes the division fractional: 1 and 3 give 0.3333, not 0.
        return df.format((float) a / b);
    }

    public static Double division(Double a, Double b) {
        new DecimalFormat("0.0000");
        return  a / b;
}}
