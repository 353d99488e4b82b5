/*
 * Declares the mapper for TTempRefundOrderShippingFeeError, which inherits the generic Mapper's
 * methods and adds none.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.TTempRefundOrderShippingFeeError;
import com.lanlania.fastboot.core.orm.Mapper;

public interface TTempRefundOrderShippingFeeErrorMapper extends Mapper<TTempRefundOrderShippingFeeError> {
}
