/*
 * Pairs a payment string with an int; the accessors use underscored names that differ from field
 * paymentRmd.
 */
package com.belvavia.zjh.bean;

public class Payment {

	String payment;
	int paymentRmd;

	public String getPayment() {
		return payment;
	}

	public int getPayment_rmd() {
		return paymentRmd;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public void setPayment_rmd(int paymentRmd) {
		this.paymentRmd = paymentRmd;
	}

}
