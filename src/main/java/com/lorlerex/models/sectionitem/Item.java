/*
 * Contract for list entries that report through isSection whether they are section headers.
 */
package com.lorlerex.models.sectionitem;

public interface Item {
    boolean isSection();
}
