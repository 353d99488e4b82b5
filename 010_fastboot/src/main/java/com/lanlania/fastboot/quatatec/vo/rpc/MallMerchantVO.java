/*
 * Groups five related objects into one holder; Lombok @Data generates the getters, setters,
 * equals, hashCode and toString.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import lombok.Data;

@Data
public class MallMerchantVO {

    MallMerchantModifyVO modifyVO;

    SysBrandPo sysBrandPo;

    SysCompanyPo sysCompanyPo;

    SysMerchantPo sysMerchantPo;

    WxPublicPO wxPublicPO;


}
