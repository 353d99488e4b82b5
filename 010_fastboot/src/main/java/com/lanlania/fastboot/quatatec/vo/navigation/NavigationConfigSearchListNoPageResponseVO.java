/*
 * Navigation relation record plus a checked flag and navigation name; its generated equals and
 * hashCode compare only these two added fields.
 */
package com.lanlania.fastboot.quatatec.vo.navigation;

import com.lanlania.fastboot.quatatec.po.NavigationRelationPO;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class NavigationConfigSearchListNoPageResponseVO extends NavigationRelationPO {

    /**
     * 是否选中
     */
    private Boolean checked;

    /**
     * 导航名称
     */
    private String navigationName;

}
