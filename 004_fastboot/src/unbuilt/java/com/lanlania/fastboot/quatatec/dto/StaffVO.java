package com.lanlania.fastboot.quatatec.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class StaffVO {

    private String storeName;

    private String sysStoreOfflineCode;

    private String sysStoreOnlineCode;

    private String staffName;

    private String staffCode;

}
