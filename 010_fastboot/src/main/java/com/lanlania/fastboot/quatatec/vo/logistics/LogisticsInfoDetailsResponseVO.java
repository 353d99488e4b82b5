/*
 * Carries logistics tracking entries in two lists, with accessors, equals, hashCode and toString
 * generated by Lombok.
 */
package com.lanlania.fastboot.quatatec.vo.logistics;

import java.util.List;
import lombok.Data;

@Data
public class LogisticsInfoDetailsResponseVO {
	/**
	 * Both list fields have package access and stay null until set.
	 */
	List<LogisticsInfoDetailsDTO> logisticsInfoDetailsDTOList;

	//快递100返回的物流轨迹
	List<LogisticsInfoDetailsDTO> data;
}
