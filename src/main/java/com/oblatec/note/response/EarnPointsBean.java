package com.oblatec.note.response;

/**
 * One way to earn points (100 sign in, 200 invite friends, 300 praise): done so far out of the
 * maximum, and the points each time adds.
 */
public class EarnPointsBean {
    /**
     * 100 sign in, 200 invite friends, 300 praise.
     */
    public int integral_type;
    /**
     * Done so far; for example 2 of max_people 5 means three more times can still add points.
     */
    public int currency_people;
    public int max_people;
    public int add_integral_value;

    public int getIntegral_type() {
        return integral_type;
    }

    public int getCurrency_people() {
        return currency_people;
    }

    public int getMax_people() {
        return max_people;
    }

    public int getAdd_integral_value() {
        return add_integral_value;
    }
}
