/*
 * Carries every kind of record through the DAOs and the web handler as one bag of optional fields,
 * mostly text. Each caller fills only the fields it needs. SendTask, for example, sets the
 * channel, department, request and target ids, while the workout screens use the count, distance
 * and date parts. Fields left unset stay null, or 0 for the two ints.
 */
package com.evbevel.armycalling.info;

import com.evbevel.armycalling.StoreData;

/**
 * One message, chat request or workout record as the DAOs and the web service handler pass it around; the chat fields come from StoreData.
 */
public class MessageInfo extends StoreData {
	/**
	 * SendTask fills this from the stored request, or from the handler's default channel when it
	 * opens one.
	 */
	private String channelid;
	private String chatRequestStatus;
	private String chatType;
	/**
	 * There is no setter in this class, so only a subclass or caller with other access can give it
	 * a value.
	 */
	private String createdAt;
	/**
	 * The date is kept as separate day, week, month and year texts, not as one date.
	 */
	private String day;
	private String distance;
	private String firstname;
	/**
	 * Like longitude, this has a getter but no setter in this class.
	 */
	private String latitude;
	private String longitude;
	private String memberId;
	private String messageID;
	/**
	 * Held as an int, unlike most fields, and 0 when never set.
	 */
	private int messageStatus;
	private String month;
	private String pullupscount;
	private String status;
	private String stepscount;
	private String timedurations;
	private String title;
	/**
	 * There is no setter in this class.
	 */
	private String tokenid;
	private int unreadStatus;
	private String userID;
	private String username;
	private String week;
	private String year;
	private String contactid;
	/**
	 * The stored request's department id, or the handler's default when a request is being opened.
	 */
	private String deptid;
	/**
	 * Empty when SendTask asks for a new request; otherwise the stored request's id.
	 */
	private String requestid;
	/**
	 * Write-only here, as is groupName: neither has a getter in this class.
	 */
	private String calories;
	private String groupName;

	public String getChannelid() {
		return channelid;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public String getChatRequestStatus() {
		return chatRequestStatus;
	}

	public void setChatRequestStatus(String chatRequestStatus) {
		this.chatRequestStatus = chatRequestStatus;
	}

	public String getChatType() {
		return chatType;
	}

	public void setChatType(String chatType) {
		this.chatType = chatType;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMessageID() {
		return messageID;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public int getMessageStatus() {
		return messageStatus;
	}

	public void setMessageStatus(int messageStatus) {
		this.messageStatus = messageStatus;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getPullupscount() {
		return pullupscount;
	}

	public void setPullupscount(String pullupscount) {
		this.pullupscount = pullupscount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStepscount() {
		return stepscount;
	}

	public void setStepscount(String stepscount) {
		this.stepscount = stepscount;
	}

	public String getTimedurations() {
		return timedurations;
	}

	public void setTimedurations(String timedurations) {
		this.timedurations = timedurations;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTokenid() {
		return tokenid;
	}

	public int getUnreadStatus() {
		return unreadStatus;
	}

	public void setUnreadStatus(int unreadStatus) {
		this.unreadStatus = unreadStatus;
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

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getcontactid() {
		return contactid;
	}

	public void setcontactid(String contactid) {
		this.contactid = contactid;
	}

	public String getdeptid() {
		return deptid;
	}

	public void setdeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getrequestid() {
		return requestid;
	}

	public void setrequestid(String requestid) {
		this.requestid = requestid;
	}

	public void setCalories(String calories) {
		this.calories = calories;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
