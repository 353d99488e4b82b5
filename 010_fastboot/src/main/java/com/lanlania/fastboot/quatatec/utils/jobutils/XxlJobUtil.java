/*
 * Both public methods follow the same path. adminAddress picks the scheduler base URL, login posts
 * the configured credentials and extracts the session cookie, and post sends each form request
 * with that cookie and parses the JSON reply. A new login is made on every public call; apart from
 * configuration, the RestTemplate is the only shared state. Both public methods catch every
 * exception and return false instead of throwing.
 */
package com.lanlania.fastboot.quatatec.utils.jobutils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestTemplate;

/**
 * 通过 xxl-job 调度中心的接口登记一次性定时任务（按业务类型 + 业务编码管理）。
 * 任务描述的末尾带上 "#业务类型_业务编码"，按此删除。未配置调度中心地址时只记录日志。
 */
@Slf4j
@Component
public class XxlJobUtil {

    /**
     * Name of the session cookie that the scheduler's login sets; login searches the Set-Cookie
     * headers for it.
     */
    private static final String LOGIN_COOKIE = "XXL_JOB_LOGIN_IDENTITY";

    @Value("${xxl.job.admin.addresses:}")
    private String adminAddresses;

    @Value("${xxl.job.admin.username:}")
    private String username;

    @Value("${xxl.job.admin.password:}")
    private String password;

    /**
     * 调度中心里本执行器所在执行器分组的 id
     */
    @Value("${xxl.job.admin.job-group:1}")
    private Integer jobGroup;

    /**
     * Created here with RestTemplate defaults, under which a 4xx or 5xx reply throws; the public
     * methods catch that.
     */
    private final RestTemplate restTemplate = new RestTemplate();

    /**
     * 登记在 jobTime 执行一次的任务并启动
     */
    public boolean addJob(Date jobTime, String jobDesc, String param, String author, String jobHandler,
                          int businessType, String bizCode, String appName) {
        String admin = adminAddress();
        // Without an address nothing is sent and false is returned, so the application can run
        // where no scheduler is configured.
        if (admin == null) {
            log.warn("XxlJobUtil#addJob 未配置调度中心地址，任务未登记:{},{},{}", appName, jobHandler, bizCode);
            return false;
        }
        try {
            String cookie = login(admin);
            MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
            form.add("jobGroup", String.valueOf(jobGroup));
            // The pattern fills second, minute, hour, day of month and month, puts ? for day of
            // week and ends with the year, so the expression matches only jobTime. For example,
            // 14:05:30 yields "30 05 14", followed by the day, the month, ? and the year. The
            // default time zone applies.
            form.add("jobCron", new SimpleDateFormat("ss mm HH dd MM ? yyyy").format(jobTime));
            // removeByBiz matches on the "#type_code" suffix added here, so the description must
            // keep that ending.
            form.add("jobDesc", jobDesc + bizKey(businessType, bizCode));
            form.add("author", author);
            form.add("alarmEmail", "");
            form.add("executorRouteStrategy", "FIRST");
            form.add("executorHandler", jobHandler);
            form.add("executorParam", param);
            form.add("executorBlockStrategy", "SERIAL_EXECUTION");
            form.add("executorTimeout", "0");
            form.add("executorFailRetryCount", "0");
            form.add("glueType", "BEAN");
            form.add("glueRemark", "GLUE代码初始化");
            JSONObject added = post(admin + "/jobinfo/add", form, cookie);
            // Any reply code other than 200 counts as failure, and the job is not started.
            if (added == null || added.getIntValue("code") != 200) {
                log.warn("XxlJobUtil#addJob 登记失败:{},{}", bizCode, JSON.toJSONString(added));
                return false;
            }
            MultiValueMap<String, String> start = new LinkedMultiValueMap<>();
            start.add("id", added.getString("content"));
            JSONObject started = post(admin + "/jobinfo/start", start, cookie);
            log.info("XxlJobUtil#addJob {} 登记结果:{},启动结果:{}", bizCode, JSON.toJSONString(added), JSON.toJSONString(started));
            // A job that was added but failed to start stays registered, and the method returns
            // false.
            return started != null && started.getIntValue("code") == 200;
        } catch (Exception e) {
            log.warn("XxlJobUtil#addJob 异常:{},{}", bizCode, e.getMessage());
            return false;
        }
    }

    /**
     * 删除业务类型 + 业务编码对应的全部任务
     */
    public boolean removeByBiz(int businessType, String bizCode) {
        String admin = adminAddress();
        if (admin == null) {
            log.warn("XxlJobUtil#removeByBiz 未配置调度中心地址:{}", bizCode);
            return false;
        }
        // The key is built as in addJob: type 2 and code A1 give "#2_A1".
        String key = bizKey(businessType, bizCode);
        try {
            String cookie = login(admin);
            MultiValueMap<String, String> query = new LinkedMultiValueMap<>();
            query.add("start", "0");
            // Only one page of up to 1000 jobs in this group is fetched, so matching jobs beyond
            // that page are not removed.
            query.add("length", "1000");
            query.add("jobGroup", String.valueOf(jobGroup));
            query.add("triggerStatus", "-1");
            // The scheduler receives this filter, and the endsWith check below then keeps only
            // descriptions that end exactly with the key.
            query.add("jobDesc", key);
            JSONObject page = post(admin + "/jobinfo/pageList", query, cookie);
            JSONArray jobs = page == null ? null : page.getJSONArray("data");
            if (jobs == null) {
                return false;
            }
            // Stays true when nothing matches, so removing a key with no jobs succeeds. A failed
            // removal sets it to false, but the loop still tries the remaining jobs.
            boolean removedAll = true;
            for (int i = 0; i < jobs.size(); i++) {
                JSONObject job = jobs.getJSONObject(i);
                String desc = job.getString("jobDesc");
                if (desc != null && desc.endsWith(key)) {
                    MultiValueMap<String, String> remove = new LinkedMultiValueMap<>();
                    remove.add("id", job.getString("id"));
                    JSONObject removed = post(admin + "/jobinfo/remove", remove, cookie);
                    if (removed == null || removed.getIntValue("code") != 200) {
                        log.warn("XxlJobUtil#removeByBiz 删除失败:{},{}", bizCode, JSON.toJSONString(removed));
                        removedAll = false;
                    }
                }
            }
            return removedAll;
        } catch (Exception e) {
            log.warn("XxlJobUtil#removeByBiz 异常:{},{}", bizCode, e.getMessage());
            return false;
        }
    }

    private static String bizKey(int businessType, String bizCode) {
        // The leading # stops one key from matching the end of another: "#12_A1" does not end with
        // "#2_A1".
        return "#" + businessType + "_" + bizCode;
    }

    private String adminAddress() {
        if (!StringUtils.hasText(adminAddresses)) {
            return null;
        }
        // From a comma-separated list only the first address is used. A trailing slash is cut so
        // that appended paths such as /login get a single slash.
        String address = adminAddresses.split(",")[0].trim();
        return address.endsWith("/") ? address.substring(0, address.length() - 1) : address;
    }

    private String login(String admin) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("userName", username);
        form.add("password", password);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        ResponseEntity<String> response = restTemplate.postForEntity(admin + "/login", new HttpEntity<>(form, headers), String.class);
        List<String> cookies = response.getHeaders().get(HttpHeaders.SET_COOKIE);
        if (cookies != null) {
            for (String cookie : cookies) {
                if (cookie.startsWith(LOGIN_COOKIE + "=")) {
                    // Keeps only the name=value part before the first ; and drops attributes such
                    // as Path, which is the form a Cookie request header takes.
                    return cookie.split(";")[0];
                }
            }
        }
        // Thrown when no such cookie came back, with the reply body in the message; the public
        // methods catch it and return false.
        throw new IllegalStateException("调度中心登录失败:" + response.getBody());
    }

    private JSONObject post(String url, MultiValueMap<String, String> form, String cookie) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        headers.add(HttpHeaders.COOKIE, cookie);
        String body = restTemplate.postForObject(url, new HttpEntity<>(form, headers), String.class);
        // fastjson parses the reply; a body that is not a JSON object throws, and the public
        // methods catch that.
        return JSON.parseObject(body);
    }
}
