/*
 * Declares a lookup of a user address by order id, answered as ResponseData.
 */
package com.lanlania.fastboot.quatatec.service.api;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;

public interface UserAddressGetService {
    ResponseData getUserAddress(final Long orderId);
}
