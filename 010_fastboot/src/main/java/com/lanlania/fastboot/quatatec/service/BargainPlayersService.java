/*
 * Single lookup keyed by a bargain number that returns a RestResult wrapper.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.core.rest.RestResult;

public interface BargainPlayersService{


    RestResult queryBarginPlays(String bargainNo);
}
