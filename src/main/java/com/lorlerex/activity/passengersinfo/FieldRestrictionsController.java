/*
 * Looks up the field rules (visibility, mandatory flag and similar) that apply to one passenger
 * type. The constructor first loads the full per-type list from the ApplicationModel singleton. If
 * that is null, it reads the JSON stored under "FREST" in the default SharedPreferences, and if
 * that also yields nothing it uses an empty list. It then maps the UI type names to
 * EnumPassengerType names. Every lookup after that matches that type case-insensitively and
 * returns the first hit, or null or false when nothing matches.
 */
package com.lorlerex.activity.passengersinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.enums.EnumPassengerType;
import com.lorlerex.service.models.flightPriceDetail.FieldRestriction;
import com.lorlerex.service.models.flightPriceDetail.PersonFieldRestriction;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FieldRestrictionsController {
    private Context context;
    private List<PersonFieldRestriction> personFieldRestrictions;
    private String currentPersonType;

    /**
     * personType must be non-null, because a switch on a null String throws NullPointerException.
     * Values other than the four listed are kept unchanged and compared as given.
     */
    public FieldRestrictionsController(String personType, Context context) {
        this.context = context;
        getFieldRestrictions();

        this.currentPersonType = personType;

        switch (personType) {
            case "ADULT":
                this.currentPersonType = EnumPassengerType.ADT.toString();
                break;
            case "CHILD":
                this.currentPersonType = EnumPassengerType.CHD.toString();
                break;
            case "INFANT":
                this.currentPersonType = EnumPassengerType.INF.toString();
                break;
            case "OLDER":
                this.currentPersonType = EnumPassengerType.SENIOR.toString();
                break;
        }

    }

    private void getFieldRestrictions() {
        this.personFieldRestrictions = ApplicationModel.getInstance().getFieldRestrictions();
        if (this.personFieldRestrictions == null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
            Gson gson = new Gson();
            String jsonFieldRestrictions = sharedPreferences.getString("FREST", "");
            // Gson returns null for an empty string, so a missing "FREST" key ends up in the
            // empty-list fallback below.
            this.personFieldRestrictions = gson.fromJson(jsonFieldRestrictions, StoredDataTypeParams.TYPE_FIELD_RESTRICTION_MODEL);
            if (this.personFieldRestrictions == null) {
                this.personFieldRestrictions = new ArrayList<>();
            }
        }
    }

    /**
     * Returns the list of the first entry whose type matches. The result is null when no entry
     * matches, and also when the matching entry holds a null list.
     */
    public List<FieldRestriction> getAllFieldRestrictions() {
        for (PersonFieldRestriction fRestriction : this.personFieldRestrictions) {
            if (fRestriction.getType().equalsIgnoreCase(currentPersonType)) {
                return fRestriction.getFieldRestrictions();
            }
        }
        return null;
    }

    /**
     * Searches every entry of the current type, skipping entries with a null list and fields with
     * a null name. It returns the first field whose name matches case-insensitively. A later entry
     * of the same type is searched if earlier ones have no such field.
     */
    public FieldRestriction getSingleFieldRestriction(String fieldName) {
        for (PersonFieldRestriction fRestriction : this.personFieldRestrictions) {
            if (fRestriction.getType().equalsIgnoreCase(currentPersonType) && fRestriction.getFieldRestrictions() != null) {
                for (FieldRestriction field : fRestriction.getFieldRestrictions()) {
                    if (field.getFieldName() != null && field.getFieldName().equalsIgnoreCase(fieldName)) {
                        return field;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Static, so it works on any list, for example one returned by getAllFieldRestrictions. The
     * list must be non-null. A field that is absent counts as hidden.
     */
    public static boolean isVisibileField(List<FieldRestriction> fieldRestrictions, String fieldName) {
        for (FieldRestriction field : fieldRestrictions) {
            if (field.getFieldName() != null && field.getFieldName().equalsIgnoreCase(fieldName)) {
                return field.isVisibility();
            }
        }
        return false;
    }
}
