/*
 * Lombok data holder for a paged gift-bag query: page number and size plus company, brand, code,
 * name and organization filters.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import lombok.Data;

@Data
public class GiftBagVo {

    private int pageNum;

    private int pageSize;

    private Long sysCompanyId;

    private Long sysBrandId;

    private String mktGiftBagCode;

    private String mktGiftBagName;

    private String organizationCode;

}
