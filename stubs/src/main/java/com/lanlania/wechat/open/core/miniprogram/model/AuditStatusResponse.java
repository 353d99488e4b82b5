package com.lanlania.wechat.open.core.miniprogram.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for the open-platform client's ({@code com.lanlania.wechat}, not served) answer on the latest
 * audit of a mini program. Status codes as the mall's {@code AuditStatusEnum}: 0 waiting, 1 passed,
 * 2 rejected.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AuditStatusResponse {

    private Integer auditid;

    private int status;

    private String reason;
}
