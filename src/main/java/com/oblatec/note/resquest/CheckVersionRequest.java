/*
 * Payload carrying only plate_type; the no-argument constructor leaves it null until setPlate_type
 * is called.
 */
package com.oblatec.note.resquest;

public class CheckVersionRequest extends BaseRequest {

    public CheckVersionRequest() {
    }

    public CheckVersionRequest(String plate_type) {
        this.plate_type = plate_type;
    }

    private String plate_type;

    public String getPlate_type() {
        return plate_type;
    }

    public void setPlate_type(String plate_type) {
        this.plate_type = plate_type;
    }
}
