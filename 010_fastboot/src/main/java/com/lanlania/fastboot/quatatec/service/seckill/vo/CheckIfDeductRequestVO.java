package com.lanlania.fastboot.quatatec.service.seckill.vo;

import lombok.Data;

import java.util.List;

import javax.validation.Valid;

@Data
public class CheckIfDeductRequestVO {
    private String activityCode;

    /**
     * Cascades validation into each ChangeStockDTO, enforcing goodsId and skuNo for every entry.
     */
    @Valid
    private List<ChangeStockDTO> changeStockDTOS;
}
