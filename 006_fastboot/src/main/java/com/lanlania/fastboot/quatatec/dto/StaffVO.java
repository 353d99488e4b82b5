package com.lanlania.fastboot.quatatec.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @desc 导购云员工信息实体类
 *
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class StaffVO {

    /** 门店id */
    private Long storeId;
    /** 门店名称 */
    private String storeName;
    /** 门店的线下编码 */
    private String sysStoreOfflineCode;
    /** 门店线上编码 */
    private String sysStoreOnlineCode;
    /** 导购名称 */
    private String staffName;
    /** 导购编码 */
    private String staffCode;
}
