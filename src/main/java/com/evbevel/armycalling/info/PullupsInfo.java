/*
 * Holds one leaderboard entry as text: either a pull-ups count or a pedometer run's time and
 * distance.
 */
package com.evbevel.armycalling.info;

/**
 * One leaderboard row: a user's pull-ups count or pedometer run.
 */
public class PullupsInfo {
	private String aliasname;
	private String name;
	private String noofpullups;
	/**
	 * Kept as text in whatever form the server sends, with no parsing here.
	 */
	private String p_Time;
	private String p_distance;
	/**
	 * Write-only, like userid: neither has a getter in this class.
	 */
	private String count;
	private String userid;

	public String getAliasname() {
		return aliasname;
	}

	public void setAliasname(String aliasname) {
		this.aliasname = aliasname;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNoofpullups() {
		return noofpullups;
	}

	public void setNoofpullups(String noofpullups) {
		this.noofpullups = noofpullups;
	}

	public String getP_Time() {
		return p_Time;
	}

	public void setP_Time(String p_Time) {
		this.p_Time = p_Time;
	}

	public String getP_distance() {
		return p_distance;
	}

	public void setP_distance(String p_distance) {
		this.p_distance = p_distance;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
