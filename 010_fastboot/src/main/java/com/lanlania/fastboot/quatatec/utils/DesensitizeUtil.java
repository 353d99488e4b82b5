/*
 * Masks a string by keeping its first three characters, replacing up to the next four with
 * asterisks and keeping the rest.
 */
package com.lanlania.fastboot.quatatec.utils;

import org.apache.commons.lang3.StringUtils;

public class DesensitizeUtil {

	public static final int DESENSITIZE_BEGIN = 3;

	public static final int DESENSITIZE_LENTH = 4;
	public static final String DESENSITIZE_CHAR = "*";


	public static String encrypt(String content){
		// Null, blank or under-three-character input is returned unchanged.
		if (StringUtils.isNotBlank(content)&&content.length()>=DESENSITIZE_BEGIN){
			String left=StringUtils.left(content,DESENSITIZE_BEGIN);
			// 保留前缀与掩码部分的总长度，不超过原文长度
			int len = Math.min(content.length(), DESENSITIZE_BEGIN+DESENSITIZE_LENTH);
			//左对齐 不足使用* 补足长度
			left=StringUtils.rightPad(left,len,DESENSITIZE_CHAR);
			// Appends the tail past the mask, so "13812345678" gives "138****5678", and
			// five-character input gets no tail.
			left=left.concat(StringUtils.right(content,content.length()-len));
			return left;
		}else {
			return content;
		}
	}

}
