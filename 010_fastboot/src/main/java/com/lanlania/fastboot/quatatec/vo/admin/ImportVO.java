/*
 * Holds a qiNiuUrl string and a merchant id; Lombok supplies accessors.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import lombok.Data;

@SuppressWarnings("all")
@Data
public class ImportVO {
    private String qiNiuUrl;
    private Integer merchantId;

}
