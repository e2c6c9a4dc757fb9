/*
 * Fetches the user's coupons for the current currency, counts how many are still usable, and
 * passes the list back to the coupons screen. runWebService builds the query and sends the request
 * through WebServices. The success or error listener first records the secure-check value or an
 * error message on the ApplicationModel singleton, then calls showMyCouponsScreen, so the activity
 * reads any error from there when it gets a false result. The usable count is written to the
 * Controller singleton.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.activity.coupons.MyCouponsActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerParameters;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.coupons.UserCouponsModel;
import com.lorlerex.service.models.coupons.UserCouponsResponse;

import java.util.Date;
import java.util.List;

public class WSGetUserCoupons {

    private Context context;
    private MyCouponsActivity myCouponsActivity;
    private Controller controller = Controller.getInstance();

    public WSGetUserCoupons(Context context, MyCouponsActivity userCouponsActivity) {
        this.context = context;
        this.myCouponsActivity = userCouponsActivity;
    }

    public void runWebService() {

        // The query string holds only the currency value from ControllerParameters, as in
        // "currency=" followed by that value, with no JSON params part.
        String paramsAndCheckKey = "currency=" + ControllerParameters.getCurrency(context);
        WebServices webServices = new WebServices(context);
        webServices.getUserCoupons(paramsAndCheckKey, new Response.Listener<UserCouponsResponse.Response>() {
            @Override
            public void onResponse(UserCouponsResponse.Response response) {

                if (response != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                }

                if (response != null && response.getResult() != null) {
                    // The count is written only when the coupon list is non-null, so a null list
                    // leaves the count already held by Controller unchanged.
                    int myCoupons = 0;

                    if (response.getResult().getCoupons() != null) {
                        for (UserCouponsModel coupon : response.getResult().getCoupons()) {
                            //kuponun durumu 0 olacak ve son kullanma tarihi geçmemiş olacak
                            if (coupon.getCouponStatus() == 0) {
                                Date couponExpirationDate = controller.getDateWSFormater(coupon.getExpirationDate());
                                // The current time is formatted and parsed back through the same
                                // formatter pair used for the expiry date, so both dates are built
                                // the same way before they are compared.
                                Date now = controller.getDateWSFormater(controller.getStringWSFormater(new Date()));

                                // A result of 0 means the expiry equals now, and that coupon still
                                // counts. An expiry one unit earlier gives a negative result and
                                // is skipped.
                                if (couponExpirationDate.compareTo(now) >= 0) {
                                    myCoupons++;
                                }
                            }
                        }

                        Controller.getInstance().setAvailableCoupons(myCoupons);
                    }
                    // Success is reported even when the coupon list is null, so the activity can
                    // receive true together with a null list.
                    showMyCouponsScreen(true, response.getResult().getCoupons());
                } else if (response != null && response.getError() != null) {
                    ApplicationModel.getInstance().setErrorMessage(response.getError());
                    showMyCouponsScreen(false, null);
                } else {
                    // Replaces any earlier error with null, so the screen does not pick up a stale
                    // message from a previous call.
                    ApplicationModel.getInstance().setErrorMessage(null);
                    showMyCouponsScreen(false, null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures are turned into a user message by VolleyErrorHelper and
                // stored the same way as server errors, so the screen handles both through one
                // path.
                ErrorMessage errorMessage = new ErrorMessage();
                errorMessage.setUserMessage(VolleyErrorHelper.getMessage(error, context));
                ApplicationModel.getInstance().setErrorMessage(errorMessage);
                showMyCouponsScreen(false, null);
            }
        });
    }

    /**
     * The callback is skipped if no activity was given or it is finishing, so a response that
     * arrives after the screen closes does not touch it.
     */
    private void showMyCouponsScreen(boolean result, List<UserCouponsModel> userCoupons) {
        if (myCouponsActivity != null && !myCouponsActivity.isFinishing()) {
            myCouponsActivity.setUserCouponsList(result, userCoupons);
        }
    }

}
