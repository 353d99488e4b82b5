package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table order_aftermarket_appointment, read and written through OrderAftermarketAppointmentMapper.
 */
@Data
public class OrderAftermarketAppointment {

    private Integer orderAftermarketAppointmentId;
}
