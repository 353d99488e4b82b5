package com.lanlania.fastboot.quatatec.vo.logistics;

import java.util.List;
import lombok.Data;

@Data
public class LogisticsInfoDetailsResponseVO {
	List<LogisticsInfoDetailsDTO> logisticsInfoDetailsDTOList;
}
