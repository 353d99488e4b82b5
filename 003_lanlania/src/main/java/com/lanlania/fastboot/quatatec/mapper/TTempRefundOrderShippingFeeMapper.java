/*
 * Declares the mapper for TTempRefundOrderShippingFee, which adds nothing beyond the generic
 * Mapper's methods.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.TTempRefundOrderShippingFee;
import com.lanlania.fastboot.core.orm.Mapper;

public interface TTempRefundOrderShippingFeeMapper extends Mapper<TTempRefundOrderShippingFee> {
}
