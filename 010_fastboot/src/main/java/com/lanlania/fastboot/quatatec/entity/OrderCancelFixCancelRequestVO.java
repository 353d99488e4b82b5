/*
 * Carries a cancel request for a list of order numbers and one merchant id; outside this package
 * it is built through the Lombok builder, since neither constructor is public.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class OrderCancelFixCancelRequestVO {
    /**
     * Bean Validation rejects a null or empty list, but blank or duplicate order numbers still
     * pass.
     */
    @NotEmpty
    private List<String> orderNoList;
    @NotNull
    private Integer merchantId;
}
