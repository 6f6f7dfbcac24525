/*
 * Payload with one page number, currency_page, given at construction. Nothing limits its range, so
 * zero or negative values pass through unchanged.
 */
package com.oblatec.note.resquest;

public class PageRequest extends BaseRequest {

    private int currency_page;

    public PageRequest(int page) {
        this.currency_page = page;
    }

    public int getCurrency_page() {
        return currency_page;
    }

    public void setCurrency_page(int currency_page) {
        this.currency_page = currency_page;
    }
}
