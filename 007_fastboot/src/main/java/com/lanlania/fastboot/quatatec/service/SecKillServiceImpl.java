/*
 * A Spring service whose startSecKill takes an activity number and does nothing.
 */
package com.lanlania.fastboot.quatatec.service;

import org.springframework.stereotype.Service;

@Service
public class SecKillServiceImpl implements SecKillService {

    @Override
    public void startSecKill(String activityNo) {



    }


}
