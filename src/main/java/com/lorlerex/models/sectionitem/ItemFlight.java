/*
 * Contract for flight list entries that report whether they are a brand entry and whether they are
 * a section header.
 */
package com.lorlerex.models.sectionitem;

public interface ItemFlight {
    boolean isBrand();
    boolean isSection();
}
