package com.lanlania.fastboot.baison.dto.responseVO;

import lombok.Data;

/**
 * E3 接口返回
 */
@Data
public class BaisonResponseDTO {

    /**
     * 返回状态，成功为 api-success
     */
    private String status;

    /**
     * 返回信息
     */
    private String message;

    /**
     * 返回数据（json）
     */
    private String data;
}
