package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table city_info, read and written through CityInfoPOMapper.
 */
@Data
public class CityInfoPO {

    private Integer id;
}
