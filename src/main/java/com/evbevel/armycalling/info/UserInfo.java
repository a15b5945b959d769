/*
 * Holds a user's profile and account fields as text for the screens and the service handler. The
 * date of birth and the e-mail can each be reached under two names, and both names read and write
 * the same field.
 */
package com.evbevel.armycalling.info;

/**
 * The user's registration profile and account details as the screens send them to the web service.
 */
public class UserInfo {
	/**
	 * There is no setter in this class. The same holds for extId, imageurl, newpassword,
	 * oldpassword and tokenid, which stay null unless set by other means.
	 */
	private String accesstoken;
	private String deviceId;
	private String district;
	/**
	 * Shared by getDob/setDob and getDateOfBirth/setDateOfBirth, so the last setter called wins.
	 */
	private String dob;
	private String education;
	/**
	 * Shared by getEmail/setEmail and getEmailAddress/setEmailAddress.
	 */
	private String email;
	private String extId;
	private String firstName;
	private String gender;
	private String imageurl;
	private String lastName;
	private String newpassword;
	private String oldpassword;
	/**
	 * Held as plain text in this object.
	 */
	private String password;
	private String phoneNumber;
	private String pincode;
	/**
	 * Text, like every field here, even though it holds a count.
	 */
	private String pullups_count;
	private String pullups_username;
	private String special_category;
	private String state;
	private String tokenid;
	private String userID;
	private String username;

	public String getAccesstoken() {
		return accesstoken;
	}

	/** The date of birth, under the name that the sign-up form and the profile edit use. */
	public String getDateOfBirth() {
		return dob;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dob = dateOfBirth;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/** The e-mail address, under the name that the sign-up form and the token request use. */
	public String getEmailAddress() {
		return email;
	}

	public void setEmailAddress(String emailAddress) {
		this.email = emailAddress;
	}

	public String getExtId() {
		return extId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getNewpassword() {
		return newpassword;
	}

	public String getOldpassword() {
		return oldpassword;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPincode() {
		return pincode;
	}

	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	public String getPullups_count() {
		return pullups_count;
	}

	public void setPullups_count(String pullups_count) {
		this.pullups_count = pullups_count;
	}

	public String getPullups_username() {
		return pullups_username;
	}

	public void setPullups_username(String pullups_username) {
		this.pullups_username = pullups_username;
	}

	public String getSpecial_category() {
		return special_category;
	}

	public void setSpecial_category(String special_category) {
		this.special_category = special_category;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTokenid() {
		return tokenid;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
