/*
 * Common reward data: a fixed key, plus text and a numeric amount that callers may replace later.
 * Both subclasses pass their weight argument in as the amount.
 */
package com.syvivio.dev.cluescrolls.reward.type;

public abstract class BaseReward {
    private final String key;
    private String text;
    private double amount;

    public BaseReward(String key, String text, double amount) {
        this.key = key;
        this.text = text;
        this.amount = amount;
    }

    public String getKey() {
        return this.key;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public double getAmount() {
        return this.amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
