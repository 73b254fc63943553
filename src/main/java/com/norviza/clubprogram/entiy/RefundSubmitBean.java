/*
 * Mutable serializable form of seven strings, five about a guardian and two about a child. Each
 * string has a getter and a setter, so the form can be filled one field at a time.
 * RefundResultBean exposes one of these through getSubmitData.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class RefundSubmitBean implements Serializable {

    private String guardianName;
    /**
     * Holds an identity card number, personal data that goes along whenever this object is
     * serialized.
     */
    private String guardianIdcard;
    private String guardianRelation;
    private String guardianPhone;
    /**
     * Stored as a plain String with no format check.
     */
    private String guardianIdcardInhand;
    private String childName;
    private String childIdcard;

    public String getGuardianName() {
        return guardianName;
    }

    /**
     * Each setter stores the value as given, with no trimming, validation or null check.
     */
    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public String getGuardianIdcard() {
        return guardianIdcard;
    }

    public void setGuardianIdcard(String guardianIdcard) {
        this.guardianIdcard = guardianIdcard;
    }

    public String getGuardianRelation() {
        return guardianRelation;
    }

    public void setGuardianRelation(String guardianRelation) {
        this.guardianRelation = guardianRelation;
    }

    public String getGuardianPhone() {
        return guardianPhone;
    }

    public void setGuardianPhone(String guardianPhone) {
        this.guardianPhone = guardianPhone;
    }

    public String getGuardianIdcardInhand() {
        return guardianIdcardInhand;
    }

    public void setGuardianIdcardInhand(String guardianIdcardInhand) {
        this.guardianIdcardInhand = guardianIdcardInhand;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildIdcard() {
        return childIdcard;
    }

    public void setChildIdcard(String childIdcard) {
        this.childIdcard = childIdcard;
    }
}
