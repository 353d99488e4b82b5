/*
 * Declares an empty class with no fields or methods.
 */
package com.lanlania.fastboot.quatatec.vo.seckill;

public class MarketActivityMomentVO {

}
