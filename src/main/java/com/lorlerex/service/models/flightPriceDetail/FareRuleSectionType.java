/*
 * One section of fare rules, with a code, a name and its rule texts in the order the answer lists
 * them.
 */
package com.lorlerex.service.models.flightPriceDetail;

import java.util.List;

public class FareRuleSectionType {

    private String code;
    private String name;
    private List<String> rules;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<String> getRules() {
        return rules;
    }
}
