/*
 * Record of personal and contact details, plus a free-text type that defaults to "None", a header
 * flag and an InfoType category. equals compares the category, every text field and the image.
 * hashCode mixes the same fields except the category, which still gives equal objects equal
 * hashes. copy moves the text fields between instances, and toString builds a one-line summary.
 */
package com.norvario.core.models;

import com.norvario.core.models.enums.InfoType;

import java.io.Serializable;

public class InfoItem implements Serializable {

    private String title;
    private String birthday;
    private String phone;
    private String address;
    private String medInfo;
    /**
     * Starts as the literal "None" rather than null, so toString and equals see a value even if it
     * is never set.
     */
    private String type = "None";
    private String description;
    private String policyNo;
    private String homePhone;
    /**
     * Boxed Boolean starting at false. It is not part of equals, hashCode or copy.
     */
    private Boolean header = false;
    private String email;
    private OCVImage image;

    private InfoType itemType;

    @Override
    public boolean equals(Object other) {
        // The identity check comes first. The instanceof test then also rejects null.
        if(this == other) return true;
        if (!(other instanceof InfoItem))
            return false;

        InfoItem item = (InfoItem) other;

        // Each term is a null-safe equality. If this side is non-null, equals is used (reference
        // comparison for the enum); otherwise the other side must also be null. For example, two
        // null titles count as equal, but "A" against null does not. The header flag is never
        // compared.
        return !(getItemType() != null ? getItemType() != item.getItemType() : item.getItemType() != null) && !(getTitle() != null ? !getTitle().equals(item.getTitle()) : item.getTitle() != null) && !(getBirthday() != null ? !getBirthday().equals(item.getBirthday()) : item.getBirthday() != null) && !(getPhone() != null ? !getPhone().equals(item.getPhone()) : item.getPhone() != null) && !(getAddress() != null ? !getAddress().equals(item.getAddress()) : item.getAddress() != null) && !(getMedInfo() != null ? !getMedInfo().equals(item.getMedInfo()) : item.getMedInfo() != null) && !(getType() != null ? !getType().equals(item.getType()) : item.getType() != null) && !(getDescription() != null ? !getDescription().equals(item.getDescription()) : item.getDescription() != null) && !(getPolicyNo() != null ? !getPolicyNo().equals(item.getPolicyNo()) : item.getPolicyNo() != null) && !(getHomePhone() != null ? !getHomePhone().equals(item.getHomePhone()) : item.getHomePhone() != null) && !(getEmail() != null ? !getEmail().equals(item.getEmail()) : item.getEmail() != null) && !(getImage() != null ? !getImage().equals(item.getImage()) : item.getImage() != null);

    }

    @Override
    public int hashCode() {
        // A 31-based polynomial over the same fields as equals, without itemType, where a null
        // field adds 0. Leaving out a compared field is allowed, because equal objects still get
        // equal hashes.
        int result = getTitle() != null ? getTitle().hashCode() : 0;
        result = 31 * result + (getBirthday() != null ? getBirthday().hashCode() : 0);
        result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
        result = 31 * result + (getAddress() != null ? getAddress().hashCode() : 0);
        result = 31 * result + (getMedInfo() != null ? getMedInfo().hashCode() : 0);
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        result = 31 * result + (getPolicyNo() != null ? getPolicyNo().hashCode() : 0);
        result = 31 * result + (getHomePhone() != null ? getHomePhone().hashCode() : 0);
        result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
        result = 31 * result + (getImage() != null ? getImage().hashCode() : 0);
        return result;
    }

    public String getTitle() {
        return title;
    }

    public void setHeader(Boolean header) {
        this.header = header;
    }

    public Boolean getHeader() {
        return header;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMedInfo() {
        return medInfo;
    }

    public void setMedInfo(String medInfo) {
        this.medInfo = medInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public OCVImage getImage() {
        return image;
    }

    public void setImage(OCVImage image) {
        this.image = image;
    }

    /**
     * Copies the ten text fields by reference. image, itemType and header keep this instance's
     * values, so the two objects can still be unequal after a copy.
     */
    public void copy(InfoItem item) {
        this.title = item.title;
        this.birthday = item.birthday;
        this.phone = item.phone;
        this.address = item.address;
        this.medInfo = item.medInfo;
        this.type = item.type;
        this.description = item.description;
        this.policyNo = item.policyNo;
        this.homePhone = item.homePhone;
        this.email = item.email;
    }

    public InfoType getItemType() {
        return itemType;
    }

    public void setItemType(InfoType itemType) {
        this.itemType = itemType;
    }

    @Override
    public String toString() {
        // Each optional part is added whenever its field is non-null, so empty or blank values
        // still print. A null title prints as "null". For example, title "Ann", type "None" and
        // phone "1", with the rest null, give "Ann(None), Phone =1". The Phone label has no space
        // after the equals sign, unlike the others.
        return title + "(" + type + ")"
                + ((birthday != null && birthday.replaceAll(" ", "") != null) ? ", Birthday = " + birthday : "")
                + ((phone != null && phone.replaceAll(" ", "") != null) ? ", Phone =" + phone : "")
                + ((address != null && address.replaceAll(" ", "") != null) ? ", Address = " + address : "")
                + ((medInfo != null && medInfo.replaceAll(" ", "") != null) ? ", Medical Information = " + medInfo : "")
                + ((description != null && description.replaceAll(" ", "") != null) ? ", Description = " + description : "")
                + ((policyNo != null && policyNo.replaceAll(" ", "") != null) ? ", Policy Number = " + policyNo : "")
                + ((homePhone != null && homePhone.replaceAll(" ", "") != null) ? ", Home Phone = " + homePhone : "")
                + ((email != null && email.replaceAll(" ", "") != null) ? ", Email = " + email : "");
    }
}
