/*
 * Holds one ECG report as thirteen String properties, from PatInfo and AvrHR through the
 * multi-line EcgResult and EcgComment texts to EcgJpgFile. Every reading, numeric or not, is kept
 * as text, so nothing here parses values or checks ranges, and a caller must convert them before
 * any arithmetic. Each getter and setter reads or replaces one field directly.
 */
package com.ixvera.healthy.bean;

public class EcgMessageBean {

	/**
	 * PatInfo : 否
	 * AvrHR : 77.5
	 * IntrPR :78
	 * IntrQRS : 90
	 * AxisQRS : 90
	 * IntrQTC : 31
	 * IntrP2T : 120
	 * RV1SV5 : 1.0
	 * RV5SV1 : 2.9
	 * EcgPN3 : 100000000
	 * EcgResult :
	 * 操作者初步诊断：窦性心律
	 * 心电报告单异常波形 ----------------------------------------------------
	 * PR间期延长：PR大于200ms，或最大PR间期与最小PR间期差大于40ms。
	 * 房性期前收缩[房早]
	 * QRS波形[Q1]：V5的Q不满意
	 * 非特异性T波异常
	 * 危急值指标 --------------------------------------------------------
	 * 心率小于50，间歇超过5s
	 * 静息心电图 ------------------------------------------------------------
	 * 静息心电图：
	 * 1.	窦性心律
	 * 2.	顿挫样S波或RSR'型，综合型？
	 * 3.	不完全性右束支传导阻滞
	 * 4.	Ⅰ，Ⅲ，aVL，aVF导联q波大致正常.V5，V6导联S波深，宽.Ⅱ，Ⅲ，aVF，V1，V4-V6导联T波少许倒置
	 * 5.	PR间期延长
	 * 6.	房性期前收缩
	 * <p>
	 * 综合意见 --------------------------------------------------------------
	 * 静息心电图报告
	 * 1.   窦性心律
	 * 2.   不完全性右束支传导阻滞
	 * 3.   ST-T改变
	 * 4.   房早
	 * 5.   房室传导阻滞（一度）
	 * 6.   正常心电图
	 * 7.   W-P-W综合症
	 * 8.   期间收缩
	 * 9.   房性心律
	 * 心电图异常或正常变异
	 * 注：请您结合自身症状在医生指导下，定期检查，防止病情克制发展
	 * EcgComment : 窦性心律,
	 * 顿挫样S波或RSR'型，综合型？,
	 * 不完全性右束支传导阻滞,
	 * Ⅰ，Ⅲ，aVL，aVF导联q波大致正常.V5，V6导联S波深，宽.Ⅱ，Ⅲ，aVF，V1，V4-V6导联T波少许倒置,
	 * PR间期延长,
	 * 房性期前收缩,
	 * PR间期延长：PR大于200ms，或最大PR间期与最小PR间期差大于40ms。,
	 * 房性期前收缩[房早]
	 * QRS波形[Q1]：V5的Q不满意
	 * 非特异性T波异常
	 * 心率小于50，间歇超过5s
	 * EcgJpgFile : 20180921164415_754_health.jpg
	 */

	private String PatInfo;
	/**
	 * Decimal text such as 12.5 stays a String; parse it with a floating-point method, because an
	 * integer parse would throw.
	 */
	private String AvrHR;
	private String IntrPR;
	private String IntrQRS;
	private String AxisQRS;
	private String IntrQTC;
	private String IntrP2T;
	private String RV1SV5;
	private String RV5SV1;
	/**
	 * As a String this keeps long digit runs and leading zeros intact, and it cannot overflow an
	 * int.
	 */
	private String EcgPN3;
	/**
	 * EcgResult and EcgComment may hold multi-line text; nothing here splits, trims or validates
	 * it.
	 */
	private String EcgResult;
	private String EcgComment;
	/**
	 * Keeps the image reference as text only; no file is opened or checked here.
	 */
	private String EcgJpgFile;

	public String getPatInfo() {
		return PatInfo;
	}

	/**
	 * Each setter's parameter differs from its field only by case, so the assignment needs no this
	 * qualifier.
	 */
	public void setPatInfo(String patInfo) {
		PatInfo = patInfo;
	}

	public String getAvrHR() {
		return AvrHR;
	}

	public void setAvrHR(String avrHR) {
		AvrHR = avrHR;
	}

	public String getIntrPR() {
		return IntrPR;
	}

	public void setIntrPR(String intrPR) {
		IntrPR = intrPR;
	}

	public String getIntrQRS() {
		return IntrQRS;
	}

	public void setIntrQRS(String intrQRS) {
		IntrQRS = intrQRS;
	}

	public String getAxisQRS() {
		return AxisQRS;
	}

	public void setAxisQRS(String axisQRS) {
		AxisQRS = axisQRS;
	}

	public String getIntrQTC() {
		return IntrQTC;
	}

	public void setIntrQTC(String intrQTC) {
		IntrQTC = intrQTC;
	}

	public String getIntrP2T() {
		return IntrP2T;
	}

	public void setIntrP2T(String intrP2T) {
		IntrP2T = intrP2T;
	}

	public String getRV1SV5() {
		return RV1SV5;
	}

	public void setRV1SV5(String rV1SV5) {
		RV1SV5 = rV1SV5;
	}

	public String getRV5SV1() {
		return RV5SV1;
	}

	public void setRV5SV1(String rV5SV1) {
		RV5SV1 = rV5SV1;
	}

	public String getEcgPN3() {
		return EcgPN3;
	}

	public void setEcgPN3(String ecgPN3) {
		EcgPN3 = ecgPN3;
	}

	public String getEcgResult() {
		return EcgResult;
	}

	public void setEcgResult(String ecgResult) {
		EcgResult = ecgResult;
	}

	public String getEcgComment() {
		return EcgComment;
	}

	public void setEcgComment(String ecgComment) {
		EcgComment = ecgComment;
	}

	public String getEcgJpgFile() {
		return EcgJpgFile;
	}

	public void setEcgJpgFile(String ecgJpgFile) {
		EcgJpgFile = ecgJpgFile;
	}
}
