/*
 * Base for mappers that fix the record type Model and key type PK.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import java.io.Serializable;

public interface MyBatisBaseMapper<Model, PK extends Serializable> {


    int insertSelective(Model record);


}
