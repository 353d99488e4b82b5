/*
 * Exposes GoodsPOMapper under this extending interface without adding any methods.
 */
package com.lanlania.fastboot.quatatec.newmapper.custommapper;

import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;

public interface GoodsPlusPOMapper extends GoodsPOMapper {
}
