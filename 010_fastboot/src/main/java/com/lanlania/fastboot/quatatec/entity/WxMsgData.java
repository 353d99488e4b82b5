/*
 * Holds message template data as one string map per named field; Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString, and every field stays null until it is set.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.util.Map;

import lombok.Data;

/**
 * @DESC: 微信消息模板
 */
@Data
public class WxMsgData {

	private Map<String, String> thing1;
	private Map<String, String> thing8;
	private Map<String, String> date9;
	private Map<String, String> thing4;
	private Map<String, String> character_string1;
	private Map<String, String> thing9;
	private Map<String, String> amount3;
	private Map<String, String> time5;
	private Map<String, String> character_string2;
	private Map<String, String> date1;
	private Map<String, String> phrase4;
	private Map<String, String> character_string3;

}
