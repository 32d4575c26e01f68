/*
 * Serializable table of limits and fees for one pairing of bankId, walletLevel and
 * walletAccountType. It holds three double fee rates, one long bank id, one String level and
 * sixteen int values for fee minimums, per-transaction minimum and maximum amounts and per-day
 * maximums, all with plain getters and setters. Nothing here relates the values to each other: no
 * min-not-above-max check and no fee calculation. Any amount test or fee formula lives in the code
 * that reads this object.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import java.io.Serializable;

/**
 * The limits and fees of one wallet level and bank.
 */
public class TransactionFee implements Serializable {
    /**
     * The only long in the class, while walletAccountType and every limit are int. Comparing
     * bankId with an int id widens the int, so 7 == 7L holds.
     */
    private long bankId;
    private String walletLevel;
    /**
     * Defaults to 0 when never set, which a reader cannot tell apart from a real type 0.
     */
    private int walletAccountType;
    /**
     * The three fee fields are doubles, so they can carry fractions such as 0.5. Every limit below
     * is int and holds whole numbers only.
     */
    private double cashInFee;
    private double cashOutFee;
    private double cashInFeeWithoutLink;
    /**
     * Unlike cashInFeeWithoutLink just above, this one is an int, so a fractional value cannot be
     * stored here.
     */
    private int extraCashInFeeWithoutLink;
    /**
     * These two minimum fee values are whole ints. Any rule that keeps a computed fee from falling
     * below them is applied by the reader, not here.
     */
    private int minCashInFeeValue;
    private int minCashOutFeeValue;
    /**
     * Each min/max per-transaction pair is two independent ints. Nothing keeps min at or below
     * max, and a missing value stays 0, so a max of 0 can read as "no amount allowed".
     */
    private int minCashInPerTrans;
    private int maxCashInPerTrans;
    private int minCashOutPerTrans;
    private int maxCashOutPerTrans;
    /**
     * Same min/max pairing for transfers, with a separate pair for IBFT transfers just below.
     */
    private int minTransferPerTrans;
    private int maxTransferPerTrans;
    /**
     * The IBFT limits are kept apart from the plain transfer limits, so code checking one kind of
     * transfer must pick the matching pair.
     */
    private int minTransferIbftPerTrans;
    private int maxTransferIbftPerTrans;
    /**
     * Per-day ceilings are ints too, so no limit can exceed 2,147,483,647. A sum of day totals
     * checked against them should be computed as a long, since adding two amounts near that
     * ceiling overflows an int.
     */
    private int maxCashInPerDay;
    private int maxCashOutPerDay;
    /**
     * Payment has only a per-day maximum here, with no per-transaction min or max pair.
     */
    private int maxPaymentPerDay;
    private int maxTransferPerDay;

    /**
     * Returns the long as stored; 0 when never set.
     */
    public long getBankId() {
        return bankId;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public String getWalletLevel() {
        return walletLevel;
    }

    public void setWalletLevel(String walletLevel) {
        this.walletLevel = walletLevel;
    }

    public int getWalletAccountType() {
        return walletAccountType;
    }

    public void setWalletAccountType(int walletAccountType) {
        this.walletAccountType = walletAccountType;
    }

    /**
     * Returns the raw rate with no rounding; any rounding of a resulting fee happens in the
     * caller.
     */
    public double getCashInFee() {
        return cashInFee;
    }

    public void setCashInFee(double cashInFee) {
        this.cashInFee = cashInFee;
    }

    public double getCashOutFee() {
        return cashOutFee;
    }

    public void setCashOutFee(double cashOutFee) {
        this.cashOutFee = cashOutFee;
    }

    public double getCashInFeeWithoutLink() {
        return cashInFeeWithoutLink;
    }

    public void setCashInFeeWithoutLink(double cashInFeeWithoutLink) {
        this.cashInFeeWithoutLink = cashInFeeWithoutLink;
    }

    public int getExtraCashInFeeWithoutLink() {
        return extraCashInFeeWithoutLink;
    }

    public void setExtraCashInFeeWithoutLink(int extraCashInFeeWithoutLink) {
        this.extraCashInFeeWithoutLink = extraCashInFeeWithoutLink;
    }

    public int getMinCashInFeeValue() {
        return minCashInFeeValue;
    }

    public void setMinCashInFeeValue(int minCashInFeeValue) {
        this.minCashInFeeValue = minCashInFeeValue;
    }

    public int getMinCashOutFeeValue() {
        return minCashOutFeeValue;
    }

    public void setMinCashOutFeeValue(int minCashOutFeeValue) {
        this.minCashOutFeeValue = minCashOutFeeValue;
    }

    /**
     * Returns 0 when the value was never set.
     */
    public int getMinCashInPerTrans() {
        return minCashInPerTrans;
    }

    public void setMinCashInPerTrans(int minCashInPerTrans) {
        this.minCashInPerTrans = minCashInPerTrans;
    }

    public int getMaxCashInPerTrans() {
        return maxCashInPerTrans;
    }

    public void setMaxCashInPerTrans(int maxCashInPerTrans) {
        this.maxCashInPerTrans = maxCashInPerTrans;
    }

    public int getMinCashOutPerTrans() {
        return minCashOutPerTrans;
    }

    public void setMinCashOutPerTrans(int minCashOutPerTrans) {
        this.minCashOutPerTrans = minCashOutPerTrans;
    }

    public int getMaxCashOutPerTrans() {
        return maxCashOutPerTrans;
    }

    public void setMaxCashOutPerTrans(int maxCashOutPerTrans) {
        this.maxCashOutPerTrans = maxCashOutPerTrans;
    }

    public int getMinTransferPerTrans() {
        return minTransferPerTrans;
    }

    public void setMinTransferPerTrans(int minTransferPerTrans) {
        this.minTransferPerTrans = minTransferPerTrans;
    }

    public int getMaxTransferPerTrans() {
        return maxTransferPerTrans;
    }

    public void setMaxTransferPerTrans(int maxTransferPerTrans) {
        this.maxTransferPerTrans = maxTransferPerTrans;
    }

    public int getMinTransferIbftPerTrans() {
        return minTransferIbftPerTrans;
    }

    public void setMinTransferIbftPerTrans(int minTransferIbftPerTrans) {
        this.minTransferIbftPerTrans = minTransferIbftPerTrans;
    }

    public int getMaxTransferIbftPerTrans() {
        return maxTransferIbftPerTrans;
    }

    public void setMaxTransferIbftPerTrans(int maxTransferIbftPerTrans) {
        this.maxTransferIbftPerTrans = maxTransferIbftPerTrans;
    }

    public int getMaxCashInPerDay() {
        return maxCashInPerDay;
    }

    public void setMaxCashInPerDay(int maxCashInPerDay) {
        this.maxCashInPerDay = maxCashInPerDay;
    }

    public int getMaxCashOutPerDay() {
        return maxCashOutPerDay;
    }

    public void setMaxCashOutPerDay(int maxCashOutPerDay) {
        this.maxCashOutPerDay = maxCashOutPerDay;
    }

    public int getMaxPaymentPerDay() {
        return maxPaymentPerDay;
    }

    public void setMaxPaymentPerDay(int maxPaymentPerDay) {
        this.maxPaymentPerDay = maxPaymentPerDay;
    }

    public int getMaxTransferPerDay() {
        return maxTransferPerDay;
    }

    /**
     * Stores the value as given, including 0 or negatives, with no check against the other limits.
     */
    public void setMaxTransferPerDay(int maxTransferPerDay) {
        this.maxTransferPerDay = maxTransferPerDay;
    }

}
