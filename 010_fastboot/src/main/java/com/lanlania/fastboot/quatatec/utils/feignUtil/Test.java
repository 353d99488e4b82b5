/*
 * Manual run that builds a JSON body from a modified-time range and paging settings, posts it to a
 * remote endpoint through Httpclit.postJson, and prints the response.
 */
package com.lanlania.fastboot.quatatec.utils.feignUtil;

import com.mzlion.core.json.gson.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class Test {
    public static void main(String[] args) {
        new Httpclit();
        Map<String,String> param=new HashMap<>();
        param.put("startModified","2019-11-11 08:00:00");
        param.put("endModified","2020-1-1 08:00:00");
        param.put("pageNo","1");
        param.put("pageSize","20");
      String  p= JsonUtil.toJson(param);
        // Stays null if the request throws, so null is printed after the stack trace.
        String aee=null;
        try {
             aee =Httpclit.postJson("http://203.0.113.20:9966/e3_lsy/e3_master/webopm/web?requestTime=20200103101353&serviceType=goods.list.get&app_act=api/Fec&sign=YOUR_SIGN&app_mode=func&secret=YOUR_SECRET&version=2.0&key=test&data=", p);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("**************************************");
        System.out.println(aee);
    }
}
