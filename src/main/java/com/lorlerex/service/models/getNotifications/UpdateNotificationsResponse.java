/*
 * Adds nothing to ErrorModel, so only its inherited members are available.
 */
package com.lorlerex.service.models.getNotifications;

import com.lorlerex.models.error.ErrorModel;

public class UpdateNotificationsResponse extends ErrorModel {
}
