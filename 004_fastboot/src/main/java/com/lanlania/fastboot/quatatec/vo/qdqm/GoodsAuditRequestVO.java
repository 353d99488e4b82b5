/*
 * Request body for auditing synced goods records. It carries the record ids, the merchant id, the
 * audit status and a remark, and only the status is marked as required.
 */
package com.lanlania.fastboot.quatatec.vo.qdqm;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class GoodsAuditRequestVO {
    /**
     * 待哦审核的数据id
     */
    private List<Integer> syncIds;

    /**
     * 商户id
     */
    private Integer merchantId;

    /**
     * 审核状态
     */
    @NotNull
    private Integer auditStatus;

    /**
     * 审核说明
     */
    private String auditRemark;
}
