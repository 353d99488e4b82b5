/*
 * Exposes a RetryInfoRecord as a response type: it inherits all of that entity's fields and adds
 * none of its own.
 */
package com.lanlania.fastboot.baison.dto.responseVO;

import com.lanlania.fastboot.quatatec.entity.RetryInfoRecord;
import lombok.Data;

@Data
public class RetryInfoRecordResponseVo extends RetryInfoRecord {
}
