package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class ImportEntity implements Serializable {

    private static final long serialVersionUID = 1L;
}
