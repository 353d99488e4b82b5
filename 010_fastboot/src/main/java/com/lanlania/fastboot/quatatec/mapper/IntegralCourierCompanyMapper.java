package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.IntegralCourierCompany;
import com.lanlania.fastboot.core.orm.Mapper;

/**
 * 积分物流公司
 */
public interface IntegralCourierCompanyMapper  extends Mapper<IntegralCourierCompany> {
}
