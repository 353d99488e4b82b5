/*
 * Stand-in for the xxl-job admin (the programs' xxl.job.admin.addresses): for XxlJobUtil in 010,
 * /login with a user of the seed file (section "xxlJobAdmin": users) sets the login cookie, and
 * /jobinfo/add, /start, /pageList and /remove keep the jobs in memory; for the executor of
 * xxl-job-core (007), /api/registry and /api/registryRemove keep its address and /api/callback records
 * the results of the handlers it ran. It triggers nothing: a job handler runs when the executor's own
 * port is asked to run it (README). Answers {code, msg, content}.
 */
package standin.xxljob;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.CookieValue;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import standin.SeedSection;

@RestController
@RequestMapping("/xxl-job-admin")
public class XxlJobAdminController {

    private static final String LOGIN_COOKIE = "XXL_JOB_LOGIN_IDENTITY";

    /** password by user name */
    private final Map<String, String> users = new ConcurrentHashMap<>();

    /** user name by login identity */
    private final Map<String, String> logins = new ConcurrentHashMap<>();

    private final Map<Integer, JSONObject> jobs = new ConcurrentSkipListMap<>();

    private final AtomicInteger ids = new AtomicInteger();

    /** executor addresses by app name (registryKey) */
    private final Map<String, Set<String>> executors = new ConcurrentHashMap<>();

    private final List<Object> callbacks = new CopyOnWriteArrayList<>();

    public XxlJobAdminController(@Value("${standin.seed-file:stubs/server/seed.json}") String seedFile) throws IOException {
        JSONArray seeded = SeedSection.read(seedFile, "xxlJobAdmin").getJSONArray("users");
        for (int i = 0; seeded != null && i < seeded.size(); i++) {
            users.put(seeded.getJSONObject(i).getString("userName"), seeded.getJSONObject(i).getString("password"));
        }
    }

    @PostMapping("/login")
    public JSONObject login(@RequestParam(value = "userName", required = false) String userName,
                            @RequestParam(value = "password", required = false) String password,
                            HttpServletResponse response) {
        if (userName == null || password == null || !password.equals(users.get(userName))) {
            return answer(500, "user name or password is wrong", null);
        }
        String identity = UUID.randomUUID().toString().replace("-", "");
        logins.put(identity, userName);
        response.addHeader("Set-Cookie", LOGIN_COOKIE + "=" + identity + "; Path=/; HttpOnly");
        return answer(200, null, null);
    }

    /** A one-off or repeated job (cron "ss mm HH dd MM ? yyyy" for one time), stopped until /start. */
    @PostMapping("/jobinfo/add")
    public JSONObject add(@CookieValue(value = LOGIN_COOKIE, required = false) String identity,
                          @RequestParam Map<String, String> form) {
        if (!logins.containsKey(String.valueOf(identity))) {
            return answer(500, "not logged in", null);
        }
        for (String required : new String[]{"jobGroup", "jobCron", "jobDesc", "author", "executorHandler"}) {
            if (form.get(required) == null || form.get(required).trim().isEmpty()) {
                return answer(500, required + " is empty", null);
            }
        }
        String cron = form.get("jobCron");
        // Only the field count is checked here, plus the date of a seven-field cron with a
        // four-digit year, whereas xxl-job admin validates the whole expression as a Quartz cron.
        String[] fields = cron.trim().split("\\s+");
        if (fields.length < 6 || fields.length > 7) {
            return answer(500, "jobCron " + cron + " is not a cron expression", null);
        }
        if (fields.length == 7 && fields[6].matches("\\d{4}")) {
            try {
                SimpleDateFormat oneTime = new SimpleDateFormat("ss mm HH dd MM ? yyyy");
                oneTime.setLenient(false);
                oneTime.parse(cron);
            } catch (ParseException e) {
                return answer(500, "jobCron " + cron + " is not a time", null);
            }
        }
        JSONObject job = new JSONObject(true);
        int id = ids.incrementAndGet();
        job.putAll(form);
        job.put("id", id);
        job.put("jobGroup", Integer.valueOf(form.get("jobGroup")));
        job.put("triggerStatus", 0);
        jobs.put(id, job);
        return answer(200, null, String.valueOf(id));
    }

    @PostMapping("/jobinfo/start")
    public JSONObject start(@CookieValue(value = LOGIN_COOKIE, required = false) String identity,
                            @RequestParam(value = "id", required = false) Integer id) {
        if (!logins.containsKey(String.valueOf(identity))) {
            return answer(500, "not logged in", null);
        }
        JSONObject job = id == null ? null : jobs.get(id);
        if (job == null) {
            return answer(500, "job " + id + " does not exist", null);
        }
        // Only the status changes here, whereas xxl-job admin also computes the job's next trigger
        // time from its cron.
        job.put("triggerStatus", 1);
        return answer(200, null, null);
    }

    /** Jobs of jobGroup whose jobDesc contains the one given (and of triggerStatus, -1 = any), paged. */
    @PostMapping("/jobinfo/pageList")
    public JSONObject pageList(@CookieValue(value = LOGIN_COOKIE, required = false) String identity,
                               @RequestParam(value = "start", defaultValue = "0") int start,
                               @RequestParam(value = "length", defaultValue = "10") int length,
                               @RequestParam(value = "jobGroup", required = false) Integer jobGroup,
                               @RequestParam(value = "triggerStatus", defaultValue = "-1") int triggerStatus,
                               @RequestParam(value = "jobDesc", required = false) String jobDesc) {
        JSONObject page = new JSONObject(true);
        if (!logins.containsKey(String.valueOf(identity))) {
            page.put("code", 500);
            page.put("msg", "not logged in");
            return page;
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject job : jobs.values()) {
            // Only jobGroup, triggerStatus and jobDesc filter here, whereas xxl-job admin's list
            // also filters by executorHandler and author.
            if ((jobGroup == null || jobGroup.equals(job.getInteger("jobGroup")))
                    && (triggerStatus == -1 || triggerStatus == job.getIntValue("triggerStatus"))
                    && (jobDesc == null || job.getString("jobDesc").contains(jobDesc))) {
                found.add(job);
            }
        }
        page.put("recordsTotal", found.size());
        page.put("recordsFiltered", found.size());
        page.put("data", found.subList(Math.min(start, found.size()), Math.min(start + length, found.size())));
        return page;
    }

    @PostMapping("/jobinfo/remove")
    public JSONObject remove(@CookieValue(value = LOGIN_COOKIE, required = false) String identity,
                             @RequestParam(value = "id", required = false) Integer id) {
        if (!logins.containsKey(String.valueOf(identity))) {
            return answer(500, "not logged in", null);
        }
        // A missing id answers 500 here, whereas xxl-job admin answers success when the job is not
        // found.
        return jobs.remove(id) == null ? answer(500, "job " + id + " does not exist", null) : answer(200, null, null);
    }

    @PostMapping("/api/registry")
    public JSONObject registry(@RequestBody JSONObject registry) {
        // No access token is checked here, whereas xxl-job admin compares the XXL-JOB-ACCESS-TOKEN
        // header with its configured token when one is set.
        if (registry.getString("registryKey") == null || registry.getString("registryValue") == null) {
            return answer(500, "registryKey and registryValue are required", null);
        }
        executors.computeIfAbsent(registry.getString("registryKey"), k -> new ConcurrentSkipListSet<>()).add(registry.getString("registryValue"));
        return answer(200, null, null);
    }

    @PostMapping("/api/registryRemove")
    public JSONObject registryRemove(@RequestBody JSONObject registry) {
        Set<String> addresses = executors.get(String.valueOf(registry.getString("registryKey")));
        return addresses != null && addresses.remove(registry.getString("registryValue"))
                ? answer(200, null, null) : answer(500, "executor is not registered", null);
    }

    @PostMapping("/api/callback")
    public JSONObject callback(@RequestBody JSONArray results) {
        callbacks.addAll(results);
        return answer(200, null, null);
    }

    private static JSONObject answer(int code, String msg, Object content) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("content", content);
        return answer;
    }
}
