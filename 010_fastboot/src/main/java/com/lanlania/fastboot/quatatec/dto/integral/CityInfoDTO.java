/*
 * Serializable holder pairing a city name with a list of child names.
 */
package com.lanlania.fastboot.quatatec.dto.integral;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class CityInfoDTO implements Serializable {
    private String name;
    private List<String> childNames;
}
