/*
 * Lombok data holder pairing the headquarters integral home page with a division page. When built
 * through the builder, headquartersReadOnly defaults to true and hasDivision to false unless set.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore;

import com.lanlania.fastboot.quatatec.entity.IntegralHomePage;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class IntegralHomeWrapperVO {
    // 总部后台新建积分首页
    private IntegralHomePage headquarters;
    // 是否是只读页面
    @Builder.Default
    private Boolean headquartersReadOnly = true;
    // 是否有分组
    @Builder.Default
    private Boolean hasDivision = false;
    // 后台配置的默认的积分分组
    private IntegralHomePage division;

}
