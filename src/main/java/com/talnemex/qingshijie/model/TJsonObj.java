/*
 * Carries one parsed reply record: its identifiers, State, a Success flag, a Traces list and a
 * Reason message, with plain accessors and no logic. Success is a primitive boolean, so it reads
 * false until set and its getter is isSuccess rather than getSuccess.
 */
package com.talnemex.qingshijie.model;

import java.util.List;

public class TJsonObj {
	private String  EBusinessID;
	private String  State;
	private String  ShipperCode;
	private String  LogisticCode;
	private boolean Success;
	/**
	 * setTraces stores the caller's list reference without copying, so later changes to that list
	 * show through getTraces, and the field stays null, not empty, until assigned.
	 */
	private List<TTraces> Traces;
	private String  Reason;//错误消息
	public String getEBusinessID() {
		return EBusinessID;
	}
	public void setEBusinessID(String eBusinessID) {
		EBusinessID = eBusinessID;
	}
	public String getState() {
		return State;
	}
	public void setState(String state) {
		State = state;
	}
	public String getShipperCode() {
		return ShipperCode;
	}
	public void setShipperCode(String shipperCode) {
		ShipperCode = shipperCode;
	}
	public String getLogisticCode() {
		return LogisticCode;
	}
	public void setLogisticCode(String logisticCode) {
		LogisticCode = logisticCode;
	}
	public boolean isSuccess() {
		return Success;
	}
	public void setSuccess(boolean success) {
		Success = success;
	}
	public List<TTraces> getTraces() {
		return Traces;
	}
	public void setTraces(List<TTraces> traces) {
		Traces = traces;
	}
	public String getReason() {
		return Reason;
	}
	public void setReason(String reason) {
		Reason = reason;
	}
	
}
