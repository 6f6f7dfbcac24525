package com.oblatec.note.response;

/**
 * One reward points can be redeemed for (10000, 10100) and the points it takes.
 */
public class RedeemPointsBean {
    /**
     * Public fields that also have getters; a value the server leaves out stays 0.
     */
    public int integral_type;
    public int integral_sub_value;

    public int getIntegral_type() {
        return integral_type;
    }

    public int getIntegral_sub_value() {
        return integral_sub_value;
    }
}
