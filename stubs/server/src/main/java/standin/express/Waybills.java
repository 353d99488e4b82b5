/*
 * Stand-in state shared by the ERP (E3) and kuaidi100 stand-ins: the carriers (seed file, section
 * "express") and the waybills they carry. The ERP assigns a waybill when it ships an order; kuaidi100
 * detects a waybill's carrier and answers its track. A number that the ERP did not assign but that
 * starts with a carrier's prefix is taken as picked up by that carrier when it is first asked for.
 */
package standin.express;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import standin.SeedSection;

@Component
public class Waybills {

    /** hours after pick-up at which a parcel reaches each stage of its track */
    private static final int[] STAGE_HOURS = {0, 2, 12, 24, 30};

    private final List<JSONObject> carriers = new ArrayList<>();

    private final JSONObject express;

    private final Map<String, Waybill> waybills = new ConcurrentHashMap<>();

    /** waybill numbers: the digits after the carrier's prefix, unique across restarts */
    private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis());

    public Waybills(@Value("${standin.seed-file:stubs/server/seed.json}") String seedFile) throws IOException {
        express = SeedSection.read(seedFile, "express");
        JSONArray list = express.getJSONArray("carriers");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                carriers.add(list.getJSONObject(i));
            }
        }
    }

    /** kuaidi100's "key" and "customer" of the account the programs' settings name */
    public JSONObject account() {
        return express;
    }

    /**
     * Ships a parcel: the carrier named by {@code carrierHint} (code or name) or else one chosen from
     * {@code shipmentKey}; a new waybill number of that carrier. Null when no carrier is seeded.
     */
    public Waybill ship(String carrierHint, String shipmentKey, String receiverCity, Date at) {
        if (carriers.isEmpty()) {
            return null;
        }
        JSONObject carrier = null;
        for (JSONObject c : carriers) {
            if (c.getString("code").equals(carrierHint) || c.getString("name").equals(carrierHint)) {
                carrier = c;
            }
        }
        if (carrier == null) {
            carrier = carriers.get(Math.floorMod(shipmentKey.hashCode(), carriers.size()));
        }
        Waybill waybill = new Waybill(carrier.getString("prefix") + sequence.incrementAndGet(), carrier, receiverCity, at);
        waybills.put(waybill.number, waybill);
        return waybill;
    }

    /** The waybill: one the ERP assigned, or one whose prefix names a carrier (picked up now); else null. */
    public Waybill find(String number) {
        if (number == null || number.isEmpty()) {
            return null;
        }
        Waybill known = waybills.get(number);
        if (known != null) {
            return known;
        }
        for (JSONObject c : carriers) {
            String prefix = c.getString("prefix");
            if (number.length() > prefix.length() && number.startsWith(prefix)) {
                return waybills.computeIfAbsent(number, n -> new Waybill(n, c, null, new Date()));
            }
        }
        return null;
    }

    public static final class Waybill {
        public final String number;
        public final String carrierCode;
        public final String carrierName;
        private final String receiverCity;
        public final Date pickedUpAt;

        Waybill(String number, JSONObject carrier, String receiverCity, Date pickedUpAt) {
            this.number = number;
            this.carrierCode = carrier.getString("code");
            this.carrierName = carrier.getString("name");
            this.receiverCity = receiverCity;
            this.pickedUpAt = pickedUpAt;
        }

        /** The stages the parcel has reached by now, newest first: time, ftime, context. */
        public List<JSONObject> track() {
            String[] contexts = {
                    "【" + carrierName + "】已揽收，运单号 " + number,
                    "【" + carrierName + "】快件已发出",
                    "【" + carrierName + "】快件已到达" + (receiverCity == null || receiverCity.isEmpty() ? "目的地" : receiverCity),
                    "【" + carrierName + "】快件派送中",
                    "【" + carrierName + "】已签收"};
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<JSONObject> track = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (int i = 0; i < STAGE_HOURS.length; i++) {
                long at = pickedUpAt.getTime() + STAGE_HOURS[i] * 3600_000L;
                if (at <= now) {
                    JSONObject entry = new JSONObject(true);
                    entry.put("time", format.format(new Date(at)));
                    entry.put("ftime", format.format(new Date(at)));
                    entry.put("context", contexts[i]);
                    track.add(0, entry);
                }
            }
            return track;
        }
    }
}
