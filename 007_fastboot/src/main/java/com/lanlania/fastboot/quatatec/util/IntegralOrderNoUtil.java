/*
 * Generates order numbers for points orders and their refunds as a prefix, a millisecond timestamp
 * and four random digits.
 */
package com.lanlania.fastboot.quatatec.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IntegralOrderNoUtil {

    /**
     * 订单号格式：
     * YYYYMMddHHmmSSsssNNNN
     * 此方法生成的订单号末尾四位随机
     */
    public static String getOrderNo() {
    	//时间格式自带ms
    	SimpleDateFormat formatter= new SimpleDateFormat("yyyyMMddHHmmssSSS");
    	String date=formatter.format(new Date());
    	// Math.random lies in [0,1), so the value falls in [1000,9999] and always has four digits;
    	// for example, 0.5 gives (4.5+1)*1000 = 5500.
    	int num =(int)((Math.random()*9+1)*1000);
    	String orderNo=date+num;
        return "JFSC"+orderNo;
    }

    /**
     * 订单号格式：
     * YYYYMMddHHmmSSsssNNNN
     * 此方法生成的订单号末尾四位随机
     */
    public static String getRefundOrderNo() {
    	//时间格式自带ms
    	SimpleDateFormat formatter= new SimpleDateFormat("yyyyMMddHHmmssSSS");
    	String date=formatter.format(new Date());
    	int num =(int)((Math.random()*9+1)*1000);
    	String orderNo=date+num;
        return "refund"+orderNo;
    }
}
