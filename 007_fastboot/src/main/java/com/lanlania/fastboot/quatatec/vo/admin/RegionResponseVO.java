package com.lanlania.fastboot.quatatec.vo.admin;

import com.lanlania.fastboot.quatatec.po.RegionPO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * callSuper = true, so equals and hashCode include the inherited RegionPO fields.
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class RegionResponseVO extends RegionPO {

    public RegionResponseVO(){

    }
}
