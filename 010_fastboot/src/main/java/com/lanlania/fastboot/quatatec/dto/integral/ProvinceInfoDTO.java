/*
 * Top of a three-level name tree: a province name holding CityInfoDTO entries, each of which holds
 * string names.
 */
package com.lanlania.fastboot.quatatec.dto.integral;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ProvinceInfoDTO implements Serializable {
    private String name;
    private List<CityInfoDTO> childNames;
}
