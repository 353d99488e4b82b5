/*
 * Stand-in for WeChat Pay's api.mch.weixin.qq.com as the code calls it: the company-to-user transfer
 * (mmpaymkttransfers/promotion/transfers) of 007's UserCommissionAccountLogsServiceImpl. Billing: no
 * money moves here. Every merchant's balance with the stand-in is 0, so a transfer that asks for an
 * amount is refused for lack of funds (result_code FAIL); a request without a merchant, an openid,
 * a trade number or a sign is refused as a whole (return_code FAIL). Each request is recorded.
 */
package standin.pay;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@RestController
public class WechatPayController {

    private final List<Map<String, String>> transfers = new CopyOnWriteArrayList<>();

    @PostMapping(value = "/mmpaymkttransfers/promotion/transfers", produces = MediaType.TEXT_XML_VALUE)
    public String transfer(@RequestBody(required = false) String xml) {
        Map<String, String> request = new LinkedHashMap<>();
        try {
            NodeList fields = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(String.valueOf(xml).getBytes(StandardCharsets.UTF_8)))
                    .getDocumentElement().getChildNodes();
            for (int i = 0; i < fields.getLength(); i++) {
                Node field = fields.item(i);
                if (field.getNodeType() == Node.ELEMENT_NODE) {
                    request.put(field.getNodeName(), field.getTextContent());
                }
            }
        } catch (Exception e) {
            return "<xml><return_code>FAIL</return_code><return_msg>body is not XML</return_msg></xml>";
        }
        transfers.add(request);
        for (String required : new String[]{"mch_appid", "mchid", "partner_trade_no", "openid", "amount", "sign"}) {
            String value = request.get(required);
            if (value == null || value.isEmpty()) {
                return "<xml><return_code>FAIL</return_code><return_msg>" + required + " is empty</return_msg></xml>";
            }
        }
        return "<xml><return_code>SUCCESS</return_code>"
                + "<mch_appid>" + request.get("mch_appid") + "</mch_appid>"
                + "<mchid>" + request.get("mchid") + "</mchid>"
                + "<partner_trade_no>" + request.get("partner_trade_no") + "</partner_trade_no>"
                + "<result_code>FAIL</result_code><err_code>NOTENOUGH</err_code>"
                + "<err_code_des>balance 0 of merchant " + request.get("mchid") + " is less than " + request.get("amount") + " fen</err_code_des>"
                + "</xml>";
    }
}
