package com.lorlerex.parameters;

import com.lorlerex.util.stringUtils.StringUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns 3-D Secure results into request parameters for the make-ticket callback. Every builder
 * returns "name=value&" pairs with URL-encoded values, so the pieces can be joined and the caller
 * appends its last parameter ("workingCurrency=...") directly.
 */
public class ParsingDataController {

    private static final Pattern INPUT_TAG = Pattern.compile("<input\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME_ATTRIBUTE = Pattern.compile("\\bname\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE);
    private static final Pattern VALUE_ATTRIBUTE = Pattern.compile("\\bvalue\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE);

    /**
     * The named input fields of the bank's result page (the form it would post back), in page
     * order. Fields without a name are skipped; a field without a value is sent empty.
     */
    public static String getThreeDFormParams(String html) {
        StringBuilder params = new StringBuilder();
        if (html == null) {
            return "";
        }
        Matcher inputMatcher = INPUT_TAG.matcher(html);
        while (inputMatcher.find()) {
            String inputTag = inputMatcher.group();
            String name = getAttribute(NAME_ATTRIBUTE, inputTag);
            if (!StringUtils.isNullOrEmpty(name)) {
                String value = getAttribute(VALUE_ATTRIBUTE, inputTag);
                appendParam(params, name, value != null ? value : "");
            }
        }
        return params.toString();
    }

    /**
     * The form fields the 3-D Secure page posted back, as request parameters.
     */
    public static String getThreeDFormParams(Map<String, String> formParams) {
        StringBuilder params = new StringBuilder();
        if (formParams != null) {
            for (Map.Entry<String, String> entry : formParams.entrySet()) {
                appendParam(params, entry.getKey(), entry.getValue());
            }
        }
        return params.toString();
    }

    /**
     * The headers the 3-D Secure page posted back, as request parameters in the same form.
     */
    public static String getHeadersList(Map<String, String> headers) {
        return getThreeDFormParams(headers);
    }

    /**
     * Adds the query of the callback address that closed the 3-D Secure page. A null or empty
     * query leaves the parameters as they are.
     */
    public static String addThreeDUrls(String params, String threeDUrlQuery) {
        if (params == null) {
            params = "";
        }
        if (!StringUtils.isNullOrEmpty(threeDUrlQuery)) {
            params += threeDUrlQuery + "&";
        }
        return params;
    }

    private static String getAttribute(Pattern attributePattern, String tag) {
        Matcher matcher = attributePattern.matcher(tag);
        if (!matcher.find()) {
            return null;
        }
        for (int group = 2; group <= 4; group++) {
            if (matcher.group(group) != null) {
                return unescapeHtml(matcher.group(group));
            }
        }
        return null;
    }

    private static String unescapeHtml(String text) {
        return text.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&amp;", "&");
    }

    private static void appendParam(StringBuilder params, String name, String value) {
        params.append(StringUtils.encodeUrl(name)).append('=')
                .append(value != null ? StringUtils.encodeUrl(value) : "").append('&');
    }
}
