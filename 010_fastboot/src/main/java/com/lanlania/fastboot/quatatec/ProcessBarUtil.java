package com.lanlania.fastboot.quatatec;

import java.text.DecimalFormat;

public class ProcessBarUtil {

	/**
	 *
	 * @Description:获取进度条进度值
	 * @param total 活动数量
	 * @param participant 参与量
	 * @return 进度处理
	 */
    public static String getProcess(int total,int participant){
    	Float inputs = (float)participant / (float)total;
		// Two decimals, rounded: 3 of 4 gives "0.75" and 1 of 3 gives "0.33".
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(inputs);

    }
}
