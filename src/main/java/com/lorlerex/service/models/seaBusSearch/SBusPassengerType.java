/*
 * Fixed passenger categories; declaration order sets each constant's ordinal and compareTo result.
 */
package com.lorlerex.service.models.seaBusSearch;

public enum SBusPassengerType {

    STUDENT,HANDICAPPED, SENIOR, DRIVER, VETERAN, CHILD, ADULT,PRESS

}
