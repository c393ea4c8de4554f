/*
 * Carries a numeric id together with a profile picture id as a mutable bean, with getters, setters
 * and a toString that prints both values.
 */
package com.alnedor.student.module.personalCenter.beans;

public class IconInput {


    /**
     * id : 0
     * profilePictureId : string
     */

    private int id;
    private String profilePictureId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProfilePictureId() {
        return profilePictureId;
    }

    public void setProfilePictureId(String profilePictureId) {
        this.profilePictureId = profilePictureId;
    }

    /**
     * Both values must be given at construction, since no no-argument constructor is declared.
     */
    public IconInput(int id, String profilePictureId) {
        this.id = id;
        this.profilePictureId = profilePictureId;
    }

    @Override
    public String toString() {
        return "IconInput{" +
                "id=" + id +
                ", profilePictureId='" + profilePictureId + '\'' +
                '}';
    }
}
