/*
 * Stand-in for WeCom's qyapi.weixin.qq.com as the code calls it: WechatQYServiceImpl in 012 (001's
 * JS-SDK for an agent and media download: cgi-bin/gettoken, get_jsapi_ticket, ticket/get, media/get)
 * and WechatRequestConstants.GET_USER_ID in 010 (cgi-bin/user/getuserinfo). Tokens and tickets are
 * issued per corp, remembered and valid for expires_in seconds; a medium downloads as a PNG drawn
 * from its media_id; a login code (as for WeChat) names the user "user-" + code.
 */
package standin.wechat;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import standin.wechat.WechatController.Issued;

@RestController
public class WecomController {

    /** corp by access token */
    private final Map<String, Issued> accessTokens = new ConcurrentHashMap<>();

    /** the current ticket by corp and kind (corp, agent_config) */
    private final Map<String, Issued> tickets = new ConcurrentHashMap<>();

    @GetMapping("/cgi-bin/gettoken")
    public JSONObject accessToken(@RequestParam(value = "corpid", required = false) String corpid,
                                  @RequestParam(value = "corpsecret", required = false) String corpsecret) {
        // Any non-empty corpid and corpsecret get a token here, whereas WeCom checks the secret
        // against the corp and refuses a wrong one.
        if (WechatController.isEmpty(corpid) || WechatController.isEmpty(corpsecret)) {
            return WechatController.error(40013, "invalid corpid or corpsecret");
        }
        Issued token = Issued.now(corpid, null);
        accessTokens.put(token.value, token);
        JSONObject answer = WechatController.ok();
        answer.put("access_token", token.value);
        answer.put("expires_in", WechatController.EXPIRES_IN);
        return answer;
    }

    @GetMapping("/cgi-bin/get_jsapi_ticket")
    public JSONObject corpTicket(@RequestParam(value = "access_token", required = false) String accessToken) {
        return ticket(accessToken, "corp");
    }

    @GetMapping("/cgi-bin/ticket/get")
    public JSONObject agentTicket(@RequestParam(value = "access_token", required = false) String accessToken,
                                  @RequestParam(value = "type", required = false) String type) {
        if (!"agent_config".equals(type)) {
            return WechatController.error(40097, "invalid args: type");
        }
        return ticket(accessToken, type);
    }

    @GetMapping("/cgi-bin/media/get")
    public ResponseEntity<?> media(@RequestParam(value = "access_token", required = false) String accessToken,
                                   @RequestParam(value = "media_id", required = false) String mediaId) throws IOException {
        if (Issued.valid(accessTokens, accessToken) == null) {
            return ResponseEntity.ok(WechatController.error(40014, "invalid access_token"));
        }
        if (WechatController.isEmpty(mediaId)) {
            return ResponseEntity.ok(WechatController.error(40007, "invalid media_id"));
        }
        byte[] digest = DigestUtils.md5Digest(mediaId.getBytes(StandardCharsets.UTF_8));
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 16 * 16; i++) {
            image.setRGB(i % 16, i / 16, (digest[i % 16] & 0x80) == 0 ? Color.WHITE.getRGB() : new Color(digest[0] & 0xff, digest[1] & 0xff, digest[2] & 0xff).getRGB());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return ResponseEntity.ok()
                .contentType(MediaType.IMAGE_PNG)
                .header(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename=\"" + mediaId.replace("\"", "") + ".png\"")
                .body(png.toByteArray());
    }

    @GetMapping("/cgi-bin/user/getuserinfo")
    public JSONObject userInfo(@RequestParam(value = "access_token", required = false) String accessToken,
                               @RequestParam(value = "code", required = false) String code) {
        if (Issued.valid(accessTokens, accessToken) == null) {
            return WechatController.error(40014, "invalid access_token");
        }
        // Any code of this form is accepted here as often as it is sent, whereas a WeCom login
        // code can be used only once.
        if (code == null || !WechatController.CODE.matcher(code).matches()) {
            return WechatController.error(40029, "invalid code");
        }
        JSONObject answer = WechatController.ok();
        answer.put("UserId", "user-" + code);
        return answer;
    }

    private JSONObject ticket(String accessToken, String kind) {
        Issued token = Issued.valid(accessTokens, accessToken);
        if (token == null) {
            return WechatController.error(40014, "invalid access_token");
        }
        Issued ticket = tickets.compute(token.app + "/" + kind, (k, t) -> t != null && t.isValid() ? t : Issued.now(token.app, kind));
        JSONObject answer = WechatController.ok();
        answer.put("ticket", ticket.value);
        answer.put("expires_in", (ticket.expiresAt - System.currentTimeMillis()) / 1000);
        return answer;
    }
}
