package model;

/**
 * One row of the device's user records (database.RecordQuery): a user that signed in here.
 */
public class UserRecord {

    /**
     * Unique in the records table; the row id is not kept here.
     */
    public String uuid;
}
