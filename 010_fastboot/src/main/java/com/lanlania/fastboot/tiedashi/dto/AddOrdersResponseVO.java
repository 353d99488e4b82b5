/*
 * Extends BasicResponseDTO with the counters new_count and chg_count.
 */
package com.lanlania.fastboot.tiedashi.dto;

import lombok.Data;

@Data
public class AddOrdersResponseVO extends BasicResponseDTO {

    private Integer new_count;
    private Integer chg_count;

}
