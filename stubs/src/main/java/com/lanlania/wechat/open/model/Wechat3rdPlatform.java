package com.lanlania.wechat.open.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Stand-in for the open-platform client's ({@code com.lanlania.wechat}, not served) settings of the
 * third-party platform, bound from {@code wechat3rd.*}: the server domains given to every mini program.
 */
@Data
public class Wechat3rdPlatform {

    private MiniprogramDomains miniprogram = new MiniprogramDomains();

    @Data
    public static class MiniprogramDomains {

        private List<String> requestDomain = new ArrayList<>();

        private List<String> uploadDomain = new ArrayList<>();

        private List<String> downloadDomain = new ArrayList<>();

        private List<String> webviewDomain = new ArrayList<>();
    }
}
