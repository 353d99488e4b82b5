package com.lanlania.wechat.open.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Stand-in for the open-platform client's ({@code com.lanlania.wechat}, not served) server-domain settings of
 * a mini program (modify_domain).
 */
@Data
public class MiniProgramDomainSettings {

    private List<String> requestdomain = new ArrayList<>();

    private List<String> wsrequestdomain = new ArrayList<>();

    private List<String> uploaddomain = new ArrayList<>();

    private List<String> downloaddomain = new ArrayList<>();
}
