/*
 * Reuses every ActivityPO field unchanged as a separate response type.
 */
package com.lanlania.fastboot.quatatec.vo.activity.discount;

import com.lanlania.fastboot.quatatec.po.ActivityPO;
import lombok.Data;

@Data
public class GetActivityListResponseVO extends ActivityPO {
}
