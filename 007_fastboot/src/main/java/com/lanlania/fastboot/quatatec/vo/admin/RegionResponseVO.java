package com.lanlania.fastboot.quatatec.vo.admin;

import com.lanlania.fastboot.quatatec.po.RegionPO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * callSuper = false, so equals and hashCode ignore the inherited RegionPO fields.
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = false)
public class RegionResponseVO extends RegionPO {

    public RegionResponseVO(){

    }
}
