/*
 * Declares nothing of its own, so callers get exactly the GoodsPOMapper methods under another
 * interface type.
 */
package com.lanlania.fastboot.quatatec.newmapper;

public interface GoodsByDesignerPOMapper extends GoodsPOMapper {

}
