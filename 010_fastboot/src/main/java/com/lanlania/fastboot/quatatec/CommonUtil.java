/*
 * Static helpers that test text for Chinese characters and convert between flat String maps and
 * one-level XML. map2xml writes each entry as a direct child of the root, and xmlString2Map reads
 * the root's direct children back into a map.
 */
package com.lanlania.fastboot.quatatec;

import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 通用工具：中文判断，微信支付接口的 xml 与 Map 互转
 */
public class CommonUtil {

    /**
     * Covers the basic CJK ideograph block. find() succeeds on the first such character anywhere
     * in the string.
     */
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    private CommonUtil() {
    }

    /**
     * 是否含有中文字符，null 为 false
     */
    public static boolean hasChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    /**
     * 转成 &lt;xml&gt;&lt;key&gt;&lt;![CDATA[value]]&gt;&lt;/key&gt;...&lt;/xml&gt;，跳过空值
     */
    public static String map2xml(Map<String, String> map) {
        StringBuilder sb = new StringBuilder("<xml>");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // An entry mapped to null produces no element, but an empty string still produces an
            // empty element.
            if (entry.getValue() == null) {
                continue;
            }
            // For example, {return_code=SUCCESS} becomes
            // <xml><return_code><![CDATA[SUCCESS]]></return_code></xml>.
            sb.append('<').append(entry.getKey()).append("><![CDATA[").append(entry.getValue())
                    .append("]]></").append(entry.getKey()).append('>');
        }
        return sb.append("</xml>").toString();
    }

    /**
     * 把根节点下的一层子节点转成 Map
     */
    public static Map<String, String> xmlString2Map(String xml) {
        Map<String, String> map = new LinkedHashMap<>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            // Any input that carries a DOCTYPE declaration is rejected during parsing and surfaces
            // as the IllegalArgumentException below.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(new InputSource(new StringReader(xml)));
            NodeList children = document.getDocumentElement().getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node node = children.item(i);
                // Whitespace text between tags is skipped. getTextContent unwraps CDATA, and when
                // a name repeats, the last value wins.
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    map.put(node.getNodeName(), node.getTextContent());
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("xml解析失败", e);
        }
        return map;
    }
}
