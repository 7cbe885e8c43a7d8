/*
 * Groups the user input fields shown on the email, password and personal-information edit screens
 * as three separate lists. Getters return the stored lists themselves, so any change made through
 * them is seen by every holder of this object.
 */
package com.selravik.base.config.model;

import java.io.Serializable;
import java.util.ArrayList;

public class EditProfileFields implements Serializable {
    private ArrayList<UserInputFields> editEmailFields;

    private ArrayList<UserInputFields> editPasswordFields;

    private ArrayList<UserInputFields> editPersonalInforFields;

    public ArrayList<UserInputFields> getEditEmailFields() {
        return editEmailFields;
    }

    public ArrayList<UserInputFields> getEditPasswordFields() {
        return editPasswordFields;
    }

    public ArrayList<UserInputFields> getEditPersonalInforFields() {
        return editPersonalInforFields;
    }

    public void setEditEmailFields(ArrayList<UserInputFields> editEmailFields) {
        this.editEmailFields = editEmailFields;
    }

    public void setEditPasswordFields(ArrayList<UserInputFields> editPasswordFields) {
        this.editPasswordFields = editPasswordFields;
    }

    public void setEditPersonalInforFields(ArrayList<UserInputFields> editPersonalInforFields) {
        this.editPersonalInforFields = editPersonalInforFields;
    }
}
