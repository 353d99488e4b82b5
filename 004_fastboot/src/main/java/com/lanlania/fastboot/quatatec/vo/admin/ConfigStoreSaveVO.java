/*
 * Lombok @Data bean carrying a list of store ids with a merchant id and creation date and user.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class ConfigStoreSaveVO {

	private List<Integer> storeIds;

	private Integer merchantId;

	private Date gmtCreate;

	private String userCreate;
}
