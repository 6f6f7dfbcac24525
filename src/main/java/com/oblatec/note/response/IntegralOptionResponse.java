package com.oblatec.note.response;

import java.util.List;

/**
 * The points page: the user's points, the ways to earn more and the rewards to redeem.
 */
public class IntegralOptionResponse {
    public int integral;
    public List<EarnPointsBean> earn_list;
    public List<RedeemPointsBean> redeem_list;

    public int getIntegral() {
        return integral;
    }

    /**
     * Getter names differ from the JSON keys, which are the field names; renaming a field changes
     * the key read.
     */
    public List<EarnPointsBean> getEarnPointsBeanList() {
        return earn_list;
    }

    public List<RedeemPointsBean> getRedeemPointsBeanList() {
        return redeem_list;
    }
}
