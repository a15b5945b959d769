package com.evbevel.armycalling.info;

/**
 * The user's registration profile and account details as the screens send them to the web service.
 */
public class UserInfo {
	private String accesstoken;
	private String devceid;
	private String district;
	private String dob;
	private String education;
	private String email;
	private String extId;
	private String firstName;
	private String gender;
	private String imageurl;
	private String lastName;
	private String newpassword;
	private String oldpassword;
	private String password;
	private String phoneNumber;
	private String pincode;
	private String pullus_count;
	private String pullus_username;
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

	public String getDevceid() {
		return devceid;
	}

	public void setDevceid(String devceid) {
		this.devceid = devceid;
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

	public String getPullus_count() {
		return pullus_count;
	}

	public void setPullus_count(String pullus_count) {
		this.pullus_count = pullus_count;
	}

	public String getPullus_username() {
		return pullus_username;
	}

	public void setPullus_username(String pullus_username) {
		this.pullus_username = pullus_username;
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
