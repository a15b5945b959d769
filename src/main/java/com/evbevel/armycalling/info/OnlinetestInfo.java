/*
 * Holds either one question with its options, right answer and chosen answer, or one subject row,
 * depending on which fields the DAO fills. Onlinetest_category reads only subject and position.
 */
package com.evbevel.armycalling.info;

/**
 * One online test question with its options, the right answer and the answer chosen, or one question set of a subject.
 */
public class OnlinetestInfo {
	/**
	 * The right answer, compared by other code with answered, the user's choice.
	 */
	private String answer;
	private String answered;
	/**
	 * An int flag, 0 when never set.
	 */
	private int downloaded;
	private int id;
	private String option_1;
	private String option_2;
	private String option_3;
	private String option_4;
	private String ques;
	private String ques_Id;
	private String score;
	/**
	 * The number of the question set the question belongs to.
	 */
	private int set_no;
	private String subject;
	/**
	 * Write-only: there is no getter in this class.
	 */
	private String desc;
	/**
	 * For a subject row, Onlinetest_category treats this as the subject's question total and
	 * divides it by 20 into sets.
	 */
	private int position;

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getAnswered() {
		return answered;
	}

	public void setAnswered(String answered) {
		this.answered = answered;
	}

	public int getDownloaded() {
		return downloaded;
	}

	public void setDownloaded(int downloaded) {
		this.downloaded = downloaded;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getOption_1() {
		return option_1;
	}

	public void setOption_1(String option_1) {
		this.option_1 = option_1;
	}

	public String getOption_2() {
		return option_2;
	}

	public void setOption_2(String option_2) {
		this.option_2 = option_2;
	}

	public String getOption_3() {
		return option_3;
	}

	public void setOption_3(String option_3) {
		this.option_3 = option_3;
	}

	public String getOption_4() {
		return option_4;
	}

	public void setOption_4(String option_4) {
		this.option_4 = option_4;
	}

	public String getQues() {
		return ques;
	}

	public void setQues(String ques) {
		this.ques = ques;
	}

	public String getQues_Id() {
		return ques_Id;
	}

	public void setQues_Id(String ques_Id) {
		this.ques_Id = ques_Id;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public int getSet_no() {
		return set_no;
	}

	public void setSet_no(int set_no) {
		this.set_no = set_no;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
