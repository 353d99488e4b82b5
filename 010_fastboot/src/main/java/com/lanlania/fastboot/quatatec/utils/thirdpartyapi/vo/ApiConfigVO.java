package com.lanlania.fastboot.quatatec.utils.thirdpartyapi.vo;

import lombok.Data;

/**
 * @Description: ApiConfig VO
 */
@Data
public class ApiConfigVO {
    /**
     * 361
     */
    private ApiConfig361 apiConfig361;
}
