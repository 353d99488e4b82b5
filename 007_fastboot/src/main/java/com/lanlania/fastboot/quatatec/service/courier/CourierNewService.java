/*
 * Contract for adding and for updating a merchant's courier company record.
 */
package com.lanlania.fastboot.quatatec.service.courier;

import com.lanlania.fastboot.quatatec.vo.courier.AddCourierRequestVO;

public interface CourierNewService {
    void addCourierCompany(AddCourierRequestVO addCourierRequestVo);

    void updateCourierCompany(AddCourierRequestVO request);

}
