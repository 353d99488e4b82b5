package com.lanlania.fastboot.baison.dto.responseVO;

import lombok.Data;

/**
 * MC3 接口返回
 */
@Data
public class CaiqishiResponseDTO {

    /**
     * 是否成功
     */
    private Boolean success;
}
