/*
 * Holds one person attached to a tour order as a plain mutable bean: eight private fields, each
 * read and written only through a matching getter and setter, with no validation or derived
 * values.
 */
package com.lorlerex.service.models.orders;

public class TourOrderPeopleModel{
    /**
     * Birth date is kept as text, and nothing here parses it or checks its format.
     */
    private String birthDate;
    private String gender;
    private String name;
    /**
     * Int fields start at 0 and String fields at null, so a peopleId, roomNo or tourOrderId of 0
     * cannot be told apart from one that was never set.
     */
    private int peopleId;
    private int roomNo;
    private String surname;
    private int tourOrderId;
    private String type;

    public String getBirthDate(){
        return birthDate;
    }

    public String getGender(){
        return gender;
    }

    public String getName(){
        return name;
    }

    public int getPeopleId(){
        return peopleId;
    }

    public int getRoomNo(){
        return roomNo;
    }

    public String getSurname(){
        return surname;
    }

    public int getTourOrderId(){
        return tourOrderId;
    }

    public String getType(){
        return type;
    }

    public void setBirthDate(String birthDate){
        this.birthDate = birthDate;
    }

    public void setGender(String gender){
        this.gender = gender;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setPeopleId(int peopleId){
        this.peopleId = peopleId;
    }

    public void setRoomNo(int roomNo){
        this.roomNo = roomNo;
    }

    public void setSurname(String surname){
        this.surname = surname;
    }

    public void setTourOrderId(int tourOrderId){
        this.tourOrderId = tourOrderId;
    }

    public void setType(String type){
        this.type = type;
    }
}
