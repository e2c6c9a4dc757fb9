/*
 * Saves passengers from the current booking as favorites, and reads a favorite passenger back from
 * an Intent. addFavoriteControl builds a favorite record for each chosen passenger index. A
 * logged-in user's favorite goes to the add/update web service. Otherwise addPassengersToFavorite
 * stores it locally as a JSON list in the default shared preferences under "FAVPL". getInstance
 * creates the shared instance on its first call and reuses it.
 */
package com.lorlerex.controller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorlerex.activity.passengersinfo.FieldRestrictionsController;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.models.enums.EnumFieldRestrictions;
import com.lorlerex.models.favoritepassengers.FavoritePassengerModel;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.service.webservices.WSFavoritePassengersAddUpdate;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ControllerFavorite {

    private static ControllerFavorite instance;

    public static ControllerFavorite getInstance() {
        if (instance == null)
            instance = new ControllerFavorite();

        return instance;
    }

    /**
     * Returns the favorite stored as JSON under the "FAVSP" extra, parsed with Gson. If that extra
     * is absent the result is null, so callers must check before using it.
     */
    public static FavoritePassengerModel getSelectedFavoritePassenger(final Intent i) {

        Gson gson = new Gson();
        String jsonStrFS = i.getExtras().getString("FAVSP");
        FavoritePassengerModel model = null;
        if (jsonStrFS != null) {
            model = gson.fromJson(jsonStrFS, StoredDataTypeParams.TYPE_FAVORITE_MODEL);
        }

        return model;
    }


    /**
     * Each string in the list is parsed as an index into Controller's passenger list, so "0" picks
     * the first passenger. A non-numeric entry makes Integer.parseInt throw NumberFormatException.
     * A null or empty list does nothing.
     */
    public void addFavoriteControl(final ArrayList<String> arrayList, final Context context) {
        if (arrayList != null && arrayList.size() > 0) {

            for (String item : arrayList) {
                int selectedPosition = Integer.parseInt(item);
                FavoritePassengerModel favoritePassenger = new FavoritePassengerModel();
                PassengerModel model = Controller.getInstance().getPassengersInfo().get(selectedPosition);
                // The name and surname are stored in their encodeEnglish form. The duplicate check
                // in addPassengersToFavorite therefore compares these encoded strings.
                favoritePassenger.setName(StringUtils.encodeEnglish(model.getName(), true));
                favoritePassenger.setSurname(StringUtils.encodeEnglish(model.getSurname(), true));
                favoritePassenger.setGender(model.getGender());
                favoritePassenger.setType(model.getPersontype());
                favoritePassenger.setBirthdate(model.getBirthdate());
                favoritePassenger.setIdNo(model.getIdNo());
                favoritePassenger.setPassengerId(-1);

                // Only the passenger at index 0 gives the favorite an email and mobile phone. For
                // other passengers those fields stay unset.
                if (selectedPosition == 0) {
                    favoritePassenger.setEmail(model.getEmail());
                    favoritePassenger.setMobilePhone(model.getMobilePhone());
                }

                // The passport number, expiry date and nationality are copied only when the
                // passenger's field restriction marks each one visible. Otherwise they stay unset
                // on the favorite.
                if (FieldRestrictionsController.isVisibileField(model.getFieldRestriction(), EnumFieldRestrictions.passportNo.toString()))
                    favoritePassenger.setPassportNo(model.getPassportNo());

                if (FieldRestrictionsController.isVisibileField(model.getFieldRestriction(), EnumFieldRestrictions.passportExpireDate.toString()))
                    favoritePassenger.setPassportEndDate(model.getPassportEndDate());

                if (FieldRestrictionsController.isVisibileField(model.getFieldRestriction(), EnumFieldRestrictions.passportNationality.toString()))
                    favoritePassenger.setPassportCitizenshipCountry(model.getPassportCitizenshipCountryCode());

                // The login state decides where the favorite goes: local preferences when logged
                // out, or the web service with the "ADD" mode when logged in.
                if (!Controller.getInstance().isLogin())
                    addPassengersToFavorite(context, favoritePassenger);
                else
                    new WSFavoritePassengersAddUpdate(context, favoritePassenger, "ADD", null, null).runWebService();
            }
        }
    }


    private void addPassengersToFavorite(final Context context, final FavoritePassengerModel favoritePassengerModel) {

        Gson gson = new Gson();
        List<FavoritePassengerModel> listAllPassengers;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty string or "[]" starts a new list. Any other value is parsed with Gson as the
        // stored favorites list.
        String jsonFavoritePassenger = preferences.getString("FAVPL", "");
        if ("".equals(jsonFavoritePassenger) || "[]".equals(jsonFavoritePassenger)) {
            listAllPassengers = new ArrayList<>();
        } else {
            Type type = StoredDataTypeParams.TYPE_FAVORITE_PASSENGERS_LIST;
            listAllPassengers = gson.fromJson(jsonFavoritePassenger, type);
        }


        if (favoritePassengerModel != null) {
            // skip passengers already stored with the same name and surname
            for (FavoritePassengerModel temp : listAllPassengers) {
                // A match needs both name and surname to be non-null and equal. For example, with
                // "A B" already stored, adding "A B" returns here, while "A C" is appended.
                if (temp.getName() != null && temp.getName().equals(favoritePassengerModel.getName()) && temp.getSurname() != null && temp.getSurname().equals(favoritePassengerModel.getSurname())) {
                    return;
                }
            }

            // The whole list is serialized again and written back under "FAVPL". apply() saves it
            // asynchronously, so the write may finish after this method returns.
            listAllPassengers.add(favoritePassengerModel);
            String s = gson.toJson(listAllPassengers);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("FAVPL", s);
            editor.apply();
        }

    }


}
