/*
 * Maps activity kinds to distinct integer codes with Chinese descriptions, and gives a static
 * lookup from a code back to its constant.
 */
package com.lanlania.fastboot.quatatec.enums;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum ActivitySanEnum {
	KANJIA(0, "砍价活动"), DISCOUNT(1, "折扣活动"), FULL_GIFT(2, "满赠活动"), FULL_REDUCTION(3, "满减活动"), COMBINATION(4, "组合活动");

	private int code;
	private String desc;
	/**
	 * Built once when the class loads, keyed by each constant's code; toMap would throw
	 * IllegalStateException on a duplicate code.
	 */
	private static final Map<Integer, ActivitySanEnum> MAP = Stream.of(values())
		.collect(Collectors.toMap(ActivitySanEnum::getCode, Function.identity()));

	ActivitySanEnum(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public Integer getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Narrows the code to a byte, so 3 gives (byte) 3.
	 */
	public Byte getType() {
		return (byte) code;
	}

	/**
	 * Returns null for a code with no constant, such as 5.
	 */
	public static ActivitySanEnum getByType(final Integer type) {
		return MAP.get(type);
	}
}
