/*
 * Holds one criterion's values as text, numbers included, so any caller that needs arithmetic must
 * parse them.
 */
package com.evbevel.armycalling.info;

/**
 * One online test criterion (or a subject of it) with its duration and marks.
 */
public class Online_CriteriaInfo {
	private String category;
	/**
	 * Text, not a number; parsing it is up to the reader.
	 */
	private String duration;
	private String id;
	private String name;
	private String pass_marks;
	/**
	 * Kept as text, like both marks fields.
	 */
	private String totalQuestions;
	private String total_marks;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPass_marks() {
		return pass_marks;
	}

	public void setPass_marks(String pass_marks) {
		this.pass_marks = pass_marks;
	}

	public String getTotalQuestions() {
		return totalQuestions;
	}

	public void setTotalQuestions(String totalQuestions) {
		this.totalQuestions = totalQuestions;
	}

	public String getTotal_marks() {
		return total_marks;
	}

	public void setTotal_marks(String total_marks) {
		this.total_marks = total_marks;
	}
}
