/*
 * A person's name, surname and birthdate as strings, made Serializable.
 */
package com.lorlerex.service.models.orders;

import java.io.Serializable;

public class InsuranceOrderPeopleModel implements Serializable {

    /**
     * Fixed version id; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String birthdate;
    private String name;
    private String surname;

    public String getBirthdate() {
        return birthdate;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }
}
