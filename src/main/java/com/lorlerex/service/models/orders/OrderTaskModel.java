/*
 * Declares a type with no fields or methods of its own.
 */
package com.lorlerex.service.models.orders;

public class OrderTaskModel {
}
